package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.game.buff.BuffNamed;

/**
 * Marks a buff that blocks skills.
 */
public interface IPreventsSkills extends BuffNamed {
    
}
