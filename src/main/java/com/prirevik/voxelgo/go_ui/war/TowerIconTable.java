/*
 * Table that holds the tower's formation ability icon; on each layout it sizes the icon to 37dp
 * and moves it left of and above the table's origin, measured against a 65dp tower width.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;

final class TowerIconTable extends Table
{
    private Image icon;

    TowerIconTable(WarAttackTowerScreen warAttackTowerScreen, Image skillIcon)
    {
        icon = skillIcon;
    }

    @Override
    public final void layout()
    {
        super.layout();
        icon.setSize(UiHelper.scaleDp(37.0F), UiHelper.scaleDp(37.0F));
        icon.layout();
        float parentWidth = UiHelper.scaleDp(65.0F);
        // With w = scaleDp(65), the icon sits at (-0.78w, 0.28w); if scaleDp returns 65, that is
        // (-50.7, 18.2).
        icon.setPosition(-parentWidth * 0.78F, parentWidth * 0.28F);
    }
}
