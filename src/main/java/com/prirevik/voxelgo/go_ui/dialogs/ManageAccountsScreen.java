/*
 * Lists the accounts the server finds for this device. requestAccounts sends a GetExistingUsers
 * built from the account emails and cached social IDs. AccountResponseListener receives the
 * ExistingUserInfos, and AccountResponseRunnable stores it, resets the mode to DEFAULT and calls
 * onShowContent on the render thread, which sorts the list and lays out one panel per account. The
 * accountType mode picks the corner buttons, the popup on first show and what the back button
 * does.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.PlayerInfoPanel;
import com.prirevik.voxelgo.social.SocialAccounts;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;
import com.prirevik.voxelgo.network.messages.ExistingUserInfos;
import com.prirevik.voxelgo.network.messages.GetExistingUsers;
import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManageAccountsScreen extends ResourceBarScreen implements AccountLinkListener {

    /**
     * Shared by every screen; it has no fields and reads the current user on each compare.
     */
    private static final Comparator<UserInfoResponse> ACCOUNT_COMPARATOR = new AccountComparator();

    int accountType = AccountType.DEFAULT;
    /**
     * Stays null until a reply or the second constructor supplies one; until then onShowContent
     * draws no rows.
     */
    ExistingUserInfos response;
    /**
     * Limits the NOTICE or HINT popup to the first show.
     */
    private boolean firstShow = true;
    private boolean showEmptyState;

    /**
     * showEmptyState true makes buildContent fetch the accounts itself; each public constructor
     * fixes its value.
     */
    private ManageAccountsScreen(boolean showEmptyState) {
        super("ManageAccountsScreen", AboutLabels.manageAccountsTitle);
        this.showEmptyState = showEmptyState;
    }

    public ManageAccountsScreen() {
        // An empty accounts screen
        this(true);
    }

    public ManageAccountsScreen(ExistingUserInfos response, int state) {
        this(false);
        this.accountType = state;
        this.response = response;
    }

    @Override
    protected final Table createCornerButton() {
        Button addButt = WidgetFactory.blueButton(skin, AboutLabels.addAccountLabel);
        addButt.addListener(new AddAccountClickListener(this));
        Button linkButt = WidgetFactory.sizedColorButton(skin, AboutLabels.linkAccountLabel, 14, StandardButtonTheme.GREEN);
        linkButt.addListener(new ManageAccountsClickListener(this));
        Table retVal = new Table();
        // Only DEFAULT mode offers Add next to Link; any other mode shows Link alone, though both
        // buttons are built either way.
        if(accountType == AccountType.DEFAULT) {
            retVal.add(addButt).uniform().fill().padRight(UiHelper.scaleDp(5f));
            retVal.add(linkButt).uniform().fill().padLeft(UiHelper.scaleDp(5f));
        } else {
            retVal.add(linkButt).uniform();
        }
        return retVal;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        final Table emptyTable = new Table();
        emptyTable.add().height(UiHelper.scaleDp(30));
        // Only a screen built empty asks the server; the other constructor already supplied the
        // list.
        if (this.showEmptyState) {
            requestAccounts();
        }
    }

    @Override
    public void show() {
        super.show();
        // The popup is posted so it opens on a later render-loop pass, after the screen itself is
        // shown; DEFAULT mode shows none.
        if (firstShow) {
            switch (accountType) {
            case AccountType.NOTICE:
                Gdx.app.postRunnable(new ShowAccountsNoticeRunnable(this));
                break;
            case AccountType.HINT:
                Gdx.app.postRunnable(new ShowAccountsHintRunnable(this));
                break;
            }
        }
        // Cleared after the first show whether or not a popup ran, so returning to the screen
        // never repeats it.
        firstShow = false;
    }

    @Override
    public final void onShowContent() {
        contentTable.clearChildren();
        contentTable.top();
        if (response != null) {
            // Sorting changes the response's own list in place; the current player comes first, so
            // panel index 0 is that account when it is present.
            Collections.sort(response.userInfos, ACCOUNT_COMPARATOR);
            for (int i = 0; i < response.userInfos.size(); i++) {
                PlayerInfoPanel panel = new PlayerInfoPanel(skin, i, this);
                panel.updateInfo(response.userInfos.get(i));
                contentTable.add(panel).expandX().fillX();
                contentTable.row();
            }
        }
    }

    /**
     * Collects the platform's account emails when both the platform service and its list exist. It
     * then always appends the device email last, without checking for duplicates, and fills in the
     * cached social ID of each service that exists.
     */
    private static GetExistingUsers buildAccountInfo(int state) {
        GetExistingUsers retVal = new GetExistingUsers();
        GameMain gameMain = GameHolder.game;
        List<String> allEmails = new ArrayList<>();
        if (gameMain.getPlatformServices() != null) {
            final List<String> accountEmails = gameMain.getPlatformServices().getAccountEmails(false);
            if (accountEmails != null) {
                allEmails.addAll(accountEmails);
            }
        }
        retVal.privateLoginInfo.email = GameMain.nullSafeString(gameMain.getPlatformInfo().getEmail());
        allEmails.add(retVal.privateLoginInfo.email);
        retVal.emails = allEmails;
        SocialAccounts accounts = gameMain.getSocialServices();
        if (accounts != null) {
            if (accounts.getFacebook() != null) {
                try {
                    // Long.valueOf throws NumberFormatException for a null or non-numeric ID; the
                    // exception is caught, so facebookID keeps its default.
                    retVal.privateLoginInfo.facebookID = Long.valueOf(accounts.getFacebook().getCachedID());
                } catch (NumberFormatException e) {
                    // No-op
                }
            }
            if (accounts.getGameCenter() != null) {
                retVal.privateLoginInfo.gameCenterID = GameMain.nullSafeString(accounts.getGameCenter().getCachedID());
            }
            if (accounts.getGameCircle() != null) {
                retVal.privateLoginInfo.gameCircleID = GameMain.nullSafeString(accounts.getGameCircle().getCachedID());
            }
            if (accounts.getGooglePlus() != null) {
                retVal.privateLoginInfo.googlePlusID = GameMain.nullSafeString(accounts.getGooglePlus().getCachedID());
            }
        }
        return retVal;
    }

    public final void requestAccounts() {
        final GetExistingUsers message = buildAccountInfo(accountType);
        // The listener is attached before the send, so it is in place before any reply can arrive;
        // it removes its registration after the first reply.
        message.addResponseListener(ExistingUserInfos.class, new AccountResponseListener(this, message));
        GameHolder.game.getNetwork().send(message);
    }

    /**
     * A link or unlink changes which accounts the server finds, so they are fetched again.
     */
    @Override
    public final void onLinksChanged() {
        requestAccounts();
    }

    public final void setAccounts(ExistingUserInfos response) {
        setAccounts(response, accountType);
    }

    public final void setAccounts(ExistingUserInfos response, int state) {
        this.accountType = state;
        this.response = response;
        onShowContent();
    }

    @Override
    public final boolean consumeBackPress() {
        // super runs first so it can take the back press itself; its result matters only outside
        // NOTICE mode.
        final boolean retVal = super.consumeBackPress();
        if (this.accountType == AccountType.NOTICE) {
            // NOTICE mode restarts the game on back even when super consumed the press.
            GameHolder.game.restartAfterPrompt(0, true);
        } else if (!retVal) {
            showQuitPrompt();
        }
        // Always true, so the back press never passes on from this screen.
        return true;
    }

}
