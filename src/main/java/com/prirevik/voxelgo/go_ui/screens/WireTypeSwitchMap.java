package com.prirevik.voxelgo.go_ui.screens;

/**
 * DebugScreen under the name its callers build it by: the challenges help panel (no arguments)
 * or the debug picker listing an enum's constants, whose tap goes to the callback.
 */
public final class WireTypeSwitchMap<K extends Enum<K>> extends DebugScreen<K> {
    public WireTypeSwitchMap() {
        super();
    }

    public WireTypeSwitchMap(Class<K> type, EnumCallback<K> callback) {
        super(type, callback);
    }
}
