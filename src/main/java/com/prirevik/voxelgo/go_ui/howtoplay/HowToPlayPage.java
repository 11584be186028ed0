package com.prirevik.voxelgo.go_ui.howtoplay;

import com.prirevik.voxelgo.network.messages.NavigationTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * A how-to-play page of one game feature: its cards, in order.
 */
public class HowToPlayPage {
    private NavigationTarget target;
    private final List<HowToPlaySection> sections = new ArrayList<HowToPlaySection>();

    public void setTarget(NavigationTarget target) {
        this.target = target;
    }

    public List<HowToPlaySection> getSections() {
        return sections;
    }
}
