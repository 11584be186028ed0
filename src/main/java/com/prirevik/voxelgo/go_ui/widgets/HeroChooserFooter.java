/*
 * Footer bar for the hero chooser: an auto button on the left, a caption above a count in the
 * middle and a fight button on the right, laid over a divider-colored square. Callers supply the
 * click listeners and fight sound, then set the count through setValue or animateValue, recolor it
 * with setCaption and enable or disable the buttons. As an IntValueHolder, the footer exposes the
 * count through getValue and setValue.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.ui.actions.IntValueAction;
import com.prirevik.common.ui.actions.IntValueHolder;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.GameHolder;

public final class HeroChooserFooter extends Stack implements IntValueHolder {
    /**
     * setCaption swaps in a new label here, so outside references to the old label go stale.
     */
    private Label countLabel;
    private Label captionLabel;
    /**
     * Last value passed to setValue; the count label shows it in compact form.
     */
    private int count;
    private LabeledButton fightButton;
    private LabeledButton autoButton;
    /**
     * Kept so setAutoButtonDisabled can look up the gray and green drawables later.
     */
    private AtlasSkin skin;

    public HeroChooserFooter(AtlasSkin skin, ClickTapListener fightClickListener, SoundId fightSound, ClickTapListener autoClickListener) {
        this.countLabel = WidgetFactory.headingLabelColored("0", 18, "green");
        this.captionLabel = WidgetFactory.headingLabelSized(AboutLabels.countCaption + ":", 14);
        this.count = 0;
        // A null skin falls back to the skin of whatever screen is current while the footer is
        // built.
        if (skin == null) {
            skin = GameHolder.game.getScreenManager().getCurrentScreen().getSkin();
        }

        this.skin = skin;
        Table content = new Table();
        Stack stack = new Stack();
        this.autoButton = WidgetFactory.blueButton(skin, AboutLabels.autoButtonLabel);
        this.autoButton.addListener(autoClickListener);
        ActorExtensions.setTutorialName(this.autoButton, ButtonId.HERO_CHOOSER_AUTO_BUTTON.name());
        content.add(new Container(this.autoButton).fill()).width(UiHelper.scaleDp(100.0f)).expandX().left().padLeft(UiHelper.scaleDp(10.0f));
        Table countTable = new Table();
        countTable.add(this.captionLabel);
        countTable.row();
        countTable.add(this.countLabel);
        content.add(countTable).expandX().center();
        // Created with empty text; setFightButtonText supplies the label afterwards.
        this.fightButton = WidgetFactory.pillButton(skin, "", 14, StandardButtonTheme.GREEN, fightSound);
        ActorExtensions.setTutorialName(this.fightButton, ButtonId.HERO_CHOOSER_FIGHT_BUTTON.name());
        this.fightButton.addListener(fightClickListener);
        content.add(new Container(this.fightButton).fill()).width(UiHelper.scaleDp(100.0f)).expandX().right().padRight(UiHelper.scaleDp(12.0f));
        content.padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(10.0f));
        stack.add(content);
        // A Stack draws its children in the order added, so the color square is the background and
        // the content sits on top.
        this.add(WidgetFactory.colorSquare(skin, HeroChooserScreen.DIVIDER_COLOR));
        this.add(stack);
    }

    public final void animateValue(int value) {
        // Clearing first stops any count animation still running, so only the newest target is
        // animated.
        this.clearActions();
        IntValueAction action = Actions.action(IntValueAction.class);
        // Actions.action can hand back a pooled instance, so the action is reset before its end
        // value, duration and interpolation are set.
        action.reset();
        action.setEndValue(value);
        action.setDuration(0.5f);
        action.setInterpolation(Interpolation.linear);
        this.addAction(action);
    }

    public final void setCaption(String color) {
        // The count label must still sit in a Table, as the constructor arranges; clear removes
        // both labels, so the caption is re-added above a newly built count label.
        Table parent = ((Table) this.countLabel.getParent());
        parent.clear();
        // The given color goes to the count, not the caption, and later setValue calls update this
        // new label.
        this.countLabel = WidgetFactory.headingLabelColored(UiHelper.formatCompactInt(this.count), 18, color);
        parent.add(this.captionLabel);
        parent.row();
        parent.add(this.countLabel);
    }

    @Override
    public final void setValue(int count) {
        this.count = count;
        this.countLabel.setText(UiHelper.formatCompactInt(this.count));
    }

    @Override
    public final int getValue() {
        return this.count;
    }

    public final void setFightButtonText(String text) {
        this.fightButton.setText(text);
    }

    public final void setFightDisabled(boolean disabled) {
        this.fightButton.setDisabled(disabled);
    }

    public final void setAutoButtonDisabled(boolean disabled) {
        this.autoButton.setDisabled(disabled);
        // Disabling swaps the up and down drawables to gray and enabling swaps them back to green,
        // by changing the button's style object.
        if(disabled) {
            this.autoButton.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
            this.autoButton.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GRAY.pressedTexture);
            return;
        }

        this.autoButton.getStyle().up = this.skin.getDrawable(StandardButtonTheme.GREEN.offTexture);
        this.autoButton.getStyle().down = this.skin.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
    }
}
