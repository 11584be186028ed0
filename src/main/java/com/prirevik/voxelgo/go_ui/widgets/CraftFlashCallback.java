package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.voxelgo.shake.EffectAtlas;

import anim.tween.EventListener2;

final class CraftFlashCallback implements EventListener2 {
    private CraftWidget widget;

    CraftFlashCallback(CraftWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onEvent(int type) {
        EffectContainer fx = new EffectContainer(EffectAtlas.Crafting_Flash);
        Vector2 screenPos = widget.heroRow
                .localToStageCoordinates(new Vector2(widget.heroRow.getWidth() / 2, widget.heroRow.getHeight() / 2));
        fx.setX(screenPos.x);
        fx.setY(screenPos.y);
        fx.layout();

        android.support.a.a_2.a.c().addActor(fx);
    }
}
