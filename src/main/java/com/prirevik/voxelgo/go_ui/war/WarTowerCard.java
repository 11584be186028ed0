/*
 * Draws one tower slot as layers: a flame effect table, a target marker, the tower image, an
 * optional bonus icon and a count/max title. refresh reads the slot's Squad through getTowerData
 * and updates the labels, colors, tower texture and visible layers. While on a stage the card is
 * subscribed to ClearAction events on EventBus, and each event calls refresh through
 * WarStateListener. Taps go to TowerCardClickListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;
import static com.prirevik.voxelgo.go_ui.WidgetFactory.contentLabelSized;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.game.events.ClearAction;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.ZeroSizeImage;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.WarNodeInfo;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.RankTier;

/**
 * Card with tower image and stats for a tower slot.
 */
public final class WarTowerCard extends PressableStack {
    
    Tier towerType;
    private AtlasSkin uiSkin;
    /**
     * Selects the enemy roster in getTowerData and refresh, and is required for the target marker
     * to show.
     */
    boolean tutorial;
    boolean inLineup;
    private Table flameTable;
    private Table targetTable;
    /**
     * Package-visible so TowerBonusIconTable can place the bonus icon relative to this image's
     * height.
     */
    DesaturableImage towerImage;
    private Table bannerTable;
    private Label maxLabel;
    private Label countLabel;
    private ZeroSizeImage narratorPanel;
    private Table titleTable;
    
    public WarTowerCard(final AtlasSkin skin, Tier towerSlot, WarNodeInfo towerDetails, boolean tutorial, boolean inLineup) {
        this.towerType = towerSlot;
        this.uiSkin = skin;
        this.tutorial = tutorial;
        this.inLineup = inLineup;
        
        flameTable = new Table();
        // Stack layers are drawn in add order, so the flames and target sit behind the tower
        // image, and the bonus icon and title sit over it.
        add(flameTable);
        
        targetTable = new Table();
        final DesaturableImage targetImage = new DesaturableImage(skin.getDrawable("base/War/guildtower_target"), Scaling.fit);
        targetImage.getColor().a = 0.7f;
        // The KEEP tier gets a 125dp target marker, every other tier 60dp.
        targetTable.add(targetImage).size(towerSlot == Tier.KEEP ? scaleDp(125) : scaleDp(60));
        targetTable.setPosition(getWidth() / 2, -getHeight() / 2);
        add(targetTable);
        
        // In tutorial mode this needs an active war, since getTowerData reads the enemy roster
        // from it without a null check.
        final Squad towerData = getTowerData();
        RankTier rank = RankTier.UNRANKED;
        
        Stack image = new Stack();
        towerImage = new DesaturableImage(uiSkin.getDrawable(UiHelper.getTowerTexturePath(towerSlot, rank, (!tutorial), towerData.isActive())));
        image.add(new Container<>(towerImage).pad(scaleDp(0)).fill());
        addListener(new TowerCardClickListener(this));
        Stack stack = new Stack();
        stack.add(image);
        add(new Container<>(stack).fill());
        
        // A bonus icon appears only when the node has a bonus; flames are added only for the three
        // mage tiers, red at scale 3 for the middle one and green at scale 4 for top and bottom.
        if (towerDetails.bonus != WarBonusType.NONE) {
            Image towerIcon = new Image(skin.getDrawable(UiHelper.getWarAbilityPerkIcon(towerDetails.bonus)));
            bannerTable = new TowerBonusIconTable(this, towerIcon);
            // Added as a plain actor, not a cell, so TowerBonusIconTable.layout positions it by
            // hand; the title stack below is handled the same way by TowerTitleTable.
            bannerTable.addActor(towerIcon);
            add(bannerTable);
            if (towerSlot == Tier.MAGE_MIDDLE) {
                EffectContainer flameEffect = new EffectContainer(EffectAtlas.TowerFlames_Red, true);
                flameEffect.showScaled(3);
                flameTable.add(flameEffect);
            }
            else if (towerSlot == Tier.MAGE_BOTTOM || towerSlot == Tier.MAGE_TOP) {
                EffectContainer flameEffect = new EffectContainer(EffectAtlas.TowerFlames_Green, true);
                flameEffect.showScaled(4);
                flameTable.add(flameEffect);
            }
        }
        
        maxLabel = contentLabelSized("", 12);
        countLabel = contentLabelSized("", 12);
        
        Table wrapper = new Table();
        wrapper.padLeft(scaleDp(2)).padRight(scaleDp(2));
        wrapper.add(countLabel);
        wrapper.add(contentLabelSized("/", 12));
        wrapper.add(maxLabel);
        
        Stack stack2 = new Stack();
        narratorPanel = new ZeroSizeImage(uiSkin.getDrawable("base/narrators/narrator_text_panel"));
        stack2.add(narratorPanel);
        stack2.add(wrapper);
        
        titleTable = new TowerTitleTable(this, stack2, wrapper);
        titleTable.addActor(stack2);
        add(titleTable);        
        
        // Must run after every label and table above exists, since refresh writes to all of them.
        refresh();
        // Hook up tutorial stuff.
        if (tutorial) {
            // The name is the list button id followed by the tier's ordinal, e.g. WAR_TOWER_LIST2
            // for a tier with ordinal 2.
            ActorExtensions.setTutorialName(this, ButtonId.WAR_TOWER_LIST.name() + Tier.valueOf(towerSlot.name()).ordinal());
            TutorialManager.scheduleShortTimer();
        }        
    }
    

    /** The modified libGDX told a widget when it joined or left a stage; the listeners are subscribed only while it is on one. */
    @Override
    protected void setStage(Stage stage) {
        boolean wasOnStage = getStage() != null;
        super.setStage(stage);
        // Only a change between on and off stage toggles the subscription: null to a stage
        // subscribes, a stage to null unsubscribes, and a move from one stage straight to another
        // keeps the single existing subscription.
        if (wasOnStage != (stage != null)) {
            updateManagedListeners(stage != null);
        }
    }

    /** The name this widget's event subscription is filed under. */
    final String getEventID() {
        // The same card yields the same id on each call, so unsubscribeNamed finds what
        // subscribeNamed filed.
        return getClass().getName() + "@" + System.identityHashCode(this);
    }

    protected void updateManagedListeners(boolean add) {
        if (add)
            EventBus.subscribeNamed(getEventID(), ClearAction.class, new WarStateListener(this));
        else
            EventBus.unsubscribeNamed(getEventID(), ClearAction.class);
    }
    
    /**
     * Tutorial cards read the active war's enemy roster, and other cards its ally roster. Without
     * a war, the own roster is used through lookupSquad. A missing squad becomes a fresh Squad of
     * Tier.DEFAULT, so callers get an object back.
     */
    final Squad getTowerData() {
        Squad rval;
        if (tutorial) {
            rval = (Squad) com.prirevik.voxelgo.GameHolder.game.getActiveWar().getEnemyRoster().getSquads().get(towerType);
        } else {
            if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() == null) {
                rval = com.prirevik.voxelgo.GameHolder.game.getRoster().lookupSquad(this.towerType);
            } else {
                rval = (Squad) com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().getSquads().get(towerType);
            }
        }
        if (rval == null) {
            rval = new Squad(Tier.DEFAULT, new WarNodeInfo());
        }
        return rval;
    }
    
    protected final void refresh() {
        Squad towerData = getTowerData();
        
        // Update count labels
        int count;
        // In lineup mode the count is the node data's lineups not marked defeated, and the max is
        // the assigned lineup count, e.g. 1 defeated of 3 with 3 assigned shows 2/3.
        if (inLineup) {
            int count1 = 0;
            for (WarLineupInfo member : towerData.getData().lineups) {
                if (!member.defeated)
                    count1++;
            }
            count = count1;
            countLabel.setColor(Colors.get("white"));
        } else {
            count = towerData.getAssignedLineups().size();
            if (count == 0)
                countLabel.setColor(Colors.get("pink"));
            else
                countLabel.setColor(Colors.get("white"));
        }
        countLabel.setText(UiHelper.formatCompactInt(count));
        maxLabel.setText(UiHelper.formatCompactInt(inLineup ? towerData.getAssignedLineups().size() : towerData.getCount()));
        
        RankTier towerRank;
        if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
            // During a war the title is hidden once the squad is active.
            titleTable.setVisible(!towerData.isActive());
            BattleSnapshot combatSim = com.prirevik.voxelgo.GameHolder.game.getActiveWar();
            
            // Reachability overrides the count color set above: green with full alpha when
            // reachable, white with 0.75 alpha otherwise.
            if (tutorial) {                
                towerRank = combatSim.getEnemyRosterView().getSourceClock();
                towerImage.setDrawable(uiSkin.getDrawable(UiHelper.getTowerTexturePath(towerType, towerRank, tutorial == false, towerData.isActive())));
                if (WarHelper.isSectionReachable(com.prirevik.voxelgo.GameHolder.game.getActiveWar().getEnemyRoster(), this.towerType)) {
                    countLabel.setColor(Colors.get("green"));
                    titleTable.getColor().a = 1;
                } else {
                    countLabel.setColor(Colors.get("white"));
                    titleTable.getColor().a = 0.75f;
                }
            } else {      
                // Outside the tutorial, reachability in the ally roster sets only the title's
                // alpha.
                towerRank = combatSim.getAllyRosterView().getSourceClock();
                towerImage.setDrawable(uiSkin.getDrawable(UiHelper.getTowerTexturePath(towerType, towerRank, tutorial == false, towerData.isActive())));
                if (WarHelper.isSectionReachable(com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster(), this.towerType)) {
                    titleTable.getColor().a = 1;
                } else {
                    titleTable.getColor().a = 0.75f;
                }
            }
        }
        else {
            // Without an active war the rank comes from the own castle in preparation, and the title is always
            // shown at full alpha.
            towerRank = com.prirevik.voxelgo.GameHolder.game.getRoster().getSourceClock();
            towerImage.setDrawable(uiSkin.getDrawable(UiHelper.getTowerTexturePath(towerType, towerRank, !tutorial, towerData.isActive())));
            titleTable.setVisible(true);
            titleTable.getColor().a = 1;
        }
        
        // The bonus icon hides once the squad is active; flames show only on inactive lineup
        // cards; the target shows only on locked, inactive tutorial towers.
        if (bannerTable != null)
            bannerTable.setVisible(!towerData.isActive());
        flameTable.setVisible(!towerData.isActive() && inLineup);
        targetTable.setVisible(towerData.isLocked() && towerData.isActive() == false && tutorial);
    }
    
    @Override public void layout() {
        // Paddings are set before super.layout so this pass uses them; e.g. at height 200 the
        // flames get 110 bottom padding and the target -90, pushing one up and the other down.
        flameTable.padBottom(getHeight() * 0.55f);
        targetTable.padBottom(-getHeight() * 0.45f);
        super.layout();
    }
    
    /**
     * Level is the squad's getCount, the same figure shown as the max outside lineup mode.
     */
    public int getLevel() {
        Squad towerData = getTowerData();
        return towerData == null ? 1 : towerData.getCount();
    }
    
    public Tier getTowerType() {
        return this.towerType;
    }
}
