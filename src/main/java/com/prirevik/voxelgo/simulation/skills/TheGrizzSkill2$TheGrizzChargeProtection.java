package com.prirevik.voxelgo.simulation.skills;

import com.prirevik.voxelgo.game.buff.BaseStatus;
import com.prirevik.voxelgo.game.buff.IImmovable;
import com.prirevik.voxelgo.game.buff.IUnpushable;

/**
 * Carried by the charging unit until its charge lands: nothing pushes or knocks it back on the
 * way.
 */
public class TheGrizzSkill2$TheGrizzChargeProtection extends BaseStatus implements IImmovable, IUnpushable {
}
