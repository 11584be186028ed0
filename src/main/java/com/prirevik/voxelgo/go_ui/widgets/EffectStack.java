/*
 * Layers several EffectContainers on top of each other in a scene2d Stack and indexes them by
 * atlas key. The bulk methods reach every container through that index. Adding a second effect
 * under an existing key replaces the map entry, but the earlier container remains in the Stack and
 * no longer receives bulk calls.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.utils.ObjectMap;
import com.prirevik.voxelgo.shake.EffectAtlas;

public class EffectStack extends Stack {
    protected ObjectMap<EffectAtlas, EffectContainer> effectsByKey = new ObjectMap<>();

    public final EffectContainer addEffect(EffectAtlas key, boolean loop) {
        return addEffect(key, loop, (EffectCallback) null);
    }

    /**
     * The boolean is passed on as the container's loop flag, not as a layering option.
     */
    public final EffectContainer addEffect(EffectAtlas effectAtlas, boolean onTop, EffectCallback callback) {
        EffectContainer container = new EffectContainer(effectAtlas, onTop, callback);
        this.effectsByKey.put(effectAtlas, container);
        add(container);
        return container;
    }

    /**
     * Each container restarts and reshows at the scaled size. The stack's own visibility is not
     * touched, so after hideAll the stack stays hidden.
     */
    public void showScaled(float scale) {
        for (EffectContainer effectContainer : this.effectsByKey.values()) {
            effectContainer.showScaled(scale);
        }
    }

    public void hideAll() {
        for (EffectContainer effectContainer : this.effectsByKey.values()) {
            effectContainer.hide();
        }
        // Hides the stack itself as well as pausing every container.
        setVisible(false);
    }

    public final void restartAll() {
        for (EffectContainer effectContainer : this.effectsByKey.values()) {
            effectContainer.restart();
        }
        // Tells the parents to lay out again after the effects were rewound.
        invalidateHierarchy();
    }
}
