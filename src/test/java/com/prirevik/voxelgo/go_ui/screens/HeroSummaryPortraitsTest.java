/*
 * Checks that hero summaries sent by the server become portraits that carry the sent level and
 * stars, in a war battle report and in a crypt log entry's detail widget. Each test starts the
 * headless host, fills a message with copies from hero(), builds the widget from it, and collects
 * every HeroPortrait in the widget's actor tree through portraits(). It then compares each
 * portrait's unit data with the 60 and 4 that hero() sets.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.war.WarBattleReport;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.CryptLogData;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.WarBattle;

/**
 * The heroes that the server sends as summaries (a war attack's report, a crypt attack's details)
 * show at the level and stars the server sent.
 */
public class HeroSummaryPortraitsTest {

    @Test
    public void aWarAttacksReportShowsItsHeroesLevelAndStars() throws Exception {
        UiTestHost.start();
        WarBattle battle = new WarBattle();
        // One attacker and no defenders, so exactly one portrait is expected below.
        battle.attackerHeroes.add(hero());

        List<HeroPortrait> portraits = portraits(new WarBattleReport(UiTestHost.placeholderSkin(), battle, false, false));
        assertEquals(1, portraits.size());
        assertEquals(60, portraits.get(0).getUnitData().getLevel());
        assertEquals(4, portraits.get(0).getUnitData().getStars());
    }

    @Test
    public void aCryptAttacksDetailsShowBothTeamsLevelAndStars() throws Exception {
        UiTestHost.start();
        CryptTabScreen screen = new CryptTabScreen();
        // This screen is never shown through the screen manager, so its skin is given directly
        // before the detail button is built from it.
        screen.skin = UiTestHost.placeholderSkin();
        CryptLogData entry = new CryptLogData();
        entry.attackers.add(hero());
        // Defenders arrive wrapped in an ExtendedHeroSummary, while attackers are bare summaries.
        // Both use hero(), so both portraits must show 60 and 4.
        ExtendedHeroSummary defender = new ExtendedHeroSummary();
        defender.summary = hero();
        entry.defenders.add(defender);

        List<HeroPortrait> portraits = portraits(new CryptDetailButton(screen, entry, null).getInfoWidget());
        // One attacker plus one defender makes two portraits.
        assertEquals(2, portraits.size());
        for (HeroPortrait portrait : portraits) {
            assertEquals(60, portrait.getUnitData().getLevel());
            assertEquals(4, portrait.getUnitData().getStars());
        }
    }

    /**
     * Builds the summary whose level 60 and stars 4 the tests assert. Rarity is the enum's second
     * constant, taken by position.
     */
    private static HeroSummaryMessage hero() {
        HeroSummaryMessage hero = new HeroSummaryMessage();
        hero.type = CharacterType.GRUG;
        hero.rarity = ItemRarity.values()[1];
        hero.level = 60;
        hero.stars = 4;
        return hero;
    }

    /**
     * Searches depth-first and returns the portraits in tree order. A portrait is not searched
     * further, so a portrait nested inside another would not be counted. A plain actor that is
     * neither a portrait nor a group adds nothing.
     */
    private static List<HeroPortrait> portraits(Actor actor) {
        List<HeroPortrait> found = new ArrayList<>();
        if (actor instanceof HeroPortrait) {
            found.add((HeroPortrait) actor);
        } else if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                found.addAll(portraits(child));
            }
        }
        return found;
    }
}
