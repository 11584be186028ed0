/*
 * Builds the info popup for an expedition node. When the node can be interacted with and is
 * present, it lists the node's defenders as a reward grid and adds a fight button unless the node
 * is already claimed. Each listed unit is a copy raised by the current difficulty's extra levels.
 * A node that cannot be interacted with shows only a locked-node label.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.util.ArrayList;
import java.util.List;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.network.messages.BattleMode;

final class ExpeditionNodeDialog extends InfoWidget {

    final ExpeditionOverviewScreen screen;

    public ExpeditionNodeDialog(ExpeditionOverviewScreen screen, AtlasSkin skin, ExpeditionNode node, boolean interact) {
        super(skin, true);
        this.screen = screen;
        
        // The interact flag is the node view's canInteract, which is false only while the node is
        // locked.
        if(interact) {
            Button fightBtn = WidgetFactory.blueButton(skin, AboutLabels.fight);
            // Tags the button so tutorial steps can find and highlight it.
            ActorExtensions.setTutorialName(fightBtn, ButtonId.STAGE_FIGHT_BUTTON.toString());
            fightBtn.addListener(new ExpeditionFightListener(this, screen, fightBtn, node));
            if(node != null) {

                UnitGrid rewardGrid = new UnitGrid(skin, new ExpeditionPopupFactory(this, screen, skin));
                List<UnitData> states = new ArrayList<>();

                for(UnitData unit : node.rewards) {
                    // The level change below applies to a copy, so the node's own reward data
                    // keeps its base level; e.g. a level 10 unit with 3 extra levels shows as 13.
                    UnitData copy = unit.copy();
                    copy.setLevel(unit.getLevel() + ExpeditionStats.getExtraLevels(GameHolder.game.getExpeditionData().difficulty));
                    copy.setItemCap(BattleMode.EXPEDITION, unit.getItemCap(BattleMode.EXPEDITION));
                    copy.setItemTotal(BattleMode.EXPEDITION, unit.getItemTotal(BattleMode.EXPEDITION));
                    states.add(copy);
                }

                rewardGrid.setUnits(states, BattleMode.EXPEDITION, true, UiHelper.percentOfWidth(11), UiHelper.scaleDp(-2f));
                this.content.add(rewardGrid);
                // A claimed node shows its units but offers no fight button.
                if (!node.claimed) {
                    this.content.add(fightBtn).padLeft(UiHelper.scaleDp(5f)).padRight(UiHelper.scaleDp(5));
                }
            }
        }
        else {
            this.content.add(WidgetFactory.wrappedContentLabel(AboutLabels.nodeLocked, 8)).width(UiHelper.scaleDp(100));
        }
    }

}
