package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A set in insertion order that can be walked with begin/end like SnapshotArray: entries added or
 * removed between begin and end do not disturb the array that begin returned.
 */
public class SnapshotSet<T> extends AbstractSet<T> {
    private final SnapshotArray<T> items = new SnapshotArray<>();

    @Override
    public boolean add(T value) {
        if (items.contains(value, false)) {
            return false;
        }
        items.add(value);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean remove(Object value) {
        return items.removeValue((T) value, false);
    }

    @Override
    public boolean contains(Object value) {
        return items.indexOf((T) value, false) >= 0;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public int size() {
        return items.size;
    }

    @Override
    public Iterator<T> iterator() {
        return new Array.ArrayIterator<>(items);
    }

    /** Returns the entries as they are now; the first size() slots hold them. */
    public Object[] begin() {
        return items.begin();
    }

    /** Ends the walk that begin started. */
    public void end() {
        items.end();
    }
}
