/*
 * Builds popup callouts for the castle war. The first constructor lists, for one member, each
 * tower where that member has a defense lineup with heroes, showing the tower name, lineup power,
 * tower icon and hero portraits. The second constructor summarizes one attack: result, score, the
 * attacker's heroes and the defender's two stages of heroes. Both fill the inherited content table
 * directly. They read data from the global game roster or from the WarBattle message passed in.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.Callout;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.network.messages.WarAttackOutcome;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WarBattleReport extends Callout {
    /**
     * Builds a callout listing the defense lineups of the given member.
     */
    public WarBattleReport(AtlasSkin skin, long unitSessionId) {
        super(skin, true);

        // Set once any tower gives a lineup with heroes; if it stays false, the empty-state
        // message is shown instead of rows.
        boolean hasEntry = false;

        Roster roster = com.prirevik.voxelgo.GameHolder.game.getRoster();

        // Each entry maps a battle type to the tower tier where the member defends. The tier finds
        // the squad, and the battle type selects the member's record inside it.
        for (Map.Entry<BattleType, Tier> entry : WarHelper.getDefenderSlotsByMember(roster, unitSessionId).entrySet()) {
            BattleType battleType = entry.getKey();
            Tier node = entry.getValue();

            Squad castleSquad = roster.lookupSquad(node);
            Soldier member = castleSquad.lookupMember(unitSessionId, battleType);

            // Lineups without heroes are skipped and add no row.
            if (member.getRecord().team.heroes.isEmpty()) {
                continue;
            } else {
                hasEntry = true;
            }

            Table q = new Table();

            Table heroTable = new Table();

            TextLabel title;
            TextLabel subtitle;

            title = WidgetFactory.headingLabelSized(UiHelper.getTowerLabel(node), 14);

            // The power value is shortened by formatCompactInt, placed into the localized power
            // format, and then wrapped in parentheses.
            subtitle = WidgetFactory.contentLabelSized("(" + AboutLabels.POWER_FORMAT.format(UiHelper.formatCompactInt(member.getRecord().team.power)) + " )", 14);

            for (int i = 0; i < member.getRecord().team.heroes.size(); i++) { // add all heroes

                HeroPortrait hero = new HeroPortrait(skin);
                hero.setUnitData(GameHelper.unitToState(member.getRecord().team.heroes.get(i).state), BattleMode.CASTLE_WAR, false);
                // Each hero gets a fixed 35 dp portrait with 3 dp of right padding, all in one
                // row.
                heroTable.add(hero).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(3));

            }

            Table definitionTable = new Table();

            definitionTable.add(title).left().padBottom(UiHelper.scaleDp(3));
            definitionTable.add(subtitle).expandX().left().padLeft(UiHelper.scaleDp(5));

            Image portrait = new Image(skin.getDrawable(UiHelper.getBlueTowerIconPath(node)));

            // Row layout: the title and power span both columns on top, and the tower icon and
            // hero row sit beneath them.
            q.add(definitionTable).expandX().left().colspan(2);
            q.row();
            q.add(portrait).size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(8));
            q.add(heroTable);

            // The tower icon is hidden for the DEFAULT tier.
            portrait.setVisible(node != Tier.DEFAULT);

            content.add(q).padBottom(UiHelper.scaleDp(5)).left().padLeft(UiHelper.scaleDp(5));
            content.row();

        }
        // Reached with no rows when the member has no defender slots or every slot's lineup has no
        // heroes.
        if (!hasEntry) {
            TextLabel noDefense = WidgetFactory.wrappedHeadingLabel(AboutLabels.NO_DEFENSE_LINEUPS, 1);
            content.add(noDefense).width(UiHelper.percentOfWidth(50)).pad(UiHelper.scaleDp(15));
        }
    }

    /**
     * Builds a callout summarizing a war attack.
     */
    public WarBattleReport(AtlasSkin skin, com.prirevik.voxelgo.network.messages.WarBattle o, boolean perspective, boolean override) {
        // The callout's second flag is true when override is set, and otherwise follows
        // perspective.
        super(skin, override ? true : perspective);

        final float SIZE = UiHelper.scaleDp(40);

        // perspective selects the defender's view. With 2 stars, the attack counts as a win when
        // perspective is false and a loss when it is true; 0 stars reverses both.
        boolean win = perspective ? o.stars == 0 : o.stars > 0;

        String resultLabel;
        String labelColor;
        // gracefully left
        boolean graceFlee = o.outcome == com.prirevik.voxelgo.network.messages.WarAttackOutcome.GRACE_FLEE;
        boolean penaltyFlee = o.outcome == com.prirevik.voxelgo.network.messages.WarAttackOutcome.PENALTY_FLEE;
        boolean flee = graceFlee || penaltyFlee;

        // A flee of either kind takes priority over the star-based result, so a fleeing attack
        // never shows the victory label. A grace flee is shown in white and a penalty flee in red.
        if (flee) {
            resultLabel = AboutLabels.FLEE_RESULT.format(UiHelper.getTowerLabel(o.node));
            labelColor = graceFlee ? "white" : "war_log_defeat_red";
        } else if (win) {
            resultLabel = AboutLabels.VICTORY_RESULT.format(UiHelper.getTowerLabel(o.node));
            labelColor = "green";
        } else {
            resultLabel = AboutLabels.DEFEAT_RESULT.format(UiHelper.getTowerLabel(o.node));
            labelColor = "war_log_defeat_red";
        }

        // Header

        Table summary = new Table();
        summary.add(WidgetFactory.headingLabelColored(resultLabel, 16, labelColor)).left();
        summary.row();

        // Flee outcomes add a note line under the result, in the same color as the result.
        if (graceFlee) {
            summary.add(WidgetFactory.headingLabelColored(AboutLabels.GRACE_FLEE_NOTE, 12, labelColor)).left();
            summary.row();
        } else if (penaltyFlee) {
            summary.add(WidgetFactory.headingLabelColored(AboutLabels.PENALTY_FLEE_NOTE, 12, labelColor)).left();
            summary.row();
        }

        summary.add(WidgetFactory.contentLabelSized(AboutLabels.SCORE_FORMAT.format(o.attackerScore, o.defenderScore), 12)).left();
        Table header = new Table();
        // For perspective the tower icon is blue and sits left of the summary; otherwise it is red
        // and sits to the right.
        if (perspective) {
            Image attackImage = new Image(skin.getDrawable(UiHelper.getBlueTowerIconPath(o.node)));
            header.add(attackImage).size(UiHelper.scaleDp(40)).padRight(UiHelper.scaleDp(5));
            header.add(summary).expandX().left();
        } else {
            header.add(summary).expandX().left();
            Image attackImage = new Image(skin.getDrawable(UiHelper.getRedTowerIconPath(o.node)));
            header.add(attackImage).size(UiHelper.scaleDp(40)).padLeft(UiHelper.scaleDp(5));

        }

        // Red team
        Table redTeamParent = new Table();
        redTeamParent.add(WidgetFactory.contentLabelSized(o.attacker.name, 12)).colspan(10).left().expandX();
        redTeamParent.row();

        // One pill factory is shared by all three unit grids in this callout.
        PillButtonFactory pillFactory = new PillButtonFactory(this, skin);

        UnitGrid onGrid = new UnitGrid(skin, pillFactory);
        List<UnitData> oSummaries = new ArrayList<>();
        for (HeroSummaryMessage s : o.attackerHeroes) {
            oSummaries.add(UiHelper.toUnitData(s));
        }
        // All three grids use DEFAULT battle mode with cells of SIZE, which is 40 dp scaled.
        onGrid.setUnits(oSummaries, BattleMode.DEFAULT, false, SIZE, 0);

        redTeamParent.add(onGrid);

        // Blue Team
        Table blueTeamParent = new Table();
        blueTeamParent.add(WidgetFactory.contentLabelSized(o.defender.name, 12)).colspan(10).left();
        blueTeamParent.row();
        // The list is cleared and refilled for the defender's first stage, and then again for the
        // second stage; each fill builds its own grid.
        oSummaries.clear();
        for (HeroSummaryMessage summ : o.stage1Heroes) {
            oSummaries.add(UiHelper.toUnitData(summ));
        }
        UnitGrid oDefGrid = new UnitGrid(skin, pillFactory);
        oDefGrid.setUnits(oSummaries, BattleMode.DEFAULT, false, SIZE, 0);

        oSummaries.clear();
        for (HeroSummaryMessage s : o.stage2Heroes) {
            oSummaries.add(UiHelper.toUnitData(s));
        }
        UnitGrid oReserveGrid = new UnitGrid(skin, pillFactory);
        oReserveGrid.setUnits(oSummaries, BattleMode.DEFAULT, false, SIZE, 0);

        // Under the defender's name, the stage one heroes are placed above the stage two heroes.
        blueTeamParent.add(oDefGrid);
        blueTeamParent.row();

        blueTeamParent.add(oReserveGrid);

        // Final order: the header across the full width, then the attacker section, then the
        // defender section, 15 dp apart.
        content.pad(UiHelper.scaleDp(10));
        content.add(header).expandX().fillX();
        content.row();
        content.add(redTeamParent).padTop(UiHelper.scaleDp(15)).expandX().left();
        content.row();
        content.add(blueTeamParent).padTop(UiHelper.scaleDp(15)).expandX().left();

    }

}
