/*
 * Loads gold_drop_values.tab into a per-character-type map of raw gold value strings, which
 * getValue then reads. The construction-time load calls the parser hooks below: onParsed creates
 * the map, storeCell fills it from VALUE cells, and logMissingColumn supplies a fallback string
 * for a character type that has no column. Both storeCell and logMissingColumn write into
 * goldValues, so they rely on onParsed having created it first.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.parse.ClassRef;
import com.prirevik.voxelgo.network.messages.CharacterType;

import java.util.EnumMap;
import java.util.Map;

final class GoldDropStats extends VGOGeneralStats {
    private Map<CharacterType, String> goldValues;

    /** The constructor LootStats calls. */
    GoldDropStats(byte unused) {
        // The byte argument is ignored; all loading happens in the private constructor.
        this();
    }

    private GoldDropStats() {
        super(new ClassRef<>(CharacterType.class), new ClassRef<>(GoldDropValueKind.class));
        this.loadFile("gold_drop_values.tab");
    }

    /**
     * Returns null for a type that has neither a stored cell nor a fallback, such as DEFAULT or
     * TEST_DUMMY.
     */
    public final String getValue(CharacterType type) {
        return this.goldValues.get(type);
    }

    @Override
    protected final void onParsed(int lineNumber, int itemIndex) {
        // Replacing the map drops any entries from an earlier parse, so only the latest file
        // contents are served.
        this.goldValues = new EnumMap<CharacterType, String>(CharacterType.class);
    }

    @Override
    protected final void storeCell(Object propertyHandle, Object valueHandle, String value) {
        CharacterType characterType = (CharacterType) propertyHandle;
        GoldDropValueKind valueKind = (GoldDropValueKind) valueHandle;
        switch (valueKind) {
            case VALUE:
                this.goldValues.put(characterType, value);
                break;
        }
    }

    @Override
    protected final void logMissingColumn(String column, Object handle) {
        CharacterType type = (CharacterType) handle;
        // DEFAULT and TEST_DUMMY are exempt: nothing is logged and no fallback is stored, so
        // getValue returns null for them.
        if (type != CharacterType.DEFAULT && type != CharacterType.TEST_DUMMY) {
            super.logMissingColumn(column, type);
            this.goldValues.put(type, "10+A");
        }
    }
}
