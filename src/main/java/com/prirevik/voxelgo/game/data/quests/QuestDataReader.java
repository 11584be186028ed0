/*
 * Reads a quest's configured values by key through one lookup, with typed getters layered on top.
 * Subclasses supply the raw key-value data and the current and previous quest ids. getValue maps
 * two reserved keys to those ids and follows NamedValue indirections. Each typed getter goes
 * through getValue, converting a string or number with a logged warning when its type differs from
 * the one asked for.
 */
package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.serial.GameHelper;

import org.apache.commons.logging.Log;

public abstract class QuestDataReader {
    private static final Log log = CallerLogFactory.getLog();

    public abstract Object getRawValue(String key);

    public abstract int getCurrentQuestId();

    public abstract int getPreviousQuestId();

    /**
     * A NamedValue is resolved by looking up its key again through this method, so it may point at
     * a reserved key or at another NamedValue; its own value is the fallback when that lookup
     * gives null. Example: a raw NamedValue whose key is "previousQuest" and whose value is 7
     * returns the previous quest id, not 7.
     */
    public final Object getValue(String key) {
        Object result;
        if ("currentQuest".equals(key)) {
            result = this.getCurrentQuestId();
        } else if ("previousQuest".equals(key)) {
            result = this.getPreviousQuestId();
        } else {
            result = this.getRawValue(key);
            if (result instanceof NamedValue) {
                NamedValue nv = (NamedValue) result;
                result = this.getValue(nv.key);
                if (result == null) {
                    result = nv.value;
                }
            }
        }

        return result;
    }

    public final int getInt(String key, int defValue) {
        Object value = this.getValue(key);
        // Numbers are narrowed with intValue, so 3.9 gives 3; strings are parsed, and a
        // non-numeric one throws NumberFormatException; null or any other type gives defValue.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        } else if (value instanceof String) {
            log.warn("Coercion: Accessing String data as integer! (questID: " + this.getCurrentQuestId() + " key: " + key + ")");
            return Integer.valueOf((String) value);
        } else {
            return defValue;
        }
    }

    public final long getLong(String key, long defValue) {
        Object value = this.getValue(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            log.warn("Coercion: Accessing String data as long! (questID: " + this.getCurrentQuestId() + " key: " + key + ")");
            return Long.valueOf((String) value);
        } else {
            return defValue;
        }
    }

    public final String getString(String key) {
        Object value = this.getValue(key);
        if (value instanceof String) {
            return (String) value;
        } else if (!(value instanceof Number) && !(value instanceof Boolean)) {
            return null;
        } else {
            log.warn("Coercion: Accessing " + value.getClass().getSimpleName() + " data as String! (questID: " + this.getCurrentQuestId()
                    + " key: " + key + ")");
            return value.toString();
        }
    }

    public final <E extends Enum<E>> E getEnum(String key, Class<E> enumClass) {
        Object value = this.getValue(key);
        return value != null && value.getClass() == enumClass ? (E) value
                : (value instanceof String ? GameHelper.enumByName(enumClass, (String) value, null) : null);
    }

    public final <E extends Enum<E>> E getEnumOrDefault(String key, Class<E> enumClass, E defValue) {
        Object value = this.getValue(key);
        return value != null && value.getClass() == enumClass ? (E) value
                : (value instanceof String ? GameHelper.enumByName(enumClass, (String) value, defValue) : defValue);
    }
}
