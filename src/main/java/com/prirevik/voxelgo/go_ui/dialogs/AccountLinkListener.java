package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * Told by the account link panel and dialog when a social account was linked or unlinked, so that
 * the list of accounts is fetched again.
 */
public interface AccountLinkListener {
   void requestAccounts();

   void onLinksChanged();
}
