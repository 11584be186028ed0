/*
 * A lineup formation plus its list of hero configs; new instances start at FRONT_2_BACK_3 with no
 * heroes.
 */
package com.prirevik.voxelgo.team.editor;

import com.prirevik.voxelgo.network.messages.LineupFormation;

import java.util.ArrayList;

public final class FormationConfig {
    public LineupFormation formation;
    public ArrayList<HeroConfig> teams;

    public FormationConfig() {
        this.formation = LineupFormation.FRONT_2_BACK_3;
        this.teams = new ArrayList<HeroConfig>();
    }
}
