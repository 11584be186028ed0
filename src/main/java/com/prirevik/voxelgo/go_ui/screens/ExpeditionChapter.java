/*
 * Data holder for one expedition chapter: its name, node list and completed flag. Every
 * constructor starts it with an empty name, an empty node list and completed false.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;
import java.util.List;

final class ExpeditionChapter {
    public String name;
    public List<ExpeditionNode> nodes;
    public boolean completed;

    private ExpeditionChapter(ExpeditionOverviewScreen context){
        name = "";
        nodes = new ArrayList<>();
        completed = false;
    }
    ExpeditionChapter() {
        this((ExpeditionOverviewScreen) null);
    }

    ExpeditionChapter(ExpeditionOverviewScreen context, byte b) {
        this(context);
    }
}
