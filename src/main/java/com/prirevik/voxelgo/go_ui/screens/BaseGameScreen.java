package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Camera;
import com.prirevik.voxelgo.effects.BattleRenderer;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.go_ui.ScreenState;

/**
 * A screen that shows a 3D battle: it holds the simulation (gameState) and the renderer that
 * draws it (presenter), and steps both each frame.
 */
public abstract class BaseGameScreen extends BaseScreen {
    protected BattleSimulation gameState;
    protected BattleRenderer presenter;
    protected GameRenderContext renderContext;
    /** The asset manager, polled while the battle's assets load (update / getProgress). */
    protected VGoAssetManager progress;

    public BaseGameScreen(String screenName) {
        super(screenName);
        this.renderContext = this.appContext.getRenderContext();
        this.progress = this.assetManager;
    }

    public abstract Camera getCamera();

    @Override
    protected boolean isPersistent() {
        return true;
    }

    /**
     * The renderer is made once the skin exists. The screen stays LOADING (it is persistent, so
     * initialize does not mark it built): the screen manager polls getDefaultValue each frame until
     * the battle's assets are in, which marks it LOADED and starts the first stage.
     */
    @Override
    public void initialize() {
        this.screenState = ScreenState.LOADING;
        super.initialize();
        this.presenter = new BattleRenderer(this.appContext.getRenderContext(), this.rootGroup, this.skin);
    }

    /**
     * Hands the battle's units, obstacles, effects and environment to the renderer in a load mode
     * (ModeConstants LEVEL_B queues their assets, LEVEL_C builds the views once loaded).
     */
    protected final void refreshState(int loadMode) {
        if (this.gameState != null && this.presenter != null) {
            this.presenter.enterBattle(this.gameState, loadMode, false);
        }
    }

    /** The simulation, under the name the simulator screens set its flags through. */
    public final BattleSimulation getFlags() {
        return this.gameState;
    }

    public final BattleSimulation getGameState() {
        return this.gameState;
    }

    @Override
    public void update2(float delta) {
        super.update2(delta);
        this.update(delta);
    }

    /**
     * Steps the effects by the simulated time and the UI by the wall time.
     */
    public void update(float delta) {
        float step = this.advanceSimulation(delta);
        if (this.presenter != null) {
            this.presenter.update(step, delta);
        }
    }

    /** Returns how far the simulation moved for a frame of delta seconds. */
    public float advanceSimulation(float delta) {
        return delta;
    }

    @Override
    public void render(float delta) {
        if (this.presenter != null) {
            GameRenderContext context = this.appContext.getRenderContext();
            if (context != null) {
                context.camera = this.getCamera();
            }
            this.presenter.render();
        }
        super.render(delta);
    }

    public boolean isDismissable2() {
        return true;
    }
}
