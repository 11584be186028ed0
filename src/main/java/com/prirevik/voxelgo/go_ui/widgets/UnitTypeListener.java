/*
 * Callback that is told which character type was selected.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.network.messages.CharacterType;

public interface UnitTypeListener
{
    void onUnitSelected(CharacterType type);
}
