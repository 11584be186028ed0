/*
 * Callback for the rotate-only effect; the constructor keeps no owner and every hook is empty, so
 * the effect's events have no side effects.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class SkillRotateCallback implements EffectCallback
{
    SkillRotateCallback(SkillButton owner)
    {
    }

    @Override
    public final void onLoopStart()
    {
        // Do nothing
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
