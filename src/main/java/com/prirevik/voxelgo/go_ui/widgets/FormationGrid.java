/*
 * Shows a player's five hero slots in a two-row layout chosen by the current LineupFormation. The
 * slots come from a map of slot index to UnitData that is shared with the caller. The constructor
 * marks each existing key STORED and builds the slots through rebuild. rebuild builds a
 * HeroPortrait for each slot through position and createSlot. autoDeploy fills the slots from the
 * player's inventory using the filter, merges the result into the same map and updates the chooser
 * panel's checkmarks. It then reports the total power to the abstract onSlotsChanged and rebuilds.
 * setFormation swaps the layout and rebuilds.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.StatMatcher;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.combat.Formation;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

/**
 * UI element that displays the heros assigned for a battle
 * and the formation they are lined up in
 */
public abstract class FormationGrid extends Table {

    /**
     * Becomes true after the first autoDeploy, so later runs report redeployed as true.
     */
    private boolean dealt = false;
    private boolean formed = false;

    /**
     * Placement state per slot key. Keys are only added in the constructor, so autoDeploy relabels
     * only those keys.
     */
    private Map<Integer, PlacementMode> slotStates = new HashMap<>();
    /**
     * Maps the current formation to the slotViews list, which rebuild clears and refills in place.
     */
    private Map<LineupFormation, List<HeroPortrait>> formationViews = new HashMap<>();
    /**
     * The caller's map itself is kept, so autoDeploy's putAll is visible to whoever passed it in.
     */
    private Map<Integer, UnitData> heroes;
    private AtlasSkin context;
    private LineupFormation formation;
    private BattleMode battleMode;
    private HeroChooserPanel heroSlots;

    private StatMatcher<UnitData> heroFilter;
    private List<UnitData> heroList;
    private List<HeroPortrait> slotViews;
    private Table slotContainer;

    public FormationGrid(AtlasSkin context, Map<Integer, UnitData> hero_slots, LineupFormation formation, BattleMode battle, HeroChooserPanel mainPanel, StatMatcher<UnitData> filter) {
        this.heroes = hero_slots;
        this.context = context;
        this.formation = formation;
        this.battleMode = battle;
        this.heroSlots = mainPanel;
        this.heroFilter = filter;

        this.heroList = new ArrayList<>();
        // Substitutes an accept-all predicate so autoDeploy can call matches without a null check.
        if(this.heroFilter == null) this.heroFilter = new AcceptAllPredicate(this);

        // Every slot that already has a key starts as STORED until autoDeploy relabels it.
        for(Map.Entry<Integer, UnitData> entry : this.heroes.entrySet()) {
            slotStates.put(entry.getKey(), PlacementMode.STORED);
        }

        this.formationViews = new HashMap<>();
        this.slotViews = new ArrayList<>();
        this.slotContainer = new Table();

        final TextLabel titleLabel = WidgetFactory.headingLabel( com.prirevik.voxelgo.GameHolder.game.getPlayer().getPlayerName() );

        Table titleTable = new Table();

        titleTable.add(titleLabel).expandX().left().padLeft(UiHelper.scaleDp(8)).colspan(2).padBottom(UiHelper.scaleDp(10));
        titleTable.row();

        this.slotContainer = new Table();
        this.row();
        // Only slotContainer is added to this table, and rebuild refills it, so it must exist
        // before rebuild runs.
        this.add(this.slotContainer).expandX().top().fillX();

        this.rebuild();
    }

    public Map<Integer, PlacementMode> getSlotStates() {
        return this.slotStates;
    }

    /**
     * Always returns five entries for keys 0 to 4, with null wherever the map has no hero at that
     * key.
     */
    public List<UnitData> getHeroesBySlot() {
        List<UnitData> retval = new ArrayList<>();

        for(int i=0; i < 5; i++) {
            retval.add(this.heroes.get(i));
        }

        return retval;
    }

    /**
     * Order matters. Old portraits and cells are dropped first, then position creates five new
     * portraits, each appending to slotViews and heroList.
     */
    public void rebuild() {
        this.slotViews.clear();
        this.slotContainer.clearChildren();

        this.slotContainer.add(position(this.formation, this.heroes)).expand().fillX();

        // heroList is cleared after the slots are built, so it ends up holding heroes.get(0)
        // through heroes.get(size - 1). With keys 0, 1 and 3 (size 3), that is the heroes at 0 and
        // 1, then null for key 2.
        this.heroList.clear();
        for(int i = 0; i < this.heroes.size(); i++) {
            this.heroList.add(this.heroes.get(i));
        }

        this.formationViews.put(this.formation, this.slotViews);
    }

    /**
     * Fills the formation automatically with the heroes accepted by the filter.
     */
    public void autoDeploy() {
        // Set before any work, so isFormed reports true even if a later step throws.
        this.formed = true;

        // uncheck the heroes that are currently placed
        for(UnitData hero : heroes.values()) {
            // Clears the chooser panel's checkmark for every hero currently in the map before new
            // ones are chosen.
            heroSlots.setUnitChecked(hero, false, false);
        }

        // A DEFAULT-kind unit, the same kind createSlot renders as an empty slot, passed to
        // placeHeroes.
        UnitData defaultState = new UnitData();
        defaultState.setUnitType(CharacterType.DEFAULT);

        int item_customization_count = 0;

        // search for eligible heroes
        Array<UnitData> matchingHeroes = new Array<>();
        // Only heroes the filter accepts are offered for placement.
        for(UnitData hero : com.prirevik.voxelgo.GameHolder.game.getPlayer().getInventories()) {
            if(this.heroFilter.matches(hero)) {
                matchingHeroes.add(hero);
            }
        }

        // Placement always uses SPAR_ATTACK, whatever the battle mode. The player's saved lineup
        // for this mode is passed as state, or null when none exists.
        Map<Integer, UnitData> resultHeroes = Formation.placeHeroes(com.prirevik.voxelgo.GameHolder.game.getPlayer(), this.formation, BattleType.SPAR_ATTACK, matchingHeroes,
                ((com.prirevik.voxelgo.GameHolder.game.getPlayer().getLineup(this.battleMode) == null) ? null : GameHelper.unitToState(com.prirevik.voxelgo.GameHolder.game.getPlayer().getLineup(this.battleMode))),
                defaultState, null, 0);

        // Keys returned by placeHeroes overwrite existing entries. Keys it does not return keep
        // their old hero.
        this.heroes.putAll(resultHeroes);

        // mark every slot as automatically placed
        for(Integer key : slotStates.keySet()) {
            slotStates.put(key, PlacementMode.AUTO);
        }

        // select slots
        for(UnitData hero : resultHeroes.values()) {
            heroSlots.setUnitChecked(hero, true, true);
        }

        // Sums getPower over keys 0 to size-1. For example, sizes 2, 3, 1, 0 and 4 give a total
        // of 10.
        for(int i=0; i < heroes.size(); i++) {
            item_customization_count += heroes.get(i).getPower();
        }

        // dealt is read before it is set, so the first call gets false and every later call gets
        // true.
        this.onSlotsChanged(item_customization_count, this.dealt);

        this.dealt = true;

        // Rebuilds so the portraits show the merged map.
        this.rebuild();
    }

    /**
     *
     * @return true once autoDeploy has been run
     */
    public boolean isFormed() {
        return this.formed;
    }

    /**
     * Called after autoDeploy has placed the heroes
     * @param total sum of the values of the placed heroes
     * @param redeployed true if autoDeploy has already run before
     */
    public abstract void onSlotsChanged(int total, boolean redeployed);

    /**
     * Every slot cell, and the negative overlap padding in position, scale with this value, so
     * overriding it resizes the whole grid.
     */
    protected float getSlotSize() { return HeroChooserScreen.CARD_HEIGHT; }

    private HeroPortrait createSlot(UnitData state, int slotNum) {
        RankDisplayStyle rankDisplayStyle;
        // Expedition, crypt, castle war and endless dungeon modes highlight ranks. All other modes
        // use the normal style.
        switch(battleMode) {
            case EXPEDITION:
            case CRYPT:
            case CASTLE_WAR:
            case DUNGEON_ENDLESS:
                rankDisplayStyle = RankDisplayStyle.HIGHLIGHT;
                break;
            default:
                rankDisplayStyle = RankDisplayStyle.NORMAL;
                break;
        }

        HeroPortrait view = new HeroPortrait(this.context, rankDisplayStyle);
        // The slot index is passed as the star level.
        view.setStarLevel(slotNum);
        view.setTeamType(formation);
        view.setTutorialHandler( heroSlots );
        // In endless dungeon, once that tutorial's objective exists and the tutorial is not
        // running, taps go to a SelectionMessageListener. In every other case the portrait's
        // tutorial handling is enabled.
        if( this.battleMode == BattleMode.DUNGEON_ENDLESS && com.prirevik.voxelgo.GameHolder.game.getPlayer().getObjective(TutorialType.DUNGEON_ENDLESS) != null && !TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS)) {
            view.setSelectionState(new SelectionMessageListener(this));
        }
        else {
            view.enableTutorial( true );
        }
        view.setUnitData(state, this.battleMode, true);
        view.setTouchable(Touchable.enabled);
        view.setSelectable(true);
        view.setReadOnly(true);
        // Gives each slot a distinct tutorial name, such as HERO_LIST_VIEW_HERO2 for slot 2.
        ActorExtensions.setTutorialName(view,  ButtonId.HERO_LIST_VIEW_HERO.name() + slotNum );

        // A null slot is treated as a DEFAULT unit. That is why the later state.getKind call only
        // runs when state is non-null.
        final CharacterType kind = state == null ? CharacterType.DEFAULT : state.getKind();
        if (kind == CharacterType.DEFAULT) {
            view.hideBars(true);
        }
        // Timeline sequences run back to back and call tweens take no time, so the callbacks fire
        // at about 0 s, 1.3 s and 2.6 s. This happens only for real heroes, excluding the house,
        // mother nature and antihero kinds, and only while tutorial action J is available.
        if (kind != CharacterType.DEFAULT && kind != CharacterType.HOUSE && kind != CharacterType.MOTHER_NATURE && kind != CharacterType.ANTIHERO && TutorialManager.hasActAvailable(ActionId.J)) {
            Timeline seq = Timeline.createSequence();
            seq.push(Tween.call(new PanelScaleCallback(this, view)));
            seq.push(Tween.call(new PanelScaleCallback(this, view)).delay(1.3F));
            seq.push(Tween.call(new PanelFadeListener(this, view)).delay(1.3F));
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(seq);
        }

        // Real heroes get aspect and role icons. Empty slots show their selected indicator
        // instead.
        if (kind != CharacterType.DEFAULT) {
            view.setHealthBarHidden(false);

            view.setAspectIcon(HeroChooserPanel.isAspectSortOn(), UnitStats.getHeroTag(state.getKind()), 0.0F, 0.0F, 0.0F);
            view.setTypeIcon(HeroChooserPanel.isRoleSortOn(), UnitStats.getRole(state.getKind()));
        }
        else {
            view.setSelectedVisible(true);
        }

        this.slotViews.add(view);

        if(this.heroList != null) {
            // Missing unit data is stored as an empty UnitData so the list keeps one entry per
            // portrait.
            this.heroList.add(view.getUnitData() == null ? (new UnitData()) : view.getUnitData() );
        }

        return view;
    }

    /**
     * Returns the live list, which the next rebuild clears and refills.
     */
    public List<UnitData> getHeroList() {
        return this.heroList;
    }

    /**
     * Stores the new layout and rebuilds the slots so the grid shows it at once.
     */
    public void setFormation(LineupFormation formation) {
        this.formation = formation;

        switch(this.formation) {
            case FRONT_3_BACK_2:
                PanelSide side2 = PanelSide.BACK;
                break;
            case FRONT_2_BACK_3:
                PanelSide side3 = PanelSide.FRONT;
                break;
        }

        this.rebuild();
    }

    // lays out the five hero slots in two rows for the given formation
    private Table position(LineupFormation formationType, Map<Integer, UnitData> heroSlots) {
        Table retval = new Table();
        float slotSize = getSlotSize();
        // Slot n gets a hero only when the map holds more than n entries, otherwise
        // createSlot(null, n) makes an empty slot. A missing key also yields null and an empty
        // slot.
        switch (formationType) {
            case FRONT_3_BACK_2: {
                float leftPad;
                float rightPad;

                // Negative padding pulls neighbouring slots together so they overlap, for example
                // by 35 when slotSize is 100.
                leftPad = -slotSize * 0.35f;
                rightPad = -slotSize * 0.35f;

                HeroPortrait activeHero1 = heroSlots.isEmpty() ? createSlot(null, 0) : createSlot(heroSlots.get(0), 0);

                HeroPortrait activeHero2 = (heroSlots.size() <= 1 ? createSlot(null, 1) : createSlot(heroSlots.get(1), 1));
                HeroPortrait activeHero3 = (heroSlots.size() <= 2 ? createSlot(null, 2) : createSlot(heroSlots.get(2), 2));
                HeroPortrait activeHero4 = (heroSlots.size() <= 3 ? createSlot(null, 3) : createSlot(heroSlots.get(3), 3));
                HeroPortrait activeHero5 = (heroSlots.size() <= 4 ? createSlot(null, 4) : createSlot(heroSlots.get(4), 4));
                // Front row shows slots 0, 1 and 2 with empty cells between them. The back row
                // starts with an empty cell, then shows slots 3 and 4.
                retval.add(activeHero1).size(slotSize).padRight(rightPad);
                retval.add();
                retval.add(activeHero2).size(slotSize);
                retval.add();
                retval.add(activeHero3).size(slotSize).padLeft(leftPad);
                retval.row();
                retval.add();
                retval.add(activeHero4).size((slotSize)).padRight(rightPad);
                retval.add();
                retval.add(activeHero5).size((slotSize)).padLeft(leftPad);
                retval.add();

                break;
            }
            // Any formation other than FRONT_3_BACK_2 uses this two-front, three-back layout.
            case FRONT_2_BACK_3:
            default: {
                float leftPad = -slotSize * 0.35f;
                float rightPad = -slotSize * 0.35f;

                HeroPortrait activeHero1 = heroSlots.isEmpty() ? createSlot(null, 0) : createSlot(heroSlots.get(0), 0);
                HeroPortrait activeHero2 = (heroSlots.size() <= 1 ? createSlot(null, 1) : createSlot(heroSlots.get(1), 1));
                // Slots are built in the order 0, 1, 3, 2, 4, so slotViews follows that order, and
                // the back row reads 3, 2, 4 from left to right.
                HeroPortrait activeHero3 = (heroSlots.size() <= 3 ? createSlot(null, 3) : createSlot(heroSlots.get(3), 3));
                HeroPortrait activeHero4 = (heroSlots.size() <= 2 ? createSlot(null, 2) : createSlot(heroSlots.get(2), 2));
                HeroPortrait activeHero5 = (heroSlots.size() <= 4 ? createSlot(null, 4) : createSlot(heroSlots.get(4), 4));

                // A spacer cell 0.35 of a slot wide shifts the two-slot front row toward the
                // centre.
                retval.add().size(slotSize * 0.35f);
                retval.add(activeHero1).size(slotSize).padRight(rightPad);
                retval.add();
                retval.add(activeHero2).size(slotSize).padLeft(leftPad);
                retval.add();
                retval.row();
                retval.add(activeHero3).size(slotSize).padRight(rightPad);
                retval.add();
                retval.add(activeHero4).size(slotSize);
                retval.add();
                retval.add(activeHero5).size(slotSize).padLeft(leftPad);
                retval.add();
                break;
            }
        }

        return retval;
    }
}
