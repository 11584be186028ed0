package com.prirevik.voxelgo.game.data.royalt;

import com.prirevik.common.stats.StatField;

import java.util.concurrent.TimeUnit;

public class RoyalTournamentStats$Constants {
    public int ATTACK_POINT_MAX = 3;
    /**
     * Three hours in milliseconds: 3 × 3,600,000 = 10,800,000.
     */
    @StatField
    public long ATTACK_POINT_INTERVAL = TimeUnit.MILLISECONDS.convert(3, TimeUnit.HOURS);
    public float POINTS_PER_HP = 1.0f;
    public int COHORT_PROMOTE_DEMOTE_MIN_SIZE = 10;
}
