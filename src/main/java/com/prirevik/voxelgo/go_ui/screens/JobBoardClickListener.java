/*
 * Handles a tap on a unit in the job board picker. A unit below level 20 gets an error message
 * naming the unit and the required level. Any other unit brings the job board screen back to the
 * top and passes the unit's kind to the picker's jobBoard listener.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class JobBoardClickListener extends ClickTapListener {

    private JobBoardPickerScreen pickerScreen;

    private UnitData unit;

    JobBoardClickListener(JobBoardPickerScreen jobBoardPickerScreen, UnitData unitState2) {
        this.pickerScreen = jobBoardPickerScreen;
        this.unit = unitState2;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // The literal 20 is both the gate and the number shown in the message, so changing one
        // needs the other changed too.
        if (this.unit.getLevel() < 20) {
            this.pickerScreen.showErrorMessage(AboutLabels.MERCENARY_REQUIREMENT.format(LocalizedStrings.getUnitName(this.unit.getKind()), 20));
            return;
        }
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().bringToTop(JobBoardScreen.class);
        this.pickerScreen.jobBoard.onUnitSelected(this.unit.getKind());
    }
}
