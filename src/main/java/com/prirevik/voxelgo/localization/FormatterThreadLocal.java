package com.prirevik.voxelgo.localization;

/**
 * Gives each thread its own UnitSkillTextFormatter, created on first get.
 */
final class FormatterThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new UnitSkillTextFormatter();
    }
}
