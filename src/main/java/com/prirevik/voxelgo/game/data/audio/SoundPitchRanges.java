/*
 * Gives the four combat block variants a two-element pitch range of 0.9 to 1.1 in a public map
 * filled when the class loads. Sounds not listed have no entry.
 */
package com.prirevik.voxelgo.game.data.audio;

import com.prirevik.voxelgo.asset.SoundId;

import java.util.EnumMap;

public final class SoundPitchRanges {
    public static final EnumMap<SoundId, float[]> pitchRanges = new EnumMap(SoundId.class);

    static {
        pitchRanges.put(SoundId.combat_blocks_1, new float[] {
                0.9f, 1.1f
        });
        pitchRanges.put(SoundId.combat_blocks_2, new float[] {
                0.9f, 1.1f
        });
        pitchRanges.put(SoundId.combat_blocks_3, new float[] {
                0.9f, 1.1f
        });
        pitchRanges.put(SoundId.combat_blocks_4, new float[] {
                0.9f, 1.1f
        });
    }
}
