/*
 * Ten lineup positions, five attackers then five defenders, used as keys of the shared selection
 * maps.
 */
package com.prirevik.voxelgo.go_ui.screens;

enum UnitSlot {
    ATTACKER_1,
    ATTACKER_2,
    ATTACKER_3,
    ATTACKER_4,
    ATTACKER_5,
    DEFENDER_1,
    DEFENDER_2,
    DEFENDER_3,
    DEFENDER_4,
    DEFENDER_5;

}
