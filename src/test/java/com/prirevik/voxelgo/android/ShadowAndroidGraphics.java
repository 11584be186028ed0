package com.prirevik.voxelgo.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test host has no GPU: libGDX's check for OpenGL ES 2.0 passes, so its view is made; no
 * frame is drawn, as no surface is ever created.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
