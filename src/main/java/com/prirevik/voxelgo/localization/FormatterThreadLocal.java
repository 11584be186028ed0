package com.prirevik.voxelgo.localization;

/**
 * Gives each thread its own SkillTextFormatter2, created on first get.
 */
final class FormatterThreadLocal extends ThreadLocal {

    @Override
    protected final Object initialValue() {
        return new SkillTextFormatter2();
    }
}
