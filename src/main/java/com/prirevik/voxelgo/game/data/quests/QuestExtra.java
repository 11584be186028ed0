/*
 * Layers an extra map over a parent QuestDataReader: lookups try the local map first and fall back
 * to the parent, while both quest ids always come from the parent. Because the parent is itself a
 * reader, QuestExtra objects can be stacked so that inner maps override outer ones.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.Map;

public final class QuestExtra extends QuestDataReader {
    
    private QuestDataReader parent;
    private Map<String, Object> extra;
    
    public QuestExtra(QuestDataReader parent, Map<String, Object> extra) {
        this.parent = parent;
        this.extra = extra;
    }
    
    // Own extra values take precedence, otherwise falls back to the parent
    @Override
    public final Object getRawValue(String key) {
        Object value = null;
        if (extra != null) {
            value = extra.get(key);
        }
        // A key mapped to null locally behaves like a missing key, so it cannot hide the parent's
        // value.
        return (value == null ? parent.getRawValue(key) : value);
    }
    
    @Override
    public final int getCurrentQuestId() {
        return parent.getCurrentQuestId();
    }
    
    @Override
    public final int getPreviousQuestId() {
        return parent.getPreviousQuestId();
    }
    
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("QuestExtra [parent=");
        builder.append(parent);
        builder.append(", extra=");
        builder.append(extra);
        builder.append("]");
        return builder.toString();
    }

}
