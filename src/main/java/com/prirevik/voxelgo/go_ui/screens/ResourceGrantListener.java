/*
 * Grants a fixed amount of one resource type on every change event of its button.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.GameHolder;

/**
 * The resource type and amount are fixed at construction, and the screen argument is not stored.
 */
final class ResourceGrantListener extends ChangeListener {
    private ResourceType resourceType;
    private int amount;

    ResourceGrantListener(DebugMenuScreen screen, ResourceType resourceType, int amount) {
        this.resourceType = resourceType;
        this.amount = amount;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // Each click calls debugGiveResource again with the same type and amount.
        GameHolder.debugGiveResource(resourceType, amount);
    }
}
