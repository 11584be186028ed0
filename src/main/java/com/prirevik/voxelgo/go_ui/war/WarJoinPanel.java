/*
 * Dialog that tells the player whether their guild can join the war and offers a join button. The
 * constructor runs a chain of checks in order; the first failing check adds a red-cross warning
 * and locks the panel. Passing all of them adds one status row chosen by how filled the roster is.
 * The lock decides the button: gray with no listeners, or blue carrying the caller's
 * ChangeListener and a CloseClickListener. No state is used after construction.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.battle.CombatantImpl;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.network.messages.Faction;

public final class WarJoinPanel extends ResourceDialog {

	private ChangeListener changeListener;
	private Roster warData;
	/**
	 * True when any check failed; read only at the end of the constructor to style the button and
	 * withhold its listeners.
	 */
	private boolean locked;
	
	public WarJoinPanel(ChangeListener listener, Roster data) {
		super(AboutLabels.assetTG);
		changeListener = listener;
		warData = data;
		TextLabel title = WidgetFactory.headingLabelSized(AboutLabels.assetAA, 16);
		Table infoTable = new Table();
		// Both counts are taken up front from the given roster but are only read in the last two
		// status branches.
		int emptyNodes = WarHelper.countActiveDefenderSlots(warData);
		int emptyAd = WarHelper.countUnitSlotsWithUnits(warData);
		// First check: a player guild level below the required level locks the panel, and the
		// message shows the required level.
		if (GameHolder.game.getPlayer().getGuildLevel() < com.prirevik.voxelgo.game.data.war.WarStats.getRequiredGuildLevel()) {
			Image xIcon = new Image(skin.getDrawable("common/common/icon_red_x"));
			Table warning = new Table();
			warning.add(xIcon).size(UiHelper.scaleDp(25.0f)).top();
			warning.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetZP.format(com.prirevik.voxelgo.game.data.war.WarStats.getRequiredGuildLevel()), 14, 8)).padLeft(UiHelper.scaleDp(3.0f)).width(UiHelper.percentOfWidth(60.0f));
			infoTable.add(warning);
			infoTable.row();
			locked = true;
		}
		else {
			// Count the guild members that are active in the war
			int minGuild = 0;
			// Iterates the game's own roster, not the one passed in. For example, with 10 required
			// and 8 ACTIVE entries, eligible is false and the panel locks.
			for (CombatantImpl member : GameHolder.game.getRoster().getUnits().values()) {
				minGuild = member.getKind() == Faction.ACTIVE ? minGuild + 1 : minGuild;
			}
			boolean eligible = minGuild >= WarStats.getRequiredGuildMembers();
			if (!eligible) {
				Image xIcon = new Image(skin.getDrawable("common/common/icon_red_x"));
				Table warning = new Table();
				warning.add(xIcon).size(UiHelper.scaleDp(25.0f)).top();
				warning.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetZK.format(com.prirevik.voxelgo.game.data.war.WarStats.getRequiredGuildMembers(), Unlockables.getRequiredLevel(Unlockable.GUILD_WAR)), 14, 8)).padLeft(UiHelper.scaleDp(3.0f)).width(UiHelper.percentOfWidth(60.0f));
				infoTable.add(warning);
				infoTable.row();
				locked = true;
			}
			else {
				// When hasEmptyRequiredSection returns false, the panel locks with a fixed
				// message; from here on every branch leaves the panel unlocked.
				if (!WarHelper.hasEmptyRequiredSection(warData)) {
					Image xIcon = new Image(skin.getDrawable("common/common/icon_red_x"));
					Table warning = new Table();
					warning.add(xIcon).size(UiHelper.scaleDp(25.0f)).top();
					warning.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetZJ, 14, 8)).padLeft(UiHelper.scaleDp(3.0f)).width(UiHelper.percentOfWidth(60.0f));
					infoTable.add(warning);
					infoTable.row();
					locked = true;
				}
				else {
					// Status rows are tried in this order: all sections full, then a positive
					// emptyNodes count, then a positive emptyAd count, then the green all-clear.
					// For example, emptyNodes 0 and emptyAd 2 shows the emptyAd message formatted
					// with 2.
					if (WarHelper.areSectionsFull(warData)) {
						Image checkIcon = new Image(skin.getDrawable("common/common/icon_checkmark"));
						Table warning = new Table();
						warning.add(checkIcon).size(UiHelper.scaleDp(25.0f)).top();
						warning.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetZM, 14, 8)).padLeft(UiHelper.scaleDp(3.0f)).width(UiHelper.percentOfWidth(60.0f));
						infoTable.add(warning);
						infoTable.row();
						locked = false;
					}
					else {
						if (emptyNodes > 0) {
							Image exclamationIcon = new Image(skin.getDrawable("common/common/icon_exclamation"));
							Table warning = new Table();
							warning.add(exclamationIcon).size(UiHelper.scaleDp(25.0f)).top();
							warning.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetZL.format(emptyNodes), 14, 8)).padLeft(UiHelper.scaleDp(3.0f)).width(UiHelper.percentOfWidth(60.0f));
							infoTable.add(warning);
							infoTable.row();
							locked = false;
						}
						else {
							if (emptyAd > 0) {
								Image exclamationIcon = new Image(skin.getDrawable("common/common/icon_exclamation"));
								Table warning = new Table();
								warning.add(exclamationIcon).size(UiHelper.scaleDp(25.0f)).top();
								warning.add(WidgetFactory.wrappedContentLabelSized(AboutLabels.assetZI.format(emptyAd), 14, 8)).padLeft(UiHelper.scaleDp(3.0f)).width(UiHelper.percentOfWidth(60.0f));
								infoTable.add(warning);
								infoTable.row();
								locked = false;
							}
							else {
								Image checkIcon = new Image(skin.getDrawable("common/common/icon_checkmark"));
								Table warning = new Table();
								warning.add(checkIcon).size(UiHelper.scaleDp(25.0f)).top();
								warning.add(WidgetFactory.wrappedContentLabelColored(AboutLabels.assetAB, 14, "green", 8)).padLeft(UiHelper.scaleDp(7.0f)).width(UiHelper.percentOfWidth(60.0f));
								infoTable.add(warning);
								infoTable.row();
								locked = false;
							}
						}
					}
				}
			}
		}
		// A locked panel still shows the button, only gray, and this class attaches no listeners
		// to it.
		Button joinButton = WidgetFactory.colorButton(skin, AboutLabels.assetAD, locked ? StandardButtonTheme.GRAY : StandardButtonTheme.BLUE);
		if (!locked) {
			// The caller's listener is added before the close handler, so it is registered first
			// on the same button.
			joinButton.addListener(changeListener);
			joinButton.addListener(new CloseClickListener(this));
		}
		Table buttonTable = new Table();
		Table titleTable = new Table();
		titleTable.add(title).left();
		buttonTable.add(joinButton).width(UiHelper.percentOfWidth(25.0f));
		// Layout is three rows in topContent: the left-aligned title, the padded info table, and
		// the centred button at a quarter of the width.
		topContent.add(titleTable).expandX().left();
		topContent.row();
		topContent.add(infoTable).left().pad(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(15.0f));
		topContent.row();
		topContent.add(buttonTable).expandX().center().bottom();
	}
}
