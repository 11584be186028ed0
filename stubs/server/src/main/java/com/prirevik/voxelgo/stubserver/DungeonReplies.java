package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.DungeonAttackMessage;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonFloorLogData;
import com.prirevik.voxelgo.network.messages.DungeonHistoryMessage;
import com.prirevik.voxelgo.network.messages.DungeonInfoMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectDataMessage;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.ErrorResponse;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.network.messages.TileKind;
import com.prirevik.voxelgo.network.messages.TutorialType;
import com.prirevik.voxelgo.network.messages.VerifyDungeonChestRewards;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in game server: the dungeons. It keeps the floor each dungeon has reached as
 * the client's requests leave it (where the heroes stand, the tiles visited and revealed, the objects used) and
 * answers with that floor; the client applies moves, objects and fights with its own rules, and the
 * stand-in only follows them. A floor is two rooms joined by a hallway along the middle row: the
 * entrance portal on a tile of its own at the row's start, a hallway tile on to the near room (a
 * column of three: a chest below its door), a fight on the far room's (three by three) door and the
 * exit portal behind it, which leads to the next floor. The map draws the tiles of the rows before a
 * tile's over its lower-left corner, where a tutorial arrow hands its tap on (ForwardClickListener):
 * there the entrance portal has only walls.
 * While the dungeon's tutorial runs, its first floor is laid on the tiles that the tutorial names.
 */
final class DungeonReplies {
    static final int FLOOR_WIDTH = 9;
    static final int FLOOR_HEIGHT = 5;
    /** A tile's visited bit beside its kind, as DungeonHelper reads it. */
    static final int VISITED = 0x20;
    /** Its revealed bit (DungeonHelper.isRevealed): the game reveals the room tile that the party enters (its sight, 0 with these tables), and the map draws no fight, chest or trap on a revealed tile. */
    static final int REVEALED = 0x10;
    static final int ENTRANCE = 2 * FLOOR_WIDTH;
    static final int CHEST = FLOOR_WIDTH + 2;
    static final int BATTLE = 2 * FLOOR_WIDTH + FLOOR_WIDTH - 3;
    static final int EXIT = 2 * FLOOR_WIDTH + FLOOR_WIDTH - 2;

    private final StubPlayer player;
    /** The floor each dungeon has reached; none before its first entry. */
    private final Map<BattleMode, DungeonFloorInfo> floors = new EnumMap<>(BattleMode.class);
    /** The player's free revive is behind it (the client's DUNGEON_FREE_REVIVE). */
    private boolean freeReviveUsed;

    DungeonReplies(StubPlayer player) {
        this.player = player;
    }

    /** The reply to a dungeon request, or null when the request is not one. */
    List<Message> answer(Message request) {
        if (request instanceof DungeonAttackMessage) {
            // A fight's result: won, its object is used; else the heroes go back to the entrance.
            DungeonAttackMessage attack = (DungeonAttackMessage) request;
            DungeonFloorInfo floor = floors.get(attack.dungeonType);
            if (floor != null) {
                if (attack.base.outcome == BattleOutcome.WIN) {
                    use(floor, floor.currentLocation, null);
                } else {
                    floor.currentLocation = floor.targetLocation = floor.respawnLocation;
                }
            }
            return Collections.emptyList();
        }
        if (request instanceof VerifyDungeonChestRewards) {
            // What a chest gave, as the client rolled it from the chest's seed: the player has it.
            for (RewardDrop drop : ((VerifyDungeonChestRewards) request).rewardDrops) {
                player.give(drop);
            }
            return Collections.emptyList();
        }
        if (!(request instanceof ServerAction)) {
            return null;
        }
        ServerAction action = (ServerAction) request;
        if (action.command == ServerActionType.DEBUG_COMMAND) {
            // The debug screen's commands (the dungeon effects send an effect's name as MODE).
            return null;
        }
        String mode = action.extra.get(ParamKey.MODE);
        BattleMode dungeon = mode != null ? BattleMode.valueOf(mode) : BattleMode.DUNGEON_ENDLESS;
        switch (action.command) {
            case GET_ALL_DUNGEONS:
                return one(allDungeons());
            case GET_DUNGEON:
                return one(copy(floor(dungeon)));
            case DUNGEON_GET_HISTORY:
                return one(history(dungeon));
            case RESET_DUNGEON:
                // A new run from the first floor.
                floors.put(dungeon, newFloor(dungeon, 1));
                return one(copy(floors.get(dungeon)));
            case DUNGEON_MOVE: {
                // The heroes walk to the tile asked for; an object there stops them.
                DungeonFloorInfo floor = floor(dungeon);
                int index = Integer.parseInt(action.extra.get(ParamKey.INDEX));
                floor.cells[index] |= (floor.cells[index] & 0xF) == TileKind.ROOM.ordinal() ? VISITED | REVEALED : VISITED;
                floor.currentLocation = index;
                if (objectAt(floor, index, null) != null) {
                    floor.targetLocation = index;
                }
                return Collections.emptyList();
            }
            case DUNGEON_SET_TARGET:
                floor(dungeon).targetLocation = Integer.parseInt(action.extra.get(ParamKey.INDEX));
                return Collections.emptyList();
            case DUNGEON_USE_OBJECT: {
                DungeonFloorInfo floor = floor(dungeon);
                DungeonObjectType type = DungeonObjectType.valueOf(action.extra.get(ParamKey.TYPE));
                use(floor, floor.currentLocation, type);
                if (type == DungeonObjectType.SHRINE) {
                    // The blessing chosen (its name as SLOT) lasts for the floor.
                    floor.statusInfo.shrineEffectCounts.merge(DungeonPerk.valueOf(action.extra.get(ParamKey.SLOT)), 1, Integer::sum);
                }
                if (type == DungeonObjectType.EXIT_PORTAL) {
                    floors.put(dungeon, newFloor(dungeon, floor.floorDepth + 1));
                    return one(copy(floors.get(dungeon)));
                }
                return Collections.emptyList();
            }
            case DUNGEON_SKIP_FLOOR: {
                int count = Integer.parseInt(action.extra.get(ParamKey.COUNT));
                floors.put(dungeon, newFloor(dungeon, floor(dungeon).floorDepth + count));
                return one(copy(floors.get(dungeon)));
            }
            case DUNGEON_REVIVE_ALL:
                return revive(floor(dungeon));
            case DUNGEON_IDENTIFY_WELL:
                // The wells are the client's to keep.
                return Collections.emptyList();
            default:
                return null;
        }
    }

    /**
     * Reviving the fallen heroes (their health is the client's to keep): the first is free, each
     * later one costs the diamonds of dungeon_revive_costs.tab's row for the revives used on this
     * floor (the last row past its end), and there are as many revives as the table has rows.
     * Answered with the floor, or refused.
     */
    private List<Message> revive(DungeonFloorInfo floor) {
        List<String[]> costs = GuildReplies.rows("dungeon_revive_costs.tab");
        int used = floor.statusInfo.revivesUsed;
        int cost = freeReviveUsed ? Integer.parseInt(costs.get(Math.min(used, costs.size() - 1))[1]) : 0;
        if (used >= costs.size() || player.amount(ResourceType.FREE_DIAMONDS) < cost) {
            ErrorResponse error = new ErrorResponse();
            error.errorMessage = used >= costs.size() ? "No revives left" : "Not enough diamonds";
            error.forceShowMessage = true;
            return one(error);
        }
        RewardDrop charge = new RewardDrop();
        charge.resourceType = ResourceType.DIAMONDS;
        charge.quantity = -cost;
        player.give(charge);
        floor.statusInfo.revivesUsed = used + 1;
        freeReviveUsed = true;
        return one(copy(floor));
    }

    /** The dungeons the player has opened, each at the floor it has reached; a new day resets them. */
    private AllDungeonInfo allDungeons() {
        AllDungeonInfo all = new AllDungeonInfo();
        if (player.itemCount(ItemType.OPEN_MODE_DUNGEON_ENDLESS) > 0) {
            DungeonInfoMessage info = new DungeonInfoMessage();
            info.gameMode = BattleMode.DUNGEON_ENDLESS;
            DungeonFloorInfo floor = floors.get(BattleMode.DUNGEON_ENDLESS);
            info.depth = floor == null ? 0 : floor.floorDepth;
            info.floorGenTime = System.currentTimeMillis();
            info.resetTime = info.floorGenTime + 24L * 3600 * 1000;
            all.dungeons.add(info);
        }
        return all;
    }

    /** The floor the dungeon has reached, the first on entry. */
    private DungeonFloorInfo floor(BattleMode mode) {
        if (!floors.containsKey(mode)) {
            floors.put(mode, inTutorial(mode) ? tutorialFloor(mode) : newFloor(mode, 1));
        }
        return floors.get(mode);
    }

    /**
     * A new floor at the given depth: the heroes on the entrance portal. Every open
     * tile is visited (the map shows a visited tile's objects), none revealed.
     */
    private static DungeonFloorInfo newFloor(BattleMode mode, int depth) {
        DungeonFloorInfo floor = new DungeonFloorInfo();
        floor.gameMode = mode;
        floor.floorDepth = depth;
        floor.floorSeed = depth;
        floor.width = FLOOR_WIDTH;
        floor.height = FLOOR_HEIGHT;
        floor.cells = new byte[FLOOR_WIDTH * FLOOR_HEIGHT];
        for (int y = 0; y < FLOOR_HEIGHT; y++) {
            for (int x = 0; x < FLOOR_WIDTH; x++) {
                boolean room = y >= 1 && y <= 3 && (x == 2 || x >= FLOOR_WIDTH - 3) || y * FLOOR_WIDTH + x == ENTRANCE;
                TileKind kind = room ? TileKind.ROOM : y == 2 ? TileKind.HALLWAY : TileKind.WALL;
                floor.cells[y * FLOOR_WIDTH + x] = (byte) (kind.ordinal() | (kind == TileKind.WALL ? 0 : VISITED));
            }
        }
        floor.currentLocation = floor.targetLocation = floor.respawnLocation = ENTRANCE;
        floor.objects.add(object(DungeonObjectType.ENTRANCE_PORTAL, ENTRANCE, depth * 10L));
        floor.objects.add(object(DungeonObjectType.CHEST, CHEST, depth * 10L + 1));
        floor.objects.add(object(DungeonObjectType.BATTLE, BATTLE, depth * 10L + 2));
        floor.objects.add(object(DungeonObjectType.EXIT_PORTAL, EXIT, depth * 10L + 3));
        floor.currentFloor.floorNumber = depth;
        return floor;
    }

    /** Whether the endless dungeon's tutorial act is begun and not done (the client's DungeonTutorial ends at step 38). */
    private boolean inTutorial(BattleMode mode) {
        synchronized (player.tutorials) {
            int[] act = player.tutorials.get(TutorialType.DUNGEON_ENDLESS);
            return mode == BattleMode.DUNGEON_ENDLESS && act != null && act[1] > 0 && act[1] < 38;
        }
    }

    /**
     * The first floor while the dungeon's tutorial runs, laid on the tiles that the client's
     * DungeonTutorial steers the heroes to: from the entrance (0,2) a hallway leads to a room with a
     * well (2,2), from there one south to a chest (2,4), one east past a trap and a trapped chest to a
     * shrine (5,4) (the walk to the act's trap tile meets all three), and one north to the exit portal (5,0),
     * which the well's hallway joins at (5,2): the game moves the party through no room but its target.
     */
    private static DungeonFloorInfo tutorialFloor(BattleMode mode) {
        String[] rows = {"-----R-", "-----H-", "RHRHHH-", "--H--H-", "--RHHR-"};
        DungeonFloorInfo floor = newFloor(mode, 1);
        floor.tutorialFloor = true;
        floor.width = rows[0].length();
        floor.height = rows.length;
        floor.cells = new byte[floor.width * floor.height];
        for (int y = 0; y < floor.height; y++) {
            for (int x = 0; x < floor.width; x++) {
                char c = rows[y].charAt(x);
                TileKind kind = c == 'R' ? TileKind.ROOM : c == 'H' ? TileKind.HALLWAY : TileKind.WALL;
                floor.cells[y * floor.width + x] = (byte) (kind.ordinal() | (kind == TileKind.WALL ? 0 : VISITED));
            }
        }
        floor.currentLocation = floor.targetLocation = floor.respawnLocation = 2 * floor.width;
        floor.objects.clear();
        floor.objects.add(object(DungeonObjectType.ENTRANCE_PORTAL, 2 * floor.width, 10L));
        floor.objects.add(object(DungeonObjectType.WELL, 2 * floor.width + 2, 11L));
        floor.objects.add(object(DungeonObjectType.CHEST, 4 * floor.width + 2, 12L));
        floor.objects.add(object(DungeonObjectType.TRAP, 4 * floor.width + 3, 13L));
        floor.objects.add(object(DungeonObjectType.TRAP_CHEST, 4 * floor.width + 4, 16L));
        floor.objects.add(object(DungeonObjectType.SHRINE, 4 * floor.width + 5, 14L));
        floor.objects.add(object(DungeonObjectType.EXIT_PORTAL, 5, 15L));
        return floor;
    }

    private static DungeonObjectDataMessage object(DungeonObjectType type, int location, long seed) {
        DungeonObjectDataMessage object = new DungeonObjectDataMessage();
        object.type = type;
        object.location = location;
        object.seed = seed;
        return object;
    }

    /** The object of that type (any, when null) at a tile, or null. */
    private static DungeonObjectDataMessage objectAt(DungeonFloorInfo floor, int location, DungeonObjectType type) {
        for (DungeonObjectDataMessage object : floor.objects) {
            if (object.location == location && (type == null || object.type == type)) {
                return object;
            }
        }
        return null;
    }

    private static void use(DungeonFloorInfo floor, int location, DungeonObjectType type) {
        DungeonObjectDataMessage object = objectAt(floor, location, type);
        if (object != null) {
            object.disabled = true;
        }
    }

    /** A reply of its own, so that what the client does to it leaves the kept floor alone. */
    private static DungeonFloorInfo copy(DungeonFloorInfo floor) {
        DungeonFloorInfo reply = floor.tutorialFloor ? tutorialFloor(floor.gameMode) : newFloor(floor.gameMode, floor.floorDepth);
        reply.cells = floor.cells.clone();
        reply.currentLocation = floor.currentLocation;
        reply.targetLocation = floor.targetLocation;
        reply.statusInfo.revivesUsed = floor.statusInfo.revivesUsed;
        reply.statusInfo.shrineEffectCounts.putAll(floor.statusInfo.shrineEffectCounts);
        for (int i = 0; i < floor.objects.size(); i++) {
            reply.objects.get(i).disabled = floor.objects.get(i).disabled;
        }
        return reply;
    }

    /** One log for each floor the dungeon has reached, the deepest first. */
    private DungeonHistoryMessage history(BattleMode mode) {
        DungeonHistoryMessage history = new DungeonHistoryMessage();
        DungeonFloorInfo floor = floors.get(mode);
        for (int depth = floor == null ? 0 : floor.floorDepth; depth > 0; depth--) {
            DungeonFloorLogData log = new DungeonFloorLogData();
            log.floorNumber = depth;
            history.logs.add(log);
        }
        return history;
    }

    private static List<Message> one(Message message) {
        return Collections.singletonList(message);
    }
}
