/*
 * Links one debug-options toggle switch to the shared DebugFlags.flagValues map: each toggle
 * writes its on or off state under the flag it was built for.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.go_ui.widgets.ToggleSwitchListener;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;

final class FlagSetter implements ToggleSwitchListener {

    private DebugFlag flag;

    FlagSetter(DebugOptionsDialog debugOptionsDialog, DebugFlag flag) {
        this.flag = flag;
    }

    @Override
    public final void onToggled(boolean isChecked) {
        DebugFlags.flagValues.put(this.flag, isChecked);
    }
}
