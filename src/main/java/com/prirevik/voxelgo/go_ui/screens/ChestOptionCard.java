/*
 * Builds one chest card for the chest screen: a panel stacked under content that holds the title,
 * chest image, description, up to five reward icons and a row of one-chest and multi-chest buy
 * buttons. The constructor reads prices, currency and the extra chest from the parent screen's
 * chestData, so it must run after that snapshot is refreshed. act then updates the card each
 * frame. For the event chest it shows the time left on the EXTRA_CHEST event. For other chests it
 * recomputes the one-chest price and free-chest state, colours the button text by affordability
 * and shows cooldown or chance text. Clicks go to listener objects given this card, the screen and
 * the chest type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.ChestHelper;
import com.prirevik.voxelgo.game.combat.UnlockRules;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.CountBadge;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

import java.util.Collections;
import java.util.Iterator;

final class ChestOptionCard extends Stack {
    private CountBadge multiButton;
    private Label countLabel;
    private Label hintLabel;
    private CountBadge singleButton;
    /**
     * Price of one chest, 0 when a free chest applies; set in the constructor and recomputed by
     * act for every type except EVENT.
     */
    int singleCost;
    /**
     * Price of multiCount chests, set only in the constructor; act compares the player's currency
     * against it each frame.
     */
    int multiCost;
    /**
     * Player taken once at construction for the cooldown and unlock checks in act.
     */
    private PlayerData player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
    final BasicChestsScreen screen;
    private ChestType chestType;
    private ResourceType currency;
    /**
     * Badge wrapper around the one-chest button; hidden for the event card and otherwise shown or
     * hidden each frame by act.
     */
    private WidgetGroup singleHolder;

    public ChestOptionCard(final BasicChestsScreen parent, ChestType type) {
        this.screen = parent;
        this.chestType = type;
        Table content = new Table();
        this.add(WidgetFactory.panelBackground(parent.skin));
        PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();

        Table rewardTable = new Table();
        Table iconTable = new Table();
        iconTable.defaults().size(UiHelper.scaleDp(45.0F)).space(UiHelper.scaleDp(10.0F));
        int shown = 0;

        // Preview up to five of the chest's possible rewards.
        for(Iterator iterator = (type == ChestType.SILVER
                ? com.prirevik.voxelgo.GameHolder.game.getPossibleChestDrops().bronzeDrops
                : (type == ChestType.GOLD
                ? ChestHelper.getChestPreviewRewards()
                : (type == ChestType.EVENT
                && parent.chestData.getExtraChest() != null
                ? parent.chestData.getExtraChest().chestStats.rollDisplay(com.prirevik.voxelgo.GameHolder.game.getPlayer())
                : Collections.<RewardDrop>emptyList()))).iterator(); iterator.hasNext(); ++shown) {
            RewardDrop drop = (RewardDrop)iterator.next();
            RewardIcon icon = new RewardIcon(parent.skin, drop);
            icon.enableInfo(true);
            iconTable.add(icon);
            // shown starts at 0 and the break comes after adding the icon at shown 4, so at most
            // five icons are added; a three-item list adds three.
            if (shown == 4) {
                break;
            }
        }

        rewardTable.add(iconTable).expand().fill();
        this.singleCost = ChestHelper.getChestPrice(type, 1, parent.chestData);
        // Chest count for the multi button: 10 for every type except EVENT, and the extra chest's
        // buyXNumber for EVENT. It is -1 when there is no extra chest, which leaves out the multi
        // button and its hint below.
        int multiCount = type == ChestType.EVENT ? (parent.chestData.getExtraChest() != null ? parent.chestData.getExtraChest().buyXNumber.intValue() : -1) : 10;
        this.multiCost = ChestHelper.getChestPrice(type, multiCount, parent.chestData);
        this.currency = ChestHelper.getChestCurrency(type, this.screen.chestData);
        int baseChance = ChestHelper.getBaseChestChance(type);
        int openChance = ChestHelper.getChestOpenChance(playerData, type);
        // A free roll needs both a positive open chance and a free chest; act applies the same
        // test each frame.
        boolean freeRoll = ChestHelper.getChestOpenChance(playerData, type) > 0 && ChestHelper.hasFreeChest(playerData, type);
        Label chanceLabel = WidgetFactory.contentLabelSized(AboutLabels.aboutItem144.format(ChestHelper.getChestOpenChance(playerData, type), baseChance), 14);
        Table chanceTable = new Table();
        if (openChance <= 0) {
            if (baseChance > 1) {
                chanceTable.add(chanceLabel);
            }
        } else if (freeRoll) {
            if (baseChance != -1) {
                chanceTable.add(chanceLabel);
            }
        } else {
            TimedCountdownLabel cooldownLabel = WidgetFactory.numberBadge(TimeUtil.serverNow() + ChestHelper.getChestCooldown(playerData, type), FontStyle.Content, 14, "green");
            cooldownLabel.setTimeFormat(2);
            Label cooldownTitle = WidgetFactory.contentLabelSized(AboutLabels.aboutItem183, 14);
            chanceTable.add(cooldownTitle);
            chanceTable.add(cooldownLabel);
        }

        // A free chest sets the single price to 0, so the button shows 0 below.
        if (freeRoll) {
            this.singleCost = 0;
        }

        this.singleButton = new CountBadge(parent.skin, this.currency, this.singleCost, StandardButtonTheme.GREEN);
        // Tutorial names let tutorial steps find the one-chest buttons of GOLD and SILVER; other
        // chest types get none.
        if (type == ChestType.GOLD) {
            ActorExtensions.setTutorialName(this.singleButton, ButtonId.CHESTS_BUY_ONE_GOLD.name());
        } else if (type == ChestType.SILVER) {
            ActorExtensions.setTutorialName(this.singleButton, ButtonId.CHESTS_BUY_ONE_SILVER.name());
        }

        this.singleButton.setTitle(AboutLabels.aboutItem119);
        if (this.singleCost <= 0) {
            this.singleButton.setValue(0);
        }

        // The listeners receive this card, the screen and the chest type; the multi listener also
        // receives multiCount.
        this.singleButton.addListener(new ResourceBuyListener(this, parent, type));
        this.multiButton = new CountBadge(parent.skin, this.currency, this.multiCost, StandardButtonTheme.GREEN);
        this.multiButton.setTitle(AboutLabels.aboutItem123.format(multiCount));
        this.multiButton.addListener(new ResourceBuyAmountListener(this, parent, type, multiCount));
        this.countLabel = WidgetFactory.wrappedContentLabelSized("", 12, 1);
        if (type == ChestType.GOLD) {
            this.hintLabel = WidgetFactory.wrappedHeadingLabelColored(AboutLabels.aboutItem184, 12, "yellow", 1);
        } else if (type == ChestType.SILVER) {
            this.hintLabel = WidgetFactory.wrappedHeadingLabelColored(AboutLabels.aboutItem185, 12, "yellow", 1);
        } else {
            this.hintLabel = WidgetFactory.contentLabelSized("", 12);
        }

        Table countTable = new Table();
        countTable.add(this.countLabel).fillX().expandX().center();
        Table hintTable = new Table();
        hintTable.add(this.hintLabel).fillX().expandX().center();
        Stack singleStack = new Stack();
        singleStack.add(this.singleButton);
        this.singleHolder = WidgetFactory.redDotBadge(parent.skin, singleStack);
        // The event card never shows the one-chest holder; act updates its visibility only for
        // other chest types, so it stays hidden.
        if (type == ChestType.EVENT) {
            this.singleHolder.setVisible(false);
        }

        Table buttonTable = new Table();
        // Both buttons share a 115 by 38 dp cell with 25 dp spacing; the defaults are reset
        // afterwards so the second row's labels size to their own content.
        buttonTable.defaults().space(UiHelper.scaleDp(25.0F)).width(UiHelper.scaleDp(115.0F)).height(UiHelper.scaleDp(38.0F)).expandY();
        buttonTable.add(singleStack);
        if (multiCount != -1) {
            buttonTable.add(this.multiButton);
        }

        buttonTable.row();
        buttonTable.defaults().reset();
        buttonTable.add(countTable).padRight(UiHelper.scaleDp(20.0F));
        if (multiCount != -1) {
            // The hint sits under the multi button and is raised by half its own height; it is
            // added only when the multi button is.
            buttonTable.add(hintTable).padTop(-this.hintLabel.getHeight() * 0.5F);
        }

        Table titleTable = new Table();
        Button infoButton = WidgetFactory.iconButton(parent.skin, UiHelper.scaleDp(35.0F), "common/common/icon_info", CircularButtonTheme.BLUE);
        infoButton.addListener(new ArenaInfoClickListener(this, parent));
        titleTable.add(WidgetFactory.titleLabelSized(LocalizedStrings.getCurrencyName(type, parent.chestData), 24));
        // Only the event card gets the info button.
        if (type == ChestType.EVENT) {
            titleTable.add(infoButton).size(UiHelper.scaleDp(30.0F)).expand().padLeft(UiHelper.scaleDp(3.0F));
        }

        content.add(titleTable);
        content.row();
        Drawable chestDrawable = parent.skin.getDrawable(UiHelper.getChestIconPath(type, false));
        Image chestImage = new Image(chestDrawable, Scaling.fit);
        content.add(chestImage).size(UiHelper.percentOfHeight(20.0F));
        content.row();
        Table descriptionTable = new Table();
        // The event card with an extra chest shows that chest's selectionInfo; every other case
        // uses the shared description.
        descriptionTable.add(WidgetFactory.wrappedHeadingLabelSized(type == ChestType.EVENT && parent.chestData.getExtraChest() != null ? parent.chestData.getExtraChest().selectionInfo :
                AboutLabels.aboutItem180
                , 16, 1)).width(UiHelper.percentOfWidth(80.0F));
        content.add(descriptionTable).width(UiHelper.percentOfWidth(80.0F)).padBottom(UiHelper.scaleDp(10.0F));
        content.row();
        content.add(rewardTable).expand().fill();
        content.row();
        content.add(buttonTable).expandY().fillY().padTop(UiHelper.scaleDp(25.0F));
        content.pad(UiHelper.scaleDp(10.0F)).padTop(UiHelper.scaleDp(5.0F));
        // Stack children draw in the order added, so the content added last sits above the panel
        // background.
        this.add(WidgetFactory.panelBackground(parent.skin));
        this.add(content);
    }

    /**
     * Runs each frame after the normal actor update and keeps prices and labels in step with the
     * player's state.
     */
    @Override
    public final void act(float delta) {
        super.act(delta);
        // The event card's count label shows the time left until the EXTRA_CHEST event ends,
        // measured on the server clock; with no such event in the snapshot, the label keeps its
        // last text.
        if (this.chestType == ChestType.EVENT) {
            SpecialEvent event = this.screen.chestData.getEvent(EventType.EXTRA_CHEST);
            if (event != null) {
                this.countLabel.setText(
                        AboutLabels.aboutItem182.format(LocalizedStrings.formatDurationWithFallback(event.endTime - TimeUtil.serverNow(), 2, ""))
                );
            }
        } else {
            int baseChance = ChestHelper.getBaseChestChance(this.chestType);
            final int openChance = ChestHelper.getChestOpenChance(this.player, this.chestType);
            // The one-chest holder is visible only when UnlockRules.isFeatureDisabled and
            // hasCurrencyAvailable both return true for this player and chest type.
            this.singleHolder.setVisible(UnlockRules.isFeatureDisabled() && UnlockRules.hasCurrencyAvailable(this.player, this.chestType));
            // Same free-chest rule as the constructor: 0 when the open chance is positive and a
            // free chest exists, else the price of one chest from the screen's current snapshot.
            this.singleCost = ChestHelper.getChestOpenChance(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.chestType) > 0 && ChestHelper.hasFreeChest(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.chestType) ? 0 : ChestHelper.getChestPrice(this.chestType, 1, this.screen.chestData);
            // Compares the player's amount of this card's currency with each price. For example,
            // 50 against a single cost of 60 turns the single button red, while a free single cost
            // of 0 stays white.
            final boolean canAffordSingle = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(this.currency) >= this.singleCost;
            final boolean canAffordMulti = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(this.currency) >= this.multiCost;
            if (!canAffordSingle) {
                this.singleButton.setTextColor("bold_red");
            } else {
                this.singleButton.setTextColor("white");
            }

            if (!canAffordMulti) {
                this.multiButton.setTextColor("bold_red");
            } else {
                this.multiButton.setTextColor("white");
            }

            // A paid single shows the cooldown while the open chance is positive, and no text
            // otherwise.
            if (this.singleCost > 0) {
                if (openChance > 0) {
                    final long cooldown = ChestHelper.getChestCooldown(this.player, this.chestType);
                    this.countLabel.setText(
                            AboutLabels.aboutItemCooldown.format(
                        LocalizedStrings.formatDurationWithFallback(cooldown, 2, ""))
                );
                } else {
                    this.countLabel.setText("");
                }

                this.singleButton.setValue(this.singleCost);
            } else {
                // A free single shows the open chance against the base chance when the base is
                // positive, and no text otherwise.
                this.singleButton.setValue(this.singleCost);
                if (baseChance > 0) {
                    this.countLabel.setText(
                        AboutLabels.aboutItem144.format(openChance, baseChance)
                );
                } else {
                    this.countLabel.setText("");
                }
            }
        }

    }

    @Override
    public final void invalidateHierarchy() {
        super.invalidateHierarchy();
    }
}
