/*
 * Builds the hero editing panel for the edit screen and refreshes it for one character type at a
 * time. The constructor lays out a header with portrait and labels, a two-by-two stat grid and
 * rows of edit buttons. Each button has a listener that receives this table, and those listeners
 * read the hero back through getUnitData and the screen field. setUnit reads the player's hero,
 * fills every widget and enables only the buttons whose edit keeps level, rarity and stars in
 * range. The widgets change only when setUnit runs again.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.ItemCell;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.StarLevel;

final class UnitDetailTable extends Table {

    /**
     * Header widgets; their text starts empty and is filled by setUnit.
     */
    private HeroPortrait portrait;
    private TextLabel nameLabel;
    private TextLabel typeLabel;
    private TextLabel powerLabel;

    /**
     * Cells for four item stats; setUnit writes integer counts to three of them and two-decimal
     * text to attack speed.
     */
    private ItemCell attackDamageStat;
    private ItemCell maxHpStat;
    private ItemCell attackSpeedStat;
    private ItemCell energyRegenStat;

    /**
     * Unlock is the only button left enabled for a locked hero; murder is enabled only for an
     * unlocked one.
     */
    private LabeledButton unlockButton;
    private LabeledButton murderButton;

    /**
     * Whole-hero buttons, enabled only when the player owns the hero.
     */
    private LabeledButton maxSkillsButton;
    private LabeledButton maxItemsButton;
    private LabeledButton maxMaxButton;

    /**
     * Level row controls; setUnit enables each only when its step keeps the level between 1 and
     * the level cap.
     */
    private LabeledButton levelDown10Button;
    private LabeledButton levelDownButton;
    private TextLabel levelLabel;
    private LabeledButton levelUpButton;
    private LabeledButton levelUp10Button;
    private LabeledButton levelMaxButton;

    /**
     * Rarity row controls, bounded below by WHITE and above by the two rarity limits worked out in
     * setUnit.
     */
    private LabeledButton tierDownButton;
    private TextLabel tierLabel;
    private LabeledButton tierUpButton;
    private LabeledButton tierMaxButton;

    /**
     * Star row controls, kept within 1 to 5 stars by setUnit.
     */
    private LabeledButton starDownButton;
    private TextLabel starLabel;
    private LabeledButton starUpButton;
    private LabeledButton starMaxButton;

    /**
     * skillsTable is rebuilt on each setUnit call with one HeroSlotStack per star level, while
     * equipmentPanel is built once and refilled from the hero state.
     */
    private Table skillsTable;
    private SkillTable equipmentPanel;

    /**
     * Package-visible so the listeners can reach the session and selection through their owner.
     */
    final EditHeroesScreen screen;

    public UnitDetailTable(final EditHeroesScreen screen) {
        this.screen = screen;

        // The portrait, stat cells and buttons all draw from the screen's skin, so the screen must
        // have its skin ready before this table is built.
        portrait = new HeroPortrait(screen.skin, RankDisplayStyle.NORMAL, false);
        nameLabel = WidgetFactory.headingLabel("");
        typeLabel = WidgetFactory.headingLabel("");
        powerLabel = WidgetFactory.contentLabel("");

        // Type, name and power are stacked in one column; the power label takes the remaining
        // space and sits to the right.
        Table infoColumn = new Table();
        infoColumn.add(typeLabel).left().expandX();
        infoColumn.row();
        infoColumn.add(nameLabel).left().expandX();
        infoColumn.row();
        infoColumn.add(powerLabel).right().expand();

        Table header = new Table();
        // The portrait is a square a quarter of the screen width on each side, and the info column
        // fills the rest of the header.
        header.add(portrait).size(UiHelper.percentOfWidth(25.0F));
        header.add(infoColumn).expand().fill();

        attackDamageStat = new ItemCell(screen.skin, ItemStat.ATTACK_DAMAGE);
        maxHpStat = new ItemCell(screen.skin, ItemStat.MAX_HP);
        attackSpeedStat = new ItemCell(screen.skin, ItemStat.ATTACK_SPEED);
        energyRegenStat = new ItemCell(screen.skin, ItemStat.ENERGY_REGEN_PER_SEC);

        // Each stat cell sits in its own left-aligned holder, so it keeps its own width inside the
        // wider uniform grid cell.
        Table attackDamageHolder = new Table();
        attackDamageHolder.align(Align.left);
        attackDamageHolder.add(attackDamageStat);

        Table attackSpeedHolder = new Table();
        attackSpeedHolder.align(Align.left);
        attackSpeedHolder.add(attackSpeedStat);

        Table maxHpHolder = new Table();
        maxHpHolder.align(Align.left);
        maxHpHolder.add(maxHpStat);

        Table energyRegenHolder = new Table();
        energyRegenHolder.align(Align.left);
        energyRegenHolder.add(energyRegenStat);

        Table unlockHeader = new Table();
        unlockButton = WidgetFactory.sizedColorButton(screen.skin, "Unlock", 11, StandardButtonTheme.GREEN);
        // Every button gets the gray off texture as its disabled drawable, so buttons that setUnit
        // disables appear grayed out.
        unlockButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        unlockButton.addListener(new UnlockUnitListener(this, screen));

        murderButton = WidgetFactory.sizedColorButton(screen.skin, "Murder", 11, StandardButtonTheme.ORANGE);
        murderButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        murderButton.addListener(new RemoveCollectionListener(this, screen));

        // Unlock and murder split the row into equal widths with padding around each.
        unlockHeader.defaults().fillX().uniform().expandX().pad(UiHelper.scaleDp(15.0F));
        unlockHeader.add(unlockButton);
        unlockHeader.add(murderButton);

        Table maxButtonsHeader = new Table();

        maxSkillsButton = WidgetFactory.sizedColorButton(screen.skin, "Max Skills", 11, StandardButtonTheme.BLUE);
        maxSkillsButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        maxSkillsButton.addListener(new ApplyCollectionListener(this, screen));

        maxItemsButton = WidgetFactory.sizedColorButton(screen.skin, "Max Items", 11, StandardButtonTheme.BLUE);
        maxItemsButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        maxItemsButton.addListener(new SubmitCollectionListener(this, screen));

        maxMaxButton = WidgetFactory.sizedColorButton(screen.skin, "Max Max", 11, StandardButtonTheme.GREEN);
        maxMaxButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        maxMaxButton.addListener(new SendCollectionListener(this, screen));

        // The three max buttons split the row equally with a small gap between them.
        maxButtonsHeader.defaults().fillX().uniform().expandX().space(UiHelper.scaleDp(5.0F));
        maxButtonsHeader.add(maxSkillsButton);
        maxButtonsHeader.add(maxItemsButton);
        maxButtonsHeader.add(maxMaxButton);

        Table levelHeader = new Table();

        // Each listener receives this table and the screen, giving it getUnitData and the screen's
        // session and selection.
        levelDown10Button = WidgetFactory.sizedColorButton(screen.skin, "-10", 11, StandardButtonTheme.BLUE);
        levelDown10Button.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        levelDown10Button.addListener(new DecreaseByTenListener(this, screen));

        levelDownButton = WidgetFactory.sizedColorButton(screen.skin, "-", 11, StandardButtonTheme.BLUE);
        levelDownButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        levelDownButton.addListener(new DecreaseByOneListener(this, screen));

        // Placeholder text until setUnit writes the level or Locked.
        levelLabel = WidgetFactory.contentLabel("Level");

        levelUpButton = WidgetFactory.sizedColorButton(screen.skin, "+", 11, StandardButtonTheme.BLUE);
        levelUpButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        levelUpButton.addListener(new IncreaseByOneListener(this, screen));

        levelUp10Button = WidgetFactory.sizedColorButton(screen.skin, "+10", 11, StandardButtonTheme.BLUE);
        levelUp10Button.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        levelUp10Button.addListener(new IncreaseByTenListener(this, screen));

        levelMaxButton = WidgetFactory.sizedColorButton(screen.skin, "MAX", 11, StandardButtonTheme.GREEN);
        levelMaxButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        levelMaxButton.addListener(new MaxLevelListener(this, screen));

        tierDownButton = WidgetFactory.sizedColorButton(screen.skin, "-", 11, StandardButtonTheme.BLUE);
        tierDownButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        tierDownButton.addListener(new TierDownListener(this, screen));

        tierLabel = WidgetFactory.contentLabel("");

        tierUpButton = WidgetFactory.sizedColorButton(screen.skin, "+", 11, StandardButtonTheme.BLUE);
        tierUpButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        tierUpButton.addListener(new TierUpListener(this, screen));

        tierMaxButton = WidgetFactory.sizedColorButton(screen.skin, "MAX", 11, StandardButtonTheme.GREEN);
        tierMaxButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        tierMaxButton.addListener(new TierMaxListener(this, screen));

        starDownButton = WidgetFactory.sizedColorButton(screen.skin, "-", 11, StandardButtonTheme.BLUE);
        starDownButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        starDownButton.addListener(new StarDownListener(this, screen));

        starLabel = WidgetFactory.contentLabel("");

        starUpButton = WidgetFactory.sizedColorButton(screen.skin, "+", 11, StandardButtonTheme.BLUE);
        starUpButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        starUpButton.addListener(new StarUpListener(this, screen));

        starMaxButton = WidgetFactory.sizedColorButton(screen.skin, "MAX", 11, StandardButtonTheme.GREEN);
        starMaxButton.getStyle().disabled = screen.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        starMaxButton.addListener(new MaxStarsListener(this, screen));

        // Level, tier and star rows form one six-column grid: the level row fills six cells, while
        // the tier and star rows give their down and up buttons two columns each, 2 + 1 + 2 + 1 =
        // 6, so their labels and MAX buttons line up with the level row.
        levelHeader.defaults().space(UiHelper.scaleDp(2.0F));
        levelHeader.add(levelDown10Button).fillX().expandX();
        levelHeader.add(levelDownButton).fillX().expandX();
        levelHeader.add(levelLabel).expand().pad(UiHelper.scaleDp(5.0F));
        levelHeader.add(levelUpButton).fillX().expandX();
        levelHeader.add(levelUp10Button).fillX().expandX();
        levelHeader.add(levelMaxButton).fillX().expandX();
        levelHeader.row();
        levelHeader.add(tierDownButton).fillX().expandX().colspan(2);
        levelHeader.add(tierLabel).expand().pad(UiHelper.scaleDp(5.0F));
        levelHeader.add(tierUpButton).fillX().expandX().colspan(2);
        levelHeader.add(tierMaxButton).fillX().expandX();
        levelHeader.row();
        levelHeader.add(starDownButton).fillX().expandX().colspan(2);
        levelHeader.add(starLabel).expand().pad(UiHelper.scaleDp(5.0F));
        levelHeader.add(starUpButton).fillX().expandX().colspan(2);
        levelHeader.add(starMaxButton).fillX().expandX();

        skillsTable = new Table();

        equipmentPanel = new SkillTable(screen);

        // Every outer cell gets the same padding; the header, button rows and panels span both
        // columns of the stat grid.
        defaults().pad(UiHelper.scaleDp(5.0F));

        add(header).expandX().fillX().colspan(2);
        row();
        // Each stat holder takes at least 40 percent of the screen width, and uniform sizing keeps
        // the two columns equal.
        add(attackDamageHolder).minWidth(UiHelper.percentOfWidth(40.0F)).uniform().left();
        add(attackSpeedHolder).minWidth(UiHelper.percentOfWidth(40.0F)).uniform().right();
        row();
        add(maxHpHolder).minWidth(UiHelper.percentOfWidth(40.0F)).uniform().left();
        add(energyRegenHolder).minWidth(UiHelper.percentOfWidth(40.0F)).uniform().right();
        row();
        add(unlockHeader).expandX().fillX().colspan(2);
        row();
        add(maxButtonsHeader).expandX().fillX().colspan(2);
        row();
        add(levelHeader).expandX().fillX().colspan(2);
        row();
        add(skillsTable).expandX().fillX().colspan(2);
        row();
        add(equipmentPanel).expandX().fillX().colspan(2);
    }

    /**
     * Refreshes every widget for the given type. A null state from the lookup counts as locked. A
     * fresh UnitData of that type then stands in, so the portrait, stats and panels still
     * render.
     */
    public final void setUnit(CharacterType unit) {
        // The hero counts as unlocked only when the player owns it; otherwise the blank state
        // below still lets the read-only widgets render.
        boolean isUnlocked = true;
        UnitData state = GameHolder.game.getPlayer().getHero(unit);
        if (state == null) {
            state = new UnitData();
            state.setUnitType(unit);
            isUnlocked = false;
        }

        portrait.setUnitData(state, null, false);
        // The name heading shows the raw enum constant, while the type heading shows the localized
        // unit name.
        nameLabel.setText(unit.name());
        typeLabel.setText(LocalizedStrings.getUnitName(unit));

        // Counts are cast to int, so fractional stat values are truncated toward zero; attack
        // speed is formatted to two decimals instead, with the default locale's decimal separator.
        attackDamageStat.setCountAnimated((int) state.getItemValue(ItemStat.ATTACK_DAMAGE), false);
        energyRegenStat.setCountAnimated((int) state.getItemValue(ItemStat.ENERGY_REGEN_PER_SEC), false);
        maxHpStat.setCountAnimated((int) state.getItemValue(ItemStat.MAX_HP), false);
        attackSpeedStat.setCountText(String.format("%.2f", state.getItemValue(ItemStat.ATTACK_SPEED)));

        // Equipment is refilled from the same state, which is blank for a locked hero.
        equipmentPanel.populate(state);

        // Clearing first keeps repeated calls from adding a second set of slot stacks beside the
        // old ones.
        skillsTable.clear();
        // One uniform column per star level, in the order StarLevel.getValues returns them.
        for (StarLevel starLevel : StarLevel.getValues()) {
            HeroSlotStack heroSlotStack = new HeroSlotStack(screen, state, starLevel);
            skillsTable.add(heroSlotStack).uniform().expand().fill();
        }

        if (isUnlocked) {
            unlockButton.setDisabled(true);
            murderButton.setDisabled(false);
            maxSkillsButton.setDisabled(false);
            maxItemsButton.setDisabled(false);
            maxMaxButton.setDisabled(false);

            // getPower is the value shown as power.
            powerLabel.setText("Power: " + state.getPower());

            // getLevel is the hero level.
            int level = state.getLevel();
            // The same cap MaxLevelListener applies: the smaller of the unit level limit and the
            // team limit for the session size.
            int maxHeroLevel = Math.min(UnitStats.getMaxLevel(), TeamLevelStats.getMaxHeroLevel(screen.gameSession.getSize()));
            levelLabel.setText("Level " + level);
            // Example: at level 11 the -10 step lands on level 1, so it is enabled; at level 10 it
            // would reach 0, so it is disabled.
            if (level > 10) {
                levelDown10Button.setDisabled(false);
            } else {
                levelDown10Button.setDisabled(true);
            }
            if (level > 1) {
                levelDownButton.setDisabled(false);
            } else {
                levelDownButton.setDisabled(true);
            }

            // +1 and MAX both need room below the cap; with a cap of 60, both switch off at level
            // 60.
            if (level < maxHeroLevel) {
                levelUpButton.setDisabled(false);
                levelMaxButton.setDisabled(false);
            } else {
                levelUpButton.setDisabled(true);
                levelMaxButton.setDisabled(true);
            }
            // Example with a cap of 60: level 50 can step to 60, so +10 is enabled; level 51 would
            // pass the cap, so it is disabled.
            if (level + 10 <= maxHeroLevel) {
                levelUp10Button.setDisabled(false);
            } else {
                levelUp10Button.setDisabled(true);
            }

            // getRarity is the current rarity. levelRarity is the rarity HeroActions gives
            // for the current level, which TierMaxListener sets.
            ItemRarity rarity = state.getRarity();
            ItemRarity levelRarity = HeroActions.getRarityAtLevel(state.getKind(), level);
            // Step down to the highest rarity whose level requirement fits under the level cap
            ItemRarity maxUnlockedRarity = ContentHelper.getContentStats().getMaxRarity();
            // Example: if the top content rarity needs level 80 and the cap is 60, the loop steps
            // down until it reaches a rarity whose requirement is 60 or less.
            while (HeroActions.getLevelRequirementForRarity(state.getKind(), maxUnlockedRarity) > maxHeroLevel) {
                maxUnlockedRarity = GameHelper.enumByOrdinal(ItemRarity.class, maxUnlockedRarity.ordinal() - 1, ItemRarity.WHITE);
            }
            tierLabel.setText(LocalizedStrings.getRarityName(rarity));
            // Down is available only above WHITE, the lowest rarity.
            if (rarity.ordinal() > ItemRarity.WHITE.ordinal()) {
                tierDownButton.setDisabled(false);
            } else {
                tierDownButton.setDisabled(true);
            }

            // Up is allowed only while a higher rarity stays within the level cap, since
            // TierUpListener may lift the level to that rarity's requirement.
            if (rarity.ordinal() < maxUnlockedRarity.ordinal()) {
                tierUpButton.setDisabled(false);
            } else {
                tierUpButton.setDisabled(true);
            }
            // MAX is enabled only when the current rarity is below the level rarity, so
            // TierMaxListener never lowers it.
            if (rarity.ordinal() < levelRarity.ordinal()) {
                tierMaxButton.setDisabled(false);
            } else {
                tierMaxButton.setDisabled(true);
            }

            // getStars is the star count, and these buttons keep it between 1 and 5.
            int stars = state.getStars();
            starLabel.setText(stars + " Stars");
            if (stars > 1) {
                starDownButton.setDisabled(false);
            } else {
                starDownButton.setDisabled(true);
            }
            // Up and MAX share one bound, so both switch off at 5 stars.
            if (stars < 5) {
                starUpButton.setDisabled(false);
                starMaxButton.setDisabled(false);
            } else {
                starUpButton.setDisabled(true);
                starMaxButton.setDisabled(true);
            }
        } else {
            // For a locked hero only unlock stays enabled and the value labels are blanked, so no
            // edit button can fire while the player has no such hero.
            unlockButton.setDisabled(false);
            murderButton.setDisabled(true);
            maxSkillsButton.setDisabled(true);
            maxItemsButton.setDisabled(true);
            maxMaxButton.setDisabled(true);

            powerLabel.setText("");

            levelDown10Button.setDisabled(true);
            levelDownButton.setDisabled(true);
            levelLabel.setText("Locked");
            levelUpButton.setDisabled(true);
            levelUp10Button.setDisabled(true);
            levelMaxButton.setDisabled(true);

            tierDownButton.setDisabled(true);
            tierLabel.setText("");
            tierUpButton.setDisabled(true);
            tierMaxButton.setDisabled(true);

            starDownButton.setDisabled(true);
            starLabel.setText("");
            starUpButton.setDisabled(true);
            starMaxButton.setDisabled(true);
        }
    }

    /**
     * Returns the player's hero for the first type in the screen's selection, or null when the
     * player does not own it; an empty selection makes the iterator throw NoSuchElementException.
     */
    public final UnitData getUnitData() {
        CharacterType selectedUnitType = screen.selectedHeroes.iterator().next();
        return GameHolder.game.getPlayer().getHero(selectedUnitType);
    }
}
