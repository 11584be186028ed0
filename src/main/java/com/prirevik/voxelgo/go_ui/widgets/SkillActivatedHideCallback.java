/*
 * Hides the owning SkillButton's skill-activated effect whenever that effect reports a loop start;
 * its loop-end and finish hooks do nothing.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class SkillActivatedHideCallback implements EffectCallback
{
    private SkillButton owner;

    SkillActivatedHideCallback(SkillButton owner)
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
