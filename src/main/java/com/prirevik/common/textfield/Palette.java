package com.prirevik.common.textfield;

/**
 * Which of the game's two fonts a label style draws with: the regular one, or the alternate
 * (bold) one.
 */
public enum Palette {
    DEFAULT, ALTERNATE;
}
