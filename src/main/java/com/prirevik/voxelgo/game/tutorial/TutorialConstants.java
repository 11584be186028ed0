/*
 * Holds small step constants; only FIRST is public, and ThreatTutorialAct passes it to every
 * ButtonAction.
 */
package com.prirevik.voxelgo.game.tutorial;

public final class TutorialConstants {

    protected TutorialConstants() {
    }
    
    public static final int FIRST = 1;
    private static int SECOND = 2;
    private static int THIRD = 3;
    private final static int[] ORDER = { FIRST, SECOND, THIRD };
    
}
