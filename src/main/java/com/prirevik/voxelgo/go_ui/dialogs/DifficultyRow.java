/*
 * Builds one row of the difficulty picker for one StarLevel. If the player has not unlocked that
 * difficulty for the screen's mode, the row shows a disabled gray button and the required team
 * level. Otherwise it shows a blue button wired to RowSelectListener and a grid of reward icons
 * with quantities taken from DifficultyModeHelper. Rows expose screen and difficulty through
 * package access. They use DifficultyScreen.buttonWidth so their buttons line up with the header.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DifficultyRow extends ScrollRowPanel {

    /**
     * Read back by RowSelectListener to know which difficulty this row stands for.
     */
    StarLevel difficulty;
    /**
     * The owning screen, which gives access to mapType, playerData, the selection callback and
     * getDifficultyInfo.
     */
    final DifficultyScreen screen;

    public DifficultyRow(final DifficultyScreen screen, AtlasSkin skin, StarLevel difficulty, BattleMode mapType, int rowNum) {
        super(skin, rowNum, false);
        this.screen = screen;
        this.difficulty = difficulty;

        Table buttonsTbl = new Table();
        Button button;
        Table healthTable = new Table();
        Table rightTable = new Table();
        if (!Unlockables.isUnlockedForActivity(com.prirevik.voxelgo.GameHolder.game.getPlayer(), screen.mapType, difficulty)) {
            button = WidgetFactory.sizedColorButton(skin, LocalizedStrings.getDifficultyName(difficulty), 12, StandardButtonTheme.GRAY);
            // The button is disabled and unchecked, and no listener is attached in this branch, so
            // tapping a locked row selects nothing.
            button.setDisabled(true);
            button.setChecked(false);
            TextLabel lockedLabel = WidgetFactory.contentLabel(AboutLabels.unlockRequirement);
            rightTable.add(lockedLabel);
            Table reqLvlTable = new Table();
            Image lvlIcon = new Image(skin.getDrawable("common/common/icon_team_level"));
            Unlockable unlockable = screen.getDifficultyInfo(difficulty);
            // The level comes from the Unlockable that getDifficultyInfo builds for this mode and
            // difficulty, and is formatted compactly.
            TextLabel levelLabel = WidgetFactory.contentLabel(UiHelper.formatCompactInt(Unlockables.getRequiredLevel(unlockable)));
            reqLvlTable.add(lvlIcon).size(UiHelper.scaleDp(20.0f)).padRight(UiHelper.scaleDp(3.0f));
            reqLvlTable.add(levelLabel);
            rightTable.add(reqLvlTable).padLeft(UiHelper.scaleDp(3.0f));
        } else {
            button = WidgetFactory.sizedColorButton(skin, LocalizedStrings.getDifficultyName(difficulty), 12, StandardButtonTheme.BLUE);
            button.addListener(new RowSelectListener(this, screen));

            List<UnitState> unitStates = new ArrayList<>();
            unitStates.addAll(DifficultyModeHelper.getUnitStates(com.prirevik.voxelgo.GameHolder.game.getPlayer(), mapType, difficulty, screen.playerData));
            int i = 0;
            Iterator<UnitState> unit = unitStates.iterator();
            while(unit.hasNext()) {
                UnitState state = unit.next();
                RewardDrop message = state.toMessage();
                RewardIcon unitImage = new RewardIcon(skin, message);
                unitImage.enableInfo(true);
                Table vertTbl = new Table();
                vertTbl.add(unitImage).size(UiHelper.scaleDp(25.0f));
                vertTbl.row();
                CharSequence quantity;
                // Shows a single number when flags equals count; otherwise both values go through
                // rangeFormat as a range from flags to count.
                if (state.flags == state.count) {
                    quantity = Integer.toString(state.flags);
                } else {
                    quantity = AboutLabels.rangeFormat.format(state.flags, state.count);
                }
                TextLabel quantityLbl = WidgetFactory.contentLabel(quantity);
                vertTbl.add(quantityLbl).expand().center();
                rightTable.add(vertTbl).padLeft(UiHelper.scaleDp(3.0f)).padRight(UiHelper.scaleDp(3.0f));
                // The line breaks after indices 4, 8, 12 and so on, each preceded by an expanding
                // filler cell. As a result, the first line holds five icons and each later line
                // holds four.
                if (i > 0 && i % 4 == 0) {
                    rightTable.add().expandX();
                    rightTable.row();
                }
                ++i;
            }
            rightTable.add().expandX(); // Add empty cell to keep unit left-justified
        }
        // The button width is DifficultyScreen.buttonWidth with a 10dp pad on each side, the same
        // total width as the header's left column.
        buttonsTbl.add(button).width(DifficultyScreen.buttonWidth).pad(UiHelper.scaleDp(10.0f));
        // For mountain summit the details column is centered, matching the centered header
        // DifficultyScreen uses for that mode; other modes align it left.
        if (mapType.equals(BattleMode.MOUNTAIN_SUMMIT)) {
            buttonsTbl.add(rightTable).expand().center().padTop(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(5.0f));
        } else {
            buttonsTbl.add(rightTable).expand().left().padTop(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(5.0f));
        }
        add(buttonsTbl);
        add(healthTable);
    }
}
