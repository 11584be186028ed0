/*
 * Gives each positioning strategy a display name and the list of tunable options that the debug
 * screen turns into editable rows.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class PositioningBase {

    private List<PositioningOption> options;
    private String name;

    public PositioningBase(String name) {
        // The list stays empty until a subclass calls setOptions, so a strategy without options
        // shows no option rows.
        this.options = Collections.emptyList();
        this.name = name;
    }
    
    protected final void setOptions(PositioningOption... options) {
        // Arrays.asList returns a fixed-size list backed by the varargs array.
        this.options = Arrays.asList(options);
    }

    public final String getName() {
        return this.name;
    }
    
    public final List<PositioningOption> getOptions() {
        return this.options;
    }
    
    @Override
    public String toString() {
        return this.name;
    }

}
