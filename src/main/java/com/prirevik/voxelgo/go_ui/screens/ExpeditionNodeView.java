/*
 * Draws one expedition map node as layered images: glow, base, chest, lock, drop-bonus badges and
 * checkmark. setState decides which layers are visible and whether the node accepts interaction,
 * and it stores the node the view represents. Taps go to NodeClickListener, which forwards an
 * unopened chest to the callback. As an InfoWidgetHost it supplies an ExpeditionNodeDialog popup
 * for every other state. playPressAnimation adds a drop-in animation with effects and a sound.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

final class ExpeditionNodeView extends PressableStack implements InfoWidgetHost {

    /**
     * Stays null until setState is given a node; the dialog and getInfoWidget read it.
     */
    ExpeditionNode node;
    ExpeditionCallback callback;
    private ExpeditionOverviewScreen screen;

    /**
     * Set to the inverse of the locked flag on each setState and passed to the dialog as its
     * interact flag.
     */
    private boolean canInteract = false;

    private AtlasSkin drawables;
    private Image nodeImage;
    private Image glowImage;
    Image chestImage;
    private Image lockImage;
    Image checkImage;
    private Image goldImage;
    private Image tokenImage;
    private Image doubleDropImage;

    private EffectContainer chestGlow;
    private EffectContainer checkmark;

    private Table chestTable;
    private Table rewardTable;
    private Table checkTable;

    public ExpeditionNodeView(ExpeditionOverviewScreen screen, AtlasSkin drawables) {
        super();
        this.screen = screen;
        this.drawables = drawables;

        this.nodeImage = new Image(drawables.getDrawable("base/expedition/node_expedition"));
        this.glowImage = new Image(drawables.getDrawable("base/expedition/node_glow"));
        this.chestImage = new Image(drawables.getDrawable("external_expedition/external_expedition/chest_expedition"));
        this.lockImage = new Image(drawables.getDrawable("common/common/icon_lock"));
        this.checkImage = new Image(drawables.getDrawable("common/common/icon_checkmark"));
        this.goldImage = new Image(drawables.getDrawable("common/common/icon_gold"));
        this.tokenImage = new Image(drawables.getDrawable("base/expedition/token_expedition"));
        this.doubleDropImage = new Image(drawables.getDrawable("common/common/icon_double_drop"));

        // The drop-bonus badges start hidden and are shown only by setState while the node glows.
        this.goldImage.setVisible(false);
        this.tokenImage.setVisible(false);
        this.doubleDropImage.setVisible(false);

        this.chestGlow = new EffectContainer(EffectAtlas.expedition_chestglow, true);
        // Prepares the effect at its scale, then hides it until setState or playPressAnimation
        // shows it.
        this.chestGlow.showScaled(1.5f);
        this.chestGlow.hide();
        this.checkmark = new EffectContainer(EffectAtlas.expedition_checkmark, false);
        this.checkmark.showScaled(1.25f);
        this.checkmark.hide();

        this.glowImage.setScale(1.02f);

        // repeatYoyo with -1 repeats the pulse endlessly, back and forth, and the screen's updater
        // drives it.
        Tween alphaPulse = (Tween) Tween.to(this.glowImage, 2, 1f).target(1f).repeatYoyo(-1, 0f);
        screen.updater.add(alphaPulse);

        this.chestTable = new Table();
        this.chestTable.addActor(this.chestGlow);
        this.chestTable.add(this.chestImage).fill().size(UiHelper.scaleDp(45f));

    	Stack chestStack = new Stack();
        chestStack.add(this.chestGlow);
        chestStack.add(this.chestTable);

        Table t2 = new Table();
        t2.add(this.lockImage).size(UiHelper.scaleDp(30)).bottom().right().expand().padBottom(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(5f));

        Table t4 = new Table();
        t4.add(this.goldImage).size(UiHelper.scaleDp(30f)).padBottom(UiHelper.scaleDp(-5f));
        t4.row();
        t4.add(this.tokenImage).size(UiHelper.scaleDp(30f)).padTop(UiHelper.scaleDp(-5f));

        this.rewardTable = new Table();
        this.rewardTable.add(t4).right().padRight(UiHelper.scaleDp(-13f));
        this.rewardTable.add(this.doubleDropImage).size(UiHelper.scaleDp(30f)).center().right().padBottom(UiHelper.scaleDp(3f));

        // Draw the gold icon over the token icon.
        this.goldImage.toFront();

        Table t5 = new Table();
        t5.add(this.rewardTable).expand().bottom().right().padRight(UiHelper.scaleDp(-20f)).padBottom(UiHelper.scaleDp(-15f));

        this.checkTable = new Table();
        this.checkTable.add(this.checkImage).size(UiHelper.scaleDp(40f));
        this.checkTable.addActor(this.checkmark);

        // Stack children are drawn in add order, so the glow is at the back and the check table is
        // on top.
        this.add(this.glowImage);
        this.add(this.nodeImage);
        this.add(chestStack);
        this.add(t2);
        this.add(t5);
        this.add(this.checkTable);

        // Starts with no glow, no chest, unlocked and without a node, so canInteract begins true.
        this.setState(false, false,false, false, false, null);

        this.addListener(new NodeClickListener(this, screen));
        this.setTouchable(Touchable.enabled);
    }

    public final void setNodeImage(Drawable newImage) {
        this.nodeImage.setDrawable(newImage);
    }

    public final void setGlowImage(Drawable newImage) {
        this.glowImage.setDrawable(newImage);
    }

    public final void setCallback(ExpeditionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void layout() {
        super.layout();

        // Origins are set after super.layout because image sizes are only final then; scaling,
        // such as the glow's 1.02, then happens around the centre.
        this.glowImage.setOrigin(this.glowImage.getWidth() / 2f, this.glowImage.getHeight() / 2f);
        this.chestImage.setOrigin(this.chestImage.getWidth() / 2f, this.chestImage.getHeight() / 2f);

        this.checkmark.setPosition(getWidth() / 2f, getHeight() * 0.35f);
        this.chestGlow.setPosition(0, 0);
    }

    /**
     * Visibility flags map one to one onto the layers, except that the checkmark follows chestOpen
     * whenever the chest is shown.
     */
    public final void setState(boolean glow, boolean showChest, boolean locked, boolean showCheckmark, boolean chestOpen, ExpeditionNode node) {
        this.chestImage.setDrawable(this.drawables.getDrawable(chestOpen ? "external_expedition/external_expedition/chest_expedition_open" : "external_expedition/external_expedition/chest_expedition"));
        this.glowImage.setVisible(glow);

        if (!glow) {
            this.doubleDropImage.setVisible(false);
            this.goldImage.setVisible(false);
            this.tokenImage.setVisible(false);

        }
        else {
            // A bonus above 1 means a boosted drop; e.g. a gold bonus of 2.0 shows the gold badge,
            // while 1.0 leaves it as it was.
            if (this.screen.expeditionStats.getDropBonusForResource(BattleMode.EXPEDITION, ResourceType.GOLD) > 1f) {
                this.goldImage.setVisible(glow);
            }

            if (this.screen.expeditionStats.getDropBonusForResource(BattleMode.EXPEDITION, ResourceType.EXPEDITION_TOKENS) > 1f) {
                this.tokenImage.setVisible(glow);
            }

            // The double-drop badge appears when at least one resource badge is visible.
            if (this.tokenImage.isVisible() || this.goldImage.isVisible()) {
                this.doubleDropImage.setVisible(true);
            }
        }

        this.chestImage.setVisible(showChest);
        // Only a claimed node whose chest is shown but not yet opened gets the chest glow at once;
        // every other state just restarts the effect.
        if (node != null && node.claimed  && showChest && !chestOpen) {
            this.chestGlow.restart();
            this.chestGlow.showNow();
        }
        else {
            this.chestGlow.restart();
        }

        this.lockImage.setVisible(locked);

        this.checkImage.setVisible(showCheckmark);
        // When a chest is shown, an opened chest shows the checkmark and a closed one hides it,
        // whatever showCheckmark says.
        if (showChest) {
            this.checkImage.setVisible(chestOpen);
        }
        this.node = node;
        this.canInteract = !locked;
        setTouchable(Touchable.enabled);
    }

    private static void animateIn(Actor actor) {
        Timeline seq = Timeline.createSequence();

        float finalY = actor.getY();
        // Alpha is zeroed first, so the actor stays invisible until the sequence starts after its
        // 0.35 second delay.
        actor.getColor().a = 0;

        seq.push(Tween.to(actor, 8, 0f).target(0, finalY + UiHelper.scaleDp(60f)));
        seq.push(Tween.to(actor, 3, 0f).target(1f));
        seq.push(Tween.to(actor, 8, 0.15f).target(0, finalY));
        seq.delay(0.35f);

        GameHolder.game.getTweenManager().add(seq);
    }

    /**
     * A visible chest animates the chest table and starts both effects; otherwise only the check
     * table and checkmark animate. Both paths play the same result sound.
     */
    public final void playPressAnimation() {
        if (this.chestImage.isVisible()) {
            animateIn(this.chestTable);
            this.checkmark.show(0.55f);
            this.chestGlow.show(0.75f);
            GameHolder.game.getSoundManager().play(SoundId.raid_result);

        }
        else {
            animateIn(this.checkTable);
            this.checkmark.show(0.17f);
            GameHolder.game.getSoundManager().play(SoundId.raid_result);

        }
    }

    @Override
    public final InfoWidget getInfoWidget() {
        // Returning null suppresses the popup for an unopened chest on a claimed node, the same
        // case in which NodeClickListener fires the callback. A new dialog is built on every call.
        return this.chestImage.isVisible() && !this.checkImage.isVisible() && this.node.claimed ? null : new ExpeditionNodeDialog(this.screen, this.drawables, this.node, this.canInteract);
    }

    @Override
    public final boolean isClosable() {
        return true;
    }

    @Override
    public final Vector2 getInfoPosition() {
        // Anchors the popup at the node's horizontal centre, a quarter of its height up, converted
        // to stage coordinates.
        Vector2 vec = new Vector2(getWidth() / 2f, getHeight() * 0.25f);
        return localToStageCoordinates(vec);
    }

    @Override
    public final boolean isAnchored() {
        return false;
    }
}
