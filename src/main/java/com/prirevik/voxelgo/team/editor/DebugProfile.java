/*
 * Holds a formation, a history of formations, per-flag overrides and a timestamp; the constructor
 * gives empty, non-null collections and leaves the timestamp at 0.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.team.DebugFlag;

import java.util.ArrayList;
import java.util.HashMap;

public class DebugProfile {
    public FormationConfig formationConfig;
    public ArrayList<FormationConfig> formationHistory;
    public HashMap<DebugFlag, Boolean> flagOverrides;
    public long timestamp;

    public DebugProfile() {
        this.formationConfig = new FormationConfig();
        this.formationHistory = new ArrayList<FormationConfig>();
        this.flagOverrides = new HashMap<DebugFlag, Boolean>();
    }
}
