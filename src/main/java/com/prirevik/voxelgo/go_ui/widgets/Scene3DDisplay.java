/*
 * Shows a small 3D battle scene inside a 2D scene2d layout. The constructor builds a private
 * BattleSimulation and an orthographic camera and shows a loading spinner. act moves the state
 * from IDLE to LOAD_PENDING and posts a Scene3DLoadTask, which creates the BattleRenderer and sets
 * LOADED. Once the renderer's assets finish, act switches to RUNNING and advances the simulation
 * each frame. draw ends the sprite batch, renders the 3D scene through a camera fitted to the
 * content bounds, and then resumes the batch. Leaving the stage with no owning screen releases the
 * renderer and returns to IDLE, so a later act reloads it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.effects.BattleRenderer;
import com.prirevik.voxelgo.effects.SceneEntity;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.effects.UnitView;
import com.prirevik.voxelgo.game.combat.CombatHelper;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.PlacedEntity;
import com.prirevik.voxelgo.game.dungeon.UnitFlag;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.MapBackground;

import java.util.Random;

public class Scene3DDisplay extends Stack {

    /**
     * Null until Scene3DLoadTask creates it and set back to null by setStage on release, which is
     * why draw and the RUNNING step check it.
     */
    protected BattleRenderer sceneRenderer;
    /**
     * Selects the fitting in applyAnchor: FIT_BOX zooms to the content bounds, and FIT_HEIGHT uses
     * a fixed zoom with cameraOffset.
     */
    private int fitMode = FitMode.FIT_BOX;
    /**
     * When true, setStage may release the renderer as the widget detaches.
     */
    private boolean releaseOnDetach = true;

    /**
     * Values from the previous draw, compared each frame; lastWidth and lastHeight hold the total
     * X and Y scale.
     */
    private float lastX;
    private float lastY;
    private float lastWidth;
    private float lastHeight;
    /**
     * Holds the total alpha from the previous draw, not a scale.
     */
    private float lastScale;
    
    /**
     * Set when position, size or total scale changes, so the next draw refits the camera through
     * applyAnchor.
     */
    protected boolean needsLayout = true;

    /**
     * Holds one of the SceneState constants; Scene3DLoadTask reads it and sets it as well.
     */
    protected int state = SceneState.IDLE;

    AtlasSkin context;
    GameRenderContext renderContext;
    protected BattleSimulation gameState;
    private OrthographicCamera camera;
    private LoadingSpinner placeholder;

    /**
     * Used only by FIT_HEIGHT: the camera sits 100 units above and 200 units in front of the point
     * it looks at.
     */
    private Vector3 cameraOffset = new Vector3(0, 100, 200);

    public Scene3DDisplay(AtlasSkin context) {
        this.context = context;
        renderContext = com.prirevik.voxelgo.GameHolder.game.getRenderContext();

        // The fixed seed gives each display's simulation the same random sequence.
        gameState = new BattleSimulation(new Random(42));
        gameState.setStage(MapBackground.UI);

        gameState.setFlag(UnitFlag.DONT_FADE_ON_REMOVE, true);
        gameState.setFlag(UnitFlag.DONT_SHOW_DEATH_VFX, true);

        camera = new OrthographicCamera();
        camera.setToOrtho(false);
        camera.far = 500;

        // Fits the camera once from the layout position; with no units yet the bounds are empty
        // and only camera.update() runs.
        applyAnchor(false);
        // The spinner shows during loading, and act removes it on entering RUNNING.
        placeholder = new LoadingSpinner(context);
        Table delayedContent = new Table();
        delayedContent.add(placeholder).size(UiHelper.scaleDp(25.0F)).expand();
        add(delayedContent);
    }

    /**
     * Creates a hero for characterType at ItemRarity.WHITE, adds it to this display's simulation
     * on layer 1 and returns it for further setup.
     */
    public final CombatUnit addUnit(CharacterType characterType) {
        CombatUnit hero = new CombatUnit(gameState);
        UnitData heroData = CombatHelper.createCombatant(characterType, ItemRarity.WHITE, 1, 1, false);
        // Change notification is turned off before the data is attached to the unit.
        heroData.setNotifyOnChange(false);
        hero.setUnitData(heroData, DisplayDataUtil.ScalingType.BASELINE);
        hero.setLayer(1);
        hero.enableEvents(true);
        gameState.addHero(hero);
        return hero;
    }

    /**
     * Wraps the feature in a PlacedEntity controlled by this simulation and adds it as an
     * obstacle; computeBounds counts every obstacle.
     */
    public final PlacedEntity addEffect(DungeonFeature feature) {
        PlacedEntity effect = new PlacedEntity(feature);
        effect.setController(gameState);
        effect.enableEvents(true);
        gameState.addObstacle(effect);
        return effect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // IDLE holds at construction and after a release, so one task is posted per load cycle.
        if (state == SceneState.IDLE) {
            setState(SceneState.LOAD_PENDING);
            // Start loading on the main thread
            Gdx.app.postRunnable(new Scene3DLoadTask(this));
        }

        if (state == SceneState.LOADED) {
            // Assets are polled in 33 ms slices each frame, and the scene enters START only when
            // update reports true.
            if (sceneRenderer.getAssets().update(33)) {
                sceneRenderer.enterBattle(gameState, ModeConstants.START, false);
                // Register updates
                gameState.addListener(sceneRenderer);
                setState(SceneState.RUNNING);
                needsLayout = true;
                // One step of stepMs runs at once so units have positions before the first render,
                // and needsLayout makes the next draw refit the camera to them.
                gameState.updateWorld(gameState.stepMs, true);
                placeholder.remove();
            }
        } else if (state == SceneState.RUNNING) {
            // Convert to seconds
            float timeSeconds = gameState.advance((long)(delta*1000), true) / 1000.0f;
            // advance takes whole milliseconds, so a delta of 0.016 s becomes 16 ms; its result is
            // turned into seconds for the renderer.
            if (sceneRenderer != null) {
                sceneRenderer.update(delta, timeSeconds);
            }
        }
    }

    protected void setState(int state) {
        this.state = state;
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        needsLayout = true;
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        needsLayout = true;
    }

    /** Computes the bounds of the stuff being rendered. Returns a "bias" factor for centering content. */
    protected float computeBounds(BoundingBox out) {
        // This version always returns a bias of 0; an override can return a bias that updateCamera
        // applies when usesCenteredY is true.
        float bias = 0.0f;
        BoundingBox tmp = GdxPools.obtainBoundingBox();

        // inf() resets out to an empty box for ext to grow, and if nothing is added its sizes stay
        // non-positive, so callers skip fitting.
        out.inf();

        // Find the bounds of every hero and enemy that has a model
        for (CombatUnit hero : gameState.heroes) {
            // Units without a loaded model are skipped so they don't stretch the box.
            if (hero.getModel() != null){
                hero.getBounds(tmp);
                out.ext(tmp);
            }
        }
        for (CombatUnit hero: gameState.enemies) {
            if (hero.getModel() != null){
                hero.getBounds(tmp);
                out.ext(tmp);
            }
        }

        // Do the same with the obstacles
        for (PlacedEntity obstacle : gameState.obstacles) {
            // Obstacles are added with no model check.
            obstacle.getBounds(tmp);
            out.ext(tmp);
        }

        GdxPools.freeBoundingBox(tmp);
        return bias;
    }

    protected float getZoomFactor() {
        return 1;
    }

    // Does the dirty work of adjusting the camera to fit everything on the screen
    private void updateCamera(float screenX, float screenY) {
        BoundingBox bounds = GdxPools.obtainBoundingBox();
        float bias = computeBounds(bounds);

        // Only do this if computeBounds actually computed the bounds
        if (bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getDepth() > 0) {
            // Zoom = world units per pixel
            if (bounds.getWidth() / bounds.getHeight() > getWidth() / getHeight()) {
                // The axis that is wider relative to the widget sets the zoom, in world units per
                // pixel. Bounds of 200 by 100 in a 400 by 400 widget at scale 1 give 2 > 1, so
                // zoom = 200 / 400 / 1 * 1 = 0.5.
                camera.zoom = bounds.getWidth() / getWidth() / UiHelper.getTotalScaleX(this) * getZoomFactor();
            } else {
                camera.zoom = bounds.getHeight() / getHeight() / UiHelper.getTotalScaleY(this) * getZoomFactor();
            }

            if (usesCenteredY()) {
                // Centered mode moves the target to the widget's vertical middle, less half the
                // bias in pixels; otherwise screenY stays the widget's stage Y.
                screenY = (getHeight() / 2) + screenY - (bias / camera.zoom / 2);
            } else {
                screenY = screenY;
            }

            // sx is the full screen width and sy the target's offset from the vertical screen
            // center, both in pixels.
            float sx = Gdx.graphics.getWidth();
            float sy = screenY - Gdx.graphics.getHeight() / 2;

            // Move camera to align vertical center to our center
            camera.position.set(camera.zoom * camera.viewportWidth/2, camera.zoom * camera.viewportHeight/2, 0);

            // Compute the horizontal offset
            camera.position.x = (sx/2 - (getWidth()/2 + screenX)) * camera.zoom;
            camera.position.y = -sy * camera.zoom;
            // The camera z is set ten box depths past the box's max z, and far is that z plus
            // thirty depths.
            camera.position.z = bounds.max.z + bounds.getDepth() * 10;


            // Adjust the z bounds of the frustum
            camera.near = 1;
            camera.far = camera.position.z + bounds.getDepth() * 30;
        }
        camera.update();

        GdxPools.freeBoundingBox(bounds);
    }

    @Override
    public Vector2 localToAscendantCoordinates(Actor ascendant, Vector2 localCoords) {
        // Walks up from this actor, applying each local-to-parent transform, and stops right after
        // stepping into ascendant; a null or unrelated ascendant runs to the root.
        Actor actor = this;
        while (actor != null) {
            actor.localToParentCoordinates(localCoords);
            actor = actor.getParent();
            if (actor == ascendant) break;
        }
        return localCoords;

    }

    /**
     * An override returning true makes updateCamera center the content vertically with the bias
     * applied.
     */
    protected boolean usesCenteredY(){
        return false;
    }

    private void updateCameraToFit (float targetY) {
        BoundingBox bounds = GdxPools.obtainBoundingBox(); 
        computeBounds(bounds); 

        if (bounds.getWidth() > 0 && bounds.getHeight() > 0 && bounds.getDepth() > 0) { 
            // A fixed 400 world units span the widget width, so an 800-pixel widget gets a zoom of
            // 0.5.
            camera.zoom = 400/getWidth(); 
            
            // targetY is converted from pixels to world units before the camera is aimed.
            targetY = camera.zoom * targetY; 
            camera.position.x = 0;
            camera.position.y = -targetY + cameraOffset.y;
            camera.position.z = cameraOffset.z;
            camera.near = 1;
            camera.far = camera.position.z + bounds.getDepth()*10;
            // The camera looks down from the cameraOffset position at the target point on x 0.
            camera.lookAt(0, -targetY, 0);
        } 
        camera.update(); 
        GdxPools.freeBoundingBox(bounds); 
    } 


    @Override
    public void draw(Batch batch, float parentAlpha) {

        // A pending layout refits the camera and skips the whole frame, 2D children included, so
        // nothing draws with a stale projection.
        if (needsLayout) {
            applyAnchor(true);
            needsLayout = false;
            return; // Skip drawing this frame
        }

        super.draw(batch, parentAlpha);

        if (sceneRenderer != null) {
            // Ending the batch flushes its pending sprites before the 3D pass, and it is begun
            // again afterwards for the rest of the stage.
            batch.end();

            // Check whether position or scale changed since the last frame

            float x = getX();
            float y = getY();
            float sx = UiHelper.getTotalScaleX(this);
            float sy = UiHelper.getTotalScaleY(this);

            // A move or a change in ancestor scale since the last frame refits the camera in this
            // same frame rather than skipping it.
            if (lastX != x || lastY != y || lastWidth != sx || lastHeight != sy) {
                needsLayout = true;
            }
            lastX = x;
            lastY = y;
            lastWidth = sx;
            lastHeight = sy;

            //  Recompute projection matrix, since our frustum might have changed
            if (needsLayout) {
                applyAnchor(true);
                needsLayout = false;
            }

            //  Set the opacity for unit views
            float combinedAlpha = UiHelper.getTotalAlpha(this);
            // Opacity reaches the unit views only when the total alpha differs from the last
            // frame's value.
            if (combinedAlpha != lastScale) {
                Array<SceneEntity> things = sceneRenderer.getEntities();
                for (int i = 0; i < things.size; i++) {
                    SceneEntity thing = things.get(i);
                    if (thing instanceof UnitView) {
                        ((UnitView) thing).setOpacity(combinedAlpha);
                    }
                }
            }

            lastScale = combinedAlpha;

            //  Set matrices
            renderContext.camera = camera;

            //  Render
            sceneRenderer.render();

            batch.begin();
        }
    }

    private void applyAnchor(boolean forDraw) {
        // During draw the stage position of the local origin is used; otherwise getX and getY are
        // mapped through a pooled vector that is freed afterwards.
        switch (fitMode) {
            case FitMode.FIT_BOX:
                if (forDraw) {
                    Vector2 topLeft = localToStageCoordinates(new Vector2());
                    updateCamera(topLeft.x, topLeft.y);
                } else {
                    Vector2 topLeft = localToStageCoordinates(GdxPools.obtainVector2().set(getX(), getY()));
                    updateCamera(topLeft.x, topLeft.y);
                    GdxPools.freeVector2(topLeft);
                }
                break;
            case FitMode.FIT_HEIGHT:
                if (forDraw) {
                    float targetX = getX();
                    // When drawing, FIT_HEIGHT passes the local Y without conversion.
                    updateCameraToFit(getY());
                } else {
                    Vector2 topLeft = localToStageCoordinates(GdxPools.obtainVector2().set(getX(), getY()));
                    float targetX = topLeft.x;
                    updateCameraToFit(topLeft.y);
                    GdxPools.freeVector2(topLeft);
                }
                break;
        }
    }

    @Override
    protected void setStage(Stage stage) {
        // Release the renderer once the widget leaves the stage and no screen owns it
        Stage oldStage = getStage();
        super.setStage(stage);

        // Release needs every condition: a real move off a stage, releaseOnDetach set, a live
        // renderer and no owning screen. Detaching while a screen still owns the widget keeps the
        // renderer.
        if (stage == null && oldStage != null && releaseOnDetach && sceneRenderer != null
                && UiHelper.findOwningScreen(this) == null) {
            sceneRenderer.reset();
            sceneRenderer = null;
            // Back to IDLE, so a later act after reattaching starts a new load.
            setState(SceneState.IDLE);
        }
    }
}
