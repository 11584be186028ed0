/*
 * Applies a discount multiplier, limited by a stuff filter, to the trader-discount data of each
 * merchant type picked by traderFilter. load reads the traders, the discount and the filter;
 * onScheduled creates missing TraderDiscountData entries in the session map and lets the filter
 * apply the multiplier to each.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.network.messages.MerchantType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MerchantDiscountEvent extends SpecialEvent
{

    // ================================================
    // Constructor
    // ================================================

    public MerchantDiscountEvent()
    {
        // traders is filled by load, so it must exist before load runs.
        this.traders = new ArrayList<MerchantType>();
    }

    // ================================================
    // Overrides
    // ================================================

    @Override
    protected final void onScheduled( long paramLong, EventState paramEventSession )
    {
        Map<MerchantType, TraderDiscountData> merchantDiscounts = paramEventSession.getTraderDiscounts();
        for ( int i = 0, len = this.traders.size(); i < len; i++ )
        {
            MerchantType trader = traders.get( i );
            TraderDiscountData extraData = merchantDiscounts.get( trader );
            // Entries are created on first use and shared with any other event that targets the
            // same trader.
            if ( extraData == null )
            {
                extraData = new TraderDiscountData();
                merchantDiscounts.put( trader, extraData );
            }
            this.stuffFilter.applyTo( extraData, this.multiplier );
        }
    }

    @Override
    final boolean load( EventType paramLoadContext, JsonValue json, int paramInt )
    {
        if ( !super.load( paramLoadContext, json, paramInt ) )
            return false;

        parseEnumFilter( MerchantType.class, this.traders, json.get( "traderFilter" ), "merchantType" );

        // parseDiscount is given the event's whole JSON object, not a sub-object.
        this.multiplier = parseDiscount( json );
        this.stuffFilter = StuffFilter.parse( json.get( "stuffFilter" ) );

        return true;
    }

    // ================================================
    // Fields
    // ================================================

    private List<MerchantType> traders;
    private MultiplierModifier multiplier;
    private StuffFilter stuffFilter;
}
