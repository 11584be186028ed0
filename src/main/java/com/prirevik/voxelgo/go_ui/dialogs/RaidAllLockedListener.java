/*
 * Attached to the gray raid-max button when the player lacks the multi-raid perk; opens a VIP
 * upsell with the locked message and count, the first VIP level granting the perk.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class RaidAllLockedListener extends ChangeListener {
    private int count;

    RaidAllLockedListener(StartRaidWindow window, int count) {
        this.count = count;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new VipUpsellWindow(this.count, AboutLabels.MULTI_RAID_LOCKED).show();
    }
}
