/*
 * Builds the hero roster. onShowContent rebuilds contentTable from each hero-kind character type
 * that content makes available, splitting them into owned heroes, heroes the player holds enough
 * stones to unlock, and the rest as locked. Unlockable heroes come first under their own panel,
 * sorted by efficiency; owned and locked heroes follow in the chosen sort order, with a titled
 * header added whenever the role, aspect or position group changes. sortMode is loaded from
 * NotificationPref at construction and changed by SortOptionsProvider, which calls onShowContent
 * again. render scrolls to a remembered row once layout has settled.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.widgets.HeroListRow;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.HeroTag;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.PanelSide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeroManagementScreen extends ResourceBarScreen {
	@Override
	protected final boolean showHeaderButton() {
		return false;
	}

	@Override
	protected final ClickTapListener getInfoAction() {
		return new OpenInfoClickListener(this);
	}

	public HeroManagementScreen() {
		super("HeroManagementScreen", AboutLabels.heroManagementTitle);
		// Restores the sort choice that SortOptionsProvider saves through NotificationPref.
		this.sortMode = NotificationPref.loadSortOption();
	}

	@Override
	protected final ExpeditionTextSource getTopWidget() {
		// The sort chooser at the top is backed by SortOptionsProvider, which writes to sortMode.
		return new SortOptionsProvider(this);
	}

	public final Comparator<UnitData> getSortComparator() {
		return this.sortMode.getComparator();
	}

	@Override
	public final void onShowContent() {
		// Without a skin nothing is built, so a call made before the skin exists leaves the table
		// as it was.
		if(this.skin != null) {
			// Clearing first lets the method run again: SortOptionsProvider and
			// UnlockResultCallback call it to rebuild the whole list.
			this.contentTable.clearChildren();
			List<UnitData> ownedHeroes = new ArrayList<UnitData>();
			List<UnitData> lockedHeroes = new ArrayList<UnitData>();
			List<UnitData> unlockableHeroes = new ArrayList<UnitData>();
			CharacterType[] unitTypes;
			int unitTypeCount = (unitTypes = CharacterType.getCachedValues()).length;

			UnitData hero;
			for(int i = 0; i < unitTypeCount; ++i) {
				CharacterType unitType = unitTypes[i];
				// DEFAULT, non-hero types and heroes not available in content are skipped
				// entirely.
				if(unitType != CharacterType.DEFAULT && UnitStats.isHero(unitType) && ContentHelper.getContentStats().isAvailableHero(unitType)) {
					hero = GameHolder.game.getPlayer().getHero(unitType);
					if(hero != null) {
						ownedHeroes.add(hero);
					} else {
						// A hero the player lacks is shown as a fresh UnitData at level 0 with
						// WHITE rarity and the kind's starting stars.
						hero = new UnitData();
						hero.setUnitType(unitType);
						hero.setLevel(0);
						hero.setRarity(ItemRarity.WHITE);
						hero.setStars(UnitStats.getStartingStars(unitType));
						// requiredEvolute is the player's count of this kind's stone item and
						// availableUnitsPiece the total stones needed. Holding 30 against a total
						// of 30 makes the hero unlockable; holding 29 makes it locked.
						int requiredEvolute = this.gameSession.getCountOfTier(UnitStats.getStoneItemType(unitType));
						int availableUnitsPiece = UnitStats.getTotalStones(unitType);

						if( requiredEvolute >= availableUnitsPiece) {
							unlockableHeroes.add(hero);
						} else {
							lockedHeroes.add(hero);
						}
					}
				}
			}

			// Headers below are added each time the group value differs from the previous hero's,
			// so a group gets a single header only if the comparator keeps its members together.
			Collections.sort(unlockableHeroes, UnitComparators.byEfficiency);
			Collections.sort(ownedHeroes, this.sortMode.getComparator());
			Collections.sort(lockedHeroes, this.sortMode.getComparator());
			boolean byRole = this.sortMode == SortOption.ROLE;
			// sortMode holds one option, so at most one of the three grouping flags is true.
			boolean byAspect = this.sortMode == SortOption.ASPECT;
			boolean byPosition = this.sortMode == SortOption.POSITION;
			// Role and aspect start at NONE, so a first hero whose value is NONE gets no header;
			// position starts at null, so the first hero with any side gets one.
			RoleType currentRole = RoleType.NONE;
			HeroTag currentAspect = HeroTag.NONE;
			HeroListRow tutorialHeroWidget = null;
			// position of a panel within its section
			int index = 0;

			// The unlockable panel appears only when at least one hero can be unlocked.
			if(unlockableHeroes.size() > 0) {
				this.contentTable.add(WidgetFactory.titledPanel(this.skin, AboutLabels.unlockableHeroesHeader)).expandX().fillX();
				this.contentTable.row();

				for(UnitData item : unlockableHeroes) {
					// Unlockable rows are built by createHeroButton, so tapping one goes through
					// LockedHeroClickListener, which offers the unlock dialog.
					HeroListRow heroButton = createHeroButton(item, index, unlockableHeroes);

					// tutorialHeroWidget takes the first PRINCESS_BUTTERCUP row, in display order
					// across all sections, that HeroActions reports as the tutorial hero.
					if( tutorialHeroWidget == null && item.getKind().equals( CharacterType.PRINCESS_BUTTERCUP))
					{
						if (HeroActions.isTutorialHero(item.getKind(), this.gameSession))
						{
							tutorialHeroWidget = heroButton;
						}
					}
					this.contentTable.add(heroButton).expandX().fillX();
					this.contentTable.row();
					index++;
				}
			}

			// evolutionHeroWidget becomes the first owned row whose hero HeroActions says can
			// evolve.
			HeroListRow evolutionHeroWidget = null;
			PanelSide currentPosition = null;

			for(UnitData item : ownedHeroes) {
				if(byPosition && currentPosition != UnitStats.getPanelSide(item.getKind())) {
					currentPosition = UnitStats.getPanelSide(item.getKind());
					this.contentTable.add(WidgetFactory.titledHeader(this.skin, getPositionLabel(currentPosition))).expandX().fillX();
					this.contentTable.row();
					index = 0;
				}

				if(byRole && currentRole != UnitStats.getRole(item.getKind())) {
					currentRole = UnitStats.getRole(item.getKind());
					this.contentTable.add(WidgetFactory.titledHeader(this.skin, pushWindow( currentRole))).expandX().fillX();
					this.contentTable.row();
					index = 0;
				}

				if(byAspect && currentAspect != UnitStats.getHeroTag(item.getKind())) {
					currentAspect = UnitStats.getHeroTag(item.getKind());
					this.contentTable.add(WidgetFactory.titledHeader(this.skin, UiHelper.getAspectLabel(currentAspect))).expandX().fillX();
					this.contentTable.row();
					index = 0;
				}

				// index keeps counting from the previous section and resets only when a group
				// header is inserted; the last argument is true while index is 0 to 5.
				HeroListRow heroStatusWidget = new HeroListRow(this.skin, item, index, index < 6);
				heroStatusWidget.setTouchable(Touchable.enabled);
				// Owned rows pass ownedHeroes to their listener, so the detail screen receives
				// only owned heroes.
				heroStatusWidget.addListener(new HeroClickListener(this, item, ownedHeroes));

				if (tutorialHeroWidget == null && item.getKind().equals(CharacterType.PRINCESS_BUTTERCUP)) {
					if (HeroActions.isTutorialHero(item.getKind(), this.gameSession)) {
						tutorialHeroWidget = heroStatusWidget;
					}
				}
				if (evolutionHeroWidget == null && HeroActions.canEvolveHero(item.getKind(), this.gameSession)) {
					evolutionHeroWidget = heroStatusWidget;
				}

				this.contentTable.add(heroStatusWidget).expandX().fillX();
				this.contentTable.row();
				index++;
				// For a PRINCESS_BUTTERCUP row this name is
				// HERO_MGMT_AVAILABLE_HERO_PRINCESS_BUTTERCUP; rows for unowned heroes use
				// HERO_MGMT_LOCKED_HERO in createHeroButton.
				ActorExtensions.setTutorialName(heroStatusWidget, ButtonId.HERO_MGMT_AVAILABLE_HERO.name() + "_" + item.getKind().name());
			}

			// The locked section tracks its own previous group values, so its first hero gets a
			// header even if it matches the last owned hero's group, unless that value is NONE or
			// null.
			PanelSide lockedPosition = null;
			RoleType lockedRole = RoleType.NONE;
			HeroTag lockedAspect = HeroTag.NONE;
			if(lockedHeroes.size() > 0) {
				this.contentTable.add(WidgetFactory.titledPanel(this.skin, AboutLabels.lockedHeroesHeader)).expandX().fillX();
				this.contentTable.row();

				for(UnitData item : lockedHeroes) {
					if(byPosition && lockedPosition != UnitStats.getPanelSide(item.getKind())) {
						lockedPosition = UnitStats.getPanelSide(item.getKind());
						this.contentTable.add(WidgetFactory.titledHeader(this.skin, getPositionLabel(lockedPosition))).expandX().fillX();
						this.contentTable.row();
						index = 0;
					}

					if(byRole && lockedRole != UnitStats.getRole(item.getKind())) {
						lockedRole = UnitStats.getRole(item.getKind());
						this.contentTable.add(WidgetFactory.titledHeader(this.skin, pushWindow( lockedRole))).expandX().fillX();
						this.contentTable.row();
						index = 0;
					}

					if(byAspect && lockedAspect != UnitStats.getHeroTag(item.getKind())) {
						lockedAspect = UnitStats.getHeroTag(item.getKind());
						this.contentTable.add(WidgetFactory.titledHeader(this.skin, UiHelper.getAspectLabel(lockedAspect))).expandX().fillX();
						this.contentTable.row();
						index = 0;
					}

					HeroListRow createHeroButton = createHeroButton(item, index, lockedHeroes);

					if( tutorialHeroWidget == null && item.getKind().equals( CharacterType.PRINCESS_BUTTERCUP))
					{
						if (HeroActions.isTutorialHero(item.getKind(), this.gameSession))
						{
							tutorialHeroWidget = createHeroButton;
						}
					}

					this.contentTable.add(createHeroButton).expandX().fillX();
					this.contentTable.row();
					index++;
				}
			}

			// The scroll target is set only while the SHOW_EVOLVABLE_HERO act is available; render
			// performs the scroll.
			if( evolutionHeroWidget != null && TutorialManager.hasActAvailable(ActionId.SHOW_EVOLVABLE_HERO) )
			{
				this.scrollTarget = evolutionHeroWidget;
			}
		}
	}

	/**
	 * Builds a row for a hero the player does not own, used for both the unlockable and the locked
	 * list; heroes is the list the row belongs to.
	 */
	private HeroListRow createHeroButton(UnitData hero, int index, List<UnitData> heroes) {
		HeroListRow panel = new HeroListRow(this.skin, hero, index, index < 6);
		panel.setTouchable(Touchable.enabled);
		ActorExtensions.setTutorialName(panel, ButtonId.HERO_MGMT_LOCKED_HERO.name() + "_" + hero.getKind().name());
		panel.addListener(new LockedHeroClickListener(this, hero, heroes));
		return panel;
	}

	@Override
	public void hide() {
		super.hide();
		// The rows and their listeners are dropped on hide, and onShowContent rebuilds them next
		// time.
		this.contentTable.clearChildren();
	}

	/**
	 * Row to scroll to once; onShowContent sets it and render clears it after scrolling.
	 */
	private WidgetGroup scrollTarget;

	@Override
	public void render(float delta) {
		super.render(delta);
		// The row's y and height are final only after layout, so scrolling waits for that; the two
		// true flags ask ScrollPane to centre it horizontally and vertically.
		if(this.scrollTarget != null && !this.scrollTarget.needsLayout()) {
			this.scrollPane.scrollTo(0.0F, this.scrollTarget.getY(), 0.0F, this.scrollTarget.getHeight(), true, true);
			// Clearing the target makes the scroll happen once instead of every frame.
			this.scrollTarget = null;
		}
	}

	/**
	 * Maps a role to its header label; any role not listed, such as NONE, gives an empty label.
	 */
	private static CharSequence pushWindow( RoleType role) {
		CharSequence label;
		switch(role) {
			case CONTROL: label = AboutLabels.controlRoleLabel; break;
			case SUPPORT: label = AboutLabels.supportRoleLabel; break;
			case TANK: label = AboutLabels.tankRoleLabel; break;
			case DAMAGE: label = AboutLabels.damageRoleLabel; break;
			default: label = "";
		}

		return label;
	}

	private static CharSequence getPositionLabel( PanelSide position) {
		// Anything other than FRONT, including null, gets the back label.
		return position == PanelSide.FRONT?AboutLabels.frontPositionLabel:AboutLabels.backPositionLabel;
	}

	/**
	 * Package-visible so SortOptionsProvider can change it; each onShowContent reads it.
	 */
	SortOption sortMode;
}
