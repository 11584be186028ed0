package com.prirevik.voxelgo.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.ServerEnvironment;

/**
 * Starts the game in a desktop window (libGDX LWJGL3 backend). The argument --local points the
 * game at the LOCAL server environment, which names this machine.
 */
public final class DesktopLauncher {

    private DesktopLauncher() {
    }

    public static void main(String[] args) {
        for (String arg : args) {
            if (arg.equals("--local")) {
                GameConfig.environment = ServerEnvironment.LOCAL;
            }
        }
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("VoxelGo");
        config.setWindowedMode(540, 960);
        config.useVsync(true);
        config.setForegroundFPS(60);
        DesktopPlatform platform = new DesktopPlatform();
        new Lwjgl3Application(new GameMain(platform, platform, platform, platform), config);
    }
}
