package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with an empty name, no nodes and not completed. ExpeditionPanel reads three nodes from
 * it.
 */
final class ExpeditionChapter {
    public String name;
    public List<ExpeditionNode> nodes;
    public boolean completed;

    private ExpeditionChapter(ExpeditionScreen2 context){
        name = "";
        nodes = new ArrayList<>();
        completed = false;
    }
    ExpeditionChapter() {
        this((ExpeditionScreen2) null);
    }

    ExpeditionChapter(ExpeditionScreen2 context, byte b) {
        this(context);
    }
}
