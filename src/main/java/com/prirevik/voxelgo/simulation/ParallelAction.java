/*
 * Runs up to four child tasks side by side and finishes only once each child that is present has
 * finished. Every lifecycle call (onStart, onStop, begin, update) is passed on to the non-null
 * slots, always in the order first to fourth. Any slot may be null and is then skipped. The
 * composite owns its children: resetting it releases each one and empties its slot.
 */
package com.prirevik.voxelgo.simulation;

import com.prirevik.voxelgo.game.dungeon.Progressive;

public class ParallelAction<T extends Progressive> extends SimTask<T> {

    /**
     * Filled directly by SimulationFactory.createParallel; null means the slot is unused.
     */
    SimTask<T> first, second, third, fourth;

    public ParallelAction() {
        super(null);
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = null;
    }

    @Override
    protected final void resetState() {
        // Releasing here ties each child's lifetime to this composite, so children must not be
        // released separately.
        if (first != null) {
            first.release();
            first = null;
        }
        if (second != null) {
            second.release();
            second = null;
        }
        if (third != null) {
            third.release();
            third = null;
        }
        if (fourth != null) {
            fourth.release();
            fourth = null;
        }
    }

    @Override
    public final void onStart() {
        if (first != null) {
            first.onStart();
        }
        if (second != null) {
            second.onStart();
        }
        if (third != null) {
            third.onStart();
        }
        if (fourth != null) {
            fourth.onStart();
        }
    }

    @Override
    public final void onStop() {
        if (first != null) {
            first.onStop();
        }
        if (second != null) {
            second.onStop();
        }
        if (third != null) {
            third.onStop();
        }
        if (fourth != null) {
            fourth.onStop();
        }
    }

    @Override
    public final void begin() {
        super.begin();
        if (first != null) {
            first.begin();
        }
        if (second != null) {
            second.begin();
        }
        if (third != null) {
            third.begin();
        }
        if (fourth != null) {
            fourth.begin();
        }
    }

    @Override
    public final void update(long delta) {
        // Guards against ticking children again after finish was already called.
        if (finished) {
            return;
        }

        boolean shouldFinish = true;
        // Starts at delta and is lowered to the smallest resultTime among the children that finish
        // during this update. Example: with delta 50, if second finishes with resultTime 20 and
        // third with 35, finish receives 20. Children that had already finished in earlier updates
        // are skipped and add nothing.
        long totalElapsed = delta;

        if (first != null && !first.finished) {
            first.update(delta);
            if (!first.finished) {
                shouldFinish = false;
            } else {
                totalElapsed = Math.min(delta, first.resultTime);
            }
        }
        if (second != null && !second.finished) {
            second.update(delta);
            if (!second.finished) {
                shouldFinish = false;
            } else {
                totalElapsed = Math.min(totalElapsed, second.resultTime);
            }
        }
        if (third != null && !third.finished) {
            third.update(delta);
            if (!third.finished) {
                shouldFinish = false;
            } else {
                totalElapsed = Math.min(totalElapsed, third.resultTime);
            }
        }
        if (fourth != null && !fourth.finished) {
            fourth.update(delta);
            if (!fourth.finished) {
                shouldFinish = false;
            } else {
                totalElapsed = Math.min(totalElapsed, fourth.resultTime);
            }
        }

        // With every slot null no check fails, so the composite finishes on its first update and
        // passes on the whole delta.
        if (shouldFinish) {
            finish(totalElapsed);
        }
    }

    @Override
    public final boolean isRepeat() {
        // True only when each child that is present reports true; with every slot empty it is also
        // true.
        return (first == null || first.isRepeat()) &&
                (second == null || second.isRepeat()) &&
                (third == null || third.isRepeat()) &&
                (fourth == null || fourth.isRepeat());
    }
}
