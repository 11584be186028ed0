package com.prirevik.voxelgo.go_ui.howtoplay;

import java.util.ArrayList;
import java.util.List;

/**
 * One card of a how-to-play page: a title, an icon, an optional tip and its bullets in order.
 */
public class HowToPlaySection {
    private String title;
    private String icon;
    private HowToPlayBullet tip;
    private final List<HowToPlayBullet> bullets = new ArrayList<HowToPlayBullet>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTip(HowToPlayBullet tip) {
        this.tip = tip;
    }

    public List<HowToPlayBullet> getBullets() {
        return bullets;
    }
    public String getTitle() {
        return title;
    }
}
