/*
 * Plays the promotion sequence after a confirmed promotion succeeds. It saves and fades the music,
 * covers the window with a dark overlay, builds a spinning VortexGroup at screen centre, and lifts
 * every gear slot onto the stage so HeroSummaryWindow.act can pull them onto the vortex orbit.
 * Timed tweens change orbitSpeed from 0 to 2 at 0.75 s and to 3 at 2 s. A paused chest flash waits
 * for SlotClickListener to trigger it. PromoteRunnable runs the same steps for the automatic path.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.EquipResult;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.shake.EffectAtlas;

import java.util.Map;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Cubic;
import aurelienribon.tweenengine.equations.Linear;

final class DecisionRunnable implements Runnable {
    private DecisionResultCallback owner;

    DecisionRunnable(DecisionResultCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        // Reaches the window through DecisionResultCallback and then PromoteDecisionListener.
        HeroSummaryWindow heroSummaryWindow = this.owner.owner.owner;
        // Read when this runs, after the server reports success; it becomes the slot index given
        // to HeroPromotedWindow.
        int capacity = heroSummaryWindow.hero.getLevel();
        // Saved so CloseWindowCallback can fade the music back to this level.
        heroSummaryWindow.savedVolume = GameHolder.game.getSoundManager().getMusicVolume();
        GameHolder.game.getSoundManager().fadeCurrentMusic(0.5f, 0.3f);
        GameHolder.game.getSoundManager().play(SoundId.hero_promote_sequence);
        Image colorSquareRgba = WidgetFactory.colorSquareRgba(heroSummaryWindow.uiContext, 0.0f, 0.0f, 0.0f, 0.9f);
        // Touchable so the 90%-opaque overlay swallows taps meant for widgets beneath it.
        colorSquareRgba.setTouchable(Touchable.enabled);
        heroSummaryWindow.stack.add(colorSquareRgba);
        Vector2 vector2 = new Vector2(0.0f, 0.0f);
        float percentOfWidth = UiHelper.percentOfWidth(50.0f);
        heroSummaryWindow.fanLayout = new VortexGroup(heroSummaryWindow.uiContext, vector2, percentOfWidth, new SlotClickListener(heroSummaryWindow, capacity));
        // Zero speed holds the lifted slots still in act until SpeedResetCallback sets it to 2 at
        // 0.75 s.
        heroSummaryWindow.orbitSpeed = 0.0f;
        Tween speedTween = (Tween) Tween.call(new SpeedResetCallback(heroSummaryWindow)).delay(0.75f);
        GameHolder.game.getTweenManager().add(speedTween);
        heroSummaryWindow.fanLayout.setPosition((float) (Gdx.graphics.getWidth() / 2), (float) (Gdx.graphics.getHeight() / 2));
        heroSummaryWindow.getStage().addActor(heroSummaryWindow.fanLayout);
        heroSummaryWindow.fanLayout.setRotationSpeed(60.0f);
        // The meaning of tween types 1 and 2 is set by the accessor registered for VortexGroup.
        // Here type 1 eases to 220 in 0.25 s, and type 2 goes linearly to -1.5 after a 1.4 s
        // delay.
        Tween d = Tween.to(heroSummaryWindow.fanLayout, 1, 0.25f).ease(Cubic.OUT).target(220.0f);
        GameHolder.game.getTweenManager().add(d);
        d = ((Tween) Tween.to(heroSummaryWindow.fanLayout, 2, 0.25f).delay(1.4f)).ease(Linear.INOUT).target(-1.5f);
        GameHolder.game.getTweenManager().add(d);
        speedTween = (Tween) Tween.call(new SpeedBoostCallback(heroSummaryWindow)).delay(2.0f);
        GameHolder.game.getTweenManager().add(speedTween);
        // Start delay for the first lift tween; each later slot starts 0.07 s after the one
        // before, so 0.1, 0.17, 0.24 s and so on.
        float f = 0.1f;
        for (Map.Entry value : heroSummaryWindow.slots.entrySet()) {
            GearSlot gearSlot = (GearSlot) value.getValue();
            gearSlot.setSlotState(EquipResult.PROMOTING);
            // Stage coordinates are taken before addActor reparents the slot, then reapplied so
            // the slot stays where it was on screen.
            percentOfWidth = gearSlot.localToStageCoordinates(new Vector2()).x;
            float f2 = gearSlot.localToStageCoordinates(new Vector2()).y;
            heroSummaryWindow.getStage().addActor(gearSlot);
            gearSlot.setPosition(percentOfWidth, f2);
            UiHelper.runAfterDelay(new TrailEffectRunnable(heroSummaryWindow, gearSlot), 0.75f);
            // The position in cards follows the map's iteration order and picks which orbit point
            // act pulls this slot toward.
            heroSummaryWindow.cards.add(gearSlot);
            // Tween type 5 moves by scaleDp(40) relative to the current value.
            Tween e = (Tween) Tween.to(gearSlot, 5, 0.5f).targetRelative(UiHelper.scaleDp(40)).delay(f);
            GameHolder.game.getTweenManager().add(e);
            f += 0.07f;
        }
        // Created paused; SlotClickListener resumes it when the vortex is tapped.
        heroSummaryWindow.chestFlash = new PooledEffectWidget(GameHolder.game.getAssetManager().obtainUiParticle(EffectAtlas.UI_Chest_FLASH_Cube), false).pause();
        heroSummaryWindow.chestFlash.setColor(0.6666667f, 0.972549f, 1.0f, 1.0f);
        heroSummaryWindow.chestFlash.setPosition(UiHelper.percentOfWidth(50.0f), UiHelper.percentOfHeight(50.0f));
        heroSummaryWindow.chestFlash.setScale(4.0f);
        heroSummaryWindow.getStage().addActor(heroSummaryWindow.chestFlash);
    }
}
