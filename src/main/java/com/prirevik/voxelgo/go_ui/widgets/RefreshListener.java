package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshListener extends ChangeListener {
    @Override
    public final void changed (ChangeEvent event, Actor actor) {
        // Opens the offerwall through the static call. The owner is not kept.
        PurchaseRowPanel.showOfferwall();
    }

    RefreshListener(PurchaseRowPanel owner) {
    }

}
