package com.prirevik.voxelgo.simulation.skills.common;

import com.prirevik.voxelgo.simulation.skills.generic.InertSkill;

/**
 * A skill that does nothing.
 * 
 * Implemented as a basic {@link InertSkill}.
 */
public class EmptySkill extends InertSkill {
    
}
