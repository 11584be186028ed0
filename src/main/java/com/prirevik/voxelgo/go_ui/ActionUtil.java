package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Scene2d actions of the UI that libGDX's Actions lacks.
 */
public final class ActionUtil {
    private ActionUtil() {
    }

    /** An action that turns the transform of its target group on or off. */
    public static TransformAction setTransform(boolean transform) {
        TransformAction action = Actions.action(TransformAction.class);
        action.setTransform2(transform);
        return action;
    }
}
