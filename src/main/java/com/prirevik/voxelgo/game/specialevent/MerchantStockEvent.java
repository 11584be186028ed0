/*
 * Scales the refresh-discount value of each merchant type picked by traderFilter: when scheduled,
 * the parsed discount multiplier is put into the session's trader refresh map for every listed
 * trader.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.network.messages.MerchantType;

import java.util.ArrayList;
import java.util.List;

final class MerchantStockEvent extends SpecialEvent
{
    private List<MerchantType> traders = new ArrayList<MerchantType>();
    private MultiplierModifier multiplier;

    @Override
    protected final void onScheduled( long timeMs, EventState session )
    {
        for ( int i = 0, len = this.traders.size(); i < len; i++ )
        {
            MerchantType trader = this.traders.get( i );
            // A trader without an entry gets the base multiplier; one already set by an earlier
            // event is multiplied by it.
            this.multiplier.putValue( session.getTraderRefreshDiscounts(), trader );
        }
    }

    @Override
    final boolean load( EventType ctx, JsonValue json, int version )
    {
        if ( !super.load( ctx, json, version ) )
            return false;

        this.multiplier = parseDiscount( json );
        parseEnumFilter( MerchantType.class, this.traders, json.get( "traderFilter" ), "merchantType" );

        return true;
    }
}
