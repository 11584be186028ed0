/*
 * libGDX Pool that creates an empty SkillValues whenever none is free to reuse.
 */
package com.prirevik.voxelgo.localization;

import com.badlogic.gdx.utils.Pool;

final class SkillValuesPool extends Pool {
    @Override
    protected final Object newObject() {
        return new SkillValues();
    }
}
