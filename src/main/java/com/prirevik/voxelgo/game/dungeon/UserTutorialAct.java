/*
 * Tutorial progress record holding a tutorial type, a version, a current step and a maximum step,
 * exposed through ICombatState, whose method names differ from the fields. getData returns the
 * type. The static block discards the result of getLog.
 */
package com.prirevik.voxelgo.game.dungeon;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.voxelgo.network.messages.TutorialType;

public final class UserTutorialAct implements ICombatState {
    private TutorialType type = TutorialType.DEFAULT;
    private int version;
    private int step;
    private int maxStep;

    static {
        CallerLogFactory.getLog();
    }

    public UserTutorialAct() {
    }

    @Override
    public final String toString() {
        StringBuilder builder1 = new StringBuilder();
        builder1.append("UserTutorialAct [type=");
        builder1.append(this.type);
        builder1.append(", version=");
        builder1.append(this.version);
        builder1.append(", step=");
        builder1.append(this.step);
        builder1.append(", maxStep=");
        builder1.append(this.maxStep);
        builder1.append("]");
        return builder1.toString();
    }

    @Override
    public final TutorialType getData() {
        return this.type;
    }

    public final void setType(TutorialType type) {
        this.type = type;
    }

    /**
     * Returns version; setVersion is its only writer, since setTurn writes step.
     */
    @Override
    public final int getTurn() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Override
    public final int getCount() {
        return this.step;
    }

    /**
     * Writes step, which getCount reads, not the version that getTurn returns.
     */
    @Override
    public final void setTurn(int step) {
        this.step = step;
    }

    @Override
    public final int getLevel() {
        return this.maxStep;
    }

    /**
     * Writes maxStep, which getLevel reads, while getCount reads step.
     */
    @Override
    public final void setCount(int maxStep) {
        this.maxStep = maxStep;
    }
}
