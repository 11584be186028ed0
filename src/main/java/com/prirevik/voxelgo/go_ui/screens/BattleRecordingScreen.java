/*
 * Shows a combat simulation that can record itself when the record-battle debug flag is on and the
 * app runs on desktop. In that mode each rendered frame advances the battle by a fixed step and is
 * saved as a numbered PNG in a timestamped folder. initialize builds that folder path,
 * advanceSimulation applies the fixed step, and render captures the framebuffer after the base
 * class has drawn. Call initialize before recording so frames land in the timestamped folder. A
 * separate debug flag gives every unit random pending loot at each stage start.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO.PNG;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.team.DebugLog;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class BattleRecordingScreen extends AttackScreen {

    /**
     * Holds the most recent captured frame; it is disposed right after each write, so it is never
     * valid between frames.
     */
    private Pixmap framePixmap;
    /**
     * Numbers the next PNG (0.png, 1.png, ...); it advances only after a frame has been written
     * without an exception.
     */
    private int frameIndex = 0;
    /**
     * Battle time advanced per recorded frame is 1/frameRate, so 60 gives about 0.0167 s per frame
     * and a 60 fps playback matches battle speed.
     */
    private float frameRate = 60f;
    /**
     * Base directory; initialize appends a separator if needed and then a per-run timestamp
     * folder.
     */
    private String outputDir = "C:\\PortalQuestRender\\";

    /**
     * Enables keyboard input; the lineup constructor below does not.
     */
    public BattleRecordingScreen() {
        super(BattleMode.COMBAT_SIM, BattleType.DEFAULT, true);
        enableKeyboard(true);
    }

    public BattleRecordingScreen(Lineup sourceLineup, Array<Lineup> targetLineups, Random random, boolean attackersAreRight) {
        super(BattleMode.COMBAT_SIM, sourceLineup, targetLineups, random, attackersAreRight, BattleType.DEFAULT);
    }

    @Override
    public final void startStage(int stageIndex) {
        super.startStage(stageIndex);
        if (DebugFlags.flags.get(DebugFlag.RANDOM_LOOT_DROPS).booleanValue()) {
            for (CombatUnit unit : this.currentUnits) {
                // MathUtils.random(3) is inclusive of 0 and 3, so each unit gets between 1 and 4
                // drops.
                int n = 1 + MathUtils.random(3);
                for (int i = 0; i < n; i++) {
                    RewardDrop drop = new RewardDrop();
                    // Picks an index from 0 to length-1 inclusive, so every item type is equally
                    // likely.
                    drop.itemType = ItemType.getValues()[MathUtils.random(ItemType.getValues().length - 1)];
                    drop.quantity = 1;
                    unit.addPendingEffect(drop);
                }
            }

        }
    }

    @Override
    protected final void cleanupUnit(final CombatUnit unit) {
        if (DebugFlags.flags.get(DebugFlag.RANDOM_LOOT_DROPS).booleanValue()) {
            // The delay is random between 0 and 500 inclusive; without the flag this override does
            // nothing.
            this.performAttackDelayed(unit, MathUtils.random(500));
        }
    }

    @Override
    public final void finishBattle() {
        super.finishBattle();
        // The result always goes to standard output and reaches the debug log only when debug
        // logging is enabled.
        System.out.println(attackersWon() ? "Attackers won round" : "Defenders won round");
        if (DebugFlags.flags.get(DebugFlag.DEBUG_LOGGING).booleanValue()) {
            DebugLog.write(attackersWon() ? "Attackers won round" : "Defenders won round", 0L);
        }
    }

    @Override
    protected final boolean allowsSpeedControl() {
        return false;
    }

    @Override
    public final void initialize() {
        super.initialize();
        // For example, a base ending in "Render" gains a separator and then a folder named from
        // the current local time in yyyy-MM-dd_HH-mm-ss form.
        char lastDirChar = outputDir.charAt(outputDir.length() - 1);
        if (lastDirChar != File.separatorChar) {
            outputDir = outputDir + File.separatorChar;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Calendar cal = Calendar.getInstance();
        outputDir = outputDir + sdf.format(cal.getTime()) + File.separatorChar;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // Reapplies the current speed multiplier once the base content exists.
        setSpeed(getSpeedMultiplier());
    }

    @Override
    public final float advanceSimulation(float originalTimeScale) {
        // While recording, advance the battle by a fixed frame step
        if (DebugFlags.flags.get(DebugFlag.RECORD_BATTLE).booleanValue() && Gdx.app.getType() == ApplicationType.Desktop) {
            // Uses a fixed step instead of the real frame delta, so slow PNG writes do not skip
            // battle time between saved frames.
            float frameDelta = 1f / frameRate;
            return getCurrentBattle().timeStepper.advance(frameDelta);
        }
        return super.advanceSimulation(originalTimeScale);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void render(float delta) {
        super.render(delta);
        // A speed of 0 means no frames are written, so nothing is saved while the battle is
        // paused.
        if (DebugFlags.flags.get(DebugFlag.RECORD_BATTLE).booleanValue() && Gdx.app.getType() == ApplicationType.Desktop && getSpeed() != 0) {
            // Reads the whole back buffer only after super.render has drawn this frame.
            framePixmap = ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            FileHandle fileHandle = new FileHandle(outputDir + frameIndex + ".png");
            PNG writer;
            try {
                // Starts the encoder buffer at 1.5 bytes per pixel; for example, 1920x1080 gives
                // 3,110,400 bytes.
                writer = new PNG((int) (framePixmap.getWidth() * framePixmap.getHeight() * 1.5f));
                try {
                    // Flips rows because OpenGL framebuffer reads return the bottom row first.
                    writer.setFlipY(true);
                    // A low deflate level keeps per-frame encoding fast at the cost of larger
                    // files.
                    writer.setCompression(2);
                    writer.write(fileHandle, framePixmap);
                } finally {
                    // The writer and the frame pixmap are freed even when the write fails.
                    writer.dispose();
                    framePixmap.dispose();
                }
            } catch (IOException e) {
                // Rethrows as unchecked, so frameIndex is not advanced for the failed frame.
                throw new GdxRuntimeException("Error writing PNG: " + fileHandle, e);
            }
            frameIndex++;
        }
    }
}
