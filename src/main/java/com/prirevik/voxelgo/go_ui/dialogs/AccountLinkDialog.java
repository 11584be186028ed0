/*
 * Builds a dialog that shows one account's profile (portrait, name, team level and player ID) and
 * one row per sign-in provider, each with a link or unlink button. buildLayout derives four linked
 * flags from linkInfo.privateLoginInfo, and the per-provider click listeners read these flags at
 * tap time to choose between unlinking and signing in. A Facebook row is always built; Android
 * adds Play Games, Google+ and email rows, and every other platform gets a Game Center row.
 * refresh empties scrollContent and reruns buildLayout from the stored linkInfo, and it is called
 * by RefreshTask, updateLinkedAccount and the unlink branches of the click listeners.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.network.messages.LoginType;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.PlayerInfoPanel;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;

public final class AccountLinkDialog
        extends ResourceDialog
{
    /**
     * Told through onLinksChanged after an unlink or by RefreshTask. It may be null, and every
     * caller checks for that first.
     */
    AccountLinkListener listener;
    /**
     * Source of every value in the layout. Click listeners also read info.userID from it to
     * unlink, request provider info or restart the session.
     */
    UserInfoResponse linkInfo;
    private Label nameLabel;
    private Label subtitleLabel;
    private Label idLabel;
    private HeroPortrait avatar;
    private TextButton actionButton;
    /**
     * A RefreshTask that is passed to requestSocialUserInfo by the provider click listeners and
     * the Facebook and Google+ sign-in callbacks. When it runs, it notifies the listener and then
     * rebuilds this dialog.
     */
    Runnable refreshCallback;
    /**
     * These flags are package-private so the click listeners can read them. They are reset to
     * false in the constructor and recomputed on every buildLayout.
     */
    boolean facebookLinked;
    boolean googleLinked;
    boolean gameCenterLinked;
    boolean gamesControllerLinked;
    
    public AccountLinkDialog(final UserInfoResponse linkInfo, final AccountLinkListener listener) {
        super(AboutLabels.ACCOUNT_LINK_TITLE.toString());
        this.refreshCallback = new RefreshTask(this);
        this.facebookLinked = false;
        this.googleLinked = false;
        this.gameCenterLinked = false;
        this.gamesControllerLinked = false;
        this.listener = listener;
        this.linkInfo = linkInfo;
        // Must run last, because it dereferences linkInfo and passes this dialog, with its
        // listener and refreshCallback, to the row listeners.
        this.buildLayout();
    }
    
    private void buildLayout() {
        // blank picks the status text and, unless this is the signed-in player's account, replaces
        // the switch button with an explanation.
        final boolean blank = PlayerInfoPanel.isBlank(this.linkInfo.privateLoginInfo);
        // Facebook counts as linked when its numeric ID is positive. The other providers count as
        // linked when their ID string is non-empty.
        this.facebookLinked = (this.linkInfo.privateLoginInfo.facebookID > 0L);
        this.googleLinked = (this.linkInfo.privateLoginInfo.googlePlusID.length() > 0);
        this.gameCenterLinked = (this.linkInfo.privateLoginInfo.gameCenterID.length() > 0);
        this.gamesControllerLinked = (this.linkInfo.privateLoginInfo.googleSignInID.length() > 0);
        (this.avatar = new HeroPortrait(this.skin)).setFromInfo(this.linkInfo.info.avatar);
        this.nameLabel = WidgetFactory.buttonLabelColored(this.linkInfo.info.name, 16, "white");
        this.subtitleLabel = WidgetFactory.contentLabel(UiHelper.formatCompactInt(this.linkInfo.info.teamLevel));
        this.idLabel = WidgetFactory.contentLabel(AboutLabels.PLAYER_ID + ": " + this.linkInfo.info.userID);
        final TextLabel linkStatusLabel = WidgetFactory.wrappedContentLabelSized(blank ? AboutLabels.BLANK_ACCOUNT_STATUS : AboutLabels.ACCOUNT_STATUS, 14, 1);
        final Image trophyIcon = new Image(this.skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
        final Table centeredTable = new Table();
        centeredTable.add(this.nameLabel).colspan(3).expandX().fillX();
        centeredTable.row();
        centeredTable.add(trophyIcon).size(UiHelper.scaleDp(20.0f)).padRight(UiHelper.scaleDp(3.0f));
        centeredTable.add(this.subtitleLabel).left();
        centeredTable.add(this.idLabel).right().expand().padLeft(UiHelper.scaleDp(10.0f));
        final Table rightTable = new Table();
        rightTable.add(this.avatar).size(UiHelper.percentOfWidth(15.0f));
        rightTable.add(centeredTable).expandX().fillX();
        final Table buttonTable = new Table();
        (this.actionButton = WidgetFactory.sizedColorButton(this.skin, AboutLabels.SWITCH_ACCOUNT, 12, StandardButtonTheme.GREEN)).addListener(new ProfileClickListener(this));
        // The three cases below exclude one another and are checked in this order. The player's
        // own account gets a green "current" label, a blank account gets explanatory text, and any
        // other account gets the switch button.
        if (GameHolder.game.getPlayer().getUserId() == this.linkInfo.info.userID) {
            final Label highlightedLabel = WidgetFactory.contentLabelColored(AboutLabels.CURRENT_ACCOUNT, 14, "green");
            final Stack highlightedStack = WidgetFactory.panelBackground(this.skin);
            highlightedStack.add(WidgetFactory.paddedCell(highlightedLabel, UiHelper.scaleDp(5.0f)));
            highlightedLabel.setText(AboutLabels.CURRENT_ACCOUNT);
            buttonTable.add(highlightedStack).expandX();
        }
        else if (blank) {
            buttonTable.add(WidgetFactory.wrappedContentLabel(AboutLabels.BLANK_ACCOUNT, 1)).expandX().fillX();
        }
        else {
            buttonTable.add(this.actionButton).expandX();
        }
        final Table layout = new Table();
        layout.add(rightTable).expandX().fillX().padTop(UiHelper.scaleDp(5.0f));
        layout.row();
        layout.add(buttonTable).expandX().fillX().minWidth(UiHelper.percentOfWidth(75.0f));
        layout.row();
        layout.add(linkStatusLabel).expandX().fillX().padTop(UiHelper.scaleDp(10.0f));
        layout.row();
        final UserInfoResponse rowContent = this.linkInfo;
        // Each provider row follows the same pattern: a linked provider shows UNLINK on a green
        // button, and an unlinked one shows LINK on a blue button.
        final TextButton button = WidgetFactory.sizedColorButton(this.skin, this.facebookLinked ? AboutLabels.UNLINK : AboutLabels.LINK, 12, this.facebookLinked ? StandardButtonTheme.GREEN : StandardButtonTheme.BLUE);
        button.addListener(new FacebookClickListener(this, rowContent));
        Table content = new Table();
        content.pad(UiHelper.scaleDp(4.0f)).padRight(UiHelper.scaleDp(8.0f));
        content.add(new Image(this.skin.getDrawable("base/social/facebook_icon"))).size(UiHelper.scaleDp(35.0f)).padRight(UiHelper.scaleDp(4.0f));
        // A linked row shows the provider's account name; an unlinked row shows the "not linked"
        // text.
        content.add(WidgetFactory.wrappedContentLabel(this.facebookLinked ? rowContent.privateLoginInfo.facebookName : AboutLabels.FACEBOOK_NOT_LINKED, 8)).expandX().fillX();
        content.add(button).padLeft(UiHelper.scaleDp(8.0f));
        final Stack stack = WidgetFactory.panelBackground(this.skin);
        stack.add(content);
        // uniformY gives every provider row the same height.
        layout.add(stack).padTop(UiHelper.scaleDp(2.0f)).expandX().fill().uniformY();
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            layout.row();
            final UserInfoResponse base = this.linkInfo;
            final TextButton playGamesBtn = WidgetFactory.sizedColorButton(this.skin, this.gamesControllerLinked ? AboutLabels.UNLINK : AboutLabels.LINK, 12, this.gamesControllerLinked ? StandardButtonTheme.GREEN : StandardButtonTheme.BLUE);
            playGamesBtn.addListener(new GoogleSignInClickListener(this, base));
            final Stack bg1 = WidgetFactory.panelBackground(this.skin);
            final Table labelCell = new Table();
            labelCell.add(WidgetFactory.wrappedContentLabel(this.gamesControllerLinked ? base.privateLoginInfo.googleSignInName : AboutLabels.PLAY_GAMES_NOT_LINKED, 8)).expandX().fillX();
            content = new Table();
            content.pad(UiHelper.scaleDp(4.0f)).padRight(UiHelper.scaleDp(8.0f));
            // Only the Play Games row swaps its icon, using the grey variant while unlinked.
            content.add(new Image(this.skin.getDrawable(this.gamesControllerLinked ? "base/social/games_controller" : "base/social/games_controller_grey"))).size(UiHelper.scaleDp(35.0f)).padRight(UiHelper.scaleDp(4.0f));
            content.add(labelCell).expandX().fillX();
            content.add(playGamesBtn).padLeft(UiHelper.scaleDp(8.0f));
            bg1.add(content);
            layout.add(bg1).padTop(UiHelper.scaleDp(5.0f)).expandX().fill().uniformY();
            layout.row();
            final UserInfoResponse rowContent2 = this.linkInfo;
            final TextButton button3 = WidgetFactory.sizedColorButton(this.skin, this.googleLinked ? AboutLabels.UNLINK : AboutLabels.LINK, 12, this.googleLinked ? StandardButtonTheme.GREEN : StandardButtonTheme.BLUE);
            button3.addListener(new GooglePlusClickListener(this, rowContent2));
            final Stack bg2 = WidgetFactory.panelBackground(this.skin);
            final Table labelsTable = new Table();
            labelsTable.add(WidgetFactory.wrappedContentLabel(this.googleLinked ? rowContent2.privateLoginInfo.googlePlusName : AboutLabels.GOOGLE_PLUS_NOT_LINKED, 8)).expandX().fillX();
            content = new Table();
            content.pad(UiHelper.scaleDp(4.0f)).padRight(UiHelper.scaleDp(8.0f));
            content.add(new Image(this.skin.getDrawable("base/social/google_icon"))).size(UiHelper.scaleDp(35.0f)).padRight(UiHelper.scaleDp(4.0f));
            content.add(labelsTable).expandX().fillX();
            content.add(button3).padLeft(UiHelper.scaleDp(8.0f));
            bg2.add(content);
            layout.add(bg2).padTop(UiHelper.scaleDp(5.0f)).expandX().fill().uniformY();
            layout.row();
            final UserInfoResponse rowContent3 = this.linkInfo;
            // an address given as the text "null" counts as not linked
            final boolean emailLinked = !rowContent3.privateLoginInfo.email.isEmpty() && !rowContent3.privateLoginInfo.email.equals("null");
            final TextButton button4 = WidgetFactory.sizedColorButton(this.skin, emailLinked ? AboutLabels.UNLINK : AboutLabels.LINK, 12, emailLinked ? StandardButtonTheme.GREEN : StandardButtonTheme.BLUE);
            // EmailLinkListener ignores emailLinked. A tap always requests account emails and
            // closes this dialog.
            button4.addListener(new EmailLinkListener(this));
            final Stack bg3 = WidgetFactory.panelBackground(this.skin);
            final Table emailContent = new Table();
            emailContent.pad(UiHelper.scaleDp(4.0f)).padRight(UiHelper.scaleDp(8.0f));
            emailContent.add(new Image(this.skin.getDrawable("base/social/email_icon"))).size(UiHelper.scaleDp(35.0f)).padRight(UiHelper.scaleDp(4.0f));
            emailContent.add(WidgetFactory.wrappedContentLabel(emailLinked ? rowContent3.privateLoginInfo.email : AboutLabels.EMAIL_NOT_LINKED, 8)).expandX().fillX();
            // The email button is added only while the address is not linked, so a linked address
            // row has no unlink control.
            if (!emailLinked) {
                emailContent.add(button4);
            }
            bg3.add(emailContent);
            layout.add(bg3).padTop(UiHelper.scaleDp(5.0f)).expandX().fill().uniformY();
        }
        else {
            layout.row();
            final UserInfoResponse rowContent4 = this.linkInfo;
            final TextButton button5 = WidgetFactory.sizedColorButton(this.skin, this.gameCenterLinked ? AboutLabels.UNLINK : AboutLabels.LINK, 12, this.gameCenterLinked ? StandardButtonTheme.GREEN : StandardButtonTheme.BLUE);
            button5.addListener(new GameCenterClickListener(this, rowContent4, this));
            content = new Table();
            content.pad(UiHelper.scaleDp(4.0f)).padRight(UiHelper.scaleDp(8.0f));
            content.add(new Image(this.skin.getDrawable("base/social/gamecenter_icon"))).size(UiHelper.scaleDp(35.0f)).padRight(UiHelper.scaleDp(4.0f));
            content.add(WidgetFactory.wrappedContentLabel(this.gameCenterLinked ? rowContent4.privateLoginInfo.gameCenterName : AboutLabels.GAME_CENTER_NOT_LINKED, 8)).expandX().fillX();
            content.add(button5).padLeft(UiHelper.scaleDp(8.0f));
            final Stack gameCenterStack = WidgetFactory.panelBackground(this.skin);
            gameCenterStack.add(content);
            layout.add(gameCenterStack).padTop(UiHelper.scaleDp(5.0f)).expandX().fill().uniformY();
        }
        layout.row();
        // An empty 25 dp cell that leaves space below the last provider row.
        layout.add().height(UiHelper.scaleDp(25.0f));
        // scrollContent comes from ResourceDialog. refresh clears it before rebuilding.
        this.scrollContent.add(layout).expandX().fillX().padLeft(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f));
    }
    
    /**
     * Drops the provider's login from the user's account, then rebuilds the rows.
     */
    static void updateLinkedAccount(AccountLinkDialog dialog, long userId, LoginType type) {
        // Unlike the listeners' unlink branches, this path neither signs out of the provider nor
        // notifies the listener.
        GameHolder.game.unlinkSocialLogin(userId, type);
        dialog.refresh();
    }

    final void refresh() {
        // Without the clear, each rebuild would append a second copy of the layout below the
        // first.
        this.scrollContent.clear();
        this.buildLayout();
    }
}
