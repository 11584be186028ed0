/*
 * Flips the shared aspect-sort preference when the owning hero chooser panel's aspect control is
 * tapped. It then brings the panel's aspect icons and its hero screen up to date with the new
 * setting.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.screens.Refreshable;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.localization.NotificationPref;

/** A listener to toggle aspect sorting on and off */
final class AspectSortToggleListener extends ClickTapListener {

    /** The owning panel */
    private HeroChooserPanel owner;

    /** Simple ctor */
    AspectSortToggleListener(HeroChooserPanel owner) { this.owner = owner; }

    @Override
    public final void onTap(InputEvent event) {
        // The tutorial press event is fired before the toggle, for the panel's aspect check table.
        TutorialEventBuilder.firePressButton(owner.aspectCheckTable);
        // The preference is written first so that updateAspectIcons and refresh read the new
        // value; a second tap restores the old setting.
        NotificationPref.ASPECT_SORT_ON.setEnabled(!NotificationPref.ASPECT_SORT_ON.isEnabled());
        owner.updateAspectIcons(NotificationPref.ASPECT_SORT_ON.isEnabled());
        Refreshable heroScreen = owner.heroScreen;
        NotificationPref.ASPECT_SORT_ON.isEnabled();
        NotificationPref.ROLE_SORT_ON.isEnabled();
        heroScreen.refresh();
    }

}
