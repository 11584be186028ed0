/*
 * Receives the WarLog reply to the screen's RequestWarLog and hands it to the libGDX render thread
 * with postRunnable, so the screen is only changed there, by AttackResponseRunnable.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.Gdx;
import com.prirevik.grunt.net.Connection;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.net.MessageListener;
import com.prirevik.voxelgo.network.messages.RequestWarLog;
import com.prirevik.voxelgo.network.messages.WarLog;

final class AttackMessageReceiver implements MessageListener
{
    final WarAttackTowerScreen screen;
    /**
     * Kept so the runnable can remove this listener from the same request once the reply is
     * handled.
     */
    final RequestWarLog request;

    AttackMessageReceiver(WarAttackTowerScreen screen, RequestWarLog request)
    {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public final void onReceive(Connection connection, Message received)
    {
        WarLog message = (WarLog)received;
        Gdx.app.postRunnable(new AttackResponseRunnable(this, message));
    }
}
