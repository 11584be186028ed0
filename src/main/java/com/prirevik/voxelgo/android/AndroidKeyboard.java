/*
 * Connects the game's keyboard focus to Android's soft keyboard through a native EditText supplied
 * by the launcher. Calls to show() are moved to the UI thread, where showInner() shows or hides
 * the keyboard layout, copies the focused actor's text into the EditText and sets up the close
 * listeners. There are three ways to close the keyboard: an editor action of done, go or search; a
 * tap on the transparent background; or a callback reporting that the keyboard is no longer
 * visible. Each of them calls sendText(), which posts back to the game thread to write the
 * EditText contents into the focused actor and can also type Enter. The textPending flag is set
 * when the keyboard opens and cleared once that write runs, so only the first close after opening
 * sends the text.
 */
package com.prirevik.voxelgo.android;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.common.ui.textfield.Keyboard;
import com.prirevik.common.ui.textfield.WireTypes;

import d.b.a.a.a_2;
import d.b.a.a.c_2;

/**
 * A class to enable Android keyboards
 */
public class AndroidKeyboard implements Keyboard {
    
    private static final String TAG = "AndroidKeyboard";
    
    /**
     * Supplies the native EditText, the background view, the system services and the UI thread
     * used below.
     */
    AndroidLauncher launcher;
    private RelativeLayout keyboardLayout;
    
    /**
     * Constructs a new android keyboard
     */
    public AndroidKeyboard(AndroidLauncher launcher, RelativeLayout keyboardLayout) {
        this.launcher = launcher;
        this.keyboardLayout = keyboardLayout;
        // When told the keyboard is no longer visible, any pending text is sent with Enter and the
        // layout is hidden, so closing with a system gesture still commits the text.
        a_2.a(launcher, new c_2() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (!visible) {
                    if (AndroidKeyboard.this.textPending) {
                        AndroidKeyboard.this.sendText(true);
                    }
                    AndroidKeyboard.this.show(false);
                }
            }
        });
    }
    
    @Override
    public void show(final boolean visible) {
        // Views and InputMethodManager must be touched on the UI thread, and show() may be called
        // from the game thread.
        launcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInner(visible);
            }
        });
    }
    
    /**
     * Shows the keyboard, must run on UI thread
     */
    final void showInner(boolean visible) {
        Gdx.app.log(TAG, "showInner: " + visible);
        InputMethodManager mgr = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        EditText editText = launcher.getNativeEditText();
        View transparentBgView = launcher.getKeyboardBackgroundView();
        if (visible) {
            keyboardLayout.setVisibility(View.VISIBLE);
            // Set up the edit text
            Actor currentFocus = com.prirevik.voxelgo.GameHolder.game.getMainStage().getKeyboardFocus();
            // Only a WireTypes actor has its text copied in; any other focus leaves the EditText
            // with whatever it already held.
            if (currentFocus instanceof WireTypes) {
                WireTypes keyboardView = (WireTypes)currentFocus;
                // The EditText is cleared before appending, so text from an earlier session does
                // not stay in front of the actor's text.
                editText.setText("");
                editText.append(keyboardView.getText());
            }
            editText.setOnEditorActionListener(actionListener);
            editText.requestFocus();
            mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            
            // Set up the transparent background layout
            transparentBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (textPending) {
                        sendText(false);
                    }
                    com.prirevik.voxelgo.GameHolder.game.getMainStage().setKeyboardFocus(null);
                    show(false);
                }
            });          
            // Set only after the setup above, so any later close path knows there is text to send
            // back.
            textPending = true;
        }
        
        // Because visible is a plain boolean, exactly one of the two branches runs.
        if (!visible) {
            keyboardLayout.setVisibility(View.GONE);
            mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // Removing the listener and clickability stops the background from taking taps while
            // the keyboard is hidden.
            transparentBgView.setOnClickListener(null);
            transparentBgView.setClickable(false);
        }
    }
    
    // Indicates text is pending to be sent
    boolean textPending = false;
    
    
    /** The current editor action listener */
    private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||  actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO) {
                if (textPending) {
                    sendText(true);
                }
                show(false);
                return true;
            }
            return false;
        }
    };
    
    /**
     * Sends the text to the keyboard focused actor, and optionally sends an enter input
     */
    final void sendText(final boolean sendEnter) {
        // Ensure we send the text on the main thread
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Runs on the game thread through postRunnable, so the actor is changed on the
                // same thread that renders it.
                EditText editText = launcher.getNativeEditText();           
                Actor currentFocus = com.prirevik.voxelgo.GameHolder.game.getMainStage().getKeyboardFocus();
                if (currentFocus instanceof WireTypes) {
                    WireTypes keyboardActor = (WireTypes)currentFocus;
                    keyboardActor.setText(editText.getText().toString());
                }
                // Enter is simulated as keyTyped('\n') on the current input processor and is not
                // sent to the actor directly.
                if (sendEnter) {
                    InputProcessor proc = Gdx.app.getInput().getInputProcessor();
                    proc.keyTyped('\n');
                }
                // textPending stays true until this runnable actually runs.
                textPending = false;
            }
        });
    }
}
