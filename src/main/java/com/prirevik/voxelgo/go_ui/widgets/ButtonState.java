package com.prirevik.voxelgo.go_ui.widgets;

/**
 * The states of a home screen button (MapNodeWidget.setState). NONE is a new button's state before
 * the first setState; the others start at 1, as the switch in setState indexes them from 1.
 */
public final class ButtonState {
    public static final int NONE = 0;
    /** Open and calling for attention: the bottom effect (a burning torch, a lamp) plays too. */
    public static final int HIGHLIGHTED = 1;
    /** Open: the top effect plays and the label is lit. */
    public static final int NORMAL = 2;
    /** Not unlocked yet: the top effect plays over a dimmed label. */
    public static final int LOCKED = 3;
    /** Not open now: dimmed, without effects. */
    public static final int DISABLED = 4;
    public static final int HIDDEN = 5;

    private ButtonState() {
    }
}
