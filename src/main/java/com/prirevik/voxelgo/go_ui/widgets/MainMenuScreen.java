/*
 * Main menu variant of MapHudGroup: its top bar is a MainMenuButtons, and it reports gold,
 * diamonds and stamina, in that order, as its resource types.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class MainMenuScreen extends MapHudGroup {
    public MainMenuScreen(AtlasSkin skin) {
        super(skin);
    }

    @Override
    protected final MapHudBar createTopBar(AtlasSkin skin) {
        return new MainMenuButtons(skin);
    }

    @Override
    protected final Array<ResourceType> getResourceTypes() {
        // A new Array is built on each call, so changes one caller makes to it do not reach later
        // calls.
        Array<ResourceType> resourceTypes = new Array<>();
        resourceTypes.add(ResourceType.GOLD);
        resourceTypes.add(ResourceType.DIAMONDS);
        resourceTypes.add(ResourceType.STAMINA);
        return resourceTypes;
    }
}
