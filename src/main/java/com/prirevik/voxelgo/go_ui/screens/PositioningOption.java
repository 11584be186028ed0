/*
 * A named, tunable float whose value the positioning strategies read each time they place units.
 * The value can be changed through a list of preset choices.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Arrays;
import java.util.List;

public final class PositioningOption {
    
    private float value;
    private String name;
    private List<Float> options;
    
    /**
     * The default only sets the starting value; nothing here requires it to appear among the
     * choices.
     */
    public PositioningOption(float defaultValue, String name, Float... options) {
        this.name = name;
        this.value = defaultValue;
        this.options = Arrays.asList(options);
    }
    
    public String getName() {
        return this.name;
    }
    
    public float getValue() {
        return this.value;
    }
    
    /**
     * Any float is accepted, including values outside the preset choices.
     */
    public void setValue(float value) {
        this.value = value;
    }
    
    List<Float> getOptions() {
        return this.options;
    }

    /**
     * Equality and hashCode use only the name, so two options with the same name are equal
     * whatever their values.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof PositioningOption) {
            PositioningOption other = (PositioningOption)obj;
            return this.name.equals(other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
