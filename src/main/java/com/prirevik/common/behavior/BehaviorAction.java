package com.prirevik.common.behavior;

import java.util.HashMap;
import java.util.Map;

/**
 * A named action produced by a behavior tree, with a scale and string attributes.
 */
public final class BehaviorAction {
    private String name;
    /**
     * A scale of 1 counts as no scale, so toString leaves it out.
     */
    private float scale = 1.0f;
    
    private Map<String, String> attributes = new HashMap<String, String>();
    
    public final String getName() {
        return this.name;
    }

    public final void setName(String newName) {
        this.name = newName;
    }

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float newScale) {
        this.scale = newScale;
    }
    
    /**
     * Returns the value of a particular attribute
     */
    public final String getAttribute(String key) {
        return attributes.get(key);
    }
    
    /**
     * Sets the value of a particular attribute
     */
    public final void setAttribute(String key, String value) {
        attributes.put(key, value);
    }
    
    /**
     * Removes the value of a particular attribute
     */
    public final void removeAttribute(String key) {
        attributes.remove(key);
    }
    
    /**
     * Access to the underlying map
     */
    public final Map<String, String> getAttributes() {
        // This is the live map; changes made through it change this action.
        return attributes;
    }

    /**
     * Returns a string representation of the action
     */
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append(this.name);
        if (this.scale != 1.0f) {
            result.append("*");
            // Whole-number scales print without decimals: 2.0f gives "jump*2", while 1.5f gives
            // "jump*1.5".
            if ((int) this.scale == this.scale) {
                result.append((int) this.scale);
            } else {
                result.append(this.scale);
            }
        }
        // Attributes print in HashMap iteration order, for example "jump*2{speed=fast}". That
        // order need not match insertion order.
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            result.append("{");
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
            result.append("}");
        }
        return result.toString();
    }
}
