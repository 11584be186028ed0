/*
 * Builds a daily sign-in panel from a title, a reward cell with a sparkle effect stacked over it,
 * and a green claim button. setItem chooses the day and refreshes the button. A click goes through
 * SignInClickListener to a server claim. SignInCallback then reads this panel's package fields
 * (itemWidget, sparkle, signedIn, screen) to update the view.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.SignInScreen;
import com.prirevik.voxelgo.shake.EffectAtlas;

/** Panel that shows a sign-in reward and a button to claim it */
public final class SignInPanel extends Table {

    /** Create new signin panel */
    public SignInPanel(AtlasSkin skin, SignInScreen screen) {
        this(skin, screen, null);
    }
    /**
     * If no cell is passed, a new DailySigninCell is made, so itemWidget is never null after
     * construction.
     */
    private SignInPanel(AtlasSkin skin, SignInScreen screen, DailySigninCell item) {
        this.screen = screen;
        this.itemWidget = item;
        this.context = skin;
        this.signedIn = false;
        sparkle = new EffectContainer(EffectAtlas.SignIn_sparkle, false);
        // The effect is scaled and then hidden at once, so it stays invisible until a claim
        // succeeds and calls showNow.
        sparkle.showScaled(1f);
        sparkle.hide();
        if (this.itemWidget == null) {
            this.itemWidget = new DailySigninCell(context);
        }

        signButton = WidgetFactory.colorButton(this.context, AboutLabels.claimButtonText, StandardButtonTheme.GREEN);
        signButton.padRight(UiHelper.scaleDp(20));
        signButton.padLeft(UiHelper.scaleDp(20));
        signButton.addListener(new SignInClickListener(this));

        // The sparkle is added to the stack after the cell, so it draws over the reward.
        Stack t = new Stack();
        t.add(itemWidget);
        t.add(sparkle);

        content = new Table();
        content.add(t).size(UiHelper.scaleDp(70f));
        content.row();
        // Negative top padding of 15% of the button's own height pulls the button up toward the
        // reward cell.
        content.add(signButton).minWidth(UiHelper.percentOfWidth(35f)).padTop(signButton.getPrefHeight() * -.15f);
        add(WidgetFactory.headingLabelSized(AboutLabels.signInTitle, 22)).expandX().pad(UiHelper.scaleDp(5)).padTop(0);
        row();
        add(content).expand().fill();
    }

    /**
     * Disables the button when the player cannot claim day ord, and swaps its up and down
     * drawables to gray; otherwise it restores them to green.
     */
    public final void updateButtonState(int ord) {
        signButton.setDisabled(!DailySignin.isClaimable(GameHolder.game.getPlayer(), ord));
        if (signButton.isDisabled()) {
            signButton.getStyle().up = context.getDrawable(StandardButtonTheme.GRAY.offTexture);
            signButton.getStyle().down = context.getDrawable(StandardButtonTheme.GRAY.pressedTexture);
        } else {
            signButton.getStyle().up = context.getDrawable(StandardButtonTheme.GREEN.offTexture);
            signButton.getStyle().down = context.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
        }
    }

    protected SignInScreen screen;
    private Table content;
    DailySigninCell itemWidget;

    private Button signButton;

    EffectContainer sparkle;

    private AtlasSkin context;

    boolean signedIn;

    /**
     * Call this after construction to choose the day. Until then the button keeps the green,
     * enabled state it was created with.
     */
    public final void setItem(int ord) {
        itemWidget.setDay(ord);
        updateButtonState(ord);
    }
}
