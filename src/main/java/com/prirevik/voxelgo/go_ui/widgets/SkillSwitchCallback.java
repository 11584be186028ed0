package com.prirevik.voxelgo.go_ui.widgets;

/**
 * Callback for the switch-off effect. Every event is ignored and the owner is not kept.
 */
final class SkillSwitchCallback implements EffectCallback
{
    SkillSwitchCallback(SkillButton owner)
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
