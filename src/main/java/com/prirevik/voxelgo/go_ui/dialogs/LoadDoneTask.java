package com.prirevik.voxelgo.go_ui.dialogs;

final class LoadDoneTask implements Runnable {
    LoadDoneTask(LoadReceiveHandler loadReceiveHandler) {
    }

    @Override
    public final void run() {
        android.support.a.a_2.a.restartSession(android.support.a.a_2.a.getPlayer().getUserId(), 0);
    }
}
