/*
 * Builds one row of the tower screen's team list: an icon column, the member's name, the stage1
 * lineup grid, the defender count with the stage2 lineup grid, and an action cell on the right. A
 * second constructor builds a placeholder row with a no-teams heading and no action cell.
 * buildActionCell picks the action from view mode, war start time, the team's defeated and
 * underAttack flags, reachability and stamina, and as a side effect stores the player's ally
 * roster entry in warScreen.attackState, which the refill listener and the attack button read.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.go_ui.widgets.UnitGrid;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.WarBattle;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;

public final class WarTeamRow extends ScrollRowPanel {

    /**
     * Shared tower screen: supplies war state, tower type, view mode, attack history and filters,
     * and receives attackState.
     */
    WarAttackTowerScreen warScreen;
    /**
     * Null in the first constructor gives dashes for the name, no grids, a defender count of 0 and
     * an empty action cell; the second constructor never sets it.
     */
    WarLineupInfo warTeam;

    public WarTeamRow(WarAttackTowerScreen warScreen, AtlasSkin skin, WarLineupInfo warTeam, int index) {
        super(skin, index, false);
        this.warScreen = warScreen;
        this.warTeam = warTeam;

        Table tr = new Table();

        // The icon column stacks the gloss image under a table holding the defensive-teams image
        // at scaleDp(30).
        Stack icon = new Stack();
        Table list = new Table();
        Stack l1 = new Stack();
        l1.add(new Image(skin.getDrawable("external_war/external_war/defensive_teams")));
        list.add(l1).size(UiHelper.scaleDp(30)).pad(UiHelper.scaleDp(2)).expandY();
        icon.add(new Image(skin.getDrawable("base/War/war_hud_gloss")));
        icon.add(list);

        Table team = new Table();
        // When not attacking, the name is read from the ally roster; when attacking, from the
        // enemy roster.
        if (!warScreen.attacking) {
            //Player info
            team.add(WidgetFactory.headingLabel(warTeam != null ? warScreen.warState.getAllyRoster().lookupUnit(warTeam.memberId).getData().user.name : "------"));

        } else {
            //Lineup info
            team.add(WidgetFactory.headingLabel(warTeam != null ? warScreen.warState.getEnemyRoster().lookupUnit(warTeam.memberId).getData().user.name : "------"));
        }
        team.row();

        Table castle = new Table();
        Table defense = new Table();

        if (warTeam != null) {



            // Each stage1 summary is turned into unit state for castle-war mode before the grid
            // receives the list.
            ArrayList<UnitData> offenseHeroes = new ArrayList<UnitData>();
            for (ExtendedHeroSummary hero : warTeam.stage1.lineup) {
                offenseHeroes.add(GameHelper.teamToState(hero, BattleMode.CASTLE_WAR));
            }
            UnitGrid heroesGrid = new UnitGrid(skin, new CastleWarSlotSource(this, warScreen, skin));
            heroesGrid.left();
            // Only this grid is left-aligned; the stage2 grid keeps the default alignment.
            heroesGrid.setUnits(offenseHeroes, BattleMode.CASTLE_WAR, false, UiHelper.scaleDp(35), 0);
            castle.add(heroesGrid);

            // The same list is cleared and refilled with the stage2 lineup for the second grid.
            offenseHeroes.clear();
            for (ExtendedHeroSummary hero : warTeam.stage2.lineup) {
                offenseHeroes.add(GameHelper.teamToState(hero, BattleMode.CASTLE_WAR));
            }


            UnitGrid warHeroesGrid = new UnitGrid(skin, new DefenseWarSlotSource(this, warScreen, skin));
            warHeroesGrid.setUnits(offenseHeroes, BattleMode.CASTLE_WAR, false, UiHelper.scaleDp(35), 0);
            defense.add(warHeroesGrid);

        }


        Table numDefenders = new Table();
        // The number shown is stage2.count, not the length of the stage2 lineup.
        numDefenders.add(WidgetFactory.contentLabelSized(AboutLabels.defenderCount.format(warTeam != null ? warTeam.stage2.count : 0), 13));
        team.add(numDefenders);

        team.row();
        team.add(castle).padBottom(UiHelper.scaleDp(3)).left();

        team.row();
        team.add(defense).padBottom(UiHelper.scaleDp(6)).left();

        // The icon column fills the row's height while the team table takes the spare width.
        tr.add(icon).expandY().fillY();
        tr.add(team).expandX().left().padLeft(UiHelper.scaleDp(5));
        // buildActionCell runs after warTeam is set, since it reads warTeam and writes
        // warScreen.attackState.
        tr.add(buildActionCell()).right().padRight(UiHelper.scaleDp(5));
        add(tr);
    }

    /**
     * Placeholder row when the tower has no teams: same icon column and a no-teams heading, with
     * warTeam and attackState left untouched.
     */
    public WarTeamRow(WarAttackTowerScreen warScreen, AtlasSkin skin, int index) {
        super(skin, index, false);
        this.warScreen = warScreen;

        Table tr = new Table();

        Stack icon = new Stack();
        Table list = new Table();
        Stack l1 = new Stack();
        l1.add(new Image(skin.getDrawable("external_war/external_war/defensive_teams")));
        list.add(l1).size(UiHelper.scaleDp(30)).pad(UiHelper.scaleDp(2)).expandY();
        icon.add(new Image(skin.getDrawable("base/War/war_hud_gloss")));
        icon.add(list);

        Table team = new Table();

        team.add(WidgetFactory.headingLabelSized(AboutLabels.noTeams, 18));

        tr.add(icon).expandY().fillY();
        tr.add(team).expandX().center().pad(UiHelper.scaleDp(25));

        add(tr);
    }



    /**
     * Returns an empty table when warTeam is null; otherwise it holds one cell, or a badge above a
     * label, chosen by the checks below.
     */
    private Table buildActionCell() {
        Table t = new Table();

        if (warTeam != null) {

            // Refreshed on every row built; a player missing from the ally roster leaves
            // attackState null, which the attacking branch treats as no shortfall and shows 0 on
            // the attack button.
            warScreen.attackState = warScreen.warState.getAllyRoster().lookupUnit(GameHolder.game.getPlayer().getUserId());

            // Defending view. A war whose start time is still in the future shows notOpenYet.
            // Otherwise the cell shows defeated, then underAttack, then an empty padded cell, in
            // that priority.
            if (!warScreen.attacking) {
                // A timestamp later than server now counts as not started; equal to now counts as
                // started.
                if (warScreen.warState.getTimestamp() > TimeUtil.serverNow()) {
                    t.add(WidgetFactory.wrappedHeadingLabelSized(AboutLabels.notOpenYet, 14, 1)).right();
                } else if (warTeam.defeated){
                    // The badge is optional: without an attack response or a matching battle only
                    // the red defeated label shows.
                    PlayerBadge badge = null;
                    if (warScreen.attackResponse != null) {
                        Array<WarBattle> attacks = new Array<WarBattle>();
                        // Copies the response battles into a libGDX Array so they can be reversed
                        // and filtered as a separate list.
                        attacks.addAll(warScreen.attackResponse.battles.toArray(new WarBattle[0]));
                        attacks.reverse();
                        // Keep the last matching attack
                        WarBattle lastAttack = null;
                        // A battle is kept only if it passes secondaryFilter, is in this tower,
                        // has this team's member as defender and has health above 0. Each later
                        // match overwrites the earlier one, so the last match in reversed order
                        // wins.
                        for (WarBattle wa : attacks.select(warScreen.secondaryFilter)) {
                            if (wa.node == warScreen.towerType) {
                                if (wa.defender.userID == warTeam.memberId) {
                                    if (wa.stars > 0) {
                                        // Example: matching battles A then B in response order are
                                        // visited as B then A, so A, the earliest in the response,
                                        // is kept.
                                        lastAttack = wa;
                                    }
                                }
                            }
                        }
                        if (lastAttack != null) {
                            badge = new PlayerBadge(warScreen.skin, lastAttack, true, true);
                        }
                    }
                    if (badge != null) {
                        t.add(badge).size(UiHelper.scaleDp(35));
                        t.row();
                    }
                    t.add(WidgetFactory.headingLabelColored(AboutLabels.defeated, 16, "red"));
                } else if (warTeam.underAttack) {
                    // Wrapped red label; this defending variant has no fixed width.
                    t.add(WidgetFactory.wrappedHeadingLabelColored(AboutLabels.underAttack, 20, "red", 1)).pad(UiHelper.scaleDp(3)).right();
                } else {
                    // An empty padded cell keeps the right column present when no case applies.
                    t.add().pad(UiHelper.scaleDp(3)).right();
                }
            } else {
                // Attacking view, in priority order: defeated, then underAttack, then the open-war
                // checks. notOpenYet shows while the start time is still in the future.
                if (warTeam.defeated){

                    // Here a scaleDp(35) cell is always reserved above the label, empty when there
                    // is no badge, so the label sits at the same place either way.
                    Table defeated = new Table();
                    PlayerBadge badge = null;
                    if (warScreen.attackResponse != null) {
                        Array<WarBattle> attacks = new Array<WarBattle>();
                        attacks.addAll(warScreen.attackResponse.battles.toArray(new WarBattle[0]));
                        attacks.reverse();
                        // Keep the last matching attack
                        WarBattle lastAttack = null;
                        // Same selection as the defending view, but it uses primaryFilter.
                        for (WarBattle wa : attacks.select(warScreen.primaryFilter)) {
                            if (wa.node == warScreen.towerType) {
                                if (wa.defender.userID == warTeam.memberId) {
                                    if (wa.stars > 0) {
                                        lastAttack = wa;
                                    }
                                }
                            }
                        }
                        if (lastAttack != null) {
                            badge = new PlayerBadge(warScreen.skin, lastAttack, false, true);
                        }
                    }
                    Image checkmark = new Image(warScreen.skin.getDrawable("common/common/icon_checkmark"), Scaling.fit);
                    TextLabel defeatedText = WidgetFactory.headingLabelSized(AboutLabels.defeated, 16);
                    if (badge != null) {
                        defeated.add(badge).size(UiHelper.scaleDp(35));
                    }else{
                        defeated.add().size(UiHelper.scaleDp(35));
                    }
                    defeated.row();
                    defeated.add(defeatedText);
                    t.add(defeated);
                } else if (warTeam.underAttack) {
                    t.add(WidgetFactory.wrappedHeadingLabelColored(AboutLabels.underAttack, 20, "red", 1)).width(UiHelper.percentOfWidth(20)).pad(UiHelper.scaleDp(3)).right();
                }else if (warScreen.warState.getTimestamp() <= TimeUtil.serverNow()) {
                    // Check if castle is available
                    if (WarHelper.isSectionReachable(warScreen.warState.getEnemyRoster(), warScreen.towerType)) {
                        // Not enough stamina: show the refill button
                        if (warScreen.attackState != null && warScreen.attackState.getMaxHealth() < WarHelper.getSuppressionStamina(GameHolder.game.getGuild(), warScreen.warState, warScreen.towerType)) {
                            // Example: a cost of 10 and an attackState max health of 6 shows this
                            // refill button; 10 or more shows the attack button, passing 10 as the
                            // cost and the current value as the last argument.
                            Button outOfStamina = WidgetFactory.blueButton(warScreen.skin, AboutLabels.buyStamina);
                            outOfStamina.addListener(new StaminaPurchaseListener(this));
                            t.add(outOfStamina).width(UiHelper.scaleDp(70)).padRight(UiHelper.scaleDp(-5));
                        } else {
                            // Otherwise show the attack button
                            Button attackButton = WidgetFactory.resourceButtonSized(warScreen.skin, AboutLabels.attack, ResourceType.WAR_STAMINA,
                                    WarHelper.getSuppressionStamina(GameHolder.game.getGuild(), warScreen.warState, warScreen.towerType),
                                    StandardButtonTheme.BLUE, 14, 18, warScreen.attackState == null ? 0 : warScreen.attackState.getMaxHealth());
                            // The attack listener repeats the roster and stamina checks at tap
                            // time, because the values here are read when the row is built.
                            attackButton.addListener(new WarAttackListener(this));
                            t.add(attackButton).width(UiHelper.scaleDp(70)).padRight(UiHelper.scaleDp(-5));
                        }

                    } else {
                        // A tower section that isSectionReachable rejects shows sectionLocked
                        // instead of any button.
                        t.add(WidgetFactory.wrappedHeadingLabelSized(AboutLabels.sectionLocked, 14, 1)).width(UiHelper.percentOfWidth(20)).right().padRight(UiHelper.scaleDp(-10))   ;
                    }

                } else {
                    // Shown while the war's start time is still in the future.
                    t.add(WidgetFactory.wrappedHeadingLabelSized(AboutLabels.notOpenYet, 14, 1)).width(UiHelper.percentOfWidth(20)).right();
                }
            }
        }
        return t;
    }

}
