/*
 * Screen that lists the difficulty levels of one battle mode as DifficultyRow entries under a
 * two-column header. onShowContent rebuilds everything each time it runs and resets
 * selectedDifficulty to the stored per-mode level. Only difficulties that DifficultyModeHelper
 * allows for the mode get a row. Rows and RowSelectListener read mapType, playerData, callback and
 * selectedDifficulty directly through package access.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.SelectionListener;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class DifficultyScreen extends ResourceBarScreen {

    /**
     * Shared with DifficultyRow so the row buttons and the header's left column have the same
     * width.
     */
    static final float buttonWidth = UiHelper.percentOfWidth(35.0f);

    BattleMode mapType;
    EventView playerData;
    SelectionListener callback;
    private StarLevel defaultDifficulty;
    StarLevel selectedDifficulty = null;

    public DifficultyScreen(BattleMode mapType, EventView playerData, SelectionListener callback) {
        super("ChooseDifficultyScreen", AboutLabels.chooseDifficultyTitle);
        this.mapType = mapType;
        this.playerData = playerData;
        this.callback = callback;
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    @Override
    public final void onShowContent() {
        // Clearing first keeps repeated shows from stacking a second header and a second set of
        // rows.
        contentTable.clearChildren();

        defaultDifficulty = NotificationPref.getStarLevel(mapType);

        // Any earlier selection is dropped; each show starts from the stored level for mapType.
        selectedDifficulty = defaultDifficulty;

        Table headerStackRightTbl = new Table();
        TextLabel leftLabelImg = WidgetFactory.buttonLabel(AboutLabels.difficultyHeader);

        TextLabel rightLabelImg = WidgetFactory.buttonLabel(AboutLabels.detailsHeader);
        headerStackRightTbl.add(rightLabelImg);

        Table headerTable = new Table();
        headerTable.padTop(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(5.0f));
        // The width is buttonWidth plus 10dp, with a 10dp left pad, matching a row button's width
        // plus its 10dp pad on each side.
        headerTable.add(leftLabelImg).width(buttonWidth + UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(10.0f));
        if (mapType.equals(BattleMode.MOUNTAIN_SUMMIT)) {
            headerTable.add(headerStackRightTbl).expandX().center();
        } else {
            headerTable.add(headerStackRightTbl).expandX().left();
        }

        Stack headerStack = new Stack();
        // A black square at 0.2 alpha is stacked under the header labels as their background.
        headerStack.add(WidgetFactory.colorSquareRgba(skin, 0.0f, 0.0f, 0.0f, 0.2f));
        headerStack.add(headerTable);

        contentTable.top();
        contentTable.add(headerStack).expandX().fillX();
        contentTable.row();

        // i counts only the rows actually added, so skipped difficulties leave no gaps in the row
        // numbers passed to DifficultyRow.
        int i = 0;
        for (int r = 0; r < StarLevel.values().length; r++) {
            StarLevel difficulty = StarLevel.values()[r];
            if (!DifficultyModeHelper.isUnlockedForLevel(mapType, difficulty)) {
                continue;
            }
            DifficultyRow row = new DifficultyRow(this, skin, difficulty, mapType, i);
            contentTable.add(row).expandX().fillX();
            contentTable.row();
            ++i;
        }
    }

    Unlockable getDifficultyInfo(StarLevel difficulty) {
        return Unlockable.fromActivity(mapType, difficulty);
    }
}
