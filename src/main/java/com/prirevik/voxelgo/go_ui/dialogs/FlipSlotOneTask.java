/*
 * When run, stops the listener's first reel on the given symbol id; DisarmClickListener schedules
 * it 0.1s after the tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class FlipSlotOneTask implements Runnable {
    
    private DisarmClickListener owner;
    private int slotIndex;


    FlipSlotOneTask(DisarmClickListener owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }


    @Override
    public final void run() {
        owner.slotOne.spinToSymbol(slotIndex);
    }
}
