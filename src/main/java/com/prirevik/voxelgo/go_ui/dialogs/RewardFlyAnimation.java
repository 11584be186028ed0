/*
 * Tween callback that adds one conversion row to the dialog's history when its delayed call fires,
 * rebuilding the list with the new row on top and animating it in from nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prirevik.voxelgo.go_ui.widgets.StatusRow;
import com.prirevik.voxelgo.network.messages.ResourceType;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

final class RewardFlyAnimation implements TweenCallback {
    private DiamondPurchaseScreen dialog;
    private int diamonds;
    private int gold;
    private String goldText;

    RewardFlyAnimation(DiamondPurchaseScreen diamondPurchaseScreen, int i, int i2, String str) {
        this.dialog = diamondPurchaseScreen;
        this.diamonds = i;
        this.gold = i2;
        this.goldText = str;
    }

    @Override
    public final void onEvent(int i, BaseTween<?> source) {
        // Does nothing when the dialog's skin is null, since the row cannot be built without one.
        if (this.dialog.skin == null) {
            return;
        }
        StatusRow statusRow = new StatusRow(this.dialog.skin, ResourceType.DIAMONDS, this.diamonds, ResourceType.GOLD, this.gold, this.goldText, this.diamonds);
        this.dialog.rows.add(0, statusRow);
        // Clearing also removes the hint label from the constructor, and it is not added back.
        this.dialog.listTable.clearChildren();
        this.dialog.listTable.defaults();
        for (Actor actor : this.dialog.rows) {
            this.dialog.listTable.add(actor).expandX().fillX();
            this.dialog.listTable.row();
        }
        this.dialog.listTable.row();
        // An empty expanding cell keeps the rows packed at the top.
        this.dialog.listTable.add().expandY();
        statusRow.setTransform(true);
        statusRow.getColor().a = 0.0f;
        statusRow.setScale(0.0f);
        // Scale pivots a quarter of the way across and halfway down the row's preferred size.
        statusRow.setOrigin(statusRow.getPrefWidth() * 0.25f, statusRow.getPrefHeight() / 2.0f);
        Tween tween = Tween.to(statusRow, 3, 0.2f).target(1.0f);
        GameHolder.game.getTweenManager().add(tween);
        // Type 2 rises to 1.2 over 0.2 s, then the delayed tween returns it to 1.0.
        tween = Tween.to(statusRow, 2, 0.2f).target(1.2f);
        GameHolder.game.getTweenManager().add(tween);
        tween = (Tween) Tween.to(statusRow, 2, 0.2f).target(1.0f).delay(0.2f);
        GameHolder.game.getTweenManager().add(tween);
    }
}
