/*
 * Raises the session's misc multipliers for each DiscountBonusType picked by miscBonusFilter, by a
 * percentage bonus turned into a multiplier at load.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.game.combat.DiscountBonusType;

import java.util.ArrayList;
import java.util.List;

public final class MiscBonusEvent extends SpecialEvent {
    private List<DiscountBonusType> miscBonuses = new ArrayList<DiscountBonusType>();
    private MultiplierModifier multiplier;

    @Override
    public final void onScheduled(long timeMs, EventState session) {
        this.multiplier.putList(session.getMiscMultipliers(), this.miscBonuses);
    }

    @Override
    final boolean load( EventType ctx, JsonValue json, int version ) {
        if ( !super.load( ctx, json, version)) return false;

        parseEnumFilter(DiscountBonusType.class, miscBonuses, json.get("miscBonusFilter"), "miscBonus");
        // Percent to factor: bonus 25 gives 1.25 and 0 gives 1.0; dividing by 100.0 keeps the
        // fraction.
        this.multiplier = new MultiplierModifier(1.0 + (json.getInt("bonus") / 100.0));

        return true;
    }
}
