/*
 * Handles taps on a map node button: while a touch is held it shows the owner's glow image, and a
 * completed tap fires a tutorial event, plays a sound picked from the owner node's screen type,
 * and navigates to the target's screen type.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.TutorialEventBuilder;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UINavHelper;

final class ArenaButtonListener extends ClickTapListener {
    /**
     * Widget whose glow image is toggled and whose node's screen type selects the tap sound.
     */
    private MapNodeWidget owner;
    /**
     * Only its screen type is read, as the navigation destination, so the sound and the
     * destination may come from different nodes.
     */
    private SlotLayout target;

    ArenaButtonListener(MapNodeWidget owner, SlotLayout targetConfig) {
        this.owner = owner;
        this.target = targetConfig;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // The glow appears only when the base listener accepts the touch, so a rejected touch
        // leaves it hidden.
        boolean result = super.touchDown(event, x, y, pointer, button);
        if (result) {
            this.owner.glowImage.setVisible(true);
        }
        return result;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // Hidden on every release, whether or not the touch ends in a tap.
        this.owner.glowImage.setVisible(false);
    }

    @Override
    public void onTap(InputEvent event) {
        // Fired before the sound and navigation so the tutorial sees the press first.
        TutorialEventBuilder.firePressButton(this.owner.touchArea);
        // The screen type's ordinal is looked up in a table; values 1 to 4 pick a dedicated sound,
        // and any other value gets the locations sound.
        switch (MapNodeSwitchMaps.switchMapTapSound[this.owner.node.screenType.ordinal()]) {
            case 1:
                GameHolder.game.getSoundManager().play(SoundId.ui_campaign_button);
                break;
            case 2:
                GameHolder.game.getSoundManager().play(SoundId.ui_expedition_button);
                break;
            case 3:
                GameHolder.game.getSoundManager().play(SoundId.ui_mountain_button);
                break;
            case 4:
                GameHolder.game.getSoundManager().play(SoundId.ui_war_button);
                break;
            default:
                GameHolder.game.getSoundManager().play(SoundId.ui_locations_button);
                break;
        }
        UINavHelper.navigateTo(this.target.screenType);
    }
}
