package com.prirevik.voxelgo.go_ui.screens;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IStatAmplificationBuff;
import com.prirevik.voxelgo.game.buff.IUnclearableBuff;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.EndlessDungeonDialog;
import com.prirevik.voxelgo.go_ui.dialogs.SweepDialog;
import com.prirevik.voxelgo.go_ui.dialogs.WellPanel;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonGameListener;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonMapView;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonMapWidget;
import com.prirevik.voxelgo.go_ui.dungeonlog.DungeonTile;
import com.prirevik.voxelgo.go_ui.dungeonlog.MapSelectListener;
import com.prirevik.voxelgo.go_ui.widgets.TeamButtonBar;
import com.prirevik.voxelgo.go_ui.widgets.TutorialArrow;
import com.prirevik.voxelgo.go_ui.widgets.VictoryPanel;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CombatEffectType;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.simulation.formation.Lineup;
import com.prirevik.voxelgo.network.messages.SpecialEffectType;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One floor of the endless dungeon, drawn as its tile map. A tap on a tile moves the party there,
 * and the object standing on it is met: a battle starts the fight, a chest, trap, well or shrine
 * opens its window, the exit portal offers the next floor, and each floor from the server
 * replaces the one shown.
 */
public class DungeonMapScreen extends ResourceBarScreen implements MapSelectListener, DungeonGameListener {
    /** Debug switches (DebugMenuScreen): the server is asked to skip these objects. */
    public static boolean skipDungeonFights;
    public static boolean skipDungeonTraps;
    public static boolean skipDungeonChests;
    public static boolean infiniteHallways;
    /** Extra height of the sliding header panel, in pixels. */
    public static float headerOffset;

    static final int MODE_IDLE = 0;
    static final int MODE_MOVING = 1;
    static final int MODE_SELECTING = 2;

    /** Set when a window asks the floor to close once it is shown again. */
    static final class DungeonFlags {
        boolean closeRequested;
    }

    DungeonBoard board;
    DungeonBoard dungeonState;
    final BattleType difficulty;
    Lineup formation;
    final Array<DungeonObject> pathOverlay = new Array<>();
    final DungeonFlags dungeonFlags = new DungeonFlags();
    /** The fight met, while its team is chosen. */
    private DungeonObject pendingBattle;
    /** The exit portal met, while its floor change is offered (VictoryPanel). */
    private DungeonObject pendingPortal;
    private final ObjectMap<DungeonFeature, BaseEntity> features = new ObjectMap<>();
    private final List<DungeonMapCoordinateListener> coordinateListeners = new ArrayList<>();
    DungeonMapView mapView;
    DungeonMapLayoutTable headerPanel;
    boolean headerShown;
    int mode = MODE_IDLE;
    int currentCol;
    int currentRow;
    private boolean interactive = true;
    /** The tile a walk is bound for while the party stands at an object met on the way. */
    private int[] walkTarget;

    public DungeonMapScreen(DungeonBoard board, BattleType difficulty, Lineup formation) {
        super("DungeonMapScreen", AboutLabels.DUNGEON_FLOOR);
        this.board = board;
        this.dungeonState = board;
        this.difficulty = difficulty;
        this.formation = formation;
    }

    @Override
    public void buildContent() {
        super.buildContent();
        this.headerPanel = new DungeonMapLayoutTable(this);
        this.rebuildBoard();
    }

    @Override
    public void onShowContent() {
        if (this.dungeonFlags.closeRequested) {
            this.dungeonFlags.closeRequested = false;
            GameHolder.game.getScreenManager().popScreen();
            return;
        }
        // The team screen was left without a team: the map takes taps again, and the fight waits.
        if (this.pendingBattle != null) {
            this.pendingBattle = null;
            this.setInteractive(true);
        }
        // A fight may have ended since: its object is used, or the party is back where it came from.
        this.rebuildBoard();
    }

    /** A floor from the server (the next one, or this one again) replaces the board shown. */
    @Override
    public boolean onServerMessage(Message message) {
        if (message instanceof DungeonFloorInfo) {
            this.refreshBoard();
            this.continueWalk();
            return true;
        }
        return false;
    }

    public final DungeonBoard getBoard() {
        return this.board;
    }

    /** The map is rebuilt for the current board. */
    final void rebuildBoard() {
        if (this.contentTable == null) {
            return;
        }
        this.contentTable.clearChildren();
        this.mapView = new DungeonMapView(this.skin, this.board, this, 0.0f, 0.0f, null);
        this.mapView.setMapEnabled(this.interactive);
        this.contentTable.add(this.mapView).expand().fill();
        this.placeFeatures();
        // The team bar beneath the map: back, hero log, floor log, and the map button (the floor's map panel).
        this.contentTable.row();
        this.contentTable.add(new TeamButtonBar(this.skin, new DungeonMapPopupOpener(this), this.board.getState(), this.board))
                .fillX().height(UiHelper.scaleDp(45));
    }

    /**
     * The tutorial's arrows point at the floor's well, shrine and portals: one entity each on the cell
     * whose icon the map draws (a visited tile), kept while it stays on the same tile.
     */
    private void placeFeatures() {
        ObjectMap<DungeonFeature, BaseEntity> drawn = new ObjectMap<>();
        for (DungeonObject cell : this.board.getAllCells()) {
            DungeonFeature feature = cell.getTerrain() == DungeonObjectType.WELL ? DungeonFeature.DUNGEON_WELL
                    : cell.getTerrain() == DungeonObjectType.SHRINE ? DungeonFeature.DUNGEON_SHRINE
                    : cell.getTerrain() == DungeonObjectType.ENTRANCE_PORTAL ? DungeonFeature.DUNGEON_PORTAL_ENTRANCE
                    : cell.getTerrain() == DungeonObjectType.EXIT_PORTAL ? DungeonFeature.DUNGEON_PORTAL_EXIT : null;
            if (feature == null || drawn.containsKey(feature) || !this.board.isOpaque(cell.getCol(), cell.getRow())) {
                continue;
            }
            PlacedEntity kept = (PlacedEntity) this.features.get(feature);
            if (kept == null || ((DungeonObject) kept.data).getCol() != cell.getCol() || ((DungeonObject) kept.data).getRow() != cell.getRow()) {
                kept = new PlacedEntity(feature, cell);
            }
            drawn.put(feature, kept);
        }
        this.features.clear();
        this.features.putAll(drawn);
    }

    /** A feature's arrow stands over its tile on the map, and a tap on it is the tile's. */
    @Override
    protected void onHighlightShown(TutorialArrow arrow) {
        if (!(arrow.getStep() instanceof PlacedEntity) || this.mapView == null) {
            return;
        }
        DungeonObject cell = (DungeonObject) ((PlacedEntity) arrow.getStep()).data;
        for (Actor tile : this.mapView.getMapView().getChildren()) {
            if (tile instanceof DungeonTile && ((DungeonTile) tile).getGridX() == cell.getCol()
                    && ((DungeonTile) tile).getGridY() == cell.getRow() && arrow.getTarget() != tile) {
                arrow.attachTo(tile);
            }
        }
    }

    /** The board the game holds now (after a new floor arrived) replaces this one. */
    final void refreshBoard() {
        DungeonBoard current = GameHolder.game.getDungeonBoard();
        if (current != null) {
            this.board = current;
            this.dungeonState = current;
        }
        this.rebuildBoard();
    }

    final void refreshView() {
        if (this.mapView != null) {
            // The marker goes where the party stands.
            this.mapView.onPosition(this.board.getScore(), this.board.getMaxRounds());
            this.mapView.refreshPlayerMarker();
            this.mapView.invalidateHierarchy();
        }
    }

    final void refreshState() {
        this.mode = MODE_IDLE;
        this.refreshView();
    }

    final void refreshUnit(CombatUnit unit, boolean idle) {
        this.refreshView();
    }

    /** Asks the server for the floor again when forceReload is set, then redraws. */
    final void refresh(boolean forceReload, boolean animate) {
        if (forceReload) {
            ServerRequests.getDungeon(this.board.getState());
        }
        this.refreshView();
    }

    final void setInteractive(boolean interactive) {
        this.interactive = interactive;
        if (this.mapView != null) {
            this.mapView.setMapEnabled(interactive);
        }
    }

    final void clearSelection() {
        this.mode = MODE_IDLE;
        this.pathOverlay.clear();
    }

    public final void scrollToTile(int x, int y) {
        if (this.mapView != null) {
            this.mapView.scrollToTile(x, y);
        }
    }

    final void addCoordinateListener(DungeonMapCoordinateListener listener) {
        this.coordinateListeners.add(listener);
    }

    final void removeCoordinateListener(DungeonMapCoordinateListener listener) {
        this.coordinateListeners.remove(listener);
    }

    /** The tutorial's pointer target for a feature of the floor, when one is shown. */
    public final BaseEntity findFeature(DungeonFeature feature) {
        return this.features.get(feature);
    }

    @Override
    public final void onTileSelected(DungeonMapWidget mapWidget, int x, int y, int button) {
        if (!this.interactive) {
            return;
        }
        for (DungeonMapCoordinateListener listener : this.coordinateListeners) {
            listener.onPosition(x, y);
        }
        // The tutorial hears the walk start here and end in DungeonPositionCallback.
        if (this.board.getScore() != x || this.board.getMaxRounds() != y) {
            EventBus.post(EventFactory.newContextEvent(GameHolder.game.getPlayer(), TutorialEvent.DUNGEON_ENTERED_HALLWAY));
        }
        this.walkTo(x, y);
    }

    /**
     * The party walks toward the tile along the open tiles; an object on the way that is not used yet
     * stops it there and is met, and once it is done (continueWalk) the walk goes on to the tile.
     */
    private void walkTo(int x, int y) {
        this.walkTarget = null;
        int[] stop = this.firstObjectOnPath(x, y);
        if (stop[0] != x || stop[1] != y) {
            this.walkTarget = new int[] {x, y};
            x = stop[0];
            y = stop[1];
        }
        // The party walks to the tile; an object there that is not used yet is met once it stands on it.
        if (this.board.getScore() != x || this.board.getMaxRounds() != y) {
            this.mode = MODE_MOVING;
            ServerRequests.dungeonMove(this.board, x, y, new DungeonPositionCallback(this, x, y));
            this.refreshView();
        }
        DungeonObject cell = this.findCell(x, y);
        if (cell != null && !cell.isFlagged() && this.board.getScore() == x && this.board.getMaxRounds() == y) {
            this.mode = MODE_SELECTING;
            this.selectCell(cell);
        }
    }

    /** After an object met on the way is done and the floor is fetched again, the walk goes on to its tile. */
    private void continueWalk() {
        int[] target = this.walkTarget;
        if (target != null && this.interactive) {
            this.walkTo(target[0], target[1]);
        }
    }

    /** The first tile with an unused object on the shortest open path to (x, y), else (x, y). */
    private int[] firstObjectOnPath(int x, int y) {
        int width = this.board.getTick();
        int height = this.board.getTurn();
        int start = this.board.getMaxRounds() * width + this.board.getScore();
        int[] from = new int[width * height];
        java.util.Arrays.fill(from, -1);
        java.util.ArrayDeque<Integer> queue = new java.util.ArrayDeque<>();
        if (start < 0 || start >= from.length || x < 0 || y < 0 || x >= width || y >= height) {
            return new int[] {x, y};
        }
        from[start] = start;
        queue.add(start);
        while (!queue.isEmpty()) {
            int at = queue.poll();
            int[][] steps = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
            for (int[] step : steps) {
                int nx = at % width + step[0];
                int ny = at / width + step[1];
                if (nx >= 0 && ny >= 0 && nx < width && ny < height && from[ny * width + nx] < 0
                        && this.board.getMoveAt(nx, ny) != com.prirevik.voxelgo.network.messages.TileKind.WALL) {
                    from[ny * width + nx] = at;
                    queue.add(ny * width + nx);
                }
            }
        }
        int end = y * width + x;
        if (from[end] < 0) {
            return new int[] {x, y};
        }
        List<Integer> path = new ArrayList<>();
        for (int at = end; at != start; at = from[at]) {
            path.add(0, at);
        }
        for (int at : path) {
            DungeonObject cell = this.findCell(at % width, at / width);
            if (cell != null && !cell.isFlagged() && cell.getTerrain() != DungeonObjectType.ENTRANCE_PORTAL) {
                return new int[] {at % width, at / width};
            }
        }
        return new int[] {x, y};
    }

    private DungeonObject findCell(int x, int y) {
        for (DungeonObject cell : this.board.getAllCells()) {
            if (cell.getCol() == x && cell.getRow() == y) {
                return cell;
            }
        }
        return null;
    }

    /** Uses the object on a cell: each kind opens its own window. */
    final void selectCell(DungeonObject cell) {
        this.mode = MODE_IDLE;
        switch (cell.getTerrain()) {
            case BATTLE:
            case BOSS_BATTLE:
                if (skipDungeonFights) {
                    ServerRequests.dungeonUseObjectNoSlot(this.board, cell, new DungeonDataCallback(this, null));
                } else {
                    // The team for the fight is chosen first (applyBattleResult starts it).
                    this.pendingBattle = cell;
                    this.setInteractive(false);
                    GameHolder.game.getScreenManager().showScreen(new TeamReviveScreen(this.board, new DungeonMapSimulationListener(this)));
                }
                break;
            case CHEST:
                if (skipDungeonChests) {
                    ServerRequests.dungeonUseObjectNoSlot(this.board, cell, new DungeonDataCallback(this, null));
                } else {
                    this.updater.add(Tween.call(new DungeonMapOpenPanelCallback(this, cell)));
                }
                break;
            case TRAP:
            case TRAP_CHEST:
                if (skipDungeonTraps) {
                    ServerRequests.dungeonUseObjectNoSlot(this.board, cell, new DungeonDataCallback(this, null));
                } else {
                    // A trapped chest's reels, or a trap's window.
                    this.updater.add(Tween.call(cell.getTerrain() == DungeonObjectType.TRAP_CHEST
                            ? new DungeonSelectListener(this, cell) : new DungeonMapOpenDialogCallback(this, cell)));
                }
                break;
            case WELL:
                this.setInteractive(false);
                new WellPanel(this, this.board, cell).show();
                break;
            case ENTRANCE_PORTAL:
                // Floors down to the deepest one reached can be skipped from here, paid in torches.
                int levels = DungeonHelper.getMaxDepth(GameHolder.game.getPlayer(), this.board.getState()) - this.board.getLevel();
                if (levels > 0) {
                    new SweepDialog(this.board, this, levels).show();
                }
                break;
            case EXIT_PORTAL:
                // The floor change is offered first: its confirm (onDone) leads on, its dismiss stays.
                this.setInteractive(false);
                this.pendingPortal = cell;
                new VictoryPanel(this.board, this).withCallback(() -> {
                    this.pendingPortal = null;
                    this.setInteractive(true);
                }).show();
                break;
            case SHRINE:
                this.setInteractive(false);
                new EndlessDungeonDialog(this, this.board, cell).show();
                break;
            default:
                ServerRequests.dungeonUseObjectNoSlot(this.board, cell, new DungeonDataCallback(this, null));
                break;
        }
    }

    /** A trap window has its outcome: the server is told which effect hit. */
    public final void onTrapResult(DungeonObject trap, CombatEffectType effect) {
        ServerRequests.dungeonUseObjectWithCombatEffect(this.board, trap, effect, new DungeonMapResultCallback(this, effect));
    }

    final void applyEffectResult(CombatEffectType effect, Object response) {
        this.refresh(true, false);
        this.setInteractive(true);
    }

    final void cancelEffect() {
        this.clearSelection();
        this.setInteractive(true);
    }

    final void applyDungeonData(SpecialEffectType request, Object data) {
        this.refresh(true, false);
        this.setInteractive(true);
    }

    final void onDungeonDataFailed() {
        this.showErrorMessage(AboutLabels.DUNGEON_LOCKED);
        this.setInteractive(true);
    }

    final void onMoveFailed() {
        this.clearSelection();
        this.refreshView();
    }

    /** A team was chosen: the fight waiting for it starts once the map shows again. */
    final void applyBattleResult(Lineup lineup) {
        this.formation = lineup;
        this.setInteractive(true);
        final DungeonObject battle = this.pendingBattle;
        this.pendingBattle = null;
        if (battle != null) {
            this.updater.add(Tween.call((type, source) -> GameHolder.game.getScreenManager().showScreen(new DungeonBattleScreen(lineup, this.board, battle))));
        }
    }

    @Override
    public final void onEventAction(CellView entry, DungeonPerk perk, Object result) {
        // The shrine's dialog has used it with the blessing chosen (PerkSelectionCallback): the map redraws.
        this.applyDungeonData(null, result);
    }

    @Override
    public final void onResult(CellView entry, CombatEffectType outcome) {
        ServerRequests.dungeonUseObjectWithCombatEffect(this.board, entry, outcome, new DungeonMapBattleCallback(this, outcome));
    }

    @Override
    public final void onNotice(CellView entry, SpecialEffectType type) {
        ServerRequests.dungeonUseObjectWithEffect(this.board, entry, type, new DungeonDataCallback(this, type));
    }

    @Override
    public final void onSimulationUpdate(Lineup simulation) {
        this.applyBattleResult(simulation);
    }

    @Override
    public final void onIndexChanged(int index) {
        // The skip popup's floors: the floor that comes back replaces this one (onServerMessage).
        ServerRequests.dungeonSkipFloor(this.board, index);
        this.refreshView();
    }

    @Override
    public final void onDone() {
        if (this.pendingPortal != null) {
            this.walkTarget = null;
            ServerRequests.dungeonUseObjectNoSlot(this.board, this.pendingPortal, new DungeonDataCallback(this, null));
            return;
        }
        this.setInteractive(true);
        this.refresh(true, false);
    }

    /** Adjusts a unit's max HP from the dungeon's HP upgrade perk and crippling curse effect */
    static class DungeonBuff extends BaseStatus implements IStatAmplificationBuff, IUnclearableBuff {

        public DungeonBoard source;
        public CombatUnit target;

        private final ObjectMap<ItemStat, Float> statValues = new ObjectMap<>();

        @Override
        public final ObjectMap<ItemStat, Float> getStatAmplifications() {
            // The same map is cleared and refilled on every call, so callers must not keep the
            // returned map across calls.
            statValues.clear();

            float shrine = DungeonHelper.getShrineValue(source, DungeonPerk.HP_UPGRADE);

            int index = source.indexOfUnit(target.getUnitData().getKind());

            float well = DungeonStats.getWellEffectValue(SpecialEffectType.CRIPPLING_CURSE, source);

            // Percent to fraction, with the curse growing with the unit's index: shrine 20, index 2,
            // well 5 gives (20 - 10) / 100 = 0.1.
            float hp_bonus = (shrine - index * well) / 100f;
            statValues.put(ItemStat.MAX_HP, hp_bonus);
            return statValues;
        }
    }
}
