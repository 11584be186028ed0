/*
 * On tap, opens the support service's ticket-creation view with the text "Portal Quest Issue" and
 * null as the second argument. If the owning dialog's game has no support service, it does
 * nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.ZendeskSupport;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class PortalQuestTicketListener extends ClickTapListener {
    private SupportDialog dialog;

    PortalQuestTicketListener(SupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        ZendeskSupport service = this.dialog.api.getSupportService();
        if (service != null) {
            service.showZendeskTicketCreation("Portal Quest Issue", null);
        }
    }

}
