/*
 * When its button changes, opens the support service's my-tickets view, taking the service from
 * the owning dialog's game reference. If the game reports no support service, the press does
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.ZendeskSupport;

final class MyTicketsListener extends ChangeListener {
    private SupportDialog dialog;

    MyTicketsListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        ZendeskSupport service = this.dialog.api.getSupportService();
        if (service != null) {
            service.showZendeskMyTickets();
        }
    }

}
