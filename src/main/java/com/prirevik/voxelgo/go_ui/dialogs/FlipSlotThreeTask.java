/*
 * When run, stops the listener's third reel on the given symbol id; DisarmClickListener schedules
 * it 0.5s after the tap.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class FlipSlotThreeTask implements Runnable {
    
    private DisarmClickListener owner;
    private int slotIndex;


    FlipSlotThreeTask(DisarmClickListener owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }


    @Override
    public final void run() {
        owner.slotThree.spinToSymbol(slotIndex);
    }
}
