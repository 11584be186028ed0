/*
 * Column keys of the crypt difficulty table; each holds one float per level.
 */
package com.prirevik.voxelgo.game.data.crypt;

enum CryptStatKey
{
    LEGION_SCALAR, 
    COMPLETION_REWARD, 
    SILVER_SKULL_VALUE, 
    GOLD_SKULL_VALUE,
    SCORE_TO_TOKEN_MULT
}
