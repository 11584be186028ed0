/*
 * Opens screens through the game's ScreenManager on the headless host and counts what they put on
 * the stage by walking the actor tree. The local find collects matching actors recursively. Menus
 * and lists are shown at once. The battle needs manager.update() frames until its loading finishes
 * and it becomes current. The help test writes a text bundle into a JUnit temporary folder and
 * points TextCache at it. Its finally block closes the dialog and reloads the texts, so later
 * tests do not see these strings.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.text.TextCache;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.effects.GameRenderContext;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.HelpPagesPanel;
import com.prirevik.voxelgo.go_ui.widgets.MailEntry;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.simulation.formation.Lineup;

/**
 * Screens of three kinds opened through the project's ScreenManager on a small player state
 * (UiTestHost): a menu (the VIP levels, a panel each), a list (the mailbox, only mail that has
 * not expired) and a battle (an attack of one hero against one enemy); and the heroes' help
 * dialog, which opens on its roles page.
 */
public class ScreenOpeningTest {
    private GameMain game;
    private ScreenManager manager;
    /**
     * JUnit creates this folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder texts = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        manager = game.getScreenManager();
    }

    @Test
    public void menuShowsAPanelPerVipLevel() {
        VipScreen menu = new VipScreen(1);
        manager.showScreen(menu);

        // A menu screen becomes current as soon as showScreen returns, with no frames needed.
        assertSame(menu, manager.getCurrentScreen());
        int panels = 0;
        // Panels are counted by identity against this drawable. Skin keeps the drawable it builds
        // for a name, so the match only works when the screen draws from the same skin.
        Drawable glow = menu.getSkin().getDrawable("base/buttons/glow_vip");
        for (Image image : find(menu.getRootGroup(), Image.class)) {
            if (image.getDrawable() == glow) {
                panels++;
            }
        }
        // Guards against the equality passing with zero panels on both sides.
        assertTrue(panels > 0);
        assertEquals(VIPStats.getMaxLevel(), panels);
    }

    @Test
    public void listShowsTheMailThatHasNotExpired() {
        long now = TimeUtil.serverNow();
        List<MailMessage> mail = new ArrayList<>();
        // Expirations are one and two minutes after serverNow, and one minute before it; only "Old
        // news" has expired, so two entries are expected.
        mail.add(mail(1, "Welcome", now + 60_000L));
        mail.add(mail(2, "Old news", now - 60_000L));
        mail.add(mail(3, "Reward", now + 120_000L));
        game.getPlayer().setMails(mail);

        MailboxScreen list = new MailboxScreen();
        manager.showScreen(list);

        assertSame(list, manager.getCurrentScreen());
        assertEquals(2, count(list.getRootGroup(), MailEntry.class));
    }

    @Test
    public void battleOpensWithBothSidesOnTheField() throws Exception {
        // The battle screen needs a render context in the host before it is built.
        UiTestHost.set("renderContext", new GameRenderContext(game.getAssetManager()));
        Lineup heroes = lineup(CharacterType.PRINCESS_BUTTERCUP);
        Array<Lineup> enemies = new Array<>();
        enemies.add(lineup(CharacterType.GRUG));
        // As in the game, the battle opens over another screen.
        manager.showScreen(new MailboxScreen());
        // A seeded Random keeps the battle's random choices the same on each run.
        AttackScreen battle = new AttackScreen(BattleMode.SPAR, heroes, enemies, new Random(7), false,
                BattleType.SPAR_ATTACK);
        manager.showScreen(battle);
        // The units spawn once the battle's assets are in: the screen manager's frames poll the
        // loading battle until wave 0 starts, then show it.
        for (int frame = 0; frame < 1000 && manager.getCurrentScreen() != battle; frame++) {
            manager.update();
        }

        assertSame(battle, manager.getCurrentScreen());
        assertEquals(1, battle.getGameState().heroes.size);
        assertEquals(1, battle.getGameState().enemies.size);
        // A hero with health above zero shows the spawned unit is alive when the battle opens.
        assertTrue(battle.getGameState().heroes.first().getHealth() > 0);
    }

    @Test
    public void helpDialogExplainsEachRoleOnItsFirstPage() throws Exception {
        // The game's texts, as a text folder gives them: each role's entry shows its description.
        File bundle = new File(texts.newFolder("com", "prirevik", "voxelgo", "util", "localization"), "generic.properties");
        // The entry format prints only its second and third arguments, so each role's label
        // contains its description and the check below uses contains rather than equals. The text
        // is plain ASCII, so ISO-8859-1 encoding leaves the bytes unchanged.
        Files.write(bundle.toPath(), ("roleEntryFormat=%2$s / %3$s\n"
                + "roleTankDescription=Takes the hits\n"
                + "roleDamageDescription=Deals the blows\n"
                + "roleSupportDescription=Keeps the team up\n").getBytes(StandardCharsets.ISO_8859_1));
        TextCache.setLocation(texts.getRoot());
        try {
            // A screen is shown first so that the dialog has a screen to open over.
            manager.showScreen(new MailboxScreen());
            HelpPagesPanel help = new HelpPagesPanel();
            help.show();
            List<String> shown = new ArrayList<>();
            for (Label label : find(help, Label.class)) {
                shown.add(label.getText().toString());
            }
            for (String description : new String[] {"Takes the hits", "Deals the blows", "Keeps the team up"}) {
                // On failure, the message lists every label text that was found.
                assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains(description)));
            }
        } finally {
            manager.clearModals();
            // The file is deleted before the reload, so the reload cannot read this test's strings
            // again.
            bundle.delete();
            TextCache.reload();
        }
    }

    private static MailMessage mail(long id, String subject, long expiration) {
        MailMessage message = new MailMessage();
        message.messageId = id;
        message.subject = subject;
        message.expiration = expiration;
        return message;
    }

    private static Lineup lineup(CharacterType type) {
        UnitData unit = new UnitData();
        unit.setUnitType(type);
        unit.setRarity(ItemRarity.WHITE);
        unit.setLevel(1);
        unit.setXp(1);
        Lineup lineup = new Lineup();
        // The single unit stands in slot 0, giving each side exactly the one unit the battle test
        // counts.
        lineup.units.put(0, unit);
        return lineup;
    }

    private static int count(Group group, Class<?> type) {
        return find(group, type).size();
    }

    /**
     * Depth first and in child order. The given group itself is never included, and a match that
     * is also a Group is searched further, so nested matches are counted too.
     */
    private static <T> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Group) {
                found.addAll(find((Group) child, type));
            }
        }
        return found;
    }
}
