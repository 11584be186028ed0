package com.prirevik.voxelgo.go_ui;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * The members that the game's modified copy of libGDX added to Actor, Group and Button, kept
 * beside the served libGDX: the name the tutorial knows an actor by, the search for it under a
 * group, a button's switch for the click sound, and a table cell that layout can ignore.
 */
public final class ActorExtensions {
    private static final Map<Actor, String> tutorialNames = new WeakHashMap<Actor, String>();
    private static final Set<Button> silentButtons = Collections.newSetFromMap(new WeakHashMap<Button, Boolean>());

    /** The cell's size, padding and spacing values, in Cell's field order, kept while it is ignored. */
    private static final String[] CELL_VALUES = {"minWidth", "minHeight", "prefWidth", "prefHeight", "maxWidth",
            "maxHeight", "spaceTop", "spaceLeft", "spaceBottom", "spaceRight", "padTop", "padLeft", "padBottom",
            "padRight"};
    private static final Map<Cell<?>, Value[]> ignoredCells = new WeakHashMap<Cell<?>, Value[]>();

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

    public static void ignore(Cell<?> cell) {
        ignore(cell, true);
    }

    /**
     * An ignored cell takes no room in its table: its sizes, padding and spacing drop to zero and
     * its actor hides. When it is no longer ignored, the values it had come back.
     */
    public static void ignore(Cell<?> cell, boolean ignore) {
        if (ignore == ignoredCells.containsKey(cell)) {
            return;
        }
        try {
            Value[] saved = ignore ? new Value[CELL_VALUES.length] : ignoredCells.remove(cell);
            for (int i = 0; i < CELL_VALUES.length; i++) {
                java.lang.reflect.Field field = Cell.class.getDeclaredField(CELL_VALUES[i]);
                field.setAccessible(true);
                if (ignore) {
                    saved[i] = (Value) field.get(cell);
                    field.set(cell, Value.zero);
                } else {
                    field.set(cell, saved[i]);
                }
            }
            if (ignore) {
                ignoredCells.put(cell, saved);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (cell.getActor() != null) {
            cell.getActor().setVisible(!ignore);
        }
        if (cell.getTable() != null) {
            cell.getTable().invalidate();
        }
    }
}
