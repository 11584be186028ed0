package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.GameHolder;

/**
 * Debug screen button: deletes the downloaded external content and downloads it again.
 */
final class ClearCacheListener extends ChangeListener {
    ClearCacheListener(DebugMenuScreen screen) {
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameHolder.externalDirectory(com.prirevik.voxelgo.GameContext.getDownloadDirectory()).deleteDirectory();
        GameHolder.game.getEventLogger().restartDownload();
    }
}
