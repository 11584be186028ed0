/*
 * Blue toggle button with an eye icon, attached to a defense team row. It supplies a battle report
 * popup for that row's defending user and the position where that popup is placed.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DrawableToggleButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;

public final class WarEyeIcon extends DrawableToggleButton {
    private DefenseTeamRow war;

    public WarEyeIcon(DefenseTeamRow row, AtlasSkin skin) {
        super(skin, StandardButtonTheme.BLUE);
        this.war = row;
        Image eyeImage = new Image(skin.getDrawable("base/War/icon_eye"), Scaling.fit);
        Table layout = new Table();
        layout.setFillParent(true);
        layout.add(eyeImage).size(UiHelper.scaleDp(25.0F)).expand().fill().pad(UiHelper.scaleDp(2.0F));
        this.addActor(layout);
    }

    @Override
    public final InfoWidget getInfoWidget() {
        // A new report is built on each call, using the row's screen skin and the defender's user
        // id.
        return new WarBattleReport(this.war.screen.skin, this.war.defense.user.userID);
    }

    @Override
    public final Vector2 getInfoPosition() {
        // The position starts from the icon's bottom-left corner in stage space and moves up half
        // the height and right an eighth of the width, so a 40 by 40 icon at (100, 200) gives
        // (105, 220).
        Vector2 position = this.localToStageCoordinates(new Vector2());
        position.y += this.getHeight() / 2.0F;
        position.x += this.getWidth() / 8.0F;
        return position;
    }

    @Override
    public final boolean isAnchored() {
        return false;
    }
}
