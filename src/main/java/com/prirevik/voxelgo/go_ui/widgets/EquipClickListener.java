package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;

/**
 * Asks the craft head's listener to equip its item; a button press for the tutorial
 * (HERO_DETAIL_GEAR_EQUIP_BUTTON).
 */
final class EquipClickListener extends ChangeListener {
    private CraftHeroWidget widget;

    EquipClickListener(CraftHeroWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        this.widget.requestEquip();
        TutorialEventBuilder.firePressButton(actor);
    }
}
