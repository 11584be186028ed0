/*
 * Builds a scrollable dialog that lists social login services as cards, each with a button that
 * links or unlinks that service for the current player. Link state is read from the global game's
 * social profile and player each time the content is built. Link buttons hand off to per-service
 * listeners, which start sign-in, ask the screen to refresh accounts and close the dialog. Unlink
 * listeners instead remove the link and call rebuild to redraw in place. Cards for unlinked
 * services come first, then linked ones, then a lost-account help card.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

/**
 * The dialog's title comes from the account-link label. All of its body is placed in the inherited
 * topContent table, using the inherited skin.
 */
public final class AccountLinkPanel extends ResourceDialog {

    /**
     * The sign-in listeners call requestAccounts on this through the panel just before they close
     * it. It is package-private so those listeners can reach it.
     */
    AccountLinkListener screen;

    public AccountLinkPanel(AccountLinkListener screen) {
        super(AboutLabels.accountLinkTitle.toString());
        this.screen = screen;

        // Content is built once here. Unlink listeners call rebuild again later so the cards
        // reflect the new link state.
        rebuild();
    }

    /**
     * Package-private so the sign-out listeners can redraw the dialog. It can run any number of
     * times because it starts by clearing topContent, and it re-reads every link flag on each
     * call.
     */
    final void rebuild() {

        // Removes the previous scroll pane so a rebuild replaces the content instead of adding a
        // second copy below it.
        this.topContent.clearChildren();

        // A profile-based service counts as linked when its stored ID string is non-empty. For
        // example, an empty gameCenterID gives false here and produces the sign-in card.
        final boolean gameCenterLinked = !(com.prirevik.voxelgo.GameHolder.game.getSocialProfile().gameCenterID.length() <= 0);
        final boolean googlePlusLinked = !(com.prirevik.voxelgo.GameHolder.game.getSocialProfile().googlePlusID.length() <= 0);
        // Facebook's state comes from the player's numeric ID instead: any value of zero or less
        // means unlinked.
        final boolean facebookLinked = com.prirevik.voxelgo.GameHolder.game.getPlayer().getFacebookId() > 0L;
        final boolean googleLinked = !(com.prirevik.voxelgo.GameHolder.game.getSocialProfile().googlePlusID.length() <= 0);

        final Label description = WidgetFactory.contentLabel(AboutLabels.accountLinkDescription);
        description.setWrap(true);
        description.setAlignment(Align.center);

        // Single-column table that receives the description and then one full-width card per row.
        Table standardTable = new Table();
        standardTable.add(description).expandX().fillX();
        standardTable.row();

        // Services that are not linked yet get a card with a sign-in button
        if (!facebookLinked) {
            // Link buttons use size 14 and the blue theme. The linked cards further down use green
            // buttons with the unlink text.
            final TextButton signIn = WidgetFactory.sizedColorButton(skin, AboutLabels.linkButtonText, 14, StandardButtonTheme.BLUE);
            signIn.addListener(new FacebookSignInListener(this));

            // Each card is a two-column table. The first row holds a 35 dp icon next to a wrapping
            // label that keeps at least 30 percent of the screen width. The second row holds the
            // button across both columns.
            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/facebook_icon"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(WidgetFactory.wrappedContentLabel(AboutLabels.facebookLabel, 8)).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signIn).expandX().padTop(UiHelper.scaleDp(5)).colspan(2);

            // The panel background and the card table are stacked, so the background sizes to the
            // card.
            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            // Facebook cards get 16 dp of top padding to separate them from the description. The
            // other service cards use 8 dp.
            standardTable.add(stack).padTop(UiHelper.scaleDp(16)).expandX().fillX();
            standardTable.row();
        }

        // Game Center cards appear only on iOS, and the two Google cards only on other platforms.
        // Every platform therefore shows Facebook plus its own services.
        if (Gdx.app.getType() == ApplicationType.iOS && !gameCenterLinked) {
            final TextButton signIn = WidgetFactory.sizedColorButton(skin, AboutLabels.linkButtonText, 14, StandardButtonTheme.BLUE);
            signIn.addListener(new GameCenterSignInListener(this));

            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/gamecenter_icon"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(WidgetFactory.wrappedContentLabel(AboutLabels.gameCenterLabel, 8)).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signIn).expandX().colspan(2).padTop(UiHelper.scaleDp(5));

            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            standardTable.add(stack).padTop(UiHelper.scaleDp(8)).expandX().fillX();
            standardTable.row();
        }

        // Non-iOS builds offer the Google Plus link here in place of Game Center.
        if (Gdx.app.getType() != ApplicationType.iOS && !googlePlusLinked) {
            final TextButton signIn = WidgetFactory.sizedColorButton(skin, AboutLabels.linkButtonText, 14, StandardButtonTheme.BLUE);
            signIn.addListener(new GooglePlusSignInListener(this));

            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/google_icon"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(WidgetFactory.wrappedContentLabel(AboutLabels.googleLabel, 8)).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signIn).expandX().colspan(2).padTop(UiHelper.scaleDp(5));

            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            standardTable.add(stack).padTop(UiHelper.scaleDp(8)).expandX().fillX();
            standardTable.row();
        }

        // The unlinked card shows the grey controller icon. The linked card for the same service
        // uses the non-grey icon.
        if (Gdx.app.getType() != ApplicationType.iOS && !googleLinked) {
            final TextButton signIn = WidgetFactory.sizedColorButton(skin, AboutLabels.linkButtonText, 14, StandardButtonTheme.BLUE);
            signIn.addListener(new GoogleSignInListener(this));

            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/games_controller_grey"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(WidgetFactory.wrappedContentLabel(AboutLabels.gamesControllerLabel, 8)).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signIn).expandX().colspan(2).padTop(UiHelper.scaleDp(5));

            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            standardTable.add(stack).padTop(UiHelper.scaleDp(8)).expandX().fillX();
            standardTable.row();
        }

        // Linked services get a card with an unlink button
        if (facebookLinked) {
            final TextButton signInLink = WidgetFactory.sizedColorButton(skin, AboutLabels.unlinkButtonText, 14, StandardButtonTheme.GREEN);
            signInLink.addListener(new FacebookSignOutListener(this));

            // The service name is filled into the linked-account format string, giving a label
            // that says which service is linked.
            TextLabel enabledLabel = WidgetFactory.wrappedContentLabel(AboutLabels.linkedAccountFormat.format(AboutLabels.facebookName), 8);
            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/facebook_icon"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(enabledLabel).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signInLink).expandX().colspan(2).padTop(UiHelper.scaleDp(5));

            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            standardTable.add(stack).padTop(UiHelper.scaleDp(16)).expandX().fillX();
            standardTable.row();
        }

        if (Gdx.app.getType() == ApplicationType.iOS && gameCenterLinked) {
            // Green unlink button. Its listener unlinks the service and rebuilds this panel
            // instead of closing it.
            final TextButton signInLink = WidgetFactory.sizedColorButton(skin, AboutLabels.unlinkButtonText, 14, StandardButtonTheme.GREEN);
            signInLink.addListener(new GameCenterSignOutListener(this));

            TextLabel enabledLabel = WidgetFactory.wrappedContentLabel(AboutLabels.linkedAccountFormat.format(AboutLabels.gameCenterName), 8);
            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/gamecenter_icon"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(enabledLabel).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signInLink).colspan(2).padTop(UiHelper.scaleDp(5));

            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            standardTable.add(stack).padTop(UiHelper.scaleDp(8)).expandX().fillX();
            standardTable.row();
        }

        // Non-iOS only, matching the platform test used for the unlinked Google Plus card above.
        if (Gdx.app.getType() != ApplicationType.iOS && googlePlusLinked) {
            final TextButton signIn = WidgetFactory.sizedColorButton(skin, AboutLabels.unlinkButtonText, 14, StandardButtonTheme.GREEN);
            signIn.addListener(new GooglePlusSignOutListener(this));

            TextLabel enabledLabel = WidgetFactory.wrappedContentLabel(AboutLabels.linkedAccountFormat.format(AboutLabels.googlePlusName), 8);
            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/google_icon"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(enabledLabel).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signIn).colspan(2).padTop(UiHelper.scaleDp(5));

            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            standardTable.add(stack).padTop(UiHelper.scaleDp(8)).expandX().fillX();
            standardTable.row();
        }

        // Same platform rule as the unlinked Google card above. The caption uses the Google
        // sign-in name.
        if (Gdx.app.getType() != ApplicationType.iOS && googleLinked) {
            final TextButton signIn = WidgetFactory.sizedColorButton(skin, AboutLabels.unlinkButtonText, 14, StandardButtonTheme.GREEN);
            signIn.addListener(new GoogleSignOutListener(this));

            TextLabel enabledLabel = WidgetFactory.wrappedContentLabel(AboutLabels.linkedAccountFormat.format(AboutLabels.googleSignInName), 8);
            Table inner = new Table();
            inner.pad(UiHelper.scaleDp(4));
            inner.padRight(UiHelper.scaleDp(8));
            inner.add(new Image(skin.getDrawable("base/social/games_controller"))).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(4));
            inner.add(enabledLabel).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
            inner.row();
            inner.add(signIn).colspan(2).padTop(UiHelper.scaleDp(5));

            Stack stack = WidgetFactory.panelBackground(skin);
            stack.add(inner);
            standardTable.add(stack).padTop(UiHelper.scaleDp(8)).expandX().fillX();
            standardTable.row();
        }

        // The help card is always shown. It has a single row: a smaller 28 dp icon, the
        // lost-account text and an FAQ button aligned right.
        Table faq = new Table();
        faq.pad(UiHelper.scaleDp(4));
        faq.padRight(UiHelper.scaleDp(8));

        final TextButton moreFaqButton = WidgetFactory.sizedColorButton(skin, AboutLabels.linkButtonText, 14, StandardButtonTheme.BLUE);
        moreFaqButton.addListener(new LostAccountFaqListener(this));
        faq.add(new Image(skin.getDrawable("base/gear_state/gear_unavailable"))).size(UiHelper.scaleDp(28)).padRight(UiHelper.scaleDp(5)).padLeft(UiHelper.scaleDp(5));
        faq.add(WidgetFactory.wrappedContentLabel(AboutLabels.lostAccountText, 8)).expandX().fillX().minWidth(UiHelper.percentOfWidth(30));
        // The cell width is fixed from the original text before the label is replaced
        faq.add(moreFaqButton).expandX().right().width(moreFaqButton.getPrefWidth());
        // The caption changes only after the cell width has been fixed, so the shown text may be
        // narrower or wider than the cell.
        moreFaqButton.setText(AboutLabels.faqButtonText.toString());

        Stack faqStack = WidgetFactory.panelBackground(skin);
        faqStack.add(faq);
        standardTable.add(faqStack).padTop(UiHelper.scaleDp(8)).expandX().fillX();
        standardTable.row();

        // Scrolling is disabled on X and enabled on Y, so cards wrap to the dialog width and a
        // long list scrolls vertically.
        ScrollPane linkScroll = new ScrollPane(standardTable);
        linkScroll.setScrollingDisabled(true, false);
        this.topContent.add(linkScroll);
    }
}
