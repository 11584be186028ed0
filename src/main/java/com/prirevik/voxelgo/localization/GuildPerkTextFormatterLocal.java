/*
 * Gives each thread its own GuildPerkTextFormatter, created on first get.
 */
package com.prirevik.voxelgo.localization;

final class GuildPerkTextFormatterLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return new GuildPerkTextFormatter();
    }
}
