package com.prirevik.voxelgo.go_ui.dialogs;

/**
 * ManageAccountsMode under the name the existing-users reply handler passes it by.
 */
public final class AccountScreenMode extends ManageAccountsMode {
}
