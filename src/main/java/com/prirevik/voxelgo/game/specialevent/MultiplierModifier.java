/*
 * Combines modifiers by multiplication: an existing 1.25 with a base 0.8 gives 1.0.
 */
package com.prirevik.voxelgo.game.specialevent;

final class MultiplierModifier extends ValueModifier<Double>
{
    MultiplierModifier( Double baseValue )
    {
        super( baseValue );
    }

    @Override
    protected final Double combine( Double prevValue )
    {
        return this.baseValue * prevValue;
    }
}
