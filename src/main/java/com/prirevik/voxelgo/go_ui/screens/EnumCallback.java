/*
 * Callback that receives a map and the enum key chosen for it.
 */
package com.prirevik.voxelgo.go_ui.screens;

interface EnumCallback<K extends Enum<K>> {
    void onSelected(WireTypeSwitchMap<K> wireTypeSwitchMap, K k);
}
