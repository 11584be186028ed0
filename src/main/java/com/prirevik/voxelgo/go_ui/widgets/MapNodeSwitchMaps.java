package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.shake.EffectAtlas;

/**
 * The case numbers of the switches in MapNodeWidget and ArenaButtonListener: each array maps a
 * value (a ButtonState less 1, or an enum ordinal) to its case, 0 for the default case.
 */
final class MapNodeSwitchMaps {
    /** By ButtonState - 1: highlighted, normal, locked, disabled; hidden takes the default. */
    static final int[] switchMapNodeState = {1, 2, 3, 4, 0};

    /** By ScreenType: where a button's top (2, 5) and bottom (6, 7) effects sit. */
    static final int[] switchMapScreenType = new int[ScreenType.values().length];

    /** By EffectAtlas: the rings of the campaign button. */
    static final int[] switchMapEffectAtlas = new int[EffectAtlas.values().length];

    /** By ScreenType: the sound of a tapped home button (campaign, expedition, mountain, war). */
    static final int[] switchMapTapSound = new int[ScreenType.values().length];

    static {
        switchMapScreenType[ScreenType.CHESTS.ordinal()] = 2;
        switchMapScreenType[ScreenType.EXPEDITION.ordinal()] = 5;
        switchMapScreenType[ScreenType.SIGN_IN.ordinal()] = 6;
        switchMapScreenType[ScreenType.BLACK_MARKET.ordinal()] = 7;
        switchMapEffectAtlas[EffectAtlas.spinFire_01.ordinal()] = 1;
        switchMapEffectAtlas[EffectAtlas.spinElectroEdges_01.ordinal()] = 2;
        switchMapEffectAtlas[EffectAtlas.Campaign_portal_motes.ordinal()] = 3;
        switchMapEffectAtlas[EffectAtlas.cave_core_01.ordinal()] = 4;
        switchMapTapSound[ScreenType.CAMPAIGN.ordinal()] = 1;
        switchMapTapSound[ScreenType.EXPEDITION.ordinal()] = 2;
        switchMapTapSound[ScreenType.MOUNTAIN.ordinal()] = 3;
        switchMapTapSound[ScreenType.WAR.ordinal()] = 4;
    }
}
