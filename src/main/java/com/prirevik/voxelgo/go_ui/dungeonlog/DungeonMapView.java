/*
 * Scrollable dungeon map with a player marker layered above it, a recenter button and, when an
 * exit listener is given, an exit-fullscreen button. Grid positions reported through onPosition
 * become the stored target. updateView converts that target to screen coordinates, moves the
 * marker there and scrolls the pane to it when asked. storeTarget asks for a scroll only while
 * followPlayer is set, and layout never asks, so resizing moves the marker without scrolling.
 * Mouse-wheel input on this table goes to MapZoomListener, and static access methods let other
 * classes change followPlayer and fitOnLoad.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WheelScrollPane;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.DungeonMapCoordinateListener;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;

public final class DungeonMapView extends Table implements DungeonMapCoordinateListener {
    float paddingX = 0.0F;
    float paddingY = 0.0F;
    /**
     * While true, each new target from onPosition also scrolls the pane. resetFollow sets it back
     * to true.
     */
    boolean followPlayer = true;
    boolean fitOnLoad = true;
    MapSelectListener mapListener;
    DungeonBoard dungeon;
    MinimapMarker playerMarker;
    WheelScrollPane mapScroll;
    DungeonMapWidget mapView;
    Button recenterButton;
    private Button fullscreenButton;
    /**
     * Last grid position received through onPosition. It is 0,0 until the first report.
     */
    private float targetX;
    private float targetY;

    /**
     * Layering: a black backdrop fills the view, then the scroll pane fills the table cell. The
     * recenter button and the optional exit button are added as free actors, so they draw on top
     * and are placed only by layout(). Inside the pane, a tiled background with left and right
     * shadows sits behind a stack of the map widget and the marker layer.
     */
    public DungeonMapView(AtlasSkin skin, DungeonBoard dungeon, MapSelectListener listener, float paddingX, float paddingY, ClickTapListener exitListener) {
        this.mapListener = listener;
        this.dungeon = dungeon;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.addListener(new MapZoomListener(this));
        // The marker's icon is chosen once here. refreshPlayerMarker runs the same choice again.
        this.playerMarker = new MinimapMarker(skin, this.findLatestFloor());
        Table markerLayer = new BoardSizeTable(this);
        markerLayer.setFillParent(true);
        markerLayer.addActor(this.playerMarker);
        // The pane starts empty, and its content is set only after the content is built. Wheel
        // scrolling is turned off on the pane, and wheel input on this table is handled by
        // MapZoomListener as zoom.
        this.mapScroll = new WheelScrollPane(null);
        this.mapScroll.setOverscroll(true, true);
        this.mapScroll.setMouseScrollWheel(false);
        this.mapView = new DungeonMapWidget(skin, this.dungeon, new ScrollLayoutListener(this), false);
        this.mapView.addListener(new ZoomGestureListener(this));
        Table shadows = new Table();
        shadows.add((Actor)(new Image(skin.getDrawable("common/common/shadow_left")))).expand().fill();
        shadows.add((Actor)(new Image(skin.getDrawable("common/common/shadow_right")))).expand().fill();
        Stack background = new Stack();
        background.add((Actor)(new Image(skin.getTiledDrawable("external_dungeon/external_dungeon/dungeon_background"))));
        background.add((Actor)shadows);
        Table content = new StackBoundsTable(this, background);
        content.addActor(background);
        Stack layers = new Stack();
        layers.add((Actor)this.mapView);
        layers.add((Actor)markerLayer);
        // The map is padded by paddingX and paddingY on every side, which is why scroll targets
        // add these paddings to the screen position.
        content.add((Actor)layers).padLeft(this.paddingX).padRight(this.paddingX).padBottom(this.paddingY).padTop(this.paddingY);
        this.mapScroll.setActor((Actor)content);
        this.recenterButton = WidgetFactory.iconPillButton(skin, "external_dungeon/external_dungeon/player_map_icon", StandardButtonTheme.BLUE);
        this.recenterButton.addListener(new ClickHandler(this));
        ActorExtensions.setTutorialName(this.recenterButton, ButtonId.RECENTER_DUNGEON_BUTTON.name());
        Image backdrop = WidgetFactory.colorSquareRgba(skin, 0.0F, 0.0F, 0.0F, 1.0F);
        backdrop.setFillParent(true);
        this.addActor(backdrop);
        this.add((Actor)this.mapScroll).expand().fill();
        this.addActor(this.recenterButton);
        if (exitListener != null) {
            this.fullscreenButton = WidgetFactory.iconPillButton(skin, "external_dungeon/external_dungeon/exit_full_screen", StandardButtonTheme.BLUE);
            this.fullscreenButton.addListener(exitListener);
            this.addActor(this.fullscreenButton);
        }
    }

    @Override
    public final void layout() {
        // Buttons are 40dp squares at x = width − 50dp, which leaves a 10dp right margin. When the
        // exit button exists, the recenter button sits 10dp above its top. The final
        // updateView(false) keeps the marker on its tile after size changes without scrolling.
        super.layout();
        if (this.fullscreenButton != null) {
            this.fullscreenButton.setBounds(this.getWidth() - UiHelper.scaleDp(50.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(40.0F), UiHelper.scaleDp(40.0F));
            this.recenterButton.setBounds(this.getWidth() - UiHelper.scaleDp(50.0F), this.fullscreenButton.getTop() + UiHelper.scaleDp(10.0F), UiHelper.scaleDp(40.0F), UiHelper.scaleDp(40.0F));
        } else {
            this.recenterButton.setBounds(this.getWidth() - UiHelper.scaleDp(50.0F), UiHelper.scaleDp(10.0F), UiHelper.scaleDp(40.0F), UiHelper.scaleDp(40.0F));
        }

        this.updateView(false);
    }

    public final void resetFollow() {
        this.followPlayer = true;
    }

    final void storeTarget(float x, float y) {
        this.targetX = x;
        this.targetY = y;
        this.updateView(this.followPlayer);
    }

    final void updateView(boolean scroll) {
        // The position is a pooled Vector2 that is freed at the end of the method, so it must not
        // be kept past that point.
        Vector2 position = this.mapView.gridToScreen(this.targetX, this.targetY, GdxPools.obtainVector2());
        // Vertical offset is (2h − 1.33h·0.33)/2 ≈ 0.78h for tile height h, e.g. about 46.8 for h
        // = 60.
        position.add((DungeonMapWidget.getTileWidth() - DungeonMapWidget.getTileWidth()) / 2.0F, (DungeonMapWidget.getTileHeight() * 2.0F - DungeonMapWidget.getTileHeight() * 1.33F * 0.33F) / 2.0F);
        if (scroll) {
            // The scroll target adds the padding plus another 10dp and is centred on both axes,
            // with a tile-sized area.
            this.mapScroll.scrollTo(position.x + this.paddingX, position.y + this.paddingY + UiHelper.scaleDp(10.0F), DungeonMapWidget.getTileWidth(), DungeonMapWidget.getTileHeight(), true, true);
        }

        this.playerMarker.setPosition(position.x, position.y);
        GdxPools.freeVector2(position);
    }

    public final void setMapEnabled(boolean enabled) {
        // Only toggles the map widget's labels.
        this.mapView.setLabelsVisible(enabled);
    }

    public final DungeonMapWidget getMapView() {
        return this.mapView;
    }

    @Override
    public final void onPosition(float x, float y) {
        this.storeTarget(x, y);
    }

    public final void refreshPlayerMarker() {
        this.playerMarker.setPlayerIcon(this.findLatestFloor());
    }

    public final void scrollToTile(int x, int y) {
        // Uses the same conversion as updateView but always scrolls, and leaves the stored target
        // and the marker untouched.
        Vector2 position = this.mapView.gridToScreen(x, y, GdxPools.obtainVector2());
        position.add((DungeonMapWidget.getTileWidth() - DungeonMapWidget.getTileWidth()) / 2.0F, (DungeonMapWidget.getTileHeight() * 2.0F - DungeonMapWidget.getTileHeight() * 1.33F * 0.33F) / 2.0F);
        this.mapScroll.scrollTo(position.x + this.paddingX, position.y + this.paddingY + UiHelper.scaleDp(10.0F), DungeonMapWidget.getTileWidth(), DungeonMapWidget.getTileHeight(), true, true);
        GdxPools.freeVector2(position);
    }

    /** Fitting on load is done once (ScrollLayoutListener). */
    static void access$3200(DungeonMapView view, boolean fit) {
        view.fitOnLoad = fit;
    }

    /** A touch on the map stops following the player (ZoomGestureListener). */
    static void access$3400(DungeonMapView view, boolean follow) {
        view.followPlayer = follow;
    }

    /** The recenter button follows the player again and scrolls to the marker (ClickHandler). */
    static void access$3600(DungeonMapView view, boolean follow) {
        view.followPlayer = follow;
        // updateView scrolls only when follow is true. With false it only repositions the marker.
        view.updateView(follow);
    }

    /** The player marker is one tile wide (BoardSizeTable). */
    static float access$3300(DungeonMapView view) {
        return DungeonMapWidget.getTileWidth();
    }

    /** The player marker is one tile high (BoardSizeTable). */
    static float access$3500(DungeonMapView view) {
        return DungeonMapWidget.getTileHeight();
    }

    // picks the qualifying unit with the highest getPower(), falling back to the start unit
    private CharacterType findLatestFloor() {
        // Reads the player through the global GameHolder.game, which must be set before this view
        // is built.
        PlayerData player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        CharacterType latest = player.getAccountState().unit;
        // best starts at −1, so a unit with power 0 still qualifies. On equal power the first unit
        // in slot order is kept, e.g. powers 40, 70, 70 pick the first 70. Units with null data or
        // an item total of 0 are skipped.
        int best = -1;

        for (CharacterType type : player.getSlotState(DungeonHelper.getGameMode(this.dungeon.getState())).heroes) {
            UnitData unit = player.getHero(type);
            if (unit != null && unit.getItemTotal(this.dungeon.getState()) != 0 && unit.getPower() > best) {
                best = unit.getPower();
                latest = unit.getKind();
            }
        }

        return latest;
    }
}
