/*
 * Builds one row of the skill panel for a single skill: a clickable icon, a name plus status text,
 * and, once the skill is owned on a leveled unit, a level-up or max-level button. Ownership and
 * level come from the unit's item count for the rarity, compared with the unit's level and the
 * global max level. The icon, the text cell and the level button each get their own listener. The
 * row keeps the panel so callbacks can rebuild it.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.localization.LocalizedStrings;

final class SkillRow extends Stack {
    /**
     * Read by LevelUpCallback to rebuild the panel after an upgrade answer.
     */
    final SkillUpgradePanel panel;
    
    public SkillRow(SkillUpgradePanel panel, AtlasSkin screen, UnitTag skill, Rarity ability, UnitData unit) {
        this.panel = panel;
        boolean owned = unit.getItemCount(ability) > 0;
        // Owned rows on a unit above level 0 show the count through ownedCountFormat, e.g. 3 for
        // three items. Otherwise skillLockedFormat is filled with the name of the skill's primary
        // stat for the unit's kind.
        TextLabel secondaryLabel = WidgetFactory.contentLabelColored(
                owned && unit.getLevel() > 0 ?
                        AboutLabels.ownedCountFormat.format(Integer.valueOf(unit.getItemCount(ability))) :
                        AboutLabels.skillLockedFormat.format(LocalizedStrings.getStatName(SkillStats.getPrimaryStat(skill, unit.getKind()))),
                14, "orange");
        
        Table middleCell = new Table();
        middleCell.add(WidgetFactory.buttonLabelColored(LocalizedStrings.getSkillName(skill), 16, owned ? "white" : "gray")).left();
        middleCell.row();
        middleCell.add(secondaryLabel).expand().fillX().top();
        middleCell.setTouchable(Touchable.enabled);
        middleCell.addListener(new SkillDetailListener(this, panel, skill, ability, unit));

        // Define the skill item icon to click for more information
        boolean hasBought = unit.getLevel() > 0 && unit.getItemCount(ability) > 0;
        EquipmentSlot btn = new EquipmentSlot(screen, skill, unit.getKind());
        btn.setSelected2(!hasBought);
        PressableStack skillStack = new PressableStack();
        skillStack.add(btn);
        skillStack.addListener(new SkillIconClickListener(this, panel, skill, ability, unit));
        
        Table tableLayout = new Table();
        tableLayout.add(skillStack).size(scaleDp(50)).padRight(scaleDp(5));
        tableLayout.add(middleCell).expandX().left();

        if (hasBought) {
            Button levelButton;
            
            // Leveling needs the item count below the unit's level and at least one skill point.
            // For example, count 2 at unit level 5 with 1 point gives a blue button, while count 5
            // at level 5 gives gray.
            boolean canLevelUp = unit.getItemCount(ability) < unit.getLevel() && com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.SKILL_POINTS) > 0;
            // The max-level button shows only when the count has caught up with the unit and the
            // unit itself is at or past the max level.
            boolean hasntLeveledUp = unit.getItemCount(ability) >= unit.getLevel() && unit.getLevel() >= UnitStats.getMaxLevel();
            
            if (hasntLeveledUp) {
                levelButton = WidgetFactory.colorButton(screen, AboutLabels.maxLevelText, StandardButtonTheme.GRAY);
            } else {
                // The gold cost is looked up from the current item count for this rarity.
                levelButton = WidgetFactory.resourceButton(
                        screen,
                        AboutLabels.levelUpText,
                        ResourceType.GOLD,
                        SkillStats.getPurchaseCostForLevel(unit.getItemCount(ability)),
                        canLevelUp ? StandardButtonTheme.BLUE : StandardButtonTheme.GRAY
                );
            }
            levelButton.addListener(new LevelUpClickListener(this, panel, skill, unit, ability));
            
            if (ability == Rarity.RARITY_WHITE) {
                ActorExtensions.setTutorialName(levelButton, ButtonId.HERO_DETAIL_SKILL_LEVEL_UP_BUTTON.name());
            }
            tableLayout.add(levelButton).width(UiHelper.scaleDp(90f)).padRight(UiHelper.scaleDp(5)).padLeft(UiHelper.scaleDp(5));
        }
        
        add(tableLayout);
    }
}
