/*
 * Debug version of the combat sim config screen that adds a positioning-strategy picker and an
 * option table above the inherited content. Picking a strategy or an option value runs through
 * StrategySelectListener and the two selection callbacks, which update currentStrategy and rebuild
 * optionTable. Starting the battle hands the current strategy to a PositioningTestState, which
 * applies it to both teams.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.AppFlavor;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class PositioningDebugScreen extends CombatSimConfigScreen {
    
    LabeledButton strategyButton;
    Table optionTable;
    /**
     * This order is the order shown in the selector. All RowLayoutStrategy entries share static
     * options, so tuning one row layout tunes all five.
     */
    List<PositioningStrategy> strategies = Arrays.asList(
            new DefaultPositioningStrategy(this, "Default"),
            new FrontBackStrategy("Front/Back"),
            new RowLayoutStrategy("2,2,1", 2),
            new RowLayoutStrategy("1,2,2", 1, 2),
            new RowLayoutStrategy("2,1,2", 2, 1, 2),
            new RowLayoutStrategy("3,2", 3),
            new RowLayoutStrategy("2,3", 2, 3));
    /**
     * The Default strategy is selected at start, so by default units keep their formation
     * positions.
     */
    PositioningStrategy currentStrategy = strategies.get(0);

    @Override
    public final void buildContent() {
        super.buildContent();
        
        TextLabel strategyLabel = WidgetFactory.contentLabel("Positioning: ");
        // The label shows the current strategy's name and is rewritten by both selection
        // callbacks.
        strategyButton = WidgetFactory.blueButton(this.skin, (CharSequence) currentStrategy.getName());
        strategyButton.addListener(new StrategySelectListener(this));
        
        // optionTable starts empty and is filled only after the user picks a strategy or a value.
        optionTable = new Table();
        optionTable.defaults().space(UiHelper.scaleDp(2f));
        
        Table table = new Table();
        table.add(strategyLabel).expandX().right();
        table.add(strategyButton).expandX().fillX();
        table.row();
        table.add(optionTable).colspan(2).expandX().fillX();
        acquireFocus().add(table).fillX().expandX();
    }
    
    @Override
    protected final BattleRecordingScreen unregisterListeners() {
        // Seeding Random with seed lets the same seed reproduce the same battle.
        PositioningTestState unitTestScreen = new PositioningTestState(attackerState, battleStates, new Random(seed), DebugFlags.flagValues.get(DebugFlag.DEBUG_TEXT));
        // The strategy is assigned after construction, so it must be set before the test state's
        // first unit update reads it.
        unitTestScreen.strategy = this.currentStrategy;
        return unitTestScreen;
    }
    
    @Override
    protected final boolean releaseFocus() {
        // True for every log level except the RELEASE flavor.
        return GameConfig.logLevel != AppFlavor.RELEASE;
    }
    
}
