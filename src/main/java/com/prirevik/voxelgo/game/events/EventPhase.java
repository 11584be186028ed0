package com.prirevik.voxelgo.game.events;

/** Phases of a skill's use, carried as the level of a SkillLevelAction (EventFactory.newSkillEvent). */
public final class EventPhase {
    public static final int ACTIVATE = 1;
    public static final int TRIGGER = 2;
    public static final int COMPLETE = 3;
    public static final int CANCEL = 4;

    private EventPhase() {
    }
}
