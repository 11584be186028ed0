/*
 * Draws one isometric dungeon cell: a randomly chosen floor image, a glow overlay, a tappable
 * highlight effect, a minimap glow, and a stack of icons with labels for the objects on the cell.
 * Wall cells get none of these children and stay empty. configure sets the state from the board
 * (tile kind, opacity, blocked state, trap sense) and tweens the images, animated or at once; it
 * runs on construction and again through the map's refreshTile. layout places the overlays
 * relative to the tile's size and the shared tile scale.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.game.dungeon.map.DungeonObject;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.ZeroSizeImage;
import com.prirevik.voxelgo.go_ui.widgets.EffectContainer;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.TileKind;
import com.prirevik.voxelgo.network.messages.TutorialType;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public final class DungeonTile extends Table implements GridCell {

    private static final boolean DEBUG_MODE = false;

    // The x,y point that this tile is at
    int gridX;
    int gridY;

    DungeonMapWidget board;
    /**
     * Objects on this cell, sorted by TileTypeComparator so battles come first; the icon loop
     * relies on that order.
     */
    private List<DungeonObject> contents;

    private EffectContainer glowOn;
    private EffectContainer minimapGlow;

    private AtlasSkin drawables;

    /**
     * Tracks the glow state so setHighlighted only touches glowOn when the value changes.
     */
    private boolean highlighted = false;
    /**
     * Refers to the label of the last icon rebuildIcons built, so setLabelVisible toggles that one
     * label only; null on walls and until an icon is built.
     */
    private Label nameLabel;
    private Image glowImage;
    private Image backgroundImage;
    private Stack iconStack;

    /**
     * Starts as WALL; configure overwrites it and layout reads it to offset the minimap glow.
     */
    private TileKind tileType = TileKind.WALL;
    /**
     * Object types left out on blocked cells: both battle kinds plus chests and traps.
     */
    private Set<DungeonObjectType> battleTypes = EnumSet.of(DungeonObjectType.BATTLE, DungeonObjectType.BOSS_BATTLE, DungeonObjectType.CHEST, DungeonObjectType.TRAP, DungeonObjectType.TRAP_CHEST);

    // Whether the object type is a fight
    public static boolean isBattleType(DungeonObjectType type) {
        // Only BATTLE and BOSS_BATTLE count; every other type falls through to false.
        switch (type) {
            case BATTLE:
            case BOSS_BATTLE:
                return true;
        }
       return false;
    }

    public DungeonTile(AtlasSkin drawables, DungeonMapWidget board, TileKind move, boolean opaque, boolean isBlocked, boolean hasTrapSense, int x, int y, boolean setVisible){

        this.gridX = x;
        this.gridY = y;
        this.board = board;
        this.drawables = drawables;
        this.glowOn = new EffectContainer(EffectAtlas.dungeon_tappable_glow_cap, true);
        this.glowOn.hide();

        this.minimapGlow = new EffectContainer(EffectAtlas.Minimap_Stream, true);
        this.minimapGlow.hide();

        // Contents are fetched once here and not again, so refreshTile updates state and icons but
        // not which objects the cell holds.
        contents = this.board.getGrid().getCellsInRow(x, y);
        Collections.sort(contents, new TileTypeComparator());

        iconStack = new Stack();
        backgroundImage = new Image();
        glowImage = new Image();
        
        // The glow starts fully transparent; configure tweens it later.
        glowImage.getColor().a = 0;
        glowImage.setScaling(Scaling.fit);

        // Walls skip all children, the click listener and configure, so they keep tileType WALL
        // and take no touches.
        if (move != TileKind.WALL) {
            PressableStack backImage = new PressableStack();
            backImage.add(backgroundImage);

            rebuildIcons(isBlocked);

            addListener(new FormationClickListener(this));

            Table zoomArea = new Table();
            // pulse false makes the initial tweens finish at once.
            configure(move, opaque, isBlocked, hasTrapSense, false);

            // Children draw in the order added, so the glow and minimap glow sit behind the
            // background while the highlight and icons draw in front. Only the background goes
            // through add and fills the table cell; the rest are positioned by hand in layout.
            addActor(glowImage);
            addActor(minimapGlow);
            add(backImage).expand().fill();

            addActor(glowOn);
            addActor(iconStack);

            zoomArea.toFront();
        }

        setLabelVisible(setVisible);
    }

    private void rebuildIcons(boolean isBlocked) {
        iconStack.clear();
        // Captures label visibility before rebuilding, because the new labels are created hidden
        // and would otherwise drop the current setting.
        boolean labelVisible = nameLabel != null && nameLabel.isVisible();
        for (DungeonObject content : contents) {
            // on blocked tiles, skip battles, chests and traps
            if (isBlocked && battleTypes.contains(content.getTerrain())) continue;
            nameLabel = WidgetFactory.headingLabelSized(UiHelper.getDungeonObjectLabel(content.getTerrain()), 10);
            nameLabel.setVisible(false);
            Table labelTable = new Table();
            ZeroSizeImage iconImage;
            if (content.getTerrain() == DungeonObjectType.WELL) {
                // Wells pick their icon by count; every other type maps by type alone.
                iconImage = new ZeroSizeImage(drawables.getDrawable(UiHelper.getWellIconPath(content.getCount())), Scaling.fill);
            } else {
                iconImage = new ZeroSizeImage(drawables.getDrawable(UiHelper.getDungeonObjectIcon(content.getTerrain())), Scaling.fill);
            }
            iconImage.setAlign(Align.bottom);
            labelTable.add(nameLabel);
            labelTable.row();
            labelTable.add(iconImage).expand().fill();

            nameLabel.toFront();
            iconStack.add(labelTable);
            // Stops after the first battle shown; with battles sorted first, a fight hides every
            // object after it.
            if (isBattleType(content.getTerrain())) break;
        }
        setLabelVisible(labelVisible);
    }

    public final void setHighlighted(boolean highlight){
        if (highlight != highlighted) {
            highlighted = highlight;

            if (highlight) {
                glowOn.showNow();
            } else {
                glowOn.hide();
            }
        }
    }

    public final void configure(TileKind move, boolean opaque, boolean isBlocked, boolean hasTrapSense, boolean pulse) {
        this.tileType = move;
        // Only rooms accept touches, and only through children; hallways and walls ignore input.
        this.setTouchable(tileType == TileKind.ROOM ? Touchable.childrenOnly : Touchable.disabled);

        // A background is picked only once per tile, so later configure calls keep the same random
        // variant. Hallways choose among ten images and rooms among four; any other kind leaves
        // the name empty and the drawable null, so the pick is tried again on the next call.
        if (backgroundImage.getDrawable() == null) {
            Random rand = RandomPicker.getRandom();

            String backgroundName = "";
            switch (move) {
                case HALLWAY:
                    switch(rand.nextInt(10)){
                        case 0: backgroundName = "external_dungeon/external_dungeon/Hallway_Node01"; break;
                        case 1: backgroundName = "external_dungeon/external_dungeon/Hallway_Node02"; break;
                        case 2: backgroundName = "external_dungeon/external_dungeon/Hallway_Node03"; break;
                        case 3: backgroundName = "external_dungeon/external_dungeon/Hallway_Node04"; break;
                        case 4: backgroundName = "external_dungeon/external_dungeon/Hallway_Node05"; break;
                        case 5: backgroundName = "external_dungeon/external_dungeon/Hallway_Node06"; break;
                        case 6: backgroundName = "external_dungeon/external_dungeon/Hallway_Node07"; break;
                        case 7: backgroundName = "external_dungeon/external_dungeon/Hallway_Node08"; break;
                        case 8: backgroundName = "external_dungeon/external_dungeon/Hallway_Node09"; break;
                        case 9: backgroundName = "external_dungeon/external_dungeon/Hallway_Node10"; break;
                        default: backgroundName = "external_dungeon/external_dungeon/Hallway_Node01"; break;
                    }
                    break;
                case ROOM:
                    switch(rand.nextInt(4)){
                        case 0: backgroundName = "external_dungeon/external_dungeon/Environment_Node01"; break;
                        case 1: backgroundName = "external_dungeon/external_dungeon/Environment_Node02"; break;
                        case 2: backgroundName = "external_dungeon/external_dungeon/Environment_Node03"; break;
                        case 3: backgroundName = "external_dungeon/external_dungeon/Environment_Node04"; break;
                        default: backgroundName = "external_dungeon/external_dungeon/Environment_Node01"; break;
                    }
                    break;
            }
            if (backgroundName.isEmpty()) {
                backgroundImage.setDrawable(null);
            } else {
                backgroundImage.setDrawable(drawables.getDrawable(backgroundName));
            }
        }
        
        // Full color when opaque or blocked, dimmed otherwise
        TweenManager tweenHost = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getUpdater();
        // Running tweens on the image are killed first so a quick second refresh does not compete
        // with the earlier animation. pulse gives a 0.25 s fade; otherwise the duration is 0.
        tweenHost.killTarget(backgroundImage);
        if (!opaque && !isBlocked) {
            tweenHost.add(Tween.to(backgroundImage, 7, pulse ? .25f : 0).target(.5f, .5f, .5f, 1));
        } else {
            tweenHost.add(Tween.to(backgroundImage, 7, pulse ? .25f : 0).target(1, 1, 1, 1));
        }

        String glowName = "";
        switch (move) {
            case HALLWAY:
                glowName = "external_dungeon/external_dungeon/Hallway_Glow";
                break;
            case ROOM:
                glowName = "external_dungeon/external_dungeon/Environment_Glow";
                break;
        }

        if (glowName.isEmpty()) {
            glowImage.setDrawable(null);
        } else {
            glowImage.setDrawable(drawables.getDrawable(glowName));
        }

        // Blocked cells fade the glow in, over 0.5 s when pulsing; other cells fade it out.
        tweenHost.killTarget(glowImage);
        if (isBlocked) {
            tweenHost.add(Tween.to(glowImage, 3, pulse ? .5f : 0).target(1));
            if (TutorialManager.isActive(TutorialType.DUNGEON_ENDLESS)) {
            }
        } else {
            tweenHost.add(Tween.to(glowImage, 3, pulse ? .5f : 0).target(0));
        }

        if (isBlocked) {
            minimapGlow.showNow();
        } else {
            minimapGlow.hide();
        }

        rebuildIcons(isBlocked);

        // Icons show only on opaque cells, and a TRAP object hides them unless the trap sense perk
        // is held; one trap hides the whole stack, other objects included.
        boolean shouldShow = opaque;

        for (DungeonObject content : contents) {
            if (content.getTerrain() == DungeonObjectType.TRAP) {
                if (!hasTrapSense) shouldShow = false;
            }
        }

        iconStack.setVisible(shouldShow);
        
    }

    @Override
    public final void layout(){
        // The glow is first sized to the tile width and a tall 1024 height and laid out, so Image
        // computes its fitted image height from the width; it is then pinned to the top of the
        // tile at that height.
        super.layout();

        glowImage.setBounds(0, 0, getWidth(), 1024);
        glowImage.layout();

        glowImage.setBounds(0, getHeight() - glowImage.getImageHeight(), getWidth(), glowImage.getImageHeight());

        // Icons take 70% of the tile, centred horizontally, with their bottom at 75% of the height
        // so they stand above the floor.
        iconStack.setSize(getWidth() * .7f, getHeight() * .7f);
        iconStack.layout();
        iconStack.setPosition((getWidth() - iconStack.getWidth()) / 2f, getHeight() * .75f);

        // Both effects scale with the shared tile scale so they follow pinch zoom; rooms lower the
        // minimap glow by a quarter tile and use twice the hallway scale.
        glowOn.setBounds(0, getHeight() * .25f, getWidth(), getHeight());
        glowOn.showScaled(.9f * DungeonMapWidget.getTileScale());

        minimapGlow.setBounds(0, tileType == TileKind.ROOM ? getHeight() * -.25f : getHeight() * -.0f, getWidth(), getHeight());
        minimapGlow.showScaled((tileType == TileKind.ROOM ? .5f : .25f) * DungeonMapWidget.getTileScale());
    }

    @Override
    public final int getGridX(){
        return gridX;
    }

    @Override
    public final int getGridY(){
        return gridY;
    }

    public final void setLabelVisible(boolean visible) {
        // Null-checked because walls and cells that never built an icon have no label.
        if (nameLabel != null) {
            nameLabel.setVisible(visible);
        }
    }
}
