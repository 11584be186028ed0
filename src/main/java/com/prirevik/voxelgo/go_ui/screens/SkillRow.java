package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.UnitTag;

/**
 * One skill of the hero editor's skill list: the skill, its rarity and the hero's level in it;
 * a locked skill is shown greyed.
 */
final class SkillRow extends Table {
    SkillRow(EditHeroesScreen screen, UnitTag skill, Rarity rarity, UnitData hero, boolean unlocked) {
        TextLabel nameLabel = WidgetFactory.headingLabel(skill.name());
        TextLabel levelLabel = WidgetFactory.contentLabel(rarity.name() + "  Lv " + hero.getItemCount(rarity));
        this.add(nameLabel).expandX().left();
        this.add(levelLabel).right().padLeft(UiHelper.scaleDp(10.0f));
        if (!unlocked) {
            this.setColor(Color.GRAY);
        }
    }
}
