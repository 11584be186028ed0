/*
 * Builds a mutable dungeon floor from a DungeonFloorInfo message and serves it through the
 * BoardState interface. The constructor copies scalar fields and turns three flat cell indices
 * into GridPoints. It keeps the message's cell byte array and several status lists by reference,
 * and copies the status maps into libGDX ObjectIntMaps. Map objects are wrapped as DungeonObjects
 * and kept both in one list and in lists keyed by tile index, so a lookup at one tile scans only
 * that tile. Cell bits are read and written through DungeonHelper, and the two bit setters post an
 * indexed event on the EventBus only when a byte changes.
 */
package com.prirevik.voxelgo.game.dungeon.map;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.badlogic.gdx.utils.Predicate;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DungeonDisabledSkillMessage;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonObjectDataMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.DungeonStatusData;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;
import com.prirevik.voxelgo.network.messages.TileKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DungeonBoard implements BoardState {
    /**
     * Holds one count per DungeonPerk, indexed by ordinal and sized to
     * DungeonPerk.getValues().length, so every ordinal must fall below that length.
     */
    private int[] roomCounts;
    private BattleMode mapType;
    private long seed;
    private int id;
    private boolean scouted;
    private boolean explored;

    private int width;
    private int height;

    /**
     * Each of the three positions is built from a flat index by GridPoint.fromIndex using the
     * board width, and is moved in place by its x/y setter.
     */
    private GridPoint primaryLayer;
    private GridPoint secondaryLayer;
    private GridPoint tertiaryLayer;

    /**
     * Holds one byte per cell at index GridPoint.toIndex(x, y, width), which DungeonHelper decodes
     * into a tile kind and revealed and visited bits. This is the array object from the floor
     * message, so writes here also show up there.
     */
    private byte[] tileData;

    private List<DungeonObject> features;
    /**
     * Holds the same DungeonObject objects as features, grouped by tile index. A tile has a list only if
     * it has at least one feature.
     */
    private IntMap<List<DungeonObject>> featuresByTile;

    /**
     * Initialised from status.revivesUsed; getPenalty reads it and setPhase writes it.
     */
    private int turn;
    /**
     * Initialised from status.guaranteedTraps; getRoundCount reads it and setRound writes it.
     */
    private int moveCount;

    /**
     * Initialised from status.revealMapFloors; setScore overwrites it.
     */
    private int threatLevel;
    /**
     * Initialised from status.identifyElixirs; getSpeed reads it and removeRound overwrites it.
     */
    private int alertLevel;

    private boolean completed;

    /**
     * The same list object as status.disabledSkills, so changes made here show up in the message.
     */
    private List<DungeonDisabledSkillMessage> pendingEffects;

    /**
     * These three maps are copies of the status maps. Their setters remove a key rather than store
     * 0.
     */
    private ObjectIntMap<CharacterType> resources;
    private ObjectIntMap<CharacterType> costs;
    private ObjectIntMap<CharacterType> modifiers;

    private List<SpecialEffectType> actors;
    /**
     * A 64-bit mask where flag n is bit 1L << n; advance zeroes it.
     */
    private long flags;
    private int danger;
    private boolean cleared;
    private boolean restricted;

    private List<DungeonPerk> roomTypes;
    private DungeonPerk startRoom;

    /**
     * Built from floor.currentFloor; getTurnState and getFogData both return it.
     */
    private TurnState fogOfWar;

    @Override
    public final TurnState getTurnState() { return fogOfWar; }

    @Override
    public final CellView findCellByType(DungeonObjectType type) { return findFeature(type); }

    public DungeonBoard(DungeonFloorInfo floor) {
        roomCounts = new int[DungeonPerk.getValues().length];

        mapType = floor.gameMode;
        seed = floor.floorSeed;
        id = floor.floorDepth;

        width = floor.width;
        height = floor.height;
        scouted = floor.bossFloor;
        explored = floor.tutorialFloor;

        // fromIndex needs the width, so width has to be assigned before these three lines.
        primaryLayer = GridPoint.fromIndex(floor.currentLocation, width);
        secondaryLayer = GridPoint.fromIndex(floor.targetLocation, width);
        tertiaryLayer = GridPoint.fromIndex(floor.respawnLocation, width);

        tileData = floor.cells;

        features = new ArrayList<>(floor.objects.size());
        featuresByTile = new IntMap<>();

        for (DungeonObjectDataMessage objectData : floor.objects) {
            // Every object type takes the default branch, so each one becomes a DungeonObject and is also
            // indexed by its location.
            switch (objectData.type) {
                default: {
                    DungeonObject terrain = new DungeonObject(this, objectData);
                    features.add(terrain);

                    // A tile's list is created only for its first object, with capacity 2. Tiles
                    // with no objects have no entry, and the per-tile lookups get null for them.
                    List<DungeonObject> sameTile = featuresByTile.get(objectData.location);
                    if (sameTile == null) {
                        sameTile = new ArrayList<>(2);
                        featuresByTile.put(objectData.location, sameTile);
                    }
                    sameTile.add(terrain);
                }
            }
        }

        DungeonStatusData status = floor.statusInfo;

        turn = status.revivesUsed;

        Arrays.fill(roomCounts, 0);
        // Perks missing from shrineEffectCounts keep 0; each present perk is written at its
        // ordinal, and a null count would fail on unboxing.
        for (Map.Entry<DungeonPerk, Integer> entry : status.shrineEffectCounts.entrySet()) {
            roomCounts[entry.getKey().ordinal()] = entry.getValue();
        }

        moveCount = status.guaranteedTraps;
        threatLevel = status.revealMapFloors;
        alertLevel = status.identifyElixirs;
        // Any nonzero int counts as true.
        completed = status.hasIdentifiedElixir != 0;

        pendingEffects = status.disabledSkills;
        // These are copies, so later changes to these maps do not reach the message, unlike the
        // lists taken by reference.
        resources = toIntMap(status.energyDrainStacks);
        costs = toIntMap(status.cripplingCurseStacks);
        modifiers = toIntMap(status.unitCombatStatus);
        actors = status.wellEffects;
        flags = status.knownWellEffects;
        danger = status.scoutStacks;

        // A positive count maps to true, and zero or a negative count maps to false.
        cleared = status.infiniteLight > 0;
        restricted = status.darkness > 0;
        roomTypes = status.shrineOptions;
        startRoom = status.chosenShrineEffect;

        fogOfWar = new TurnState(floor.currentFloor);
    }

    /**
     * Copies entries into an ObjectIntMap presized to the map's size. Each Integer is unboxed, so
     * a null value would throw NullPointerException.
     */
    private static <T> ObjectIntMap<T> toIntMap(Map<T, Integer> map) {
        ObjectIntMap<T> result = new ObjectIntMap<>(map.size());
        for (Map.Entry<T, Integer> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public final long getSeed() { return seed; }

    @Override
    public final int getLevel() { return id; }

    @Override
    public final boolean isComplete() { return scouted; }

    @Override
    public final boolean isReady() { return explored; }

    @Override
    public final BattleMode getState() { return mapType; }

    /**
     * Returns the board width, the bound used by every range check and by each index calculation.
     */
    @Override
    public final int getTick() { return width; }

    /**
     * Returns the board height, the other bound of the range checks.
     */
    @Override
    public final int getTurn() { return height; }

    @Override
    public final int getScore() { return primaryLayer.x; }

    @Override
    public final int getMaxRounds() { return primaryLayer.y; }

    /**
     * Moves the currentLocation point in place and checks no bounds.
     */
    @Override
    public final void setDimensions(int x, int y) {
        primaryLayer.set(x, y);
    }

    public final int getSecondaryX() { return secondaryLayer.x; }

    public final int getSecondaryY() { return secondaryLayer.y; }

    @Override
    public final void setPosition(int x, int y) {
        secondaryLayer.set(x, y);
    }

    @Override
    public final int getWaveCount() { return tertiaryLayer.x; }

    @Override
    public final int getMana() { return tertiaryLayer.y; }

    @Override
    public final void setBounds(int x, int y) {
        tertiaryLayer.set(x, y);
    }

    @Override
    public final TileKind getMoveAt(int x, int y) {
        // Coordinates off the board read as WALL, so neighbours at an edge can be probed without a
        // check; for example, (-1, 0) gives WALL.
        return (x >= 0 && y >= 0 && x < width && y < height)
                ? DungeonHelper.getTileType(tileData[GridPoint.toIndex(x, y, width)])
                : TileKind.WALL;
    }

    @Override
    public final boolean isBlocked(int x, int y) {
        // Off the board this gives false; on the board it reports DungeonHelper.isRevealed for the
        // cell byte.
        return (x >= 0 && y >= 0 && x < width && y < height)
                && DungeonHelper.isRevealed(tileData[GridPoint.toIndex(x, y, width)]);
    }

    @Override
    public final void setCellFlag(int x, int y, boolean shouldDim) {
        // Expects (x, y) on the board, because the index is used without the range check that the
        // readers apply.
        int index = GridPoint.toIndex(x, y, width);
        byte oldData = tileData[index];
        byte newData = DungeonHelper.setRevealedBit(oldData, shouldDim);

        // Posting only on a change means repeated sets of the same bit send no further events.
        if (newData != oldData) {
            tileData[index] = newData;
            EventBus.post(EventFactory.newIndexedEvent(this, x, y));
        }
    }

    public final boolean isOpaque(int x, int y) {
        // Like isBlocked, but tests the visited bit through DungeonHelper.isVisited; off the board
        // gives false.
        return (x >= 0 && y >= 0 && x < width && y < height)
                && DungeonHelper.isVisited(tileData[GridPoint.toIndex(x, y, width)]);
    }

    @Override
    public final void setPlayerFlag(int x, int y, boolean shouldDim) {
        // Like setCellFlag, this expects an on-board (x, y), and it posts only when the visited
        // bit actually changes.
        int index = GridPoint.toIndex(x, y, width);
        byte oldData = tileData[index];
        byte newData = DungeonHelper.setVisitedBit(oldData, shouldDim);

        if (newData != oldData) {
            tileData[index] = newData;
            EventBus.post(EventFactory.newIndexedEvent(this, x, y));
        }
    }

    @Override
    public final List<DungeonObject> getAllCells() { return features; }

    @Override
    public final List<DungeonObject> getCellsInRow(int x, int y) {
        List<DungeonObject> cells = featuresByTile.get(GridPoint.toIndex(x, y, width));
        // Returns the stored per-tile list itself, not a copy, or Collections.emptyList() for a
        // tile with no objects.
        return cells == null ? Collections.<DungeonObject>emptyList() : cells;
    }

    /**
     * Builds a new list of this tile's objects that pass the predicate, keeping their order; a
     * tile with no objects yields the shared empty list.
     */
    public final List<? extends CellView> findFeatures(int x, int y, Predicate<CellView> predicate) {
        List<DungeonObject> cells = featuresByTile.get(GridPoint.toIndex(x, y, width));
        List<DungeonObject> result;
        if (cells == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>(cells.size());
            for (DungeonObject cell : cells) {
                if (predicate.evaluate(cell)) {
                    result.add(cell);
                }
            }
        }
        return result;
    }

    public final DungeonObject findFeature(DungeonObjectType type) {
        // Scans every object in constructor order and returns the first one of that type, or null
        // if none matches; findCellByType delegates here.
        for (DungeonObject cell : features) {
            if (cell.getTerrain() == type) { return cell; }
        }
        return null;
    }

    @Override
    public final CellView findCell(int x, int y, DungeonObjectType type) {
        // Checks only the objects at this tile and returns the first one of the given type, or
        // null.
        List<DungeonObject> cellsAtLocation = featuresByTile.get(GridPoint.toIndex(x, y, width));
        if (cellsAtLocation != null) {
            for (DungeonObject cell : cellsAtLocation) {
                if (cell.getTerrain() == type) { return cell; }
            }
        }
        return null;
    }

    @Override
    public final CellView searchCell(int x, int y, Predicate<CellView> predicate) {
        // Returns the first object at this tile that the predicate accepts, or null if none does.
        List<DungeonObject> cellsAtLocation = featuresByTile.get(GridPoint.toIndex(x, y, width));
        if (cellsAtLocation != null) {
            for (DungeonObject cell : cellsAtLocation) {
                if (predicate.evaluate(cell)) { return cell; }
            }
        }
        return null;
    }

    public final TurnState getFogData() { return fogOfWar; }

    @Override
    public final int getCountOf(DungeonPerk perk) {
        // Indexed by ordinal, just as the constructor fills the array.
        return roomCounts[perk.ordinal()];
    }

    @Override
    public final void addCount(DungeonPerk perk, int count) {
        // Stores count as the perk's new value; for example, a stored 2 followed by addCount(perk,
        // 3) leaves 3.
        roomCounts[perk.ordinal()] = count;
    }

    @Override
    public final int getPenalty() {
        return turn;
    }

    @Override
    public final void setPhase(int phase) {
        turn = phase;
    }

    @Override
    public final int getRoundCount() {
        return moveCount;
    }

    @Override
    public final void setRound(int round) {
        moveCount = round;
    }

    public final int getThreatLevel() { return threatLevel; }

    @Override
    public final void setScore(int score) {
        threatLevel = score;
    }

    @Override
    public final int getSpeed() { return alertLevel; }

    @Override
    public final void removeRound(int alertLevel) {
        this.alertLevel = alertLevel;
    }

    @Override
    public final boolean hasWinner() { return completed; }

    @Override
    public final void setActive(boolean active) {
        completed = active;
    }

    @Override
    public final List<DungeonDisabledSkillMessage> getEvents() {
        return pendingEffects;
    }

    @Override
    public final void addEvent(DungeonDisabledSkillMessage event) {
        // Uses List.remove(Object), which drops the first element equal to event and does nothing
        // when event is absent.
        pendingEffects.remove(event);
    }

    @Override
    public final void removeEvent(DungeonDisabledSkillMessage event) {
        // Appends event at the end, even if an equal element is already in the list.
        pendingEffects.add(event);
    }

    @Override
    public final void startRound() {
        pendingEffects.clear();
    }

    @Override
    public final int countUnits(CharacterType unitType) {
        // A unit type with no entry reads as 0.
        return resources.get(unitType, 0);
    }

    @Override
    public final void setUnitValue(CharacterType unitType, int value) {
        // A value of 0 removes the key; the second argument of remove is only the default it
        // returns when the key is missing.
        if (value == 0) {
            resources.remove(unitType, 0);
        } else {
            resources.put(unitType, value);
        }
    }

    @Override
    public final void addUnits(Array<CharacterType> units) {
        // ensureCapacity grows the array by resources.size more slots. The caller's array is not
        // cleared first, and the key order follows the map's hashing.
        units.ensureCapacity(resources.size);
        for (CharacterType type : resources.keys()) {
            units.add(type);
        }
    }

    @Override
    public final void endRound() {
        resources.clear();
    }

    @Override
    public final int indexOfUnit(CharacterType unitType) {
        // Reads from the costs map and gives 0 for a unit type with no entry.
        return costs.get(unitType, 0);
    }

    @Override
    public final void setUnitLevel(CharacterType unitType, int value) {
        // Follows the same rule as setUnitValue: 0 removes the key, and any other value is stored.
        if (value == 0) {
            costs.remove(unitType, 0);
        } else {
            costs.put(unitType, value);
        }
    }

    @Override
    public final void removeUnits(Array<CharacterType> units) {
        // Appends each key of costs to the caller's array, in the same way addUnits does for
        // resources.
        units.ensureCapacity(costs.size);
        for (CharacterType type : costs.keys()) {
            units.add(type);
        }
    }

    @Override
    public final void reset() {
        costs.clear();
    }

    @Override
    public final List<SpecialEffectType> getEntries() {
        return actors;
    }

    @Override
    public final void addEntries(List<SpecialEffectType> entries) {
        // Keeps the given list object rather than copying it.
        actors = entries;
    }

    public final boolean isFlagSet(int flag) {
        // Tests one bit of the mask; for example, flags 5 (bits 0 and 2) with flag 2 gives true.
        // Java uses only the low six bits of a long shift count, so flag 64 tests bit 0.
        return (flags & (1L << flag)) != 0;
    }

    @Override
    public final void setFlag(int flag, boolean value) {
        // Sets or clears that single bit; for example, flags 5 with setFlag(0, false) becomes 4.
        flags = value ? flags | (1L << flag) : flags & ~(1L << flag);
    }

    @Override
    public final void advance() {
        flags = 0;
    }

    @Override
    public final int getRemainingMoves() {
        return danger;
    }

    @Override
    public final void setTick(int tick) {
        // DungeonHelper.revealVisibleTiles runs only when the new value is strictly higher. The
        // value is stored first, so getRemainingMoves already returns it during that call; for
        // example, 2 to 3 reveals, while 3 to 3 or 3 to 1 does not.
        boolean newHigh = danger < tick;
        danger = tick;
        if (newHigh) {
            DungeonHelper.revealVisibleTiles(this);
        }
    }

    @Override
    public final boolean isFinished() {
        return cleared;
    }

    @Override
    public final void setPaused(boolean paused) {
        cleared = paused;
    }

    @Override
    public final boolean isPaused() {
        return restricted;
    }

    @Override
    public final void setLocked(boolean locked) {
        restricted = locked;
    }

    public final List<DungeonPerk> getRoomTypes() {
        return roomTypes;
    }

    public final DungeonPerk getStartRoom() {
        return startRoom;
    }

    @Override
    public final void replaceItems(List<DungeonPerk> types, DungeonPerk start) {
        // Stores both references as given, without copying.
        roomTypes = types;
        startRoom = start;
    }

    @Override
    public final int getUnitIndex(CharacterType unitType) {
        return modifiers.get(unitType, 0);
    }

    @Override
    public final void setUnitHealth(CharacterType unitType, int value) {
        // Only bits set in the mask 273 survive, and a result of 0 removes the key. For example,
        // 17 is kept as 17, while 2 becomes 0 and is removed.
        int capped = value & 273;
        if (capped == 0) {
            modifiers.remove(unitType, 0);
        } else {
            modifiers.put(unitType, capped);
        }
    }

    @Override
    public final void clearStatusFlags() {
        modifiers.clear();
    }
}
