package com.prirevik.voxelgo.effects;

/**
 * The style case of each FloatingTextType (index = type - 1) in BattleRenderer.showFloatingText:
 * 5 = orange for the player's units and red for the others (outlined on request), 1 = green,
 * 2 = yellow, anything else white. The animation events also hand on a ChangeKind as the type
 * (Cursed's blocked heal, NEGATED = 5), so the table runs to the last of those, shown white.
 */
final class BattleRendererSwitchMaps {
    static final int[] floatingTextTypes = {5, 1, 2, 0, 0, 0, 0, 0, 0};

    private BattleRendererSwitchMaps() {
    }
}
