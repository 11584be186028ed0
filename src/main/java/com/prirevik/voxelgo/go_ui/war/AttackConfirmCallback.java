/*
 * Callback of the war summary panel that makes the owning tower screen reacquire focus, through
 * the listener's screen reference, whatever success flag or result arrives.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.game.RequestCallback;

final class AttackConfirmCallback implements RequestCallback
{
    private AttackButtonListener listener;

    AttackConfirmCallback(AttackButtonListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean success, Object result)
    {
        this.listener.screen.acquireFocus();
    }
}
