package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.ResultCallback2;

final class AttackConfirmCallback implements ResultCallback2
{
    private AttackButtonListener listener;

    AttackConfirmCallback(AttackButtonListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object result)
    {
        // success and result are ignored; every outcome refocuses the screen, which may rebuild
        // its content.
        this.listener.screen.acquireFocus();
    }
}
