/*
 * Writes one base value into maps keyed by any type, merging it with values already there through
 * the subclass's combine. putEach and putList just apply putValue to each key in order.
 */
package com.prirevik.voxelgo.game.specialevent;

import java.util.List;
import java.util.Map;

abstract class ValueModifier<V>
{
    final protected V baseValue;

    ValueModifier( V baseValue )
    {
        this.baseValue = baseValue;
    }

    public final <K> void putEach( Map<K, V> map, K[] keys )
    {
        for ( int i = 0; i < keys.length; i++ )
        {
            this.putValue( map, keys[i] );
        }
    }

    public final <K> void putList( Map<K, V> map, List<K> keys )
    {
        for ( int i = 0, len = keys.size(); i < len; i++ )
        {
            this.putValue( map, keys.get( i ) );
        }
    }

    public final <K> void putValue( Map<K, V> map, K key )
    {
        // A key that is absent, or mapped to null, takes baseValue itself; otherwise the stored
        // value is replaced by combine(prev).
        V prev = map.get( key );
        if ( prev == null )
        {
            map.put( key, baseValue );
        }
        else
        {
            map.put( key, this.combine( prev ) );
        }
    }

    abstract protected V combine( V prev );
}
