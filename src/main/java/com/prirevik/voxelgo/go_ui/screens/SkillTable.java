/*
 * Table listing a hero's skills, with one SkillRow for each rarity that has a skill for the hero's
 * kind. populate clears the table and rebuilds it from the given UnitData, so it can be called
 * again whenever the hero changes. Rows after the first are separated by divider lines, and the
 * whole list is wrapped in a panel background stack.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.UnitTag;

final class SkillTable extends Table {
    private EditHeroesScreen screen;

    SkillTable(EditHeroesScreen screen) {
        this.screen = screen;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the one-argument one.
     */
    SkillTable(EditHeroesScreen screen, byte waste) {
        this(screen);
    }

    public final void populate(UnitData hero) {
        this.clearChildren();
        Table resultTable = new Table();
        resultTable.defaults().pad(UiHelper.scaleDp(5.0f)).space(UiHelper.scaleDp(10.0f));
        resultTable.row();
        boolean secondary = false;

        for (Rarity rarity : Rarity.getCachedValues()) {
            // NONE is skipped, as is any rarity whose skill lookup returns UnitTag.DEFAULT.
            if (rarity != Rarity.NONE) {
                UnitTag skill = SkillStats.getSkillForRarity(hero.getKind(), rarity);
                if (!skill.equals(UnitTag.DEFAULT)) {
                    // A skill counts as unlocked when the hero holds at least one item of that
                    // rarity.
                    boolean unlocked = hero.getItemCount(rarity) > 0;
                    // Every skill row after the first is preceded by a divider
                    if (secondary) {
                        resultTable.row();
                        resultTable.add(WidgetFactory.dividerLine(this.screen.skin)).expandX();
                        resultTable.row();
                    }
                    SkillRow row = new SkillRow(this.screen, skill, rarity, hero, unlocked);
                    resultTable.add(row).expandX().fillX();
                    resultTable.row();
                    secondary = true;
                }
            }
        }

        Stack infoStack = WidgetFactory.panelBackground(this.screen.skin);
        infoStack.add(resultTable);

        // Cell defaults apply only to cells added after them, so this call must come before the
        // add below.
        this.defaults().space(UiHelper.scaleDp(15.0f)).expandX().fillX();
        this.add(infoStack).padTop(UiHelper.scaleDp(10.0f));
    }
}
