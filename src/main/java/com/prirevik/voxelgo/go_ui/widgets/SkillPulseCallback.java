/*
 * Hides the pulse effect of its owning SkillPulseGroup each time a loop starts. Loop end and
 * finish do nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.shake.EffectAtlas;

final class SkillPulseCallback implements EffectCallback {
    @Override
    public final void onLoopStart() {
        group.effectsByKey.get(EffectAtlas.combat_skill_pulseOnly).hide();
    }

    @Override
    public final void onLoopEnd() {
    }

    @Override
    public final void onFinished() {
    }

    SkillPulseCallback(SkillPulseGroup owner) {
        this.group = owner;
    }

    private SkillPulseGroup group;
}
