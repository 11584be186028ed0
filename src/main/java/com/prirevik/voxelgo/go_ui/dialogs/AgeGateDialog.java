/*
 * Shows the age gate top-aligned with no opening animation, quits the app on back, and reads the
 * saved age from preferences.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;

public final class AgeGateDialog extends ResourceDialog {
    @Override
    protected final boolean isTopAligned() {
        return true;
    }

    @Override
    public final void onBackPressed() {
        Gdx.app.exit();
    }

    @Override
    protected final boolean shouldAnimateOpen() {
        return false;
    }

    public static boolean isUnderAge() {
        int storedAge = getStoredAge();
        // -1 means no age has been stored yet
        return storedAge == -1 || storedAge < 13;
    }

    public static int getStoredAge() {
        // Falls back to -1 when the AgeCheck key was never saved.
        return Gdx.app.getPreferences("voxelgoPrefs").getInteger("AgeCheck", -1);
    }
}
