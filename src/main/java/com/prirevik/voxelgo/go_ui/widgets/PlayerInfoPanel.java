/*
 * Builds one row of an account list: a portrait, name, shard line, team and VIP levels, optional
 * guild name, linked-account icons and a row of buttons. The constructor lays out the widgets once
 * with placeholder text. updateInfo then fills them from a UserInfoResponse and rebuilds the icon
 * and button rows, so it can be called again on the same panel. The info field is shared with
 * OpenDetailsListener and InviteListener, which read it when tapped. isBlank decides whether the
 * row offers a link button or a details button.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ManageAccountsScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.PrivateLoginInfo;
import com.prirevik.voxelgo.network.messages.UserInfoResponse;

import java.util.Locale;

public final class PlayerInfoPanel extends ScrollRowPanel {
	private AtlasSkin context;
	/**
	 * Last response given to updateInfo, null before the first call; package-private so the tap
	 * listeners can read it.
	 */
	UserInfoResponse info;

	private Table ownerTable;
	private HeroPortrait avatar;
	private Label nameLabel;
	private Label levelLabel;
	private Label headerLabel;
	private TextLabel headerValue;
	private TextLabel teamLabel;
	private TextLabel vipLabel;
	private TextLabel statusLabel;
	private Table socialIcons;
	private Table buttonRow;
	private Button inviteButton;
	private TextButton actionButton;
	private TextLabel noSocialLabel;
	private Stack actionStack;

	public PlayerInfoPanel(AtlasSkin context, int rowNum, ManageAccountsScreen screen) {
		super(context, rowNum, false);
		this.context = context;
		this.ownerTable = WidgetFactory.highlightBorder(context);
		// Highlight border, made visible in updateInfo only for the signed-in player's own row.
		this.ownerTable.setVisible(false);

		add(ownerTable);

		this.avatar = new HeroPortrait(context);

		this.nameLabel = WidgetFactory.buttonLabelColored(" ", 18, "white");
		this.levelLabel = WidgetFactory.contentLabel(" ");
		this.actionButton = WidgetFactory.sizedColorButton(context, " ", 12, StandardButtonTheme.BLUE);
		// One button serves as both link and details button: updateInfo swaps its look and text,
		// while this listener stays the same.
		this.actionButton.addListener(new OpenDetailsListener(this, screen));
		this.inviteButton = WidgetFactory.sizedColorButton(context, AboutLabels.invite, 12, StandardButtonTheme.GREEN);
		this.inviteButton.addListener(new InviteListener(this));

		this.headerLabel = WidgetFactory.contentLabel(AboutLabels.guild.toString().toUpperCase(Locale.US) + ":");
		this.headerValue = WidgetFactory.contentLabel(" ");

		Table titleTable = new Table();
		titleTable.add(headerLabel);
		titleTable.add(this.headerValue).expandX().left().padLeft(UiHelper.scaleDp(3f));

		Table statusTable = new Table();
		Image teamIcon = new Image(context.getDrawable("common/common/icon_team_level"), Scaling.fit);
		Image vipIcon = new Image(context.getDrawable("common/common/icon_vip_level"), Scaling.fit);

		vipLabel = WidgetFactory.buttonLabel(" ");
		teamLabel = WidgetFactory.buttonLabel(" ");

		// Icons are sized from the label's preferred height, so each is 1.5 times one line of text
		// tall.
		statusTable.add(teamIcon).size(teamLabel.getPrefHeight() * 1.5f);
		statusTable.add(teamLabel).padLeft(UiHelper.scaleDp(2f));
		statusTable.add(vipIcon).size(vipLabel.getPrefHeight() * 1.5f).padLeft(UiHelper.scaleDp(20f));
		statusTable.add(vipLabel).padLeft(UiHelper.scaleDp(2f));
		statusTable.add(titleTable).expandX().left().padLeft(UiHelper.scaleDp(10f));

		statusLabel = WidgetFactory.wrappedContentLabel(" ", 8);

		Table innerInfoTable = new Table();

		innerInfoTable.add(nameLabel).expandX().left();
		innerInfoTable.row();
		innerInfoTable.add(statusLabel).expandX().fillX();
		innerInfoTable.row();
		innerInfoTable.add(statusTable).expandX().fillX();

		socialIcons = new Table();
		socialIcons.defaults().space(UiHelper.scaleDp(2f));
		noSocialLabel = WidgetFactory.contentLabel(AboutLabels.noLinkedAccounts);
		// The stack layers the icon table and the no-linked-accounts label in the same space;
		// updateInfo hides the label when any icon is added.
		actionStack = new Stack();
		actionStack.add(socialIcons);
		actionStack.add(noSocialLabel);

		buttonRow = new Table();

		Table table = new Table();
		table.add(avatar).size(UiHelper.percentOfWidth(18)).padLeft(UiHelper.scaleDp(5)).padTop(UiHelper.scaleDp(5));
		table.add(innerInfoTable).expand().fill().pad(UiHelper.scaleDp(5)).padLeft(UiHelper.scaleDp(1f));
		table.row();
		// The button row spans both columns and sits at the right, under the portrait and the info
		// block.
		table.add(buttonRow).expandX().right().colspan(2).padBottom(UiHelper.scaleDp(10)).padRight(UiHelper.scaleDp(10));

		add(table);
	}

	public final void updateInfo(UserInfoResponse res) {
		this.info = res;
		// True when the response describes the signed-in player; it drives the highlight border
		// and whether an invite button is offered.
		boolean mine = res.info.userID == com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId();

		avatar.setFromInfo(res.info.avatar);
		nameLabel.setText(res.info.name);
		teamLabel.setText(UiHelper.formatCompactInt(res.info.teamLevel));
		vipLabel.setText(UiHelper.formatCompactInt(res.info.vipLevel));
		levelLabel.setText(AboutLabels.playerId + ": " + res.info.userID);

		ownerTable.setVisible(mine);
		statusLabel.setText(LocalizedStrings.getShardName(res.shardID));

		// The guild shows only for a positive guildId; otherwise both header and value are hidden,
		// and the value keeps its earlier text unseen.
		if (res.guildInfo.guildId > 0) {
			headerLabel.setVisible(true);
			headerValue.setText(res.guildInfo.name);
			headerValue.setVisible(true);
		} else {
			headerLabel.setVisible(false);
			headerValue.setVisible(false);
		}

		PrivateLoginInfo loginInfo = res.privateLoginInfo;

		// Clearing first keeps repeated calls from appending icons; the empty expanding cell
		// pushes the icons to the right.
		socialIcons.clearChildren();
		socialIcons.add().expandX();

		boolean hasSocials = false;
		float iconSize = UiHelper.scaleDp(15f);
		// facebookID counts when above zero, and the string IDs count when non-null and non-empty.
		// gameCircleID gets no icon here, although isBlank counts it as linked.
		if (loginInfo.facebookID > 0) {
			socialIcons.add(new Image(context.getDrawable("base/social/facebook_icon"))).size(iconSize);
			hasSocials = true;
		}
		if ((loginInfo.googlePlusID != null) && (loginInfo.googlePlusID.length() > 0)) {
			socialIcons.add(new Image(context.getDrawable("base/social/google_icon"))).size(iconSize);
			hasSocials = true;
		}
		if ((loginInfo.googleSignInID != null) && (loginInfo.googleSignInID.length() > 0)) {
			socialIcons.add(new Image(context.getDrawable("base/social/games_controller")))
					.size(iconSize);
			hasSocials = true;
		}
		if ((loginInfo.gameCenterID != null) && (loginInfo.gameCenterID.length() > 0)) {
			socialIcons.add(new Image(context.getDrawable("base/social/gamecenter_icon")))
					.size(iconSize);
			hasSocials = true;
		}
		if ((loginInfo.email != null) && (loginInfo.email.length() > 0)) {
			socialIcons.add(new Image(context.getDrawable("base/social/email_icon"))).size(iconSize);
			hasSocials = true;
		}
		// A fixed 5dp spacer after the last icon.
		socialIcons.add().width(UiHelper.scaleDp(5f));

		noSocialLabel.setVisible(!hasSocials);

		// Rebuilt on every call, since which buttons appear depends on isBlank and mine.
		buttonRow.clearChildren();

		// check for blank login info
		PrivateLoginInfo login = res.privateLoginInfo;
		// A blank account gets a green link button and never an invite button, even on another
		// player's row.
		if (isBlank(login)) {
			actionButton.getStyle().up = context.getDrawable(StandardButtonTheme.GREEN.offTexture);
			actionButton.getStyle().down = context.getDrawable(StandardButtonTheme.GREEN.pressedTexture);
			actionButton.setText(AboutLabels.linkAccount.toString());

			buttonRow.add(actionStack).padRight(UiHelper.scaleDp(5f));
			buttonRow.add(actionButton);
		} else {
			actionButton.getStyle().up = context.getDrawable(StandardButtonTheme.BLUE.offTexture);
			actionButton.getStyle().down = context.getDrawable(StandardButtonTheme.BLUE.pressedTexture);
			actionButton.setText(AboutLabels.details.toString());

			// only add invite button for others
			if (mine) {
				buttonRow.add(actionStack).padRight(UiHelper.scaleDp(5f));
				buttonRow.add(actionButton);
			} else {
				buttonRow.add(actionStack).padRight(UiHelper.scaleDp(5f));
				// The extra right padding separates the details button from the invite button
				// added after it.
				buttonRow.add(actionButton).padRight(UiHelper.scaleDp(5f));
				buttonRow.add(inviteButton);
			}
		}
	}

	/**
	 * Returns true only when email is null or empty, facebookID is zero or less, and gameCenterID,
	 * gameCircleID, googlePlusID and googleSignInID are each null or empty. Example: email "",
	 * facebookID 0 and gameCircleID "x" gives false; with all fields unset it gives true. A null
	 * login throws NullPointerException at the first field read.
	 */
	public static boolean isBlank(PrivateLoginInfo login) {
		if ((login.email == null) || (login.email.length() <= 0)) {
			if (login.facebookID <= 0) {
				if ((login.gameCenterID != null) && (login.gameCenterID.length() > 0)) {
					return false;
				} else if ((login.gameCircleID != null) && (login.gameCircleID.length() > 0)) {
					return false;
				} else if ((login.googlePlusID != null) && (login.googlePlusID.length() > 0)) {
					return false;
				} else if ((login.googleSignInID != null) && (login.googleSignInID.length() > 0)) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}
}
