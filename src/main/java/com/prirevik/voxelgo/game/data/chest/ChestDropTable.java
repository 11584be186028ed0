/*
 * Drop table for chest rolls: a TeamBehaviorSet whose rows can be filtered on roll history, count
 * and roll kind taken from a ChestRollContext, and matched against the general gear drop table.
 * The names given to the constructor are the entry points that generateFrom can start from, such
 * as ROOT or DISPLAY. Every value in the table must name an item or currency, which validateValue
 * checks.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.behavior.ParamType;
import com.prirevik.common.behavior.ValidationContext;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.behavior.conditions.TeamBehaviorSet;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;

public final class ChestDropTable<C extends ChestRollContext> extends TeamBehaviorSet<C> {
    public ChestDropTable() {
        // Casting null selects the private overload, which ends up with a single ROOT entry and no
        // override enums.
        this((Class<? extends Enum<?>>) null);
    }

    private ChestDropTable(Class<? extends Enum<?>> overrideEnums) {
        this(null, new String[]{"ROOT"});
    }

    public ChestDropTable(String... names) {
        this(null, names);
    }

    public ChestDropTable(Class<? extends Enum<?>> exceptOverrides, String... names) {
        super(exceptOverrides, names);

        // Each column class turns the context into a key string such as 10 or true, which the
        // named filter column is checked against.
        putFilter("PreviousRolls", new PreviousRollsColumn(this, ParamType.INTEGER));
        putFilter("PreviousFreeRolls", new PreviousFreeRollsColumn(this, ParamType.INTEGER));
        putFilter("PreviousPaidRolls", new PreviousPaidRollsColumn(this, ParamType.INTEGER));
        putFilter("Count", new CountColumn(this, ParamType.INTEGER));
        putFilter("IsPaidRoll", new IsPaidRollColumn(this, ParamType.BOOLEAN));
        putFilter("IsItemRoll", new IsItemRollColumn(this, ParamType.BOOLEAN));
        // Gear cells are matched against the result of the shared general gear drop table.
        putMatcher("Gear", GeneralGearDropTableStats.getInstance().getResult());
    }

    @Override
    public final void validateValue(String value,
                                    ValidationContext context) {
        // A value that is not an item or currency name is reported through the context as an
        // error, not thrown.
        if (!GameHelper.isItemOrCurrencyName(value)) {
            context.reportError(value + " is not valid for chest table");
        }

    }
}
