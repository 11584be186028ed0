package com.prirevik.common.mode;

/**
 * The modes that GameHelper.setMode takes, besides the BuildType values.
 */
public final class Mode {
    /** No special mode: the game client as it runs by default (GameHelper's mode before setMode). */
    public static final int DEFAULT = 0;

    private Mode() {
    }
}
