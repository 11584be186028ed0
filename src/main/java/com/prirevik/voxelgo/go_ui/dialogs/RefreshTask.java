/*
 * Serves as the dialog's refreshCallback. It first tells the dialog's listener, if there is one,
 * that the links changed, and then rebuilds the dialog's layout.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class RefreshTask
        implements Runnable
{
    private AccountLinkDialog owner;
    
    RefreshTask(AccountLinkDialog owner) { this.owner = owner; }

    @Override
    public final void run() {
        if (owner.listener != null) {
            owner.listener.onLinksChanged();
        }
        owner.refresh();
    }
}
