/*
 * Declares the contract for a dungeon board's state: move, round, tick and score counters,
 * per-perk counts, per-unit values and indexes, and cell lookups by position, object type or
 * predicate. It also covers the lists of events and effects. The only bodies here are two defaults
 * that turn the finished and paused flags into counts of 0 or 1, so an implementation that does
 * not override them reports counts no higher than 1.
 */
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

public interface BoardState {
    int getRemainingMoves();

    boolean isFinished();

    boolean isPaused();

    TurnState getTurnState();

    int getCountOf(DungeonPerk dropCategory);

    int countUnits(CharacterType characterType);

    /**
     * Takes the row first, while searchCell and setCellFlag take the column first, so each call
     * must follow its own method's argument order.
     */
    CellView findCell(int row, int col, DungeonObjectType type);

    void setPhase(int phase);

    void setDimensions(int erx, int ery);

    void setCellFlag(int col, int row, boolean flag);

    void setFlag(int a, boolean c);

    /**
     * Takes a libGDX Array, while addEntries and replaceItems take a java.util.List.
     */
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
     * Uses the libGDX Predicate, and the start position is given column first.
     */
    CellView searchCell(int startCol, int startRow, Predicate<CellView> onMatch);

    CellView findCellByType(DungeonObjectType type);

    void setRound(int round);

    void setPosition(int a, int b);

    /**
     * Takes the row before the column, the reverse of setCellFlag.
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
     * The wildcard lets implementations return a list of their own cell class; callers can read
     * CellView elements but cannot add cells to it.
     */
    List<? extends CellView> getCellsInRow(int row, int column);

    int getScore();

    int getMaxRounds();

    int getWaveCount();

    int getMana();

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

    /** Whether the well effect with this bit is known (identified). */
    boolean isFlagSet(int flag);

    int getThreatLevel();

    // The floor's status counters (DungeonStatusData, in its order): revives used, trap immunity
    // (guaranteed traps), reveal-map floors, identify elixirs, scout stacks, infinite light,
    // darkness and the identified-elixir mark.
    default int getLightCount() { return isFinished() ? 1 : 0; }
    /**
     * Example: this yields 1 when isPaused returns true and 0 otherwise, unless an implementation
     * overrides it.
     */
    default int getDarknessCount() { return isPaused() ? 1 : 0; }
}
