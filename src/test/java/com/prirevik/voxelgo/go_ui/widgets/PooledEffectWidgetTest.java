package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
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
}
