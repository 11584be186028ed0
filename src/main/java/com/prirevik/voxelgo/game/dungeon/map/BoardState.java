package com.prirevik.voxelgo.game.dungeon.map;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DungeonDisabledSkillMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.network.messages.TileKind;

import java.util.List;

/**
 * Dungeon board state: turn, round, unit, event and cell data all sit behind this one interface.
 */
public interface BoardState {
    int getRemainingMoves();

    boolean isFinished();

    boolean isPaused();

    TurnState getTurnState();

    int getCountOf(DungeonPerk dropCategory);

    int countUnits(CharacterType characterType);

    CellView findCell(int row, int col, DungeonObjectType type);

    void setPhase(int phase);

    void setDimensions(int erx, int ery);

    /**
     * Column comes before row here, unlike findCell and setPlayerFlag, so check the argument order
     * at call sites.
     */
    void setCellFlag(int col, int row, boolean flag);

    void setFlag(int a, boolean c);

    void addUnits(Array<CharacterType> units);

    void addEvent(DungeonDisabledSkillMessage objectUpdate);

    void addCount(DungeonPerk dropCategory, int a);

    void setUnitValue(CharacterType characterType, int unitLevel);

    void addEntries(List<SpecialEffectType> list);

    void replaceItems(List<DungeonPerk> from, DungeonPerk dropCategory);

    void setActive(boolean active);

    int getLevel();

    int indexOfUnit(CharacterType characterType);

    /**
     * This also takes column before row. The search starts from that cell and returns the first
     * cell the predicate accepts.
     */
    CellView searchCell(int startCol, int startRow, Predicate<CellView> onMatch);

    CellView findCellByType(DungeonObjectType type);

    void setRound(int round);

    void setPosition(int a, int b);

    /**
     * Row comes first here, which is the opposite of setCellFlag.
     */
    void setPlayerFlag(int row, int col, boolean flag);

    void removeUnits(Array<CharacterType> units);

    void removeEvent(DungeonDisabledSkillMessage objectUpdate);

    void setUnitLevel(CharacterType characterType, int level);

    void setPaused(boolean paused);

    int getUnitIndex(CharacterType characterType);

    void setScore(int score);

    void setBounds(int width, int height);

    void setUnitHealth(CharacterType characterType, int health);

    void setLocked(boolean locked);

    boolean isComplete();

    TileKind getMoveAt(int location, int subLocation);

    void removeRound(int round);

    boolean isReady();

    BattleMode getState();

    boolean isBlocked(int erx, int ery);

    int getTick();

    void setTick(int tick);

    int getTurn();

    /**
     * The list is typed as a view, so callers can read cells from it but cannot add cells to it.
     */
    List<? extends CellView> getCellsInRow(int row, int column);

    int getScore();

    int getMaxRounds();

    int getWaveCount();

    int getMana();

    /**
     * Like getCellsInRow, the result is read-only in its element type.
     */
    List<? extends CellView> getAllCells();

    int getPenalty();

    int getRoundCount();

    int getSpeed();

    boolean hasWinner();

    List<DungeonDisabledSkillMessage> getEvents();

    void startRound();

    void endRound();

    void reset();

    List<SpecialEffectType> getEntries();

    void advance();

    /** The visited bit of a tile (false outside the board). */
    boolean isOpaque(int x, int y);

    /** Drops every hero's trap status flags. */
    void clearStatusFlags();

    // The board under the names the dungeon rules (DungeonHelper) use.

    default BattleMode getMode() { return getState(); }
    default int getWidth() { return getTick(); }
    default int getHeight() { return getTurn(); }
    default int getDepth() { return getLevel(); }
    default TileKind getTile(int x, int y) { return getMoveAt(x, y); }

    /** The party stands on the primary layer point (the floor's current location). */
    default int getPartyX() { return getScore(); }
    default int getPartyY() { return getMaxRounds(); }
    default void setPartyPosition(int x, int y) { setDimensions(x, y); }

    default boolean isRevealed(int x, int y) { return isBlocked(x, y); }
    default void setRevealed(int x, int y, boolean revealed) { setCellFlag(x, y, revealed); }
    default boolean isVisited(int x, int y) { return isOpaque(x, y); }
    default void setVisited(int x, int y, boolean visited) { setPlayerFlag(x, y, visited); }

    default CellView findObject(int x, int y, Predicate<CellView> predicate) { return searchCell(x, y, predicate); }
    default CellView findObjectOfType(int x, int y, DungeonObjectType type) { return findCell(x, y, type); }
    default CellView findFirstObject(DungeonObjectType type) { return findCellByType(type); }
    default List<? extends CellView> getObjectsAt(int x, int y) { return getCellsInRow(x, y); }
    default List<? extends CellView> getObjects() { return getAllCells(); }

    /** Shrine levels are the perk counts; the shrine choice is the perk list and its pick. */
    default int getShrineLevel(DungeonPerk perk) { return getCountOf(perk); }
    default void recordShrineChoice(List<DungeonPerk> choices, DungeonPerk chosen) { replaceItems(choices, chosen); }

    /** Skills disabled by wells and traps are the board's pending effects. */
    default List<DungeonDisabledSkillMessage> getDisabledSkills() { return getEvents(); }
    /** DungeonBoard's removeEvent is the one that adds to the list, and addEvent removes. */
    default void addDisabledSkill(DungeonDisabledSkillMessage skill) { removeEvent(skill); }
    default void removeDisabledSkill(DungeonDisabledSkillMessage skill) { addEvent(skill); }
    default void clearDisabledSkills() { startRound(); }

    default List<SpecialEffectType> getWellEffects() { return getEntries(); }
    default void setWellEffects(List<SpecialEffectType> effects) { addEntries(effects); }

    /** Per-hero energy drain, curses and trap status flags (1 stunned, 16 blinded, 256 silenced). */
    default int getEnergyDrain(CharacterType type) { return countUnits(type); }
    default void setEnergyDrain(CharacterType type, int value) { setUnitValue(type, value); }
    default void getDrainedUnits(Array<CharacterType> out) { addUnits(out); }
    default int getCurseCount(CharacterType type) { return indexOfUnit(type); }
    default void setCurseCount(CharacterType type, int value) { setUnitLevel(type, value); }
    default void getCursedUnits(Array<CharacterType> out) { removeUnits(out); }
    default void clearCurses() { reset(); }
    default int getStatusFlags(CharacterType type) { return getUnitIndex(type); }
    default void setStatusFlags(CharacterType type, int flags) { setUnitHealth(type, flags); }

    /** Whether the well effect with this bit is known (identified). */
    boolean isFlagSet(int flag);

    int getThreatLevel();

    // The floor's status counters (DungeonStatusData, in its order): revives used, trap immunity
    // (guaranteed traps), reveal-map floors, identify elixirs, scout stacks, infinite light,
    // darkness and the identified-elixir mark.
    default int getRevivesUsed() { return getPenalty(); }
    default void setRevivesUsed(int count) { setPhase(count); }
    default void setShrineLevel(DungeonPerk perk, int level) { addCount(perk, level); }
    default int getTrapImmunity() { return getRoundCount(); }
    default void setTrapImmunity(int count) { setRound(count); }
    default int getRevealMap() { return getThreatLevel(); }
    default void setRevealMap(int floors) { setScore(floors); }
    default int getIdentifyCharges() { return getSpeed(); }
    default void setIdentifyCharges(int charges) { removeRound(charges); }
    default int getScoutCount() { return getRemainingMoves(); }
    default void setScoutCount(int stacks) { setTick(stacks); }
    default boolean isLightActive() { return isFinished(); }
    default void setLightActive(boolean active) { setPaused(active); }
    default int getLightCount() { return isFinished() ? 1 : 0; }
    default boolean isDark() { return isPaused(); }
    default void setDark(boolean dark) { setLocked(dark); }
    default int getDarknessCount() { return isPaused() ? 1 : 0; }
    default boolean areWellsIdentified() { return hasWinner(); }
    default void setWellsIdentified(boolean identified) { setActive(identified); }
    default boolean isWellIdentified(int effect) { return isFlagSet(effect); }
    default void setWellIdentified(int effect, boolean identified) { setFlag(effect, identified); }
    default void resetWells() { advance(); }

    /** Where the party is sent back to (the respawn point: the tertiary layer). */
    default int getPreviousX() { return getWaveCount(); }
    default int getPreviousY() { return getMana(); }
    default void setPreviousPosition(int x, int y) { setBounds(x, y); }

    /** Tutorial floors come with their trap and chest outcomes preset in each object's param. */
    default boolean hasPresetOutcomes() { return isReady(); }
    /** Stepping onto a trap's cell makes it the floor's target location, where it goes off. */
    default void triggerObjects(int x, int y) { setPosition(x, y); }
}
