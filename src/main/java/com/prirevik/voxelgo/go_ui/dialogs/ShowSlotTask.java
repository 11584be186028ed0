/*
 * When run, spins the owning TrapDisarmListener's slot2 reel to the given symbol index stored at
 * construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ShowSlotTask implements Runnable {
    
    private TrapDisarmListener owner;
    private int slotIndex;


    ShowSlotTask(TrapDisarmListener owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }


    @Override
    public final void run() {
        owner.slot2.spinToSymbol(slotIndex);
    }
}
