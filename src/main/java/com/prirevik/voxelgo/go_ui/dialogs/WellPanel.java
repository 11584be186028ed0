/*
 * Dungeon well popup with a random well name banner on top and a content area below. The content
 * is rebuilt for one of three states: default, drank or unavailable. The constructor picks the
 * first state from the cell's flag and the board's winner and flag data, and may ask the server to
 * identify the well. The drink listener stores the chosen effect in reward and switches to drank
 * through changeState; onOpened passes the cell and reward to the dungeon listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.serial.Pair;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.about.DungeonTextKeys;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;

public class WellPanel extends TitledPopupWindow {

    private Table content;
    private DungeonGameListener listener;
    /**
     * Cell data for the well. When it is null, the code uses count 0, the default state and the
     * EXPLOSION effect.
     */
    CellView wellInfo;
    DungeonBoard well;
    /**
     * Effect picked on drinking. WellDrinkListener sets it, and onOpened hands it to the listener.
     */
    SpecialEffectType reward;

    /** Rebuilds the given panel for a {@link WellState} value. */
    static void changeState(WellPanel panel, int state) {
        panel.buildState(state);
    }

    public WellPanel(DungeonGameListener listener, DungeonBoard well, CellView wellInfo) {
        super(AboutLabels.wellTitle);
        this.listener = listener;
        this.well = well;
        this.wellInfo = wellInfo;
        Stack stack = WidgetFactory.panelBackground(skin);
        Table table = new Table();
        // The name index is the board level minus 1, or 0 without a board; for example, level 3
        // picks index 2.
        table.add(WidgetFactory.wrappedContentLabel(LocalizedStrings.getRandomWellName(
                well == null ? 0 : well.getLevel() - 1), 1)).width(UiHelper.percentOfWidth(83.0F)).padTop(UiHelper.scaleDp(12.0F)).padBottom(UiHelper.scaleDp(12.0F));
        stack.add(table);
        rightPanel.add(stack).width(UiHelper.percentOfWidth(85.0F)).top().expand();
        rightPanel.row();
        content = new Table();
        rightPanel.add(content);
        int state;
        // A flagged cell opens as drank. Otherwise the panel is unavailable when the board has a
        // winner or has the flag for this cell's count set, and default in every other case.
        if(wellInfo != null) {
            if(wellInfo.isFlagged()) {
                state = WellState.DRANK;
            } else {
                // The identify request is sent only for a board with speed above 0 and no winner.
                // It does not change the state chosen here.
                if(well.getSpeed() > 0 && !well.hasWinner()) {
                    ServerRequests.dungeonIdentifyWell(well);
                }

                if(well.hasWinner()) {
                    state = WellState.UNAVAILABLE;
                } else if(well.isFlagSet(wellInfo.getCount())) {
                    state = WellState.UNAVAILABLE;
                } else {
                    state = WellState.DEFAULT;
                }
            }
        } else {
            state = WellState.DEFAULT;
        }

        this.buildState(state);
    }

    /**
     * Clears the content first, so each call replaces the previous state's widgets; an unknown
     * state leaves the content empty. The count is 0 without cell info and selects both the tint
     * and the color name.
     */
    private void buildState(int state) {
        int count;
        if(this.wellInfo == null) {
            count = 0;
        } else {
            count = this.wellInfo.getCount();
        }

        Color wellColor = DisplayDataUtil.getWellColor(count);
        // libGDX Color.toString gives the hex digits, which the title format receives next to the
        // color name.
        String colorHex = "#" + wellColor.toString();
        String colorName = LocalizedStrings.getColorName(count);
        this.content.clearChildren();
        switch(state) {
            case 1: { // WellState.DEFAULT
                // A white well icon, tinted with the well color.
                Image image = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Minimap_Well_White"));
                image.setColor(wellColor);
                Table table = new Table();
                Table textTable = new Table();
                TextLabel title = WidgetFactory.wrappedHeadingLabelSized(DungeonTextKeys.wellColorFormatText.format(colorName,
                        colorHex), 16);
                TextLabel description = WidgetFactory.wrappedContentLabelSized(AboutLabels.wellDescription);
                textTable.add(title).left();
                textTable.row();
                textTable.add(description).width(UiHelper.percentOfWidth(60.0F)).padTop(UiHelper.scaleDp(5.0F));
                table.add(image).size(UiHelper.scaleDp(60.0F)).padRight(UiHelper.scaleDp(5.0F));
                table.add(textTable);
                this.content.add(table).padTop(UiHelper.scaleDp(20.0F)).padBottom(UiHelper.scaleDp(20.0F));
                this.content.row();
                this.content.add(this.buildButtons()).expandX().fillX().pad(UiHelper.scaleDp(20.0F)).colspan(2);
                break;
            }
            // Drank state: the effect row, then a single close button tagged with a tutorial name.
            case 2: { // WellState.DRANK
                this.content.add(this.buildInfoRow()).padTop(UiHelper.scaleDp(20.0F)).padBottom(UiHelper.scaleDp(20.0F));
                this.content.row();
                Table table = new Table();
                Button button = WidgetFactory.colorButton(this.skin, AboutLabels.closeText, StandardButtonTheme.BLUE);
                button.addListener(new WellCloseListener(this));
                table.add(button).width(UiHelper.percentOfWidth(27.0F)).expandX();
                this.content.add(table).expandX().fillX().pad(UiHelper.scaleDp(20.0F));
                ActorExtensions.setTutorialName(button, ButtonId.WELL_WINDOW_CLOSE.name());
                break;
            }
            // Unavailable state: the same effect row as drank, but with the leave and drink
            // buttons.
            case 3: { // WellState.UNAVAILABLE
                this.content.add(this.buildInfoRow()).padTop(UiHelper.scaleDp(20.0F)).padBottom(UiHelper.scaleDp(20.0F));
                this.content.row();
                this.content.add(this.buildButtons()).expandX().fillX().pad(UiHelper.scaleDp(20.0F));
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Uses the same rule as WellDrinkListener: EXPLOSION without cell info, otherwise the board's
     * well type for the cell's count. The row therefore matches the stored reward as long as the
     * board and cell have not changed.
     */
    private Table buildInfoRow() {
        SpecialEffectType effectType;
        Table table = new Table();
        if(this.wellInfo == null) {
            effectType = SpecialEffectType.EXPLOSION;
        } else {
            effectType = DungeonHelper.getWellType(this.well, this.wellInfo.getCount());
        }

        Image image = new Image(this.skin.getDrawable(UiHelper.getWellEffectIcon(effectType)));
        Table textTable = new Table();
        // Localized title and description for the effect, which can also depend on the board.
        Pair<String, String> effectText = LocalizedStrings.getWellEffect(effectType, this.well);
        TextLabel title = WidgetFactory.wrappedHeadingLabelSized(effectText.getFirst(), 16, 8);
        TextLabel description = WidgetFactory.wrappedContentLabelSized(effectText.getSecond(), 12, 8);
        textTable.add(title).left();
        textTable.row();
        textTable.add(description).width(UiHelper.percentOfWidth(60.0F)).padTop(UiHelper.scaleDp(5.0F));
        table.add(image).size(UiHelper.scaleDp(60.0F)).padRight(UiHelper.scaleDp(5.0F));
        table.add(textTable);
        return table;
    }

    /**
     * Leave closes the panel; drink picks the reward and switches to drank. The drink button gets
     * a tutorial name and is passed to its own listener so the tutorial press can refer to it.
     */
    private Table buildButtons() {
        Table table = new Table();
        Button leaveButton = WidgetFactory.colorButton(this.skin, AboutLabels.leaveText, StandardButtonTheme.BLUE);
        leaveButton.addListener(new WellCancelListener(this));
        Button drinkButton = WidgetFactory.colorButton(this.skin, AboutLabels.drinkText, StandardButtonTheme.GREEN);
        drinkButton.addListener(new WellDrinkListener(this, drinkButton));
        ActorExtensions.setTutorialName(drinkButton, ButtonId.WELL_WINDOW_DRINK.name());
        table.add(leaveButton).width(UiHelper.percentOfWidth(27.0F)).expandX();
        table.add(drinkButton).width(UiHelper.percentOfWidth(27.0F)).expandX();
        return table;
    }

    @Override
    protected final Table createNarratorFrame() {
        Image icon = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Well_Icon"));
        Table table = new WellIconTable(this, icon);
        table.addActor(icon);
        return table;
    }

    @Override
    protected final void onOpened() {
        if(this.listener != null) {
            this.listener.onNotice(this.wellInfo, this.reward);
        }
    }
}
