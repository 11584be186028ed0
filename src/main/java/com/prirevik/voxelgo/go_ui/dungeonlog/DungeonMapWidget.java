/*
 * Builds one tile actor per grid cell of a dungeon board and places them in an isometric layout,
 * with screen offsets derived from grid coordinates and a shared static tile scale. Tiles are
 * sorted so that cells higher up the screen get lower z-indices and are drawn behind nearer ones.
 * The widget tracks a selected cell, highlights the rooms adjacent to it, and reports selections
 * and scroll positions to a DungeonMapListener. While it is on a stage it subscribes to
 * PositionAction events, whose handler redraws the tile at the event's position.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.Stage;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.dungeon.map.GridPoint;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.PositionAction;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.DungeonTutorial;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.DungeonPerk;
import com.prirevik.voxelgo.network.messages.TileKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DungeonMapWidget extends WidgetGroup {

    /**
     * Base tile size in scaled dp; every placement and size multiplies it by tileScale.
     */
    private static float tileWidth = UiHelper.scaleDp(75f);
    public static float tileHeight = UiHelper.scaleDp(75f);
    /**
     * Static, so a zoom on one map widget changes the scale every widget and tile reads;
     * DungeonTile reads it through getTileScale.
     */
    private static float tileScale = 1f;
    /**
     * Vertical squash of the isometric projection, about 0.476; screenY multiplies by it so rows
     * rise less than they shift sideways.
     */
    private static final float isoSlope = MathUtils.sinDeg(28.44f);
    
    /**
     * Spacing between neighbouring tiles as 0.55 of a tile step, so adjacent tiles overlap.
     */
    private float depthFactor = .55f;
    private boolean scrollDirty = false;


    /**
     * -1 means nothing selected yet, so the constructor's first setSelected fires onScrolled
     * unless the board's start is itself (-1, -1).
     */
    private int selectedX = -1;
    private int selectedY = -1;

    private DungeonMapListener listener;

    private AtlasSkin context;
    private DungeonBoard grid;
    private List<DungeonTile> tiles;
    /**
     * Neighbours of the selected room from the last highlightPath; notifyTileSelected indexes into
     * it and clearHighlights nulls it.
     */
    private GridPoint[] cells;

    private Comparator<GridCell> zOrderComparator = new SpanComparator();

    /**
     * Walks every x below getTick() and y below getTurn(), so the board must answer its queries
     * for that whole rectangle; walls get tile actors too.
     */
    public DungeonMapWidget(AtlasSkin context, DungeonBoard grid, DungeonMapListener listener, boolean endless){
        this.context = context;
        this.grid = grid;
        this.listener = listener;
        this.tiles = new ArrayList<>();
        for(int x = 0; x < grid.getTick(); ++x){
            for(int y = 0; y < grid.getTurn(); ++y) {
                final TileKind kind = grid.getMoveAt(x, y);
                boolean opaque = grid.isOpaque(x, y);
                final boolean isBlocked = grid.isBlocked(x, y);
                
                DungeonTile tile = new DungeonTile(this.context, this, kind, opaque, isBlocked, hasTrapSense(), x, y, false);
                tiles.add(tile);
                addActor(tile);

                // Tutorial markers are matched by coordinate; the else-if chain gives a cell at
                // most one name, the first that matches.
                if (x == DungeonTutorial.recenterTile.x && y == DungeonTutorial.recenterTile.y) {
                    ActorExtensions.setTutorialName(tile, ButtonId.DUNGEON_NEXT_ROOM.name());
                } else if (x == DungeonTutorial.chestTile.x && y == DungeonTutorial.chestTile.y) {
                    ActorExtensions.setTutorialName(tile, ButtonId.DUNGEON_CHEST_TILE.name());
                } else if (x == DungeonTutorial.trapTile.x && y == DungeonTutorial.trapTile.y) {
                    ActorExtensions.setTutorialName(tile, ButtonId.DUNGEON_TRAP_TILE.name());
                } else if (x == DungeonTutorial.exitTile.x && y == DungeonTutorial.exitTile.y) {
                    ActorExtensions.setTutorialName(tile, ButtonId.DUNGEON_END_TILE.name());
                }
            }
        }
        // Sorting runs after all tiles are added, since setZIndex reorders the children of this
        // group.
        sortTiles();

        // The initial selection uses the board's getScore as x and getMaxRounds as y.
        setSelected(grid.getScore(), grid.getMaxRounds());
    }

    /**
     * Clears every highlight, then, if the given cell is a ROOM, lights the rooms DungeonHelper
     * reports as adjacent. The parameters only decide the ROOM check; the neighbours are looked up
     * around the stored selectedX and selectedY, which setSelected maintains. Null entries are
     * skipped and each point lights at most one tile.
     */
    public final void highlightPath(int selectedX, int selectedY) {
            for (DungeonTile tile : tiles) {
                tile.setHighlighted(false);
            }
            if (grid.getMoveAt(selectedX, selectedY) == TileKind.ROOM) {
                cells = DungeonHelper.getAdjacentRooms(grid, this.selectedX, this.selectedY);

                for (GridPoint point : cells) {
                    if (point == null) continue;
                    for (DungeonTile other : tiles) {
                        if (other.getGridX() == point.x && other.getGridY() == point.y) {
                            other.setHighlighted(true);
                            break;
                        }
                    }
                }
            }
    }

    /**
     * Dropping cells makes notifyTileSelected report -1 for every tile until the next
     * highlightPath.
     */
    public final void clearHighlights() {
        cells = null;
        for (DungeonTile tile : tiles) {
            tile.setHighlighted(false);
        }
    }

    /**
     * Any TRAP_SENSE count above zero lets trap cells show their icons.
     */
    private boolean hasTrapSense() {
        return grid.getCountOf(DungeonPerk.TRAP_SENSE) > 0;
    }

    /**
     * Finds the tile by linear search and reconfigures it from the board's current state with
     * pulse on, so colour and glow changes animate instead of jumping.
     */
    public final void refreshTile(int x, int y){
        DungeonTile tile = null;
        for (DungeonTile t : tiles) {
            if (t.getGridX() == x && t.getGridY() == y) {
                tile = t;
                break;
            }
        }
        
        tile.configure(grid.getMoveAt(x, y), grid.isOpaque(x, y), grid.isBlocked(x, y), hasTrapSense(), true);
    }

    public final void setLabelsVisible(boolean visible) {
        for (DungeonTile tile : tiles) {
            tile.setLabelVisible(visible);
        }
    }

    /**
     * Fires onScrolled only when the selection changes, and before storing the new values.
     */
    public final void setSelected(int x, int y) {
        if (x != selectedX || y != selectedY) {
            listener.onScrolled(this, x, y);
            selectedX = x;
            selectedY = y;   
        }
    }

    /**
     * After sorting, list order becomes z-order: the first tile gets index 0 and is drawn furthest
     * back.
     */
    private void sortTiles(){
        Collections.sort(tiles, zOrderComparator);
        int index = 0;
        for(DungeonTile tile : tiles){
            tile.setZIndex(index++);
        }
    }

    /**
     * Diagonal layout where x and y both push right. With tile size 75, scale 1 and depth 0.55,
     * cell (2,1) lands at 3 * 75 * 0.55 = 123.75.
     */
    private float screenX(float gridX, float gridY) {
        return (gridX + gridY) * (tileWidth * tileScale) * depthFactor;
    }

    /**
     * Rows rise with y and fall with x, counted from getTick() - 1. With getTick() 5, cell (2,1)
     * gives (5 - 1 - 2 + 1) = 3, times 75 * 0.55 * 0.476, about 58.9.
     */
    private float screenY(float gridX, float gridY) {
        return (grid.getTick() - 1 - gridX + gridY) * (tileHeight * tileScale) * depthFactor * isoSlope;
    }

    /**
     * Converts grid coordinates to this widget's local coordinates.
     */
    public final Vector2 gridToScreen(float x, float y, Vector2 out) {
        // Subtracting the smallest open-tile offsets puts the lowest and leftmost open tile at 0,
        // matching the positions layout gives the tiles.
        float yOffset = -boundsY(new Vector2()).x;
        out.x = -boundsX(new Vector2()).x + screenX(x, y);
        out.y = yOffset + screenY(x, y);
        return out;
    }
    
    /**
     * Places every tile, walls included, at the same shifted position gridToScreen computes,
     * rescanning the bounds for each tile. Afterwards the listener gets onScrolled with the
     * current selection, so it can scroll once sizes are known.
     */
    @Override
    public final void layout(){
        Vector2 temp = new Vector2();
        for(DungeonTile tile : tiles) {
            int x = tile.getGridX(), y = tile.getGridY();
            float offset = -boundsY(new Vector2()).x;
            temp.x = -boundsX(new Vector2()).x + screenX(x, y);
            temp.y = offset + screenY(x, y);
            tile.setBounds(temp.x, temp.y, tileWidth * tileScale, tileHeight * tileScale);
        }

        listener.onScrolled(this, selectedX, selectedY);
    }
    
    public static float getTileWidth() { return tileWidth * tileScale; }
    public static float getTileHeight() { return tileHeight * tileScale; }

    /**
     * Invalidating the hierarchy makes parents re-read the preferred size, which grows with the
     * scale, and lay out again.
     */
    public final void setTileScale(float scale) {
        tileScale = scale;
        invalidateHierarchy();
    }

    public static float getTileScale() { return tileScale; }

    /**
     * Spans the lowest to highest open-tile offset plus one full tile, since an offset marks a
     * tile's bottom edge.
     */
    @Override
    public final float getPrefHeight(){
        Vector2 bounds = boundsY(new Vector2());
        return bounds.y - bounds.x + (tileHeight * tileScale);
    }

    @Override
    public final float getPrefWidth(){
        Vector2 bounds = boundsX(new Vector2());
        return bounds.y - bounds.x + (tileWidth * tileScale);
    }

    /**
     * Returns the minimum in x and the maximum in y of screenX over open tiles only, so walls
     * around the edge do not widen the map. The maximum starts at 0; screenX is not negative for
     * non-negative grid coordinates.
     */
    private Vector2 boundsX(Vector2 out) {
        out.x = Integer.MAX_VALUE;
        out.y = 0;
        for(DungeonTile tile : tiles) {
            int x = tile.getGridX(), y = tile.getGridY();
            if (!DungeonHelper.isOpenTile(grid.getMoveAt(x, y))) continue;
            float val = screenX(x, y);
            out.x = Math.min(out.x, val);
            out.y = Math.max(out.y, val);
        }
        return out;
    }

    /**
     * Same scan for screenY, which is not negative for cells inside the board.
     */
    private Vector2 boundsY(Vector2 out) {
        out.x = Integer.MAX_VALUE;
        out.y = 0;
        for(DungeonTile tile : tiles) {
            int x = tile.getGridX(), y = tile.getGridY();
            if (!DungeonHelper.isOpenTile(grid.getMoveAt(x, y))) continue;
            float val = screenY(x, y);
            out.x = Math.min(out.x, val);
            out.y = Math.max(out.y, val);
        }
        return out;
    }

    public final DungeonBoard getGrid() {
        return grid;
    }

    /**
     * Notifies the listener of a selected tile, passing the tile's index in the
     * highlighted path, or -1 when it is not on the path.
     */
    public final void notifyTileSelected(int x, int y) {
        // index counts every array slot, nulls included, so it is the cell's position in cells.
        // With cells [null, (3,2), (4,2)], a tap on (4,2) reports 2.
        int index = 0;
        if (cells != null) {
            for (GridPoint cell : cells) {
                if (cell != null && cell.x == x && cell.y == y) {
                    this.listener.onTileSelected(this, x, y, index);
                    return;
                }
                index = index + 1;
            }
        }
        this.listener.onTileSelected(this, x, y, -1);
    }


    /** The modified libGDX told a widget when it joined or left a stage; the listeners are subscribed only while it is on one. */
    @Override
    protected void setStage(Stage stage) {
        // Compares on-stage status before and after, so it subscribes only on joining and
        // unsubscribes only on leaving; moving straight between two stages keeps the existing
        // subscription.
        boolean wasOnStage = getStage() != null;
        super.setStage(stage);
        if (wasOnStage != (stage != null)) {
            updateManagedListeners(stage != null);
        }
    }

    /** The name this widget's event subscription is filed under. */
    final String getEventID() {
        // Class name plus identity hash, so each widget files its subscription under its own name
        // and unsubscribing removes only that one.
        return getClass().getName() + "@" + System.identityHashCode(this);
    }

    // Make sure the listeners get stripped out if this gets stripped out
    protected final void updateManagedListeners(boolean bind) {
        // Subscribes a fresh TileEventListener on each bind; unbinding removes by name and event
        // class.
        if (bind) {
            EventBus.subscribeNamed(getEventID(), PositionAction.class, new TileEventListener(this));
        } else {
            EventBus.unsubscribeNamed(getEventID(), PositionAction.class);
        }
    }

}
