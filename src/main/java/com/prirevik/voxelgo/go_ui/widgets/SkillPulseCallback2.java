package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Hides the skill-activated effect when its animation ends, so each pulse plays once.
 */
final class SkillPulseCallback2 implements EffectCallback
{
    private SkillButton owner;

    SkillPulseCallback2(SkillButton owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onLoopStart()
    {
        owner.skillActivated.hide();
    }

    @Override
    public final void onLoopEnd()
    {
        // Do nothing
    }

    @Override
    public final void onFinished()
    {
        // Do nothing
    }
}
