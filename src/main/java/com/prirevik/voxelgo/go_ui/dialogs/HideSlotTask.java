/*
 * When run, spins the owning TrapDisarmListener's slot3 reel to the given symbol index stored at
 * construction.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class HideSlotTask implements Runnable {
    
    private TrapDisarmListener owner;
    private int slotIndex;


    HideSlotTask(TrapDisarmListener owner, int slotIndex) {
        this.owner = owner;
        this.slotIndex = slotIndex;
    }


    @Override
    public final void run() {
        owner.slot3.spinToSymbol(slotIndex);
    }
}
