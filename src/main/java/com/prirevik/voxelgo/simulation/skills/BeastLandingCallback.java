package com.prirevik.voxelgo.simulation.skills;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Ends the leap of TheBeastSkill1 when its jump reaches the ground: the owner is no longer
 * airborne.
 */
final class BeastLandingCallback implements TweenCallback {

    private final TheBeastSkill1 skill;

    BeastLandingCallback(TheBeastSkill1 skill) {
        this.skill = skill;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.skill.getOwner().setAirborne(false);
    }
}
