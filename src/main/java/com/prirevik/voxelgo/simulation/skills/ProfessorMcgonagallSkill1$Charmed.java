package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BuffMergeType;
import com.prirevik.voxelgo.game.buff.BuffNamed;
import com.prirevik.voxelgo.game.buff.BuffStackType;
import com.prirevik.voxelgo.game.buff.CastingFreeze;
import com.prirevik.voxelgo.game.buff.IAddAwareBuff;
import com.prirevik.voxelgo.game.buff.ICharmed;
import com.prirevik.voxelgo.game.buff.IDescribedBuff;
import com.prirevik.voxelgo.game.buff.IDisableBuff;
import com.prirevik.voxelgo.game.buff.IRemoveAwareBuff;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

/**
 * Charm tied to one skill instance; its removal ends that instance's channel.
 */
public class ProfessorMcgonagallSkill1$Charmed extends SimpleDurationBuff implements IAddAwareBuff, ICharmed, IDisableBuff, IRemoveAwareBuff, IDescribedBuff {
    private ProfessorMcgonagallSkill1 owner;

    public ProfessorMcgonagallSkill1$Charmed(ProfessorMcgonagallSkill1 skill) {
        this.owner = skill;
    }

    @Override
    public final CharSequence describe() {
        return AboutLabels.CHARMED;
    }

    @Override
    protected final int getCombineMode(BuffNamed existingBuff) {
        // A second charm is blocked while one is present; any other buff is allowed.
        return existingBuff instanceof ProfessorMcgonagallSkill1$Charmed ? BuffMergeType.BLOCK : BuffMergeType.ALLOW;
    }

    @Override
    protected final int getStackMode(BuffNamed existingBuff) {
        // A repeated charm refreshes the existing one; other buffs stack independently.
        return existingBuff instanceof ProfessorMcgonagallSkill1$Charmed ? BuffStackType.REFRESH : BuffStackType.INDEPENDENT;
    }

    @Override
    public final void onAdd(BaseEntity host) {
        this.owner.createSimple(host);
        // Adding the charm clears any CastingFreeze on the host.
        host.removeBuffsOfType(CastingFreeze.class);
    }

    @Override
    public final void onRemove(BaseEntity host) {
        this.owner.createSimple(host);
        // Any removal of the charm finishes the channel.
        this.owner.finish();
    }
}
