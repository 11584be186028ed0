package com.prirevik.voxelgo.effects;

/**
 * Kinds of floating text over an entity, as BattleRenderer.showFloatingText takes them (1-based;
 * BattleRendererSwitchMaps.floatingTextTypes picks each kind's style). Callers: damage numbers
 * pass 1, buff labels 3.
 */
public final class FloatingTextType {
    public static final int DAMAGE = 1;
    public static final int HEAL = 2;
    public static final int BUFF = 3;
    /** Plain white text, shown at once without the scale-in. */
    public static final int NORMAL = 4;

    private FloatingTextType() {
    }
}
