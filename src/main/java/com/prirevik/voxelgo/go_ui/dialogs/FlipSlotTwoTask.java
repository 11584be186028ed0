/*
 * When run, stops the listener's second reel on the given symbol id; DisarmClickListener schedules
 * it 0.3s after the tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class FlipSlotTwoTask implements Runnable {
    
    private DisarmClickListener owner;
    private int slotIndex;


    FlipSlotTwoTask(DisarmClickListener owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }


    @Override
    public final void run() {
        owner.slotTwo.spinToSymbol(slotIndex);
    }
}
