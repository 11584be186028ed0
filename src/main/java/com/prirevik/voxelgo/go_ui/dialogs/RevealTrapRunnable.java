/*
 * Delayed task that stops the disarm listener's first reel on the given symbol id; the listener
 * schedules it 0.1 s after a tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class RevealTrapRunnable implements Runnable {
    private TrapDisarmListener listener;
    private int slot1Id;

    RevealTrapRunnable(TrapDisarmListener listener, int slot1Id) {
        this.listener = listener;
        this.slot1Id = slot1Id;
    }

    @Override
    public final void run() {
        listener.slot1.spinToSymbol(slot1Id);
    }
}
