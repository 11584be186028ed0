package com.prirevik.voxelgo.go_ui;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * The members that the game's modified copy of libGDX added to Actor, Group and Button, kept
 * beside the served libGDX: the name the tutorial knows an actor by, the search for it under a
 * group, and a button's switch for the click sound.
 */
public final class ActorExtensions {
    private static final Map<Actor, String> tutorialNames = new WeakHashMap<Actor, String>();
    private static final Set<Button> silentButtons = Collections.newSetFromMap(new WeakHashMap<Button, Boolean>());

    private ActorExtensions() {
    }

    public static void setTutorialName(Actor actor, String name) {
        tutorialNames.put(actor, name);
    }

    public static String getTutorialName(Actor actor) {
        return tutorialNames.get(actor);
    }

    /** The first actor at or below the group, depth first, that carries the tutorial name. */
    public static Actor findTutorialActor(Group group, String name) {
        if (name.equals(tutorialNames.get(group))) {
            return group;
        }
        SnapshotArray<Actor> children = group.getChildren();
        for (int i = 0; i < children.size; i++) {
            Actor child = children.get(i);
            if (child instanceof Group) {
                Actor found = findTutorialActor((Group) child, name);
                if (found != null) {
                    return found;
                }
            } else if (name.equals(tutorialNames.get(child))) {
                return child;
            }
        }
        return null;
    }

    public static void disableClickSound(Button button) {
        silentButtons.add(button);
    }

    public static boolean isClickSoundEnabled(Button button) {
        return !silentButtons.contains(button);
    }
}
