package com.prirevik.common.behavior;

import java.util.Map;

/**
 * A named stat with a value and a weight, collected from a behavior tree.
 */
public final class Stat {
    private String name;
    /**
     * A new stat counts as value 1 with weight 1 until set.
     */
    private float value = 1;
    private float weight = 1;
    
    public final String getName() {
        return name;
    }

    public final void setName(String newName) {
        name = newName;
    }

    public final float getValue() {
        return value;
    }

    public final void setValue(float newValue) {
        value = newValue;
    }
    
    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float newValue) {
        weight = newValue;
    }
    
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append(name);
        result.append('[');
        // Whole numbers print without decimals: value 3 and weight 0.5 give "hits[3,0.5]".
        if ((int) value == value) {
            result.append((int) value);
        } else {
            result.append(value);
        }
        result.append(',');
        if ((int) weight == weight) {
            result.append((int) weight);
        } else {
            result.append(weight);
        }
        result.append(']');
        return result.toString();
    }
    
    /**
     * Adds the stat to the map, summing value and weight into an existing stat of the same name.
     */
    public static void mergeInto(Stat child, Map<String, Stat> output) {
        // The first stat for a name is stored by reference, and later merges add into that same
        // object. Merging hits[2,1] and then hits[3,1] leaves the first object as hits[5,2].
        final Stat parent = output.get(child.name);
        if (parent == null) {
            output.put(child.name, child);
        } else {
            parent.value += child.value;
            parent.weight += child.weight;
        }
    }
}
