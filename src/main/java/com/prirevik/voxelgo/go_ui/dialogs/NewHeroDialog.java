/*
 * Full-screen presentation of a newly gained hero, built on ResourceBarScreen without a header
 * section. buildContent stacks a rotating glow, a background effect and a frozen hero preview
 * playing its victory animation, with a title above and the hero's name below, plus an optional
 * extra heading. show plays a sound and makes the preview visible before the base show runs, and
 * hide hides the preview after the base hide. Both check for null because the preview exists only
 * after buildContent has run.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.HeroPreview;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.shake.EffectAtlas;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

public class NewHeroDialog extends ResourceBarScreen {

    private HeroPreview heroView;
    private CharacterType hero;
    /**
     * Optional extra heading; when it is null, the layout skips it and only the hero's name sits
     * under the stack.
     */
    private String subtitle2;
    private boolean dismissOnTouch;


    public NewHeroDialog(CharacterType hero, String subtitle) {
        this(hero, subtitle, false);
    }

    public NewHeroDialog(CharacterType hero, String subtitle, boolean dismissOnTouch) {
        super("NewHeroScreen", "");
        this.hero = hero;
        this.subtitle2 = subtitle;
        this.dismissOnTouch = dismissOnTouch;
    }

    @Override
    protected final boolean hasHeaderSection() {
        return false;
    }

    @Override
    public final void onShowContent() {
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        TextLabel title = WidgetFactory.wrappedTitleLabel(AboutLabels.newHeroTitle, 28, 1);
        TextLabel subtitle = WidgetFactory.wrappedHeadingLabelSized(LocalizedStrings.getUnitName(this.hero), 26, 1);
        this.heroView = new HeroPreview(this.skin, this.hero);
        this.heroView.freeze(true);
        this.heroView.playVictory();
        EffectContainer newHeroEffect = new EffectContainer(EffectAtlas.HeroBG_Cube);
        newHeroEffect.showScaled(1.0f);
        // HeroGlowImage re-centers its origin on each layout, which lets the tween added next spin
        // the glow in place.
        Image glow = new HeroGlowImage(this, this.skin.getDrawable("common/common/glow_reward"), Scaling.fit);
        // Endless rotation of the glow behind the hero
        this.updater.add(((Tween) Tween.to(glow, 1, 40.0f).ease(Linear.INOUT).repeat(-1, 0.0f)).targetRelative(360.0f));
        // Stack draws its children in the order they are added, so the glow is at the back, the
        // effect in the middle and the hero on top.
        Stack heroStack = new Stack();
        heroStack.add(WidgetFactory.paddedCell(glow, UiHelper.percentOfWidth(-15.0f)));
        heroStack.add(newHeroEffect);
        heroStack.add(this.heroView);
        this.contentTable.setBackground(this.skin.getDrawable("base/panels/background"));
        this.contentTable.add(title).expandX().fillX().padTop(UiHelper.scaleDp(50.0f));
        this.contentTable.row();
        this.contentTable.add(heroStack).expand().fill();
        this.contentTable.row();
        if (this.subtitle2 != null) {
            TextLabel titleSubtitle = WidgetFactory.wrappedHeadingLabel(this.subtitle2, 1);
            this.contentTable.add(titleSubtitle).expandX().fillX().pad(UiHelper.scaleDp(10.0f));
            this.contentTable.row();
            // Both branches give the hero's name the same bottom padding: the sum of two shared
            // scaled values and 15 dp.
            this.contentTable.add(subtitle).expandX().fillX().padBottom(UiHelper.scaled30 + UiHelper.scaledNeg2Point5 + UiHelper.scaleDp(15.0f));
        } else {
            this.contentTable.add(subtitle).expandX().fillX().padBottom(UiHelper.scaled30 + UiHelper.scaledNeg2Point5 + UiHelper.scaleDp(15.0f));
        }
        if (this.dismissOnTouch) {
            Table dismissTable = new Table();
            // Added with addActor rather than as a cell, so it covers the whole content table on
            // top of the laid-out rows and catches taps anywhere on it.
            dismissTable.setFillParent(true);
            dismissTable.setTouchable(Touchable.enabled);
            dismissTable.addListener(new HeroDialogDismissListener(this));
            this.contentTable.addActor(dismissTable);
        }
    }

    @Override
    protected final boolean hasCornerButton() {
        return true;
    }

    @Override
    public void hide() {
        super.hide();
        if (this.heroView != null) {
            this.heroView.setVisible(false);
        }
    }

    @Override
    public void show() {
        GameHolder.game.getSoundManager().play(SoundId.new_hero_a);
        if (this.heroView != null) {
            this.heroView.setVisible(true);
        }
        super.show();
    }

    @Override
    public final boolean isIdle() {
        return false;
    }
}
