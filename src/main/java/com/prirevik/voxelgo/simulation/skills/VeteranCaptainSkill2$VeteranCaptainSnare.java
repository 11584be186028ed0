package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.IImmobilized;
import com.prirevik.voxelgo.game.buff.SimpleDurationBuff;

/**
 * Immobilizes its host for its duration; it adds no logic of its own.
 */
public class VeteranCaptainSkill2$VeteranCaptainSnare extends SimpleDurationBuff implements IImmobilized {
}
