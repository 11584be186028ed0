/*
 * Keeps some sounds from replaying too soon. A fixed table gives chosen sounds a minimum gap,
 * putCooldown records the time a sound was last started, and canPlay refuses the sound while that
 * time plus the gap is still ahead of the current time. A sound with no gap or no recorded time
 * can always play.
 */
package com.prirevik.voxelgo.game.data.audio;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.asset.SoundId;

import java.util.EnumMap;

public final class SoundCooldowns {
    private static final EnumMap<SoundId, Integer> durations = new EnumMap(SoundId.class);
    private static final EnumMap<SoundId, Long> cooldowns = new EnumMap(SoundId.class);

    static {
        putDuration(SoundId.combat_blocks_1, 500);
        putDuration(SoundId.dark_magical_girl_skill1_impact, 150);
        putDuration(SoundId.yoda_attack_impact, 150);
        putDuration(SoundId.necromancer_skill2_impact, 1000);
        putDuration(SoundId.veteran_captain_skill1_impact, 1000);

        putDuration(SoundId.loot_chest_open, 200);
        putDuration(SoundId.loot_chest_shake_1, 200);
        putDuration(SoundId.loot_coins_appear_1, 200);
        putDuration(SoundId.loot_coins_fly, 200);
        putDuration(SoundId.loot_item_fly, 200);
    }

    // Numbered variants are stored under their "_1" name
    private static void putDuration(SoundId sound, int dur) {
        // A trailing _digits suffix is rewritten to _1, so combat_blocks_3 becomes
        // combat_blocks_1. If the new name is not a constant, the sound as given is kept. canPlay
        // looks up the exact id.
        String standardizedString = sound.name().replaceAll("([a-zA-Z0-9_]+)_[0-9]{1,}", "$1_1");
        SoundId standardizedSound = GameHelper.enumByName(SoundId.class, standardizedString, sound);
        durations.put(standardizedSound, dur);
    }

    public static void putCooldown(SoundId sound, long time) {
        // Overwrites the previous time. Nothing here checks canPlay first.
        cooldowns.put(sound, time);
    }

    public static boolean canPlay(SoundId sound, long currTime) {
        // Example: with a gap of 500 and a recorded time of 1000, the result is false at 1499 and
        // true from 1500 onward.
        if (durations.get(sound) != null && cooldowns.get(sound) != null && cooldowns.get(sound) + durations.get(sound) > currTime) {
            return false;
        }
        return true;
    }
}
