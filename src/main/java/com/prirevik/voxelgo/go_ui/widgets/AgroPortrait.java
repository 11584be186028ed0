/*
 * Shows a layered aggro gauge: four images drawn bottom to top as container, alpha mask, the fill
 * bar and a gloss overlay. The fill level lives in the AgroBar, as a fraction from 0 to 1. setAgro
 * takes a percentage and either jumps to it or hands a tween to the game's shared tween manager.
 * setAgroValue and getAgroValue read and write the raw fraction directly.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import aurelienribon.tweenengine.Tween;

public class AgroPortrait extends Stack {
    private AgroBar agroBar;
    public AgroPortrait(AtlasSkin skin) {
        final AgroBar agroBar = this.agroBar = new AgroBar(skin.getRegion("base/hero_portrait/agro_third_layer_agro_bar"));
        final Image agroBarImage = new Image(agroBar);
        // Stack draws children in the order they are added, so the bar sits between the alpha
        // layer and the gloss.
        add(new Image(skin.getDrawable("base/hero_portrait/agro_bottom_layer_container")));
        add(new Image(skin.getDrawable("base/hero_portrait/agro_second_layer_alpha")));
        add(agroBarImage);
        add(new Image(skin.getDrawable("base/hero_portrait/agro_top_layer_gloss")));
    }

    public final void setAgro(final float agro, final float unused, final boolean animate) {
        if (animate) {
            // Duration grows with the distance to travel, capped at a full bar: going from 0.2 to
            // 50 gives |0.5 - 0.2| = 0.3, and 0.3 / 7.5 = 0.04.
            final float duration = Math.min(Math.abs(agro / 100.0f - agroBar.getProgress()), 1.0f) / 7.5f;
            // Any running tween on this portrait is stopped first so two animations do not compete
            // for the bar.
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(this);
            Tween tween = Tween.to(this, 1, duration).target(agro / 100.0f);
            com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(tween);
        }
        else {
            agroBar.setProgress(agro / 100.0f);
        }
    }

    /**
     * Expects a 0 to 1 fraction, unlike setAgro, which divides by 100.
     */
    public final void setAgroValue(final float value) {
        agroBar.setProgress(value);
    }

    public final float getAgroValue() {
        return agroBar.getProgress();
    }
}
