package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;

/**
 * The account's details, opened by tapping the avatar on the account screen: the manage-accounts
 * screen (this account and the ones linked to the device).
 */
public class AccountDetailsScreen extends ManageAccountsScreen {
    public AccountDetailsScreen() {
        super();
    }
}
