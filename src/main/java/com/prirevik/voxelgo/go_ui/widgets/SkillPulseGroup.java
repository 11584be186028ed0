package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * Pulsing effect to travel around the skill button.
 *
 */
public final class SkillPulseGroup extends EffectStack {

    public SkillPulseGroup() {
        super();
        EffectContainer indicator;

        // First, add the rotating Atlas
        indicator = addEffect(EffectAtlas.combat_skill_rotateOnly, true);
        // Both effects start hidden until setPulsing is called.
        indicator.alignBottom().hide();

        // Only the pulse effect gets this callback, which hides it each time it completes.
        SkillPulseCallback effectListener = new SkillPulseCallback(this);

        // then, add the pulse Atlas
        indicator = addEffect(EffectAtlas.combat_skill_pulseOnly, true, effectListener);
        indicator.alignBottom().hide();
    }

    /**
     * Show the rotating effect, and the pulse effect too if asked
     */
    public final void setPulsing(boolean pulse) {
        setVisible(true);
        effectsByKey.get(EffectAtlas.combat_skill_rotateOnly).showNow();
        if (pulse) {
            effectsByKey.get(EffectAtlas.combat_skill_pulseOnly).showNow();
        }
    }

    @Override
    public final void showScaled(float val) {
        for (EffectContainer c : effectsByKey.values()) {
            // The base scale is then overwritten for both keys: 105% for the rotation and 110% for
            // the pulse.
            c.showScaled(val);
        }

        effectsByKey.get(EffectAtlas.combat_skill_rotateOnly).showScaled(val * 1.05f);
        effectsByKey.get(EffectAtlas.combat_skill_pulseOnly).showScaled(val * 1.1f);
    }

    @Override
    public final void hideAll() {
        super.hideAll();

        for (EffectContainer c : effectsByKey.values()) {
            // Each effect is restarted after hiding, ready for the next show.
            c.restart();
        }
    }
}
