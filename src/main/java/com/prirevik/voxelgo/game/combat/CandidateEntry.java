package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DungeonDisabledSkillMessage;

/**
 * One of the afflictions a random dungeon event may clear.
 */
public class CandidateEntry {
    public CandidateKind kind;
    public CharacterType unit;
    /** The disabled skill, for the SKILL kind. */
    public DungeonDisabledSkillMessage skill;
}
