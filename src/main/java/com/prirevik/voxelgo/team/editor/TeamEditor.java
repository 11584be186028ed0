/*
 * Lays out a six-slot squad editor above a formation button and keeps the backing FormationConfig
 * in step with it: slot i shows state.teams entry i, either as an Add Unit button or as the hero's
 * icon, summary and remove button. Listeners and HeroEditDialog change the state and then call
 * back into showEmptySlot, setSlot, fillSlot or refreshFormationButton to redraw. buildSquad turns
 * the current state into a Lineup, keyed by slot index, for use outside the editor.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.StarLevel;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.Comparator;

public final class TeamEditor extends Table {
    /** Compares unit types by their enum name. */
    public static Comparator<CharacterType> nameComparator = new NameComparator();
    /**
     * Orders unit types by localized display name; the unit picker sorts with this one.
     */
    public static Comparator<CharacterType> displayNameComparator = new DisplayNameComparator();
    /**
     * Groups unit types by role name, then orders them by localized name.
     */
    public static Comparator<CharacterType> classComparator = new ClassComparator();
    /**
     * One cell table per team slot, in the same order as state.teams.
     */
    private Array<Table> slots = new Array<>();
    private AtlasSkin skin;
    private Table formationCell;
    /**
     * Shared with the dialogs and listeners in this package, which write formation and team
     * entries directly.
     */
    FormationConfig state;

    public TeamEditor(AtlasSkin skin, String title, FormationConfig config) {
        super();
        this.skin = skin;
        this.state = config;

        add(WidgetFactory.titleLabel(title)).expandX().padTop(UiHelper.scaleDp(5));
        row();
        // Build the table for 6 units in the squad
        for (int i = 0; i < 6; i++) {
            slots.add(new Table());
            // A null entry is appended per slot so setSlot and fillSlot can address it with set
            // and get by the same index.
            state.teams.add(null);
        }

        for (Table slot : slots) {
            add(slot).expand().pad(UiHelper.scaleDp(3));
            row();
        }

        for (int i = 0; i < slots.size; i++) {
            showEmptySlot(i);
        }

        formationCell = new Table();
        add(formationCell);
        refreshFormationButton();
    }

    public final LineupFormation getFormation() {
        return state.formation;
    }

    /** Assembles the teamModel and returns it */
    public final Lineup buildSquad() {
        // formation is copied over; units gets one entry per non-null slot, keyed by slot index,
        // so gaps stay gaps.
        Lineup teamModel = new Lineup();
        teamModel.formation = state.formation;

        for (int i = 0; i < state.teams.size(); i++) {
            if (state.teams.get(i) != null) {
                // Populate unit states
                IntMap<UnitData> units = teamModel.units;
                HeroConfig config = state.teams.get(i);
                UnitData unit = com.prirevik.voxelgo.GameHolder.createEditorHero(config.unitType, config.tier, config.level, config.stars,
                    config.skillToggles);
                // A skin that is missing or belongs to another hero type is replaced with DEFAULT,
                // and the replacement is written back into the config.
                if (config.skin == null || ItemStats.getHeroType(config.skin) != config.unitType) {
                    config.skin = ItemType.DEFAULT;
                }
                unit.setItemType(config.skin);
                // The Boss checkbox's locked flag becomes the unit's promoted state.
                unit.setPromoted(config.locked);
                // Clear out any existing items
                for (Rarity rarity : Rarity.values()) {
                    // NONE is skipped; every other rarity count is zeroed before the skills set
                    // theirs.
                    if (rarity != Rarity.NONE) {
                        unit.setItemCount(rarity, 0);
                    }
                }
                // Add skills
                for (SkillEntry skillEntry : config.skills) {
                    // Each skill is stored as an item count under its rarity for this unit type,
                    // with the skill level as the count.
                    unit.setItemCount(SkillStats.getRarityForSkill(skillEntry.skill, config.unitType), skillEntry.level);
                }
                units.put(i, unit);
            }
        }
        return teamModel;
    }

    protected final void showEmptySlot(int i) {
        Table slot = slots.get(i);
        slot.clear();
        LabeledButton addButton = WidgetFactory.sizedColorButton(skin, "Add Unit", 12,
            StandardButtonTheme.BLUE);
        addButton.addListener(new SlotAddListener(this, i));
        slot.add(addButton).fill();
    }

    protected final void refreshFormationButton() {
        formationCell.clear();
        LabeledButton formationButton = WidgetFactory
            .sizedColorButton(skin, state.formation.toString(), 12, StandardButtonTheme.BLUE);
        formationButton.addListener(new FormationListener(this));
        formationCell.add(formationButton).fill();
    }

    /**
     * Only the first squad.size() slots are set; later slots keep their current contents.
     */
    public final void setTeam(ArrayList<HeroConfig> squad, LineupFormation formation) {
        state.formation = formation;
        for (int i = 0; i < squad.size(); i++) {
            setSlot(squad.get(i), i);
        }
    }

    public final void setSlot(HeroConfig hero, int slotIndex) {
        state.teams.set(slotIndex, hero);
        if (hero == null) {
            showEmptySlot(slotIndex);
        } else {
            // A hero with no skill toggles gets every StarLevel enabled by name before it is
            // drawn.
            if (hero.skillToggles.size == 0) {
                for (StarLevel star : StarLevel.values()) {
                    hero.skillToggles.put(star.name(), true);
                }
            }
            fillSlot(slotIndex);
        }
    }

    /** Redraws every slot and the formation button from the current state. */
    public final void refresh() {
        // Goes through setSlot, so null entries show an Add Unit button and heroes get default
        // toggles if needed.
        for (int i = 0; i < state.teams.size(); i++) {
            setSlot(state.teams.get(i), i);
        }
        refreshFormationButton();
    }

    public final void clearAll() {
        for (int i = 0; i < state.teams.size(); i++) {
            state.teams.set(i, null);
            showEmptySlot(i);
        }
    }

    protected final void fillSlot(int i) {
        Table slot = slots.get(i);
        slot.clear();
        HeroConfig hero = state.teams.get(i);
        String unitName = LocalizedStrings.getUnitName(hero.unitType);
        // Falls back to the enum name when no localized name exists.
        if (unitName == null || unitName.length() == 0) {
            unitName = hero.unitType.name();
        }
        // E.g. stars 4 and level 2 give "<name> - Lvl 4 <tier> Stars 2"; the Lvl number comes from
        // stars and the Stars number from level.
        unitName += " - Lvl " + hero.stars + " " + hero.tier + " Stars " + hero.level;
        LabeledButton text = WidgetFactory.sizedColorButton(skin, unitName, 12, StandardButtonTheme.BLUE);
        text.addListener(new SlotEditListener(this, i));
        Image icon = new Image(skin.getDrawable(UiHelper.getUnitIconPath(hero.unitType)));
        LabeledButton removeLabel = WidgetFactory.sizedColorButton(skin, "X", 12, StandardButtonTheme.BLUE);
        removeLabel.addListener(new SlotRemoveListener(this, i));
        slot.add(icon).size(50);
        slot.add(text).fill();
        slot.add(removeLabel).size(UiHelper.scaleDp(30));
    }

    /** Open the unit edit dialog for slot i */
    protected final void openHeroEditor(int i) {
        // The slot's current entry is passed through; when it is null the dialog keeps its default
        // draft.
        new HeroEditDialog(this, "Add Hero", i, state.teams.get(i)).show();
    }
}
