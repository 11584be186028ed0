/*
 * Dialog with one row per unit in the player's inventories. Each row holds a portrait and a button
 * whose MaxSkillsChangeListener sets that unit's item counts, and a white divider follows each
 * row.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.GameHolder;

public final class MaxOutSkillsDialog extends ResourceDialog {
    
    public MaxOutSkillsDialog() {
        super("Max Out Hero Skills");
        for (UnitData unit : GameHolder.game.getPlayer().getInventories()) {
            Table row = new Table();
            HeroPortrait portrait = new HeroPortrait(skin);
            portrait.setUnitData(unit, null, false);
            row.add(portrait).size(UiHelper.percentOfWidth(10)).padBottom(UiHelper.scaleDp(10f));
            Button maxSkills = WidgetFactory.sizedColorButton(skin, "Max This Heroes Skills", 12, StandardButtonTheme.BLUE);
            // The unit rides on the button as its user object, which is how the listener finds the
            // unit to change.
            maxSkills.setUserObject(unit);
            maxSkills.addListener(new MaxSkillsChangeListener(this));
            row.add(maxSkills).padLeft(UiHelper.scaleDp(15f)).padBottom(UiHelper.scaleDp(10f));
            scrollContent.add(row).expandX().fillX();
            scrollContent.row();
            // An opaque white strip (RGBA 1,1,1,1), 2 scaled units high, spans the row between
            // units.
            scrollContent.add(WidgetFactory.colorSquareRgba(skin, 1.0f, 1.0f, 1.0f, 1.0f)).expandX().fillX().height(UiHelper.scaleDp(2.0f)).padTop(UiHelper.scaleDp(3.0f)).padBottom(UiHelper.scaleDp(3.0f));
            scrollContent.row();
        }
        // Padding is set once after the loop; an empty inventory leaves only that padding.
        scrollContent.padLeft(UiHelper.scaleDp(5f)).padRight(UiHelper.scaleDp(5f));
    }

}
