/*
 * Closes the owning refresh listener's torch panel when the dungeon start dialog reports a start.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class RefreshConfirmListener implements DungeonStartListener {

  private RefreshTorchesListener owner;

  RefreshConfirmListener(RefreshTorchesListener owner) {
     this.owner = owner;
  }

  @Override
  public final void onStart() {
     this.owner.panel.close();
  }
}
