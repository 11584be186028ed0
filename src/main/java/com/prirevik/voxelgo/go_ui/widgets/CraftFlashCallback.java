/*
 * Tween callback that, when fired, plays the crafting flash effect over the hero cell of a craft
 * widget by placing an effect actor on the main stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.shake.EffectAtlas;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CraftFlashCallback implements TweenCallback {
    private CraftWidget widget;

    CraftFlashCallback(CraftWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        EffectContainer fx = new EffectContainer(EffectAtlas.Crafting_Flash);
        // The cell's centre is converted to stage coordinates because the effect lives on the
        // stage rather than inside the widget.
        Vector2 screenPos = widget.heroRow
                .localToStageCoordinates(new Vector2(widget.heroRow.getWidth() / 2, widget.heroRow.getHeight() / 2));
        fx.setX(screenPos.x);
        fx.setY(screenPos.y);
        fx.layout();

        com.prirevik.voxelgo.GameHolder.game.getMainStage().addActor(fx);
    }
}
