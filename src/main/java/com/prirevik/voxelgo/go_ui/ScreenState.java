package com.prirevik.voxelgo.go_ui;

/**
 * The int states of screens (BaseScreen.getScreenState) and of modal windows (ModalWindow.getState).
 */
public final class ScreenState {
    /** A screen that is not initialized, or was disposed and can be initialized again. */
    public static final int UNINITIALIZED = 0;
    public static final int DEFAULT = UNINITIALIZED;
    /** A screen whose assets are still loading; the screen manager waits for it. */
    public static final int LOADING = 1;
    /** A screen that is built and can be shown. */
    public static final int CREATED = 2;
    public static final int LOADED = CREATED;
    /** A screen whose loading failed. */
    public static final int ERROR = 3;

    /** A window that is not shown. */
    public static final int CLOSED = 0;
    /** A window that is open. */
    public static final int OPEN = 1;
    public static final int VISIBLE = OPEN;
    public static final int ACTIVE = OPEN;
    /** A panel that is playing its close animation. */
    public static final int CLOSING = 2;

    private ScreenState() {
    }
}
