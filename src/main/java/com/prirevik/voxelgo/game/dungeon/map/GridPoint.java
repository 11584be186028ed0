/*
 * Mutable integer point with row-major ordering and conversion to and from flat indexes. fromIndex
 * and toIndex undo each other for 0 <= x < width.
 */
package com.prirevik.voxelgo.game.dungeon.map;

public final class GridPoint implements Cloneable, Comparable {
    public int x;
    public int y;

    /**
     * Orders by y, then by x, so (5,1) comes before (0,2); because it subtracts, very large
     * differences wrap around.
     */
    @Override
    public final int compareTo(Object o) {
        GridPoint that = (GridPoint) o;
        if (this.y == that.y) {
            return this.x - that.x;
        }

        return this.y - that.y;
    }

    @Override
    public final boolean equals(Object set) {
        if (set == this) {
            return true;
        }
        if (!(set instanceof GridPoint)) {
            return false;
        }
        GridPoint diff = (GridPoint) set;
        return diff.x == this.x && diff.y == this.y;
    }

    /**
     * Example: index 19 with width 8 gives y 2 and x 3, and toIndex(3, 2, 8) returns 19 again.
     */
    public static GridPoint fromIndex(int idx, int width) {
        int y = idx / width;
        int x = idx - ( y * width );

        return new GridPoint(x, y);
    }

    @Override
    public final int hashCode() {
        // Equal points always hash equally, but distinct points can collide, for example (47,0)
        // and (0,1).
        return this.y * 47 + this.x;
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }

    public GridPoint() {
        this.x = 0;
        this.y = 0;
    }

    /**
     * The first argument becomes x and the second becomes y, the same order fromIndex uses.
     */
    public GridPoint(int row, int col) {
        this.x = row;
        this.y = col;
    }

    public final void set(int a, int b) {
        this.x = a;
        this.y = b;
    }

    public static int toIndex(int a, int b, int c) {
        return b * c + a;
    }

    @Override
    public final Object clone() {
        return new GridPoint(this.x, this.y);
    }
}
