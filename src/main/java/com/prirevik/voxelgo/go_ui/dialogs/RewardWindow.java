/*
 * Builds a scrolling dialog summarizing a promotion: a line naming the next rarity tier, a heading
 * over reward item icons, an optional cost heading over resource costs, and a green confirm
 * button. The icon table lists each rewarded item type sorted by ItemRarityComparator, showing the
 * smaller of the reward amount and the player's count of that tier, and skips types where that is
 * zero or less. The cost table adds the unit's promotion cost to each positive resource cost. The
 * confirm button wraps the caller's listener.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.PromotionCheck;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RewardWindow extends ResourceDialog {
    /**
     * Returned by shouldAnimateOpen; true unless changed, so the dialog animates open.
     */
    boolean showDetails = true;
    private UnitData unit;
    PromotionCheck rewards;
    private AtlasSkin owner;

    public RewardWindow(AtlasSkin owner, UnitData unit, PromotionCheck rewards, ClickTapListener callback) {
        super(AboutLabels.REWARDS_TITLE);
        this.owner = owner;
        this.rewards = rewards;
        this.unit = unit;

        // Picks the rarity one step above the unit's current rarity by ordinal, for example
        // ordinal 2 yields the cached value at index 3.
        ItemRarity rarity = ItemRarity.getCachedValues()[unit.getRarity().ordinal() + 1];
        Label info = WidgetFactory.wrappedContentLabelSized("", 16, 1);
        // The rarity name is wrapped in bracket markup built from its icon path and closed with []
        // before being put into RARITY_FORMAT.
        info.setText(AboutLabels.RARITY_FORMAT.format("[" + UiHelper.getRarityIconPath(rarity) + "]" + LocalizedStrings.getRarityName(rarity) + "[]"));

        Table rewardIcons = this.buildRewardTable();
        Table costs = this.buildCostTable();

        Button close = WidgetFactory.colorButton(owner, AboutLabels.CONFIRM, StandardButtonTheme.GREEN);

        TextLabel receive = WidgetFactory.headingLabel(AboutLabels.YOU_RECEIVE);
        Table receiveTable = new Table();
        receiveTable.add(receive);

        TextLabel cost = WidgetFactory.headingLabel(AboutLabels.COST);
        Table costTable = new Table();
        costTable.add(cost).expandX();

        // The caller's callback is not attached directly; it goes through a WrappedClickListener
        // together with this dialog.
        close.addListener(new WrappedClickListener(this, callback));

        this.scrollContent.add(info)
                .expandX().fillX()
                .pad(UiHelper.scaleDp(5.0f)).padTop(UiHelper.scaleDp(10.0f))
                .minWidth(UiHelper.percentOfWidth(80.0f));
        this.scrollContent.row();
        this.scrollContent.add(receiveTable)
                .expandX();
        this.scrollContent.row();
        this.scrollContent.add(rewardIcons);
        this.scrollContent.row();
        // The cost heading appears only when the costs map is non-empty, but the cost table is
        // added either way and is empty when no cost is positive.
        if (!rewards.costs.isEmpty()) {
            this.scrollContent.add(costTable).expandX();
            this.scrollContent.row();
        }
        this.scrollContent.add(costs);
        this.scrollContent.row();
        this.scrollContent.add(close).padTop(UiHelper.scaleDp(10.0f)).minWidth(UiHelper.scaleDp(105.0f)).padBottom(UiHelper.scaleDp(10.0f));
    }

    private Table buildRewardTable() {
        Table table = new Table();

        // Only the keys are collected so they can be sorted; amounts are looked up again from the
        // map in the loop below.
        List list = new ArrayList();
        Set<Map.Entry<ItemType, Integer>> set = this.rewards.items.entrySet();
        for (Map.Entry<ItemType, Integer> entry : set) {
            list.add(entry.getKey());
        }

        Collections.sort(list, new ItemRarityComparator(this));
        int i = 1;
        for (ItemType item : (List<ItemType>) list) {
            int amount = this.rewards.items.get(item).intValue();
            // Shows the lesser of the reward amount and the player's count of that tier, for
            // example a reward of 5 with 3 owned shows 3; a result of zero or less skips the icon
            // without advancing i.
            int neededCount = Math.min(GameHolder.game.getPlayer().getCountOfTier(item), amount);
            if (neededCount <= 0) continue;
            ItemTypeCell button = new ItemTypeCell(this.owner);
            button.setItem(item);
            button.setCountHidden(true);
            TextLabel label = WidgetFactory.buttonLabel(UiHelper.formatCompactInt(neededCount));
            Stack stack = new Stack();
            stack.add(new Container<>(button).size(UiHelper.scaleDp(40.0f))
                    .padLeft(UiHelper.scaleDp(8.0f)).padRight(UiHelper.scaleDp(8.0f)).fill());
            stack.add(new Container<>(label).bottom().right().padRight(UiHelper.scaleDp(12.0f)).padBottom(UiHelper.scaleDp(2.0f)));
            table.add(stack).pad(UiHelper.scaleDp(3.0f));
            // four icons per row, later rows indented
            if (i % 4 == 0) {
                table.row().padLeft(UiHelper.scaleDp(60.0f));
            }
            // i advances only for displayed icons, so row breaks fall after every fourth visible
            // icon.
            ++i;
        }
        return table;
    }

    private Table buildCostTable() {
        Label label;
        Integer amount;
        Table table = new Table();
        Set<Map.Entry<ResourceType, Integer>> set = this.rewards.costs.entrySet();
        Iterator<Map.Entry<ResourceType, Integer>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<ResourceType, Integer> entry = iterator.next();
            ResourceType resource = entry.getKey();
            amount = entry.getValue();
            label = WidgetFactory.buttonLabel("");
            if (amount.intValue() > 0) {
                Image icon = new Image(this.owner.getDrawable(UiHelper.getResourceIconPath(resource)));
                // The displayed cost is the map amount plus the promotion cost for the unit's
                // current rarity, for example 200 plus 50 shows 250; entries of zero or less add
                // nothing to the table.
                label.setText(UiHelper.formatCompactInt(amount.intValue() + UnitStats.getPromoteCost(this.unit.getRarity())));
                table.add(icon).size(UiHelper.scaleDp(30.0f)).left();
                table.add(label).left().padLeft(UiHelper.scaleDp(3.0f));
            }
        }
        return table;
    }

    @Override
    protected final boolean shouldAnimateOpen() {
        return this.showDetails;
    }
}
