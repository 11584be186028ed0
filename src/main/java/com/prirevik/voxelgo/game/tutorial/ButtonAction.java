/*
 * Describes one button for the tutorial to highlight: a ButtonId plus an optional suffix and index
 * that together form the tutorial name compared with pressed buttons, along with a priority and an
 * enabled flag. Setters return this so they can be chained inline while adding to an action list.
 */
package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.simulation.targeting.TargetComparators;

public final class ButtonAction extends TargetComparators {
    private final ButtonId button;
    /**
     * A value of -1 means no index, and getTutorialName then leaves it out.
     */
    private int index                    = -1;
    private int priority;
    private boolean enabled                 = true;
    private String  suffix                  = "";

    public ButtonAction(int arrowSide, ButtonId button, String arrowMode) {
        this.button = button;
        switch (button) {
            default:
                this.priority = ArrowSide.DEFAULT;
                break;
        }
    }

    public ButtonAction(ButtonId button) {
        this(TutorialConstants.FIRST, button, "");
    }

    public final ButtonId getButton() {
        return this.button;
    }

    public final String getTutorialName() {
        String suffix = this.suffix.length() > 0 ? "_" + this.suffix : this.suffix;
        // For example, button X with suffix PALADIN and no index gives X_PALADIN, while X with no
        // suffix and index 1200 gives X1200.
        return this.index == -1 ? this.button.name() + suffix : this.button.name() + suffix + this.index;
    }

    public final ButtonAction setSuffix(String suffix) {
        // Null becomes empty so the length check in getTutorialName never meets null.
        if (suffix == null) {
            suffix = "";
        }
        this.suffix = suffix;
        return this;
    }

    public final ButtonAction setIndex(int index) {
        this.index = index;
        return this;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final ButtonAction setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final ButtonAction disable(boolean disableButton) {
        this.enabled = false;
        return this;
    }
}
