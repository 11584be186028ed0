/*
 * Holds display values for a text event: a name, a description, a scale, a value, an icon, an
 * owner and two flags, of which only the name, description and scale have getters. The constructor
 * sets only the scale to 1, so the name and description stay null until reset sets them to empty
 * strings.
 */
package com.prirevik.voxelgo.game.events;

import com.prirevik.voxelgo.game.dungeon.BaseEntity;

/**
 * Base class for text-based simple actions
 */
public class TextAction extends NullKeyEvent {
    private float scale;
    private String name;
    private String description;
    private float value;
    private String icon;
    private BaseEntity owner;
    private boolean hidden;
    private boolean locked;
    
    public TextAction() {
        this.scale = 1.0f;
    }
    
    public final float getScale() {
        return this.scale;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final String getDescription() {
        return this.description;
    }
    
    @Override
    public void reset() {
        // Empty strings rather than null let readers of getName and getDescription use the values
        // without a null check after a reset.
        this.name = "";
        this.description = "";
        this.value = 0.0f;
        this.scale = 1.0f;
        this.icon = null;
        this.owner = null;
        this.hidden = false;
        this.locked = false;
    }
}
