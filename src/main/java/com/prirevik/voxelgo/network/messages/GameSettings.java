package com.prirevik.voxelgo.network.messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Client settings held with the boot data: the names a player or guild may not take and the
 * language codes the game offers (GameMain takes these from the boot's current server). No wire
 * field of BootData1 carries the names, so they start empty.
 */
public final class GameSettings {
    public List<String> reservedNames = new ArrayList<>(0);
    public List<String> supportedLanguages = new ArrayList<>(0);
}
