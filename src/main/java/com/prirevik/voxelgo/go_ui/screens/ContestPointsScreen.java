/*
 * Builds a contest screen that lists each task of one contest event with an icon, its localized
 * text and a points table. The constructor keeps the event and its task list, and onShowContent
 * rebuilds the panel from them on each show. For each task it reads the player's score and best
 * value from the player's cell for the contest id. An extra column for the best value and a
 * countdown row are added only when some task has a positive extra value. The icon comes from the
 * task's achievement type, and getHeroClass turns the task's subject id into a hero class.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.ProgressTriggers;
import com.prirevik.voxelgo.game.specialevent.ContestEntry;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.dungeon.MessageBackedState;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.List;

public final class ContestPointsScreen extends ResourceBarScreen {
	/**
	 * The event's task list itself, not a copy, so it reflects whatever the event holds.
	 */
	private List<ContestEntry> entries;
	private ContestEvent contest;
	
	
	/**
	 * Passes a fixed screen key and a title label to the base screen, then takes the tasks from
	 * the given event.
	 */
	public ContestPointsScreen(ContestEvent e) {
		super("RankingsScreen", AboutLabels.aboutItem103);
		contest = e;
		entries = contest.tasks;
	}

	@Override
	public final void buildContent() {
		super.buildContent();
	}

	@Override
	protected final NavigationTarget getInfoDefinition() {
		return NavigationTarget.CONTESTS;
	}

	@Override
	public final void onShowContent() {
		// any has extra
		boolean anyHasExtra = false;
		// Scans every task before any widget is built, because this flag decides whether the
		// countdown row at the top of the panel is shown.
		for (ContestEntry entry : this.entries) {
			if (entry.extra > 0) {
				anyHasExtra = true;
			}
		}
		
		// Clearing first means each show rebuilds the panel from scratch instead of stacking a
		// second copy under the old one.
		this.contentTable.clear();
		
		Stack stack = WidgetFactory.panelBackground(this.skin);
		
		Table triplet = new Table();
		MessageBackedState contestControls = this.gameSession.getCell((long) contest.id);
		
		// The countdown target is worked out from the contest and its session state fetched by
		// contest id.
		TimedCountdownLabel ovLabel = WidgetFactory.numberBadge(ProgressTriggers.computeNextPeriodStart(contest, contestControls), FontStyle.Content, 12, "green");
		ovLabel.setTimeFormat(2);
		
		Table overSection = new Table();
		overSection.add(WidgetFactory.contentLabelColored(AboutLabels.aboutItem274, 12, "green"));
		overSection.add(ovLabel).padLeft(UiHelper.scaleDp(5));
	
		Table titleSection = new Table();
		titleSection.add(WidgetFactory.wrappedHeadingLabelSized(AboutLabels.aboutItem270, 16, Align.center)).width(UiHelper.percentOfWidth(90));
		
		if (anyHasExtra) {triplet.add(overSection).padTop(UiHelper.scaleDp(10));
		triplet.row();}
		
		triplet.add(titleSection).padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(7));
		triplet.row();
		
		Table bottomGroup = new Table();

		boolean hasExtra;
				
		// Each task adds two rows to the bottom group: a divider line, then a block with the icon
		// and title above the points table.
		for (ContestEntry entry : this.entries) {
			hasExtra = (entry.extra > 0);
			Table topSectionc = new Table();
			
			TextLabel titleN = WidgetFactory.wrappedHeadingLabelSized(LocalizedStrings.getContestTaskText(entry), 16, Align.left);
			
			
			Table coreGroup = new Table();
			coreGroup.add(WidgetFactory.dividerLine(this.skin)).expand().bottom().fillX();
			coreGroup.setRound(false);
			
			Table coreInfo = new Table();

			TextLabel froot = WidgetFactory.contentLabelSized(AboutLabels.aboutItem268, 11);
			
			// With extra values the second header gets a different label and is centered to sit
			// over the added column.
			Label fuff = WidgetFactory.contentLabelSized(hasExtra ? AboutLabels.aboutItem272  : AboutLabels.aboutItem262, 11);
			if (hasExtra) fuff.setAlignment(Align.center);
			
			TextLabel fif = WidgetFactory.contentLabelSized(AboutLabels.aboutItem263, 11);
			
			Label wag_it = WidgetFactory.contentLabelSized(AboutLabels.aboutItem273, 11);
			wag_it.setAlignment(Align.center);
			
			// Both values come from the player's cell for this contest, keyed by the task's index.
			int myProgress = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCell((long)this.contest.id).getScore(entry.index);
			int theirProgress = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCell((long)this.contest.id).getBest(entry.index);
			
			TextLabel pointTitle = 	WidgetFactory.contentLabelSized(
					AboutLabels.aboutItem266.format(UiHelper.formatCompactInt(entry.scorePerUnit)), 
					12);
			
			TextLabel pointEarned = WidgetFactory.contentLabelSized(
					AboutLabels.aboutItem343
					.format(UiHelper.formatCompactInt(myProgress), entry.bonus > 0 ? UiHelper.formatCompactInt(entry.bonus) : "--", "green"), 
					12);
			
			// Total points are score times points per unit, so a score of 3 at 50 points per unit
			// shows 150.
			TextLabel pointTotal = 	WidgetFactory.contentLabelSized(
					AboutLabels.aboutItem266.format(UiHelper.formatCompactInt(myProgress*entry.scorePerUnit)), 
					12);
			
			// A bonus or extra of zero or less is shown as "--" rather than a number.
			TextLabel pointEarnedTheirs = WidgetFactory.contentLabelSized(
					AboutLabels.aboutItem343
					.format(UiHelper.formatCompactInt(theirProgress), entry.extra > 0 ? UiHelper.formatCompactInt(entry.extra) : "--", "green"), 
					12);
			
			// uniformX gives the columns equal widths, so with extra values the table has four
			// equal columns and without them three.
			coreInfo.defaults().uniformX().bottom();
			
			coreInfo.add(froot).expandX();
			
			if (hasExtra) coreInfo.add(wag_it).expandX();
			
			coreInfo.add(fuff).expandX();
			
			
			
			
			coreInfo.add(fif).expandX();
			coreInfo.row();

			coreInfo.add(pointTitle);
			if (hasExtra) coreInfo.add(pointEarnedTheirs);
			coreInfo.add(pointEarned); 
			coreInfo.add(pointTotal);
			
			
			
			AchievementType achType = entry.type;
			
			// Starts as an empty image, so achievement types that match no case below still fill
			// the icon cell at the same size.
			Image ico = new Image();
			
			
			switch (achType) {
			
			
			
			case BATTLE_WON:
			case BATTLE_HEROES_LEFT:
			case BATTLE_WON_WITH_HERO_ASPECT:
			case BATTLE_WON_WITH_HERO_ROLE:
			case BATTLE_POWER_DEFEATED:
			case BATTLE_POWER_DEFEATED_ABOVE_OWN:
				// The subject id is tried as a hero class first; that class has the top priority
				// when the icon is chosen below.
				CharacterType charType = getHeroClass(entry);
				String subjectName = null;
				BattleMode battleMode = BattleMode.DEFAULT;
				switch (entry.type) {
					case BATTLE_WON:
					case BATTLE_WON_WITH_HERO_ASPECT:
					case BATTLE_WON_WITH_HERO_ROLE:
						subjectName = entry.subjectName;
						break;
					case EXPEDITION_FINISHED:
					case BATTLE_HEROES_LEFT:
					case BATTLE_POWER_DEFEATED:
					case BATTLE_POWER_DEFEATED_ABOVE_OWN:
						subjectName = entry.subjectId;
						break;
					default:
						break;
				}

				// Only the text before the first space is read as a battle mode when something
				// follows that space; otherwise the whole subject is tried as a mode name.
				if (!subjectName.isEmpty()) {
					int modeSpace = subjectName.indexOf(32);
					if (modeSpace != -1 && subjectName.length() > modeSpace + 1) {
						battleMode = GameHelper.enumByName(BattleMode.class, subjectName.substring(0, modeSpace), BattleMode.DEFAULT);
					} else {
						battleMode = GameHelper.enumByName(BattleMode.class, subjectName, BattleMode.DEFAULT);
					}
				}
				UnitTag skillTag = GameHelper.enumByName(UnitTag.class, entry.subjectId, UnitTag.DEFAULT);
				RoleType role = GameHelper.enumByName(RoleType.class, entry.subjectId, RoleType.NONE);
				// The icon is picked in this order: hero class, then skill tag, then hero role,
				// each parsed from the subject id, and if none of them matches, the attacks
				// drawable.
				ico = charType != CharacterType.DEFAULT ? new Image(this.skin.getDrawable(UiHelper.getUnitIconPath(charType)), Scaling.fit) : skillTag != UnitTag.DEFAULT ? new Image(this.skin.getDrawable(UiHelper.getSkillIconPath(skillTag)), Scaling.fit) : role != RoleType.NONE ? new Image(this.skin.getDrawable(UiHelper.getHeroRoleIconPath(role)), Scaling.fit) : battleMode == BattleMode.DEFAULT ? new Image(this.skin.getDrawable("external_war/external_war/attacks"), Scaling.fit) : new Image(this.skin.getDrawable("external_war/external_war/attacks"), Scaling.fit);
				
				break;
				
			

			case DUNGEON_BOSS_BATTLE_WON:				
			case DUNGEON_DISARMED_TRAP:
			case DUNGEON_FLOORS_EXITED:
			case DUNGEON_LOOT_FOUND:
			case DUNGEON_RESET:				
			case DUNGEON_USED_CHEST:
			case DUNGEON_USED_SHRINE:
			case DUNGEON_USED_WELL:
				ico = new Image(this.skin.getDrawable("base/quests/icon_quest_dungeon_torch"), Scaling.fit);
				break;
				
			case EXPEDITION_FINISHED:
			
				ico = new Image(this.skin.getDrawable("common/common/icon_expedition"), Scaling.fit);
				break;
				
			case HERO_PROMOTED:	
			case HERO_EVOLVED:
			case HERO_SKILLS_LEVELED:
			case HERO_LEVELS_GAINED:
				CharacterType charType2 = getHeroClass(entry);
				// Hero progress tasks whose subject names no known class fall back to the paladin
				// icon.
				charType2 = charType2 != CharacterType.DEFAULT ? charType2 : CharacterType.PALADIN;
				ico = new Image(this.skin.getDrawable(UiHelper.getUnitIconPath(charType2)), Scaling.fit);
				break;
				
			case RESOURCE_BURN:			
			case RESOURCE_EARN:
				// The subject id is read as a resource type name; when it does not match, the
				// default resource type's icon is used.
				ico = new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(GameHelper.enumByName(ResourceType.class, entry.subjectId, ResourceType.DEFAULT))), Scaling.fit);
				break;
				
			case ITEM_EARN_SHARD:
			case RARITY_EARN_SHARD:
			case RARITY_EARN_FULL_ITEM:
			case RARITY_CRAFTED:
			case RARITY_GEAR_EQUIP:
			case ITEM_EARN_FULL_ITEM:
			case ITEM_CRAFTED:
			case ITEM_GEAR_EQUIP:
			case ITEM_BURN:
				// The lower-cased task text is checked for "scrap", then "scroll", then
				// "fragment", and the first match picks the icon, so text containing both scrap
				// and scroll shows the scrap icon; with no match the generic items icon is used.
				ico = LocalizedStrings.getContestTaskText(entry).toLowerCase().contains("scrap") ? new Image(this.skin.getDrawable("base/gear_state/item_scroll_scrap"), Scaling.fit) : LocalizedStrings.getContestTaskText(entry).toLowerCase().contains("scroll") ? new Image(this.skin.getDrawable("base/gear_state/item_scroll"), Scaling.fit) : LocalizedStrings.getContestTaskText(entry).toLowerCase().contains("fragment") ? new Image(this.skin.getDrawable("base/gear_state/item_frament"), Scaling.fit) : new Image(this.skin.getDrawable("common/common/icon_items"), Scaling.fit);				
				break;
			default:
				break;
			}
			
			
			// The icon is sized to a tenth of the screen width, and the title takes the rest of
			// the row.
			topSectionc.add(ico).size(UiHelper.percentOfWidth(10)).left().pad(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(1));
			topSectionc.add(titleN).padLeft(UiHelper.scaleDp(7)).left().expandX().fillX();
			topSectionc.row();
			// The points table spans both the icon column and the title column.
			topSectionc.add(coreInfo).colspan(2).expandX().fillX();
			
			
			
			bottomGroup.add(coreGroup).padTop(UiHelper.scaleDp(10));
			bottomGroup.row();
			
			bottomGroup.add(topSectionc).expandX().fillX();
			bottomGroup.row();
			
		}
		
		
		
		
		triplet.add(bottomGroup).padBottom(UiHelper.scaleDp(7)).top();
		// This empty cell goes in the same row as the task list and expands vertically to fill the
		// leftover height.
		triplet.add().expandY().fillY();
		
		
		stack.add(triplet);
			
	
		this.contentTable.add(stack).padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(5))
		.fillY().expandY();	
	
	}
	/**
	 * Returns the hero class named by the subject id, or DEFAULT when that text is no class name.
	 */
	private static CharacterType getHeroClass(ContestEntry entry) {
		return GameHelper.enumByName(CharacterType.class, entry.subjectId, CharacterType.DEFAULT);
	}
	
	

}
