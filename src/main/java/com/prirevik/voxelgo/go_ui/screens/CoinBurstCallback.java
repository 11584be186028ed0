/*
 * Tween callback that plays a coin-loot burst on a combat unit when the tween fires. It finds the
 * unit model's "HitLocation" node, plays the coin sound, and then shows three reward icons
 * scattered at random around that point, using the AttackScreen's presenter and HUD.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.simulation.ProjectileSpawner;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class CoinBurstCallback implements TweenCallback {

    private CombatUnit unit;
    private int amount;
    private AttackScreen screen;

    CoinBurstCallback(AttackScreen screen, CombatUnit unit, int amount) {
        this.screen = screen;
        this.unit = unit;
        this.amount = amount;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        // A pooled vector is set to the unit's position and then moved by placeAtNode to the named
        // node; it goes back to the pool at the end, so it must not be kept past this method.
        Vector3 position = GdxPools.obtainVector3().set(this.unit.getPosition());
        ProjectileSpawner.placeAtNode(this.unit.getModel(), position, "HitLocation");
        this.screen.settings.play(SoundId.loot_coins_appear_1);

        for(int i = 0; i < 3; ++i) {
            Vector3 coinPosition = GdxPools.obtainVector3().set(position);
            // Each axis is moved by a uniform random amount in [-25, 25], so each coin lands
            // inside a 50-unit cube centred on the hit point.
            coinPosition.x += MathUtils.random(-25.0F, 25.0F);
            coinPosition.y += MathUtils.random(-25.0F, 25.0F);
            coinPosition.z += MathUtils.random(-25.0F, 25.0F);
            // only the first coin carries the amount
            if(i == 0) {
                this.screen.presenter.showRewardIcon(coinPosition, this.amount, this.screen.hud);
            } else {
                this.screen.presenter.showRewardIcon(coinPosition, 0, this.screen.hud);
            }

            // The vector goes back to the pool right after showRewardIcon returns, so that call
            // must not hold on to it.
            GdxPools.freeVector3(coinPosition);
        }

        GdxPools.freeVector3(position);
    }
}
