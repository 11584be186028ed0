/*
 * Gives each thread its own Expression, built on first use in that thread from the given
 * Constants' ENEMY_GOLD_VALUE.
 */
package com.prirevik.voxelgo.game.data.crypt;

import org.fennetec.Expression;

final class EnemyGoldParserLocal extends ThreadLocal<Expression>
{
    private CryptStats.Constants constants;
    
    EnemyGoldParserLocal(final CryptStats.Constants constants) {
        this.constants = constants;
    }
    
    @Override
    protected final Expression initialValue() {
        return new Expression(this.constants.ENEMY_GOLD_VALUE);
    }
}
