/*
 * A mutable container with public fields: a count that starts at 0 and three string lists that
 * start empty, all set by the constructor.
 */
package com.prirevik.voxelgo.game.combat;

import java.util.ArrayList;
import java.util.List;

public final class StringListBundle {
    public int count;
    public List<String> items;
    public List<String> keys;
    public List<String> labels;

    public StringListBundle() {
        this.count = 0;
        this.items = new ArrayList<>();
        this.keys = new ArrayList<>();
        this.labels = new ArrayList<>();
    }
}
