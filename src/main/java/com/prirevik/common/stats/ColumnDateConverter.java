package com.prirevik.common.stats;

import com.prirevik.common.parse.Parser;
import com.prirevik.voxelgo.localization.TimeUtil;

/**
 * Wraps column object parsing with datestamp parsing, allowing recognized date time strings on the table header rather than 
 * object keys. A concrete column class is required in order to construct columns before values are populated, which is why
 * this converter requires a class argument.
 *
 * @param <C> The column type
 */
public final class ColumnDateConverter<C extends TimedColumn<?>> implements Parser<C> {

    private final Class<C> columnClass;
    
    /**
     * Each header builds a new column instance, which TimedGeneralStats relies on to tell columns
     * apart by identity.
     */
    public final C parse(String in) {
        C col = this.newColumn2();
        col.timestamp = TimeUtil.parseDateTime(in);
        // A zero timestamp is rejected. fillFromTable then logs the header as unknown and drops
        // that column.
        if (col.timestamp == 0L)
            throw new IllegalArgumentException("Couldn't parse datetime " + in);
        return col;
    }

    public ColumnDateConverter(Class<C> columnClass) {
        this.columnClass = columnClass;
    }

    @Override
    public final Class<C> getType() {
        return this.columnClass;
    }
    
    /**
     * Class.newInstance needs an accessible no-argument constructor. Any failure is rethrown
     * unchecked, so the header is treated as unparseable.
     */
    private C newColumn2() {
        try {
            return this.columnClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("TimeTable cannot default construct Column type " +
                                        this.columnClass.getName() +
                                        ". You must make a custom ColumnConverter that overrides newColumn().", e);
        }
    }
    
}
