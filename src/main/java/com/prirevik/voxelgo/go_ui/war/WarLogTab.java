/*
 * Lists the four views of the war log screen; currentTab holds one of them and rebuildEntries
 * switches on it.
 */
package com.prirevik.voxelgo.go_ui.war;

enum WarLogTab {
    ATTACKS,
    DEFENSES,
    YOUR_GUILD,
    ENEMY_GUILD
}
