/*
 * Applies a parsed discount multiplier to the session's misc multipliers for each
 * DiscountBonusType picked by miscDiscountFilter.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.game.combat.DiscountBonusType;

import java.util.ArrayList;
import java.util.List;

final class MiscDiscountEvent extends SpecialEvent {
    private List<DiscountBonusType> miscDiscounts = new ArrayList<DiscountBonusType>();
    private MultiplierModifier discount;

    @Override
    public final void onScheduled(long timeMs, EventState session) {
        // This map is the one MiscBonusEvent writes, so a bonus and a discount on the same type
        // multiply together.
        this.discount.putList( session.getMiscMultipliers(), this.miscDiscounts );
    }

    @Override
    final boolean load( EventType ctx, JsonValue json, int version ) {
        if ( !super.load( ctx, json, version)) return false;

        parseEnumFilter(DiscountBonusType.class, miscDiscounts, json.get("miscDiscountFilter"), "miscDiscount");
        this.discount = parseDiscount( json );

        return true;
    }
}
