/*
 * Player-location pin for the minimap: a stem in the lower half, with a base, the unit icon and a
 * frame stacked in the upper half. layout sizes and places every part from the group's own width
 * and height. setPlayerIcon swaps only the icon drawable. Touch is disabled so taps reach the map
 * beneath instead of the pin.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.CharacterType;

public final class MinimapMarker extends WidgetGroup {
    private AtlasSkin skin;
    private Image iconImage;
    private Image baseImage;
    private Image frameImage;
    private Image stemImage;

    public MinimapMarker(AtlasSkin skin, CharacterType type) {
        this.skin = skin;
        this.iconImage = new Image(skin.getDrawable(UiHelper.getUnitIconPath(type)), Scaling.fit);
        this.baseImage = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_PlayerLocation_Base"), Scaling.fit);
        this.frameImage = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_PlayerLocation_Frame"), Scaling.fit);
        this.stemImage = new Image(skin.getDrawable("external_dungeon/external_dungeon/Minimap_PlayerLocation_Stem"), Scaling.stretch);
        // Add order is draw order: the stem is drawn behind everything, and the frame is drawn
        // over the icon.
        this.addActor(this.stemImage);
        this.addActor(this.baseImage);
        this.addActor(this.iconImage);
        this.addActor(this.frameImage);
        this.setTouchable(Touchable.disabled);
    }

    @Override
    public final void layout() {
        // The upper half holds base, frame and icon, and the lower half the stem. For a 60×60
        // marker, the stem is 30.9 tall from y = 0, the base and frame are 60×30 at y = 30, and
        // the icon is fitted into 27×22.5.
        float offset = this.getHeight() * 0.5F;
        // Stem width is 4.5% of the base image's drawn width. Its height, 1.03 times half the
        // marker, reaches slightly into the base.
        this.stemImage.setSize(this.baseImage.getImageWidth() * 0.045F, offset * 1.03F);
        this.stemImage.layout();
        this.stemImage.setPosition((this.getWidth() - this.stemImage.getImageWidth()) / 2.0F - this.baseImage.getImageWidth() * 0.007F, 0.0F);
        this.baseImage.setSize(this.getWidth(), this.getHeight() - offset);
        this.baseImage.layout();
        this.baseImage.setPosition(0.0F, offset);
        this.frameImage.setBounds(0.0F, offset, this.getWidth(), this.getHeight() - offset);
        this.frameImage.layout();
        this.iconImage.setSize(this.getWidth() * 0.45F, (this.getHeight() - offset) * 0.75F);
        this.iconImage.layout();
        // The icon is centred on its fitted width and raised 15% of the base height above the
        // frame's bottom.
        this.iconImage.setPosition((this.getWidth() - this.iconImage.getImageWidth()) / 2.0F, this.frameImage.getY() + this.baseImage.getHeight() * 0.15F);
    }

    public final void setPlayerIcon(CharacterType type) {
        this.iconImage.setDrawable(this.skin.getDrawable(UiHelper.getUnitIconPath(type)));
    }
}
