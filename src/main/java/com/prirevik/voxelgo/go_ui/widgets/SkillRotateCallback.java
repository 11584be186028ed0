package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Callback for the rotate effect. Every event is ignored and the owner is not kept.
 */
final class SkillRotateCallback implements EffectCallback
{
    SkillRotateCallback(SkillButton owner)
    {
    }

    @Override
    public final void onEnd()
    {
        // Do nothing
    }

    @Override
    public final void onStart()
    {
        // Do nothing
    }

    @Override
    public final void onRestart()
    {
        // Do nothing
    }
}
