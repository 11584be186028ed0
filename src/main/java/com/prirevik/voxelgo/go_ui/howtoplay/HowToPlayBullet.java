package com.prirevik.voxelgo.go_ui.howtoplay;

import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;

/**
 * A line of a how-to-play card: title, text and icon; a tip also has a button text and the
 * support page that its button opens.
 */
public class HowToPlayBullet {
    private final String title;
    private final String text;
    private final String icon;
    private String buttonText;
    private SupportLinkKey destination;

    public HowToPlayBullet(String title, String text, String icon) {
        this.title = title;
        this.text = text;
        this.icon = icon;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setDestination(SupportLinkKey destination) {
        this.destination = destination;
    }
    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
