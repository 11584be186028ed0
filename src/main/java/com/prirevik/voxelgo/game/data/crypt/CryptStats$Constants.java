package com.prirevik.voxelgo.game.data.crypt;

import com.prirevik.common.stats.StatValueField;

import org.fennetec.Expression;

/**
 * Defaults used until the loader applies values from crypt_constants.tab.
 */
public class CryptStats$Constants
{
    String ENEMY_GOLD_VALUE;
    int MIN_LEGIONS;
    int HERO_REFRESH_COST;
    @StatValueField
    ThreadLocal<Expression> enemyGoldValueParser;
    
    public CryptStats$Constants() {
        this.ENEMY_GOLD_VALUE = "2P";
        this.MIN_LEGIONS = 2;
        this.HERO_REFRESH_COST = 50;
        this.enemyGoldValueParser = new EnemyGoldParserLocal(this);
    }
}
