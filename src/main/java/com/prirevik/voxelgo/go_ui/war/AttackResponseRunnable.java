/*
 * Runs on the render thread: it stores the war log on the screen, rebuilds the screen's content,
 * and then removes the WarLog listener from the request so later WarLog replies are not handled.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.network.messages.WarLog;

final class AttackResponseRunnable implements Runnable
{
    private AttackMessageReceiver receiver;
    private WarLog message;

    AttackResponseRunnable(AttackMessageReceiver receiver, WarLog message)
    {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public final void run()
    {
        receiver.screen.attackResponse = message;
        receiver.screen.onShowContent();
        receiver.request.removeResponseListener(WarLog.class);
    }
}
