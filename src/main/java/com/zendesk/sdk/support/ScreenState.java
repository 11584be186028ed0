/*
 * Tracks which support screen is current as a position in an ordered static list of states that
 * initialize sets. next2 and back2 return the state one step forward or back from the state they
 * are called on. They return ERROR instead of throwing when the step leaves the list or initialize
 * was never called.
 */
package com.zendesk.sdk.support;

import com.zendesk.logger.Logger;

import java.util.Arrays;
import java.util.LinkedList;

enum ScreenState {
    HELP_CENTER_SCREEN, REQUESTS_SCREEN, ERROR;

    private static final String TAG = ScreenState.class.getSimpleName();
    private static LinkedList<ScreenState> navigationStack;
    /**
     * This is shared static state; callers such as RequestsFetchCallback read it and reassign it
     * themselves.
     */
    static ScreenState current;

    static void initialize(ScreenState... states) {
        if (navigationStack != null) {
            Logger.w(SupportActivity.LOG_TAG, "Reinitialising screen states");
        }

        // Calling with no states makes getFirst throw NoSuchElementException, which is not caught
        // here.
        navigationStack = new LinkedList<>(Arrays.asList(states));
        current = navigationStack.getFirst();
    }


    final ScreenState next2() {
        Logger.d(SupportActivity.LOG_TAG, "ScreenState::next()");
        ScreenState nextScreen = ERROR;
        try {
            // lastIndexOf uses the last occurrence. With the list (HELP_CENTER_SCREEN,
            // REQUESTS_SCREEN, HELP_CENTER_SCREEN), next2 on HELP_CENTER_SCREEN starts at index 2
            // and returns ERROR. A state absent from the list gives index -1, so next2 returns the
            // first entry.
            int i = navigationStack.lastIndexOf(this);
            nextScreen = navigationStack.get(++i);
        } catch (IndexOutOfBoundsException e) {
            Logger.w(TAG, "Illegal state transition, " + e.getMessage());
        } catch (NullPointerException npe) {
            Logger.w(TAG, "Have you initialized? " + npe.getMessage());
        }
        return nextScreen;
    }

    final ScreenState back2() {
        Logger.d(SupportActivity.LOG_TAG, "ScreenState::back()");
        ScreenState nextScreen = ERROR;
        try {
            int i = navigationStack.lastIndexOf(this);
            // For the first entry, --i gives -1 and get throws, which yields ERROR. An absent
            // state gives -2 and also yields ERROR.
            nextScreen = navigationStack.get(--i);
        } catch (IndexOutOfBoundsException e) {
            Logger.w(TAG, "Illegal state transition, " + e.getMessage());
        } catch (NullPointerException npe) {
            Logger.w(TAG, "Have you initialized? " + npe.getMessage());
        }
        return nextScreen;
    }
}
