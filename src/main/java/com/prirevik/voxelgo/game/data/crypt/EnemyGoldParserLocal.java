package com.prirevik.voxelgo.game.data.crypt;

import org.fennetec.g;

final class EnemyGoldParserLocal extends ThreadLocal<g>
{
    private CryptStats$Constants constants;
    
    EnemyGoldParserLocal(final CryptStats$Constants constants) {
        this.constants = constants;
    }
    
    /**
     * Each thread builds its own instance from ENEMY_GOLD_VALUE on its first get().
     */
    @Override
    protected final g initialValue() {
        return new g(this.constants.ENEMY_GOLD_VALUE);
    }
}
