/*
 * Shows a unit's skills in a panel that is torn down and rebuilt from scratch on every rebuild
 * call. The top row shows the player's skill point count, a countdown to the next point while
 * below the generation cap, and a buy button once points reach zero. Below it comes one SkillRow
 * for each rarity that maps to a real skill for the unit's kind. Listeners and callbacks created
 * here hold the panel and unit, and call rebuild again when a timer ends or a purchase or upgrade
 * answers.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import static com.prirevik.voxelgo.go_ui.UiHelper.scaleDp;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.Rarity;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.UnitTag;

public final class SkillUpgradePanel extends Table {
    private AtlasSkin screen;
    
    public SkillUpgradePanel(AtlasSkin screen) {
        this.screen = screen;
        new Table();
    }
    
    final void rebuild(final UnitData unit) {
        // Removing the children first keeps repeated rebuilds from stacking old content.
        clearChildren();
        // create the page
        Table innerContainer = new Table();
        innerContainer.defaults().pad(scaleDp(5));

        // Header to show how many skill points the player has, and a button to buy more
        Table footer = new Table();
        int resourceCap = ResourceHelper.getGenerationCap(ResourceType.SKILL_POINTS, com.prirevik.voxelgo.GameHolder.game.getPlayer());
        // At or above the cap the count gets the full suffix, and below it the suffix is empty.
        String oh_my = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.SKILL_POINTS) >= resourceCap ? AboutLabels.skillPointsFullSuffix.toString() : "";

        // Left side skill points
        TextLabel pointLabel = WidgetFactory.headingLabelColored(AboutLabels.skillPointsCount.format(Integer.valueOf(com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.SKILL_POINTS)))
                + oh_my, 14, "white");
        // Middle countdown
        TimedCountdownLabel countdownLabel = WidgetFactory.numberBadge(ResourceHelper.nextGenerationTime(ResourceType.SKILL_POINTS, com.prirevik.voxelgo.GameHolder.game.getPlayer()), FontStyle.Content, 14, "white");
        countdownLabel.setTimeFormat(2);
        // The refresh listener is attached only below the cap, matching the timer's visibility, so
        // a full player gets no timed rebuilds.
        if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.SKILL_POINTS) < resourceCap) {
            countdownLabel.setListener(new RefreshPanelListener(this, unit));
        }
        TextLabel label = WidgetFactory.headingLabelSized(AboutLabels.nextSkillPoint, 14);
        Table timeLabel = new Table();
        timeLabel.add(label).padRight(scaleDp(3));
        timeLabel.add(countdownLabel);
        timeLabel.setVisible(com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.SKILL_POINTS) < resourceCap);

        // Right side buy button
        Button pointsButton = WidgetFactory.sizedColorButton(screen, AboutLabels.buySkillPoints, 12, StandardButtonTheme.GREEN);
        // The buy button appears only when the player has no skill points left, and a negative
        // count also shows it.
        pointsButton.setVisible(com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.SKILL_POINTS) <= 0);
        pointsButton.addListener(new BuySkillPointsListener(this, unit));

        footer.add(pointLabel).uniformX().top();
        footer.add(timeLabel).expandX().top();
        footer.add(pointsButton).uniformX();
        
        innerContainer.add(footer).expandX().fillX();
        innerContainer.row();

        // add a row for each skill
        boolean isFirstRow = true;
        // isFirstRow tracks whether a row was added rather than the loop index, so skipped
        // rarities never leave a leading divider.
        for (Rarity ability : Rarity.getCachedValues()) {
            // Skip the placeholder ability
            if (ability == Rarity.NONE) {
                continue;
            }
            UnitTag tag = SkillStats.getSkillForRarity(unit.getKind(), ability);
            // Rarities whose skill lookup returns DEFAULT for this kind get no row.
            if (tag != UnitTag.DEFAULT) {
                if (!isFirstRow) {
                    /*
                    * Only add separator if this isn't the first row and hero skill level
                    * is mapped to a real skill.
                    */
                    innerContainer.add(WidgetFactory.dividerLine(screen)).expandX();
                    innerContainer.row();
                }
                innerContainer.add(new SkillRow(this, screen, tag, ability, unit)).expandX().fillX();
                innerContainer.row();
                isFirstRow = false;
            }
        }

        // wrap the content in a panel background
        Stack outerContainer = WidgetFactory.panelBackground(screen);
        outerContainer.add(innerContainer);
        // Defaults are set before the add so the outer container's cell picks up the spacing and
        // fill.
        defaults().space(scaleDp(15)).expandX().fillX();
        add(outerContainer).padTop(scaleDp(10));
    }

    /**
     * Public entry point for rebuild, which is package-private.
     */
    public final void update(final UnitData unit) {
        rebuild(unit);
    }
}
