/*
 * Drives a trapped-chest popup in which three reels start spinning on construction while a disarm
 * button fades in. A tap on that button runs DisarmClickListener, which writes reward, rewardList
 * and jackpot straight into this dialog's package-private fields, stops the reels and schedules
 * FinishDisarmTask. That task calls playOpenAnimation and showResult and swaps a close button into
 * buttonContainer. showResult either flies one icon per reward drop out of the chest or shows the
 * trap effect's name and description, then animates the trap icon in. chestImage and chestStack
 * come from createNarratorFrame and must exist before either static helper runs.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.Pair;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.about.DungeonTextKeys;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.go_ui.widgets.TrapChestReel;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Collection;
import java.util.List;
import java.util.Random;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

public class ChestRewardDialog extends TitledPopupWindow {
   
    
    /**
     * Chest being opened; it is reported to the listener in onOpened and handed to
     * DisarmClickListener, where null switches the roll to a local random effect.
     */
    private DungeonObject chestData;
    private DungeonGameListener listener;

    /**
     * Star burst effect built hidden behind the content; FinishDisarmTask shows it only on a
     * jackpot success.
     */
    EffectContainer starBurst;
    /**
     * Trap effect rolled by DisarmClickListener; NONE means the disarm succeeded, and any other
     * value is the trap that fired.
     */
    CombatEffectType reward;
    /**
     * Drops rolled together with the effect; whether it is empty decides if showResult animates
     * icons and if the chest opens.
     */
    List<RewardDrop> rewardList;
    /**
     * Side length of each reward icon, 15% of screen width; icons are placed slotGap plus 5dp
     * apart.
     */
    final float slotGap = UiHelper.percentOfWidth(15);
    /**
     * Set by setRevealed once the result is on screen; canCloseOnOutsideClick returns it.
     */
    boolean revealed = false;
    /**
     * dustPoof starts invisible inside revealStack, layered over the trap-icon container.
     */
    EffectContainer rewardEffect, dustPoof;
    /**
     * Holds the disarm button first, then the close or continue button installed by
     * FinishDisarmTask.
     */
    Container<Actor> buttonContainer;
    /**
     * Edge length of the trap icon shown by showResult, 50dp.
     */
    static float iconSize = UiHelper.scaleDp(50);
    /**
     * revealStack is added to rewardTable only when there are no reward drops; chestStack holds
     * the chest image and gains a tapped effect in playOpenAnimation.
     */
    Stack revealStack, chestStack;
    /**
     * Starts with the trapped-chest description label; showResult clears it and refills it with
     * the result.
     */
    Table rewardTable;
    Container<Table> rewardContainer;
    Image chestImage;
    /**
     * Last open timeline started by playOpenAnimation, kept so that a repeated call can first
     * advance it by 0.1s.
     */
    Timeline openTween;
    /**
     * Jackpot flag from the roll; it turns the result label green, swaps in the jackpot title and
     * makes FinishDisarmTask show the star burst.
     */
    boolean jackpot;
    
    
    /**
     * Lays out the outcome in order: label colour, title, rewardTable contents, then the trap-icon
     * animation. Colour example: NONE gives white even when jackpot is set, because the jackpot
     * check sits inside the not-NONE branch. Any other effect gives bold_red, or green with
     * jackpot. FinishDisarmTask calls this after the roll, so reward and rewardList are already
     * set.
     */
    static void showResult(ChestRewardDialog dialog, CombatEffectType reward, DungeonBoard playerData) {
        boolean isNothing = false;
        if (reward == CombatEffectType.NONE) {
            isNothing = true;
        }
        // Clearing drops the constructor's description label; bringing rewardTable and then
        // leftPanel to the front keeps the left panel above it.
        dialog.rewardTable.clearChildren();
        dialog.rewardTable.toFront();
        dialog.leftPanel.toFront();
        String labelColor = "white";
        if (!isNothing) {
            labelColor = "bold_red";
            if (dialog.jackpot) {
                labelColor = "green";
            }
        }
        Table labelTable = new Table();
        // The pair's first string is the effect name and its second string is the description;
        // both go into labelTable.
        Pair<String, String> rewardStrings = LocalizedStrings.getTrapEffect(reward, playerData);
        TextLabel nameLabel = WidgetFactory.contentLabelColored(rewardStrings.getFirst(), 16, labelColor);
        Label descLabel = WidgetFactory.wrappedContentLabel(rewardStrings.getSecond(), 12);
        descLabel.setAlignment(Align.center);
        labelTable.add(nameLabel);
        labelTable.row();
        labelTable.add(descLabel).expandX().fillX();
        // A jackpot overrides the title; otherwise the title comes from the effect via
        // getTrapImage.
        dialog.titleLabel.setText(dialog.jackpot ? AboutLabels.jackpotTitle : LocalizedStrings.getTrapImage(reward));
        // With drops, only reward icons are placed; without drops, the reveal stack and labelTable
        // share one row.
        if (!dialog.rewardList.isEmpty()) {
            Collection<RewardDrop> rewards = dialog.rewardList;
            dialog.rewardTable.clearChildren();
            boolean evenRewards = rewards.size() % 2 == 0;
            // Start position that centres the row of reward icons
            float baseOffset = dialog.rewardTable.getWidth() / 2.0f - dialog.slotGap / 2.0f;
            // Worked example with table width w, gap g and 5dp step padding. Three drops give w/2
            // - g/2 - (g + 5dp), so the middle icon lands at w/2 - g/2, centred. Two drops give
            // w/2 - g - 2.5dp, which puts the icons at [w/2 - g - 2.5dp, w/2 - 2.5dp] and [w/2 +
            // 2.5dp, w/2 + g + 2.5dp], a 5dp gap centred on w/2. The integer division keeps four
            // or six drops symmetric the same way.
            if (evenRewards) {
                baseOffset -= ((dialog.slotGap / 2.0f) + (dialog.slotGap + UiHelper.scaleDp(5))*((rewards.size()-1) / 2)) + UiHelper.scaleDp(2.5f);
            } else {
                baseOffset -= ((dialog.slotGap+UiHelper.scaleDp(5))*(rewards.size() / 2));
            }
            float delay = 0.0f;
            for (RewardDrop rewardDrop : rewards) {
                RewardIcon icon = new RewardIcon(dialog.skin, rewardDrop);
                // Each icon starts over the chest: the chest image's origin goes to stage
                // coordinates, is brought into rewardTable's local space, is raised by half the
                // chest height and is shifted right by half a slot.
                Vector2 chestImagePosition = dialog.chestImage.localToStageCoordinates(new Vector2());
				Vector2 rewardTablePosition = dialog.rewardTable.stageToLocalCoordinates(chestImagePosition);
                rewardTablePosition.y += dialog.chestImage.getHeight() / 2.0f;
                rewardTablePosition.x += dialog.slotGap / 2.0f;
				Vector2 dest = new Vector2(baseOffset, 0);
                // Advancing baseOffset assigns the next slot to the next icon; dest has already
                // captured the current one.
                baseOffset += dialog.slotGap + UiHelper.scaleDp(5);
                icon.setPosition(rewardTablePosition.x, rewardTablePosition.y);
                icon.setSize(dialog.slotGap, dialog.slotGap);
                icon.setOrigin(1);
                icon.setTransform(true);
                // Icons start at scale 0 with info display on, and the timeline below animates
                // them from there.
                icon.setScale(0.0f);
                icon.enableInfo(true);
                dialog.rewardTable.addActor(icon);
                // Each timeline first runs two tweens in parallel, one targeting 1.0 and one
                // lifting the icon another half chest height, then moves the icon to its slot at
                // (dest.x, 0). Every step lasts 0.5s with quadratic easing. The whole timeline
                // waits delay seconds, and delay rises 0.5s per icon, so with three drops the
                // icons leave at 0s, 0.5s and 1.0s.
                final Timeline act = (Timeline) Timeline.createSequence().beginParallel()
                        .push(Tween.to(icon, 2, 0.5f).target(1.0f).ease(Quad.INOUT))
                        .push(Tween.to(icon, 8, 0.5f).target(icon.getX(), icon.getY() + dialog.chestImage.getHeight() / 2.0f)
                                .ease(Quad.INOUT))
                                        .end().beginSequence()
                                        .push(Tween.to(icon, 2, 0.5f).target(1.0f).ease(Quad.INOUT))
                                        .push(Tween.to(icon, 8, 0.5f).target(dest.x, dest.y).ease(Quad.INOUT)).end()
                                                .delay(delay);
                dialog.tweenHost.add(act);
                // A sound call with the same delay plays once as each icon starts to move.
                dialog.tweenHost.add((Tween) Tween.call(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_chest_item_1);
                    }
                }).delay(delay));
                GdxPools.freeVector2(dest);
                delay += 0.5f;
            }
        } else {
            // With no drops, the reveal stack sits to the left of the effect name and description.
            dialog.rewardTable.add(dialog.revealStack);
            dialog.rewardTable.add(labelTable).expandX().fillX();
        }
        Table revealTable = new Table();
        // The trap icon appears only for a real effect; null and NONE leave rewardContainer
        // unchanged.
        if (!(reward == null || reward == CombatEffectType.NONE)) {
            revealTable.add(new Image(dialog.skin.getDrawable(UiHelper.getTrapIcon(reward)))).size(iconSize);
            dialog.rewardContainer.setActor(revealTable);
            revealTable.setTransform(true);
            // The icon table starts fully transparent at scale 5; validate lays the dialog out
            // before the tweens start.
            revealTable.getColor().a = 0.0f;
            revealTable.setOrigin(revealTable.getWidth() / 2.0f, revealTable.getHeight() / 2.0f);
            revealTable.setScale(5.0f);
            dialog.validate();
            // Both tweens target 1.0 over 0.3s, and RevealStep fires 0.3s in; the whole group
            // waits 0.2s first.
            Timeline revealTween = (Timeline) Timeline.createParallel()
                    .push(Tween.to(revealTable, 2, 0.3f).target(1.0f))
                    .push(Tween.to(revealTable, 3, 0.3f).target(1.0f))
                            .push((Tween) Tween.call(new RevealStep(dialog)).delay(0.3f)).delay(0.2f);
            // This timeline runs on the current screen's updater, not on the dialog's tweenHost.
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(revealTween);
        }
    }
    
    
    /**
     * Marks the dialog revealed so that canCloseOnOutsideClick lets outside taps close it;
     * FinishDisarmTask calls it after installing the close button.
     */
    static boolean setRevealed(ChestRewardDialog dialog, boolean revealed) {
        dialog.revealed = true;
        return true;
    }
    
    
    /**
     * Starts the chest-open sequence. Any earlier open timeline is first advanced 0.1s, and a
     * ChestDrawStep callback is queued on tweenHost. A tapped-item effect is then stacked over the
     * chest. A new timeline moves the chest image 20dp relative and back once as a yoyo, alongside
     * a zero-length tween to 0, and is stored in openTween.
     */
    static void playOpenAnimation(ChestRewardDialog dialog) {
        if (dialog.openTween != null) {
            dialog.openTween.update(0.1f);
        }
        final Timeline chestDraw = Timeline.createSequence().push(Tween.call(new ChestDrawStep(dialog)));
        dialog.tweenHost.add(chestDraw);
        
        EffectContainer ec = new EffectContainer(EffectAtlas.Chest_tapped_item, false);
        dialog.chestStack.add(ec);
        Timeline open = Timeline.createSequence().beginParallel()
                .push(((Tween) Tween.to(dialog.chestImage, 5, 0.1f).repeatYoyo(1, 0.0f)).targetRelative(UiHelper.scaleDp(20)))
                .push(Tween.to(dialog.chestImage, 1, 0.0f).target(0.0f).ease(Quad.INOUT)).end();
        dialog.tweenHost.add(open);
        dialog.openTween = open;
    }
    
    
    static String getSemiOpenedChestPath(ChestRewardDialog dialog) {
        return "external_dungeon/external_dungeon/Chest_SemiOpened";
    }
    
    
    static String getOpenChestPath(ChestRewardDialog dialog) {
        return "external_dungeon/external_dungeon/Chest_Open";
    }
    
    
    /**
     * Builds the left panel as three rows: the reel row, a description panel and the button
     * container. The reels begin spinning on staggered delays and the disarm button fades in. The
     * button's listener receives the chest, board, shared Random and all three reels so it can
     * roll the outcome and stop them.
     */
    public ChestRewardDialog(DungeonGameListener listener, DungeonBoard playerData, DungeonObject chestData) {
        super(AboutLabels.trappedChestTitle);
        this.listener = listener;
        this.chestData = chestData;
        this.buttonContainer = new Container<>();
        
        // The star burst is set to 0.75 scale, hidden, and placed at index 0 of mainStack so it
        // draws beneath the rest.
        this.starBurst = new EffectContainer(EffectAtlas.Victory_StarBurst);
        this.starBurst.showScaled(0.75f);
        this.starBurst.hide();
        Table effectTable = new Table();
        effectTable.setFillParent(true);
        effectTable.add(this.starBurst).expand().top();
        this.mainStack.addActorAt(0, effectTable);
        this.mainStack.toBack();
        
        // Create reels
        TrapChestReel card1 = new TrapChestReel(this.skin, 1);
        TrapChestReel card2 = new TrapChestReel(this.skin, 2);
        TrapChestReel card3 = new TrapChestReel(this.skin, 3);
        
        Table cardTable = new Table();
        // Each reel is 75dp square with 10dp spacing; descStack later takes this row's preferred
        // width.
        cardTable.defaults().space(UiHelper.scaleDp(10)).size(UiHelper.scaleDp(75));
        cardTable.add(card1);
        cardTable.add(card2);
        cardTable.add(card3);
        
        // A single Random feeds both the offline roll and the decoy reel symbols in
        // DisarmClickListener.
        Random rand = RandomPicker.getRandom();
        
        // Reels start at 0.05s, 0.1s and 0.15s, from left to right.
        UiHelper.runAfterDelay(new FlipFirstCardTask(this, card1), 0.05f);
        UiHelper.runAfterDelay(new FlipSecondCardTask(this, card2), 0.1f);
        UiHelper.runAfterDelay(new FlipThirdCardTask(this, card3), 0.15f);
               
        Button disarmButton = WidgetFactory.progressBar(this.skin, AboutLabels.disarmText);
        // The button starts transparent; a 0.5s tween toward 1.0 begins after a 0.5s delay on the
        // current screen's updater.
        disarmButton.getColor().a = 0;
        Tween alphaTween = (Tween) Tween.to(disarmButton, 3, 0.5f).target(1.0f).delay(0.5f);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getUpdater().add(alphaTween);
        
        // The disabled state uses the gray theme's off texture.
        disarmButton.getStyle().disabled = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        disarmButton.addListener(new DisarmClickListener(this, disarmButton, chestData, playerData, rand, card1, card2, card3));
        // The tutorial name lets tutorial steps find this button by its ButtonId.
        ActorExtensions.setTutorialName(disarmButton, ButtonId.DUNGEON_DISARM_BUTTON.name());
        
        Label descLabel = WidgetFactory.wrappedContentLabel(DungeonTextKeys.trappedChestText, 14);
        descLabel.setAlignment(Align.center);
        final Stack descStack = WidgetFactory.panelBackground(this.skin);
        // rewardTable first holds the description label at 70% of screen width; showResult later
        // replaces its contents.
        this.rewardTable = new Table();
        this.rewardTable.pad(UiHelper.scaleDp(5));
        this.rewardTable.add(descLabel).width(UiHelper.percentOfWidth(70));
        descStack.add(this.rewardTable);
        
        this.revealStack = new Stack();
        // rewardContainer fills the reveal stack and later receives the trap-icon table from
        // showResult.
        this.rewardContainer = new Container<>();
        this.rewardContainer.fill();
        this.revealStack.add(this.rewardContainer);
        
        this.dustPoof = new EffectContainer(EffectAtlas.royaltournament_dust_poof);
        this.dustPoof.setVisible(false);
        this.revealStack.add(this.dustPoof);
        
        this.buttonContainer.fillX();
        this.buttonContainer.setActor(disarmButton);
        this.leftPanel.add(cardTable).padTop(UiHelper.scaleDp(3));
        this.leftPanel.row();
        // The description panel matches the reel row's width and is at least 14% of screen height
        // tall.
        this.leftPanel.add(descStack).width(cardTable.getPrefWidth()).padTop(UiHelper.scaleDp(10)).minHeight(UiHelper.percentOfHeight(14));
        this.leftPanel.row();
        this.leftPanel.add(this.buttonContainer).padTop(UiHelper.scaleDp(10)).minWidth(UiHelper.scaleDp(100));
    }

    
    /**
     * Outside taps can close the dialog only after setRevealed, so the result cannot be dismissed
     * while the reels are still rolling.
     */
    @Override
    protected final boolean canCloseOnOutsideClick() {
        return this.revealed;
    }

    
    @Override
    public final void onBackPressed() { /* do nothing on back */ }

    
    @Override
    protected final boolean hasCloseButton() {
        // There is no close button; the dialog ends through the button that FinishDisarmTask
        // installs.
        return false;
    }
    
    
    /**
     * Creates chestImage and chestStack, which playOpenAnimation and showResult use, nests them in
     * stacks and tables, and wraps the result in a FixedSizeTable. A glow image gets a 2s yoyo
     * tween toward 0.8 on tweenHost that repeats forever.
     */
    @Override
    protected final Table createNarratorFrame() {
        this.chestImage = new Image(this.skin.getDrawable("external_dungeon/external_dungeon/Chest_Closed"));
        this.chestStack = new Stack();
        
        CenteredScaledImage glowImage = new CenteredScaledImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit);
        Tween glowTween = (Tween) Tween.to(glowImage, 2, 2.0f).target(0.8f).repeatYoyo(-1, 0.0f);
        this.tweenHost.add(glowTween);
        this.chestStack.add(this.chestImage);
        final Stack innerStack = new Stack();
        innerStack.add(this.chestStack);
        
        final Table dkTable = new Table();
        dkTable.add(innerStack);
        
        final Stack dkStack = new Stack();
        dkStack.add(dkTable);
        
        Table sizedTable = new Table();
        sizedTable.add(dkStack);
        dkTable.setTouchable(Touchable.enabled);
        
        Table narratorFrame = new FixedSizeTable(this, sizedTable);
        narratorFrame.addActor(sizedTable);
        return narratorFrame;
    }
    
    
    /**
     * Rebuilds the title row, and an empty or null title hides the header image. The font shrinks
     * with length: up to 14 chars gives 26, 15 to 20 gives 22, 21 to 24 gives 18, 25 to 30 gives
     * 16, and over 30 gives 14. For example, 22 chars gives 18.
     */
    @Override
    public final ModalWindow setTitle(CharSequence title) {
        if (title == null) {
            title = "";
        }

        // Clearing first keeps repeated calls from stacking labels.
        this.titleTable.clearChildren();
        if (title.length() == 0) {
            this.headerImage.setVisible(false);
        } else {
            this.headerImage.setVisible(true);
            int fontSize = 26;
            if (title.length() > 14) {
                fontSize = 22;
            }
            if (title.length() > 20) {
                fontSize = 18;
            }
            if (title.length() > 24) {
                fontSize = 16;
            }
            if (title.length() > 30) {
                fontSize = 14;
            }
            this.titleLabel = WidgetFactory.titleLabelSized(title, fontSize);
            this.titleLabel.setAlignment(Align.center);
            // The label is pushed right with 75dp of left padding and bottom padding equal to 30%
            // of its own height.
            this.titleTable.add(this.titleLabel).padLeft(UiHelper.scaleDp(75)).padRight(UiHelper.scaleDp(9)).padTop(UiHelper.scaleDp(5)).padBottom((this.titleLabel.getPrefHeight() * 0.3f)).expandX().right();
        }
        return this;
    }
    
    
    /**
     * Reports chestData and the current reward to the listener, if there is one, before the
     * superclass open handling runs.
     */
    @Override
    protected final void onOpened() {
        if (this.listener != null) {
            this.listener.onResult(this.chestData, this.reward);
        }
        super.onOpened();
    }
}
