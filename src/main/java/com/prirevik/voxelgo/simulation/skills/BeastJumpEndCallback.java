package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffNamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs when the whole leap of TheBeastSkill1 has played: the owner loses the leap's ethereal
 * buff.
 */
final class BeastJumpEndCallback implements TweenCallback {

    private final TheBeastSkill1 skill;
    private final BuffNamed etherealBuff;

    BeastJumpEndCallback(TheBeastSkill1 skill, BuffNamed etherealBuff) {
        this.skill = skill;
        this.etherealBuff = etherealBuff;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        this.skill.getOwner().removeBuff(this.etherealBuff);
    }
}
