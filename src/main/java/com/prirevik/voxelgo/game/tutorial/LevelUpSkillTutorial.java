/*
 * Walks the player through levelling up a skill of the LEVEL_UP_SKILL_HERO hero: main menu, hero
 * list, that hero's detail screen, the skills tab, then the level-up button. The current step is
 * the state's count. onEvent moves it between 1 and 5 as screens are viewed, tabs change and a
 * skill level rises. addActions and addHints read the same count to highlight one button and add
 * one hint key. Every step but the last is gated by canUpgradeSkill, so an unaffordable upgrade
 * shows nothing.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroDetailTab;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

import java.util.List;
import java.util.Map;

public final class LevelUpSkillTutorial extends TutorialStep {
	/**
	 * canUpgradeSkill reads this rarity's item count in the hero's inventory as the hero's star
	 * count.
	 */
	private static final Rarity requiredRarity = Rarity.RARITY_WHITE;

	@Override
	public final void addActions(PlayerContext context, ICombatState state, List<TargetComparators> list) {
		// Counts 1 to 4 each highlight one button, but only on the matching screen, while it is
		// not clear and the upgrade is affordable; any other count adds nothing.
		int count = state.getCount();
		switch (count) {
			case 1:
				if (this.isScreenOfType(MainMenuScreen.class) && !this.isScreenClear() && canUpgradeSkill(context)) {
					list.add(new ButtonAction(ButtonId.HUD_HERO_BUTTON));
				}
				break;
			case 2:
				if (this.isScreenOfType(HeroManagementScreen.class) && !this.isScreenClear() && canUpgradeSkill(context)) {
					// The suffix selects the tutorial hero's entry among the listed heroes.
					list.add(new ButtonAction(ButtonId.HERO_MGMT_AVAILABLE_HERO).setSuffix(TutorialStats.getConstants().LEVEL_UP_SKILL_HERO.name()));
				}
				break;
			case 3:
				if (this.isOnSkillHeroScreen() && !this.isScreenClear() && canUpgradeSkill(context)) {
					list.add(new ButtonAction(ButtonId.HERO_DETAIL_SKILLS_TAB));
				}
				break;
			case 4:
				if (this.isOnSkillHeroScreen() && !this.isScreenClear() && canUpgradeSkill(context)) {
					list.add(new ButtonAction(ButtonId.HERO_DETAIL_SKILL_LEVEL_UP_BUTTON));
				}
				break;
			default:
		}
	}

	private boolean isOnSkillHeroScreen() {
		// The cast runs only after the && has confirmed a HeroDetailScreen; the hero's kind must
		// also equal LEVEL_UP_SKILL_HERO.
		return this.isScreenOfType(HeroDetailScreen.class) && ((HeroDetailScreen)this.getTopScreen()).getHero().getKind() == TutorialStats.getConstants().LEVEL_UP_SKILL_HERO;
	}

	@Override
	public final void addHints(PlayerContext context, ICombatState state, List<TutorialHint> list) {
		// Uses the same conditions as addActions, so each highlighted button comes with its hint
		// key.
		int count = state.getCount();
		switch (count) {
			case 1:
				if (this.isScreenOfType(MainMenuScreen.class) && !this.isScreenClear() && canUpgradeSkill(context)) {
					this.addHint(list, "OPEN_HEROES_MENU");
				}
				break;
			case 2:
				if (this.isScreenOfType(HeroManagementScreen.class) && !this.isScreenClear() && canUpgradeSkill(context)) {
					this.addHint(list, "OPEN_HERO_DETAIL");
				}
				break;
			case 3:
				if (this.isOnSkillHeroScreen() && !this.isScreenClear() && canUpgradeSkill(context)) {
					this.addHint(list, "OPEN_SKILLS_TAB");
				}
				break;
			case 4:
				if (this.isOnSkillHeroScreen() && !this.isScreenClear() && canUpgradeSkill(context)) {
					this.addHint(list, "UPGRADE_A_SKILL");
				}
				break;
			default:
		}
	}

	@Override
	public final int getFirstStep() {
		return 1;
	}

	@Override
	public final TutorialType getId() {
		return TutorialType.LEVEL_UP_SKILL;
	}

	@Override
	public final int getLastStep() {
		// Step 5 is reached only through HERO_SKILL_LEVEL_INCREASED and has no actions or hints.
		return 5;
	}

	@Override
	public final boolean isActionAllowed(PlayerContext context, ICombatState state, int step) {
		return false;
	}

	@Override
	public final void onEvent(PlayerContext context, ICombatState state, TutorialEvent event, Map<TutorialParamKey, Object> params) {
		switch (event) {
			case VIEW_SCREEN: {
				BaseScreen screen = (BaseScreen) params.get(TutorialParamKey.SCREEN);
				int count = state.getCount();
				// Viewing the main menu sets step 1 from any count, so going back there from a
				// later step restarts the path.
				if (screen instanceof MainMenuScreen && canUpgradeSkill(context)) {
					this.setProgressIfChanged(context, state, 1);
				}
				// The hero list counts only once step 1 or later has been reached.
				if (count > 0 && screen instanceof HeroManagementScreen && canUpgradeSkill(context)) {
					this.setProgressIfChanged(context, state, 2);
				}
				// Any hero detail screen gives step 3; the hero's kind is checked only in
				// isOnSkillHeroScreen.
				if (count >= 2 && screen instanceof HeroDetailScreen && canUpgradeSkill(context)) {
					this.setProgressIfChanged(context, state, 3);
				}
				break;
			}
			case TAB_CHANGE: {
				int count = state.getCount();
				if (canUpgradeSkill(context)) {
					// At step 3, opening the skills tab gives step 4. At any count above 3,
					// leaving that tab drops back to 3; for example, switching tabs at step 4
					// returns to 3.
					if (count == 3 && isSkillsTabOpen()) {
						this.setProgressIfChanged(context, state, 4);
					} else if (count > 3 && !isSkillsTabOpen()) {
						this.setProgressIfChanged(context, state, 3);
					}
				}
				break;
			}
			case HERO_SKILL_LEVEL_INCREASED: {
				int count = state.getCount();
				// Only a level increase at step 4 finishes the tutorial, and canUpgradeSkill is
				// not checked here.
				if (count == 4) {
					this.setProgressIfChanged(context, state, 5);
				}
				break;
			}
		}
	}

	@Override
	public final void reset() {
	}

	private static boolean isSkillsTabOpen()
	{
		BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
		return screen instanceof HeroDetailScreen && ((HeroDetailScreen) screen).getSelectedTabIndex() == HeroDetailTab.SKILLS;
	}

	/**
	 * True only if the hero's inventory exists, its stars are at least 1 and below its level,
	 * skill upgrade is unlocked, skill points exceed 0 and gold covers the cost; e.g. 2 stars at
	 * level 5 needs gold of at least getPurchaseCostForLevel(2).
	 */
	private static boolean canUpgradeSkill(PlayerContext context) {
		Inventory inventory = context.getInventory(TutorialStats.getConstants().LEVEL_UP_SKILL_HERO);

		if (inventory == null) {
			return false;
		} else {
			int heroStars = inventory.getItemCount(requiredRarity);
			if (heroStars == 0 || heroStars >= inventory.getLevel()) {
				return false;
			} else if (!Unlockables.isUnlocked(Unlockable.SKILL_UPGRADE, context)) {
				return false;
			} else if (context.getCurrencyAmount(ResourceType.SKILL_POINTS) <= 0) {
				return false;
			} else {
				int cost = SkillStats.getPurchaseCostForLevel(heroStars);
				return (context.getCurrencyAmount(ResourceType.GOLD) >= cost);
			}
		}
	}
}
