package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * ManageAccountsMode under the name ManageAccountsScreen reads its mode by.
 */
public final class AccountType extends ManageAccountsMode {
}
