/*
 * Victory dialog, built entirely in its constructor, that shows the move from the board's current
 * floor to the next. It holds a summary box, a lineup button handled by SwitchLineupListener, and
 * dismiss and confirm buttons handled by DismissListener and VictoryConfirmListener. Only confirm
 * calls the callback's onDone and dismiss just closes. The lineup path passes a new lineup to the
 * same callback through onSimulationUpdate.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

/**
 * Victory panel showing the floor change, with buttons to switch the lineup, dismiss or confirm.
 */
public class VictoryPanel extends ResourceDialog {
    @Override
    protected Image createHeader(AtlasSkin skin) {
        return new Image(skin.getDrawable("base/retheme/main_header_victory"));
    }

    public VictoryPanel(DungeonBoard board, final DungeonGameListener callback) {
        super(AboutLabels.victoryTitle);

        // The completed level comes from DungeonHelper and is shown under the current floor
        // number.
        int completedLvl = DungeonHelper.getCompletedLevel(board);
        Table levelTable = new Table();
        levelTable.add(WidgetFactory.headingLabelSized(AboutLabels.floorLabel.format(UiHelper.formatCompactInt(board.getLevel())), 14));
        levelTable.row();
        levelTable.add(WidgetFactory.contentLabelSized(AboutLabels.levelLabel.format(completedLvl), 14));

        // Both floor columns use expandX and uniformX, so they get equal width on either side of
        // the arrow. With board level 12, the left column shows floor 12 and the right column
        // floor 13.
        Table horiTable = new Table();
        horiTable.pad(UiHelper.scaleDp(5.0f));
        horiTable.add(levelTable).top().expandX().uniformX();
        horiTable.add(new Image(skin.getDrawable("common/common/arrow_right_white"))).size(UiHelper.scaleDp(25.0f));
        horiTable.add(WidgetFactory.headingLabelSized(AboutLabels.floorLabel.format(UiHelper.formatCompactInt(board.getLevel() + 1)), 14)).uniformX().expandX().top();

        Stack levelsStack = WidgetFactory.panelBackground(skin);
        levelsStack.add(horiTable);

        Button changeTeam = WidgetFactory.blueButton(skin, "");
        // The button is created with empty text and its children are then cleared, so it holds
        // only the team icon.
        changeTeam.clearChildren();
        changeTeam.add(new Image(skin.getDrawable("external_dungeon/external_dungeon/team"))).size(UiHelper.scaleDp(30.0f));
        changeTeam.addListener(new SwitchLineupListener(this, board, callback));

        Table firstRow = new Table();
        firstRow.add(changeTeam).expandX().right().size(UiHelper.scaleDp(37.0f)).padRight(UiHelper.scaleDp(10.0f));
        // Tutorial names let tutorial steps find the lineup and confirm buttons by their ButtonId
        // names.
        ActorExtensions.setTutorialName(changeTeam, ButtonId.SWITCH_LINEUP_BUTTON.name());

        Button dismiss = WidgetFactory.blueButton(skin, AboutLabels.dismissLabel);
        dismiss.addListener(new DismissListener(this));
        Button confirm = WidgetFactory.colorButton(skin, AboutLabels.confirmLabel, StandardButtonTheme.GREEN);
        confirm.addListener(new VictoryConfirmListener(this, confirm, callback));
        ActorExtensions.setTutorialName(confirm, ButtonId.DECISION_PROMPT_BUTTON_2.name());

        Table secondRow = new Table();
        secondRow.add(dismiss).minWidth(UiHelper.scaleDp(100.0f));
        // The space on the confirm cell keeps a gap after dismiss, and both buttons share a 100 dp
        // minimum width.
        secondRow.add(confirm).minWidth(UiHelper.scaleDp(100.0f)).space(UiHelper.scaleDp(20.0f));

        // Rows go into topContent, inherited from the dialog base class, in this order: floor
        // summary, lineup button, hint text, then the dismiss and confirm row.
        topContent.add(levelsStack).expandX().fillX();
        topContent.row();
        topContent.add(firstRow).padTop(UiHelper.scaleDp(10.0f));
        topContent.row();
        topContent.add(WidgetFactory.contentLabelSized(AboutLabels.victoryHint, 12)).padBottom(UiHelper.scaleDp(10.0f));
        topContent.row();
        topContent.add(secondRow);

    }
}
