package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Save payload of two nested messages and two flags. It has two encodings. writeFields tags each
 * field with 16 and wraps nested messages in blocks. writeFieldsWithKeys puts 42 before each
 * field, which is what parseFields expects. All three methods use the same field order (extra,
 * extras, complete, isActive), so they must change together.
 */
public class UserSaveData extends Message2 {

    public InventoryData extra = new InventoryData();
    public PlayerProfileData extras = new PlayerProfileData();
    public boolean complete = false;
    public boolean isActive = false;

    /**
     * Reads up to three optional avatar fields in fixed order: unit, skin, then last-season war
     * rank tier. A fresh Avatar is set first, so fields missing from the block keep its defaults.
     * It returns false as soon as a field reports the second kind.
     */
    private boolean readRankData(ByteSource in) throws IOException {
        in.beginNested();
        this.extra.avatar = new Avatar();
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int unitIndex = GameHelper.readInt(in);
                    // An index outside the cached values, for example -1 or one equal to the array
                    // length, falls back to DEFAULT instead of throwing.
                    this.extra.avatar.unit = unitIndex < 0 ? CharacterType.DEFAULT : unitIndex >= CharacterType.getCachedValues().length ? CharacterType.DEFAULT : CharacterType.getCachedValues()[unitIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int skinIndex = GameHelper.readInt(in);
                    this.extra.avatar.skin = skinIndex < 0 ? ItemType.DEFAULT : skinIndex >= ItemType.getValues().length ? ItemType.DEFAULT : ItemType.getValues()[skinIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int tierIndex = GameHelper.readInt(in);
                    // Out-of-range tiers become UNRANKED rather than a DEFAULT value.
                    this.extra.avatar.warRankTierLastSeason = tierIndex < 0 ? RankTier.UNRANKED : tierIndex >= RankTier.getCachedValues().length ? RankTier.UNRANKED : RankTier.getCachedValues()[tierIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        in.endNested();
        return true;
    }

    /**
     * Same pattern for arena promotion info, in this order: demotion tier, demotion division,
     * promotion tier, promotion division, then the claimed rewards map. Divisions are stored
     * exactly as read, with no range check.
     */
    private boolean readStatsData(ByteSource in) throws IOException {
        // Declared outside the switch; only the rewards map loop uses it.
        int entryIndex = 0;
        in.beginNested();
        this.extra.battleArenaPromotionInfo = new ArenaPromotionInfo();
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int demotionTierIndex = GameHelper.readInt(in);
                    this.extra.battleArenaPromotionInfo.unclaimedDemotionTier = demotionTierIndex < 0 ? ArenaTier.DEFAULT : demotionTierIndex >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[demotionTierIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int demotionDivision = GameHelper.readInt(in);
                    this.extra.battleArenaPromotionInfo.unclaimedDemotionDivision = demotionDivision;
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int promotionTierIndex = GameHelper.readInt(in);
                    this.extra.battleArenaPromotionInfo.unclaimedPromotionTier = promotionTierIndex < 0 ? ArenaTier.DEFAULT : promotionTierIndex >= ArenaTier.getValues().length ? ArenaTier.DEFAULT : ArenaTier.getValues()[promotionTierIndex];
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    int promotionDivision = GameHelper.readInt(in);
                    this.extra.battleArenaPromotionInfo.unclaimedPromotionDivision = promotionDivision;
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        if (in.available() != 0) {
            switch (FieldStatusSwitch.cases[this.readFieldType(16, in) - 1]) {
                default: {
                    break;
                }
                case 1: {
                    // The map arrives as a list of keys followed by a list of values of the same length.
                    List lengths = new ArrayList<>();
                    this.extra.battleArenaPromotionInfo.claimedRewards = new HashMap<>(0);
                    // A single length is read and used for the keys, the values and the entry
                    // count. A length of zero gives an empty map.
                    lengths.add(Integer.valueOf(GameHelper.readLength(in)));
                    List keyLists = new ArrayList<>();
                    keyLists.add(new ArrayList());
                    int keyCount = (Integer) lengths.get(0);
                    for (int i = 0; i < keyCount; ++i) {
                        String key = GameHelper.readString(in);
                        ((List) keyLists.get(0)).add(key);
                    }
                    List valueLists = new ArrayList<>();
                    valueLists.add(new ArrayList());
                    int valueCount = (Integer) lengths.get(0);
                    for (int i = 0; i < valueCount; ++i) {
                        Integer value = GameHelper.readInt(in);
                        ((List) valueLists.get(0)).add(value);
                    }
                    List keys = (List) keyLists.get(0);
                    List values = (List) valueLists.get(0);
                    int entryCount = (Integer) lengths.get(0);
                    while (entryIndex < entryCount) {
                        ((Map) this.extra.battleArenaPromotionInfo.claimedRewards).put(keys.get(entryIndex), values.get(entryIndex));
                        ++entryIndex;
                    }
                    break;
                }
                case 2: {
                    return false;
                }
            }
        }
        in.endNested();
        return true;
    }

    /**
     * readFirst true means the caller has already consumed the first 42 marker. Parsing stops at
     * end of input or at any other marker value, which is consumed anyway. Fields that are not
     * reached keep their current values, so on a new instance a short message leaves complete and
     * isActive false.
     */
    public final void parseFields(ByteSource in, boolean readFirst) throws IOException {
        if (!readFirst && (in.available() == 0 || GameHelper.readInt(in) != 42)) return;
        // A new instance is made before parsing, so nested data never merges into what was there
        // before.
        this.extra = new InventoryData();
        this.extra.parseFields(in, false);
        if (in.available() == 0) return;
        if (GameHelper.readInt(in) != 42) return;
        this.extras = new PlayerProfileData();
        this.extras.parseFields(in, false);
        if (in.available() == 0) return;
        if (GameHelper.readInt(in) != 42) return;
        this.complete = GameHelper.readBoolean(in);
        if (in.available() == 0) return;
        if (GameHelper.readInt(in) != 42) return;
        this.isActive = GameHelper.readBoolean(in);
    }

    @Override
    public final void writeFields(GruntOutputStream out) throws IOException {
        // Each field is preceded by tag 16. Nested messages are framed in blocks so a reader can
        // find where each one ends.
        out.write(16);
        out.beginNested();
        this.extra.writeFields(out);
        out.endNested();
        out.write(16);
        out.beginNested();
        this.extras.writeFields(out);
        out.endNested();
        out.write(16);
        GameHelper.writeBoolean(out, this.complete);
        out.write(16);
        GameHelper.writeBoolean(out, this.isActive);
    }

    @Override
    public final void writeFieldsWithKeys(GruntOutputStream out) throws IOException {
        // The markers and field order here must mirror parseFields, which stops at the first
        // marker other than 42.
        GameHelper.writeInt(out, 42);
        this.extra.writeFieldsWithKeys(out);
        GameHelper.writeInt(out, 42);
        this.extras.writeFieldsWithKeys(out);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBoolean(out, this.complete);
        GameHelper.writeInt(out, 42);
        GameHelper.writeBoolean(out, this.isActive);
    }}
