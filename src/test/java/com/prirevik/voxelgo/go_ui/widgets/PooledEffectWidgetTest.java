package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

/** A one-shot effect widget leaves its parent once its effect completes and goes back to the pool. */
public class PooledEffectWidgetTest {

    @Test
    public void completedOneShotEffectLeavesItsContainer() {
        // An effect with no emitters is complete from the start.
        ParticleEffectPool pool = new ParticleEffectPool(new ParticleEffect(), 1, 1);
        PooledEffectWidget widget = new PooledEffectWidget(pool.obtain(), false);
        Container<PooledEffectWidget> parent = new Container<>(widget);

        widget.draw(null, 1f);

        assertNull(parent.getActor());
        assertEquals(0, parent.getChildren().size);
        assertNull(widget.getParent());
    }

    @Test
    public void colourTintsAnEffectWhoseTintHasTwoPoints() {
        // A tint that fades from white to red over its particles' life.
        ParticleEffect template = new ParticleEffect();
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.getTint().setColors(new float[] {1f, 1f, 1f, 1f, 0f, 0f});
        emitter.getTint().setTimeline(new float[] {0f, 1f});
        template.getEmitters().add(emitter);
        PooledEffectWidget widget = new PooledEffectWidget(new ParticleEffectPool(template, 1, 1).obtain(), true);

        widget.setColor(Color.CORAL);

        float[] tint = widget.getEffect().getEmitters().get(0).getTint().getColor(0.5f);
        assertEquals(Color.CORAL.r, tint[0], 0.001f);
        assertEquals(Color.CORAL.g, tint[1], 0.001f);
        assertEquals(Color.CORAL.b, tint[2], 0.001f);
    }
}
