/*
 * Runs the guild crypt settings flow in one test, from the settings window through to a used
 * attack. A guild is created through Replies over a StubPlayer, and the client's guild session and
 * player state are injected through UiTestHost. A NetworkClient has its pendingTask field preset
 * to a no-op, and its pendingMessages queue is read afterwards to collect what the screens queued.
 * Every message crossing between client and replies goes through wire, so each side sees only what
 * survives serialize and readMessage. The finally block puts back the network, screens and host
 * state that later tests start from.
 */
package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.logic.CryptHelper;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.HoldClickListener;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.dialogs.CryptScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.network.NetworkClient;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.CreateGuildMessage;
import com.prirevik.voxelgo.network.messages.CryptAttackMessage;
import com.prirevik.voxelgo.network.messages.CryptData;
import com.prirevik.voxelgo.network.messages.EditGuildCryptSettingsMessage;
import com.prirevik.voxelgo.network.messages.ExtendedGuildInfoMessage;
import com.prirevik.voxelgo.network.messages.GetCrypt;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.RequestExtendedGuildInfo;
import com.prirevik.voxelgo.network.messages.UserGuildUpdate;

/**
 * The guild's crypt settings on the stand-in, from the ruler's settings window: one tap on its +
 * and a tap on the second difficulty are kept, the guild's summary shows that difficulty as its
 * star level, and the crypt comes at that difficulty with one attack a member, which one fight's
 * result uses up (the crypt's notice goes).
 */
public class CryptSettingsTest {
    @Test
    @SuppressWarnings("unchecked")
    public void theSettingsWindowsChoiceIsKeptShownAndLimitsTheCrypt() throws Exception {
        GameMain game = UiTestHost.startForBattles();
        NetworkClient previousNetwork = game.getNetwork();
        PlayerData previousPlayer = game.getPlayer();
        StubPlayer stub = new StubPlayer();
        Replies replies = new Replies(stub);
        CreateGuildMessage create = new CreateGuildMessage();
        create.name = "Crypters";
        // The first reply to the create request is taken as the UserGuildUpdate; its guildInfo is
        // edited below before any screen reads it.
        UserGuildUpdate update = (UserGuildUpdate) wire(replies.answer(create).get(0));
        // As the client keeps its guild (SyncResponseTask) and its player (the boot); its crypt perk's
        // first level opens the second difficulty, while the third stays locked.
        update.guildInfo.perkLevels.put(GuildPerk.MAX_CRYPT_DIFFICULTY, 1);
        // The session is built after the perk edit, so the settings window sees the second
        // difficulty unlocked.
        UiTestHost.set("gameSession", new GuildView(update.guildInfo));
        BootData boot = stub.boot();
        UiTestHost.set("playerState", GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot"));
        NetworkClient network = new NetworkClient(null, null);
        Field pending = NetworkClient.class.getDeclaredField("pendingTask");
        pending.setAccessible(true);
        ((AtomicReference<Runnable>) pending.get(network)).set(() -> { });
        Field queue = NetworkClient.class.getDeclaredField("pendingMessages");
        queue.setAccessible(true);
        // This is the client's own queue, not a copy, so messages queued by the taps below show up
        // here.
        Queue<Message> sent = (Queue<Message>) queue.get(network);
        game.setNetwork(network);
        try {
            // The mailbox screen is the base that CryptScreen opens over; clearModals in the
            // finally block removes the window again.
            game.getScreenManager().showScreen(new MailboxScreen());
            new CryptScreen().show();
            // The stage tree is flattened once, after the window is built; a later rebuild would
            // not be seen in this list.
            List<Actor> actors = all(game.getMainStage().getRoot(), new ArrayList<>());
            // The attacks per member: a tap on + (the second of the selector's buttons).
            List<Button> selector = new ArrayList<>();
            Button second = null;
            Button third = null;
            for (Actor actor : actors) {
                // Buttons with a HoldClickListener are collected in the depth-first order that all
                // visits them.
                if (actor instanceof Button && listener((Button) actor, HoldClickListener.class) != null) {
                    selector.add((Button) actor);
                }
                if (actor instanceof Label && ((Label) actor).getText().toString().equals("DIFFICULTY_TWO")) {
                    // The cast assumes the label sits directly in its Button. If the label is
                    // missing, the variable stays null and the listener lookup below throws.
                    second = (Button) actor.getParent();
                }
                if (actor instanceof Label && ((Label) actor).getText().toString().equals("DIFFICULTY_THREE")) {
                    third = (Button) actor.getParent();
                }
            }
            // Index 1 depends on the tree order; reordering the selector's buttons changes which
            // one is tapped.
            Button plus = selector.get(1);
            HoldClickListener<?> hold = (HoldClickListener<?>) listener(plus, HoldClickListener.class);
            InputEvent touch = new InputEvent();
            // The listener actor is set so the hold listener's handling can resolve the tapped
            // button.
            touch.setListenerActor(plus);
            // A touchDown then touchUp at (1, 1), pointer 0, with no frames between them, counts
            // as one short tap.
            hold.touchDown(touch, 1, 1, 0, Input.Buttons.LEFT);
            hold.touchUp(touch, 1, 1, 0, Input.Buttons.LEFT);
            // A tap on the locked difficulty does nothing.
            assertNull(listener(third, ClickTapListener.class));
            ((ClickTapListener) listener(second, ClickTapListener.class)).onTap(new InputEvent());
            // Only crypt settings edits are sent back to Replies; anything else in the queue is
            // left unanswered.
            int edits = 0;
            for (Message message : sent) {
                if (message instanceof EditGuildCryptSettingsMessage) {
                    replies.answer(wire(message));
                    edits++;
                }
            }
            // The + tap and the difficulty tap must together queue exactly one edit, so a second
            // edit per tap would fail here.
            assertEquals(1, edits);

            // The guild's summary, as it opens anew.
            long guildId = update.guildId;
            RequestExtendedGuildInfo ask = new RequestExtendedGuildInfo();
            ask.guildID = guildId;
            ExtendedGuildInfoMessage info = (ExtendedGuildInfoMessage) wire(replies.answer(ask).get(0));
            GuildSummaryScreen summary = new GuildSummaryScreen(guildId);
            game.getScreenManager().showScreen(summary);
            // The info is handed straight to the screen's key event handler rather than arriving
            // over the network.
            summary.onKeyEvent(info);
            List<String> texts = new ArrayList<>();
            for (Actor actor : all(game.getMainStage().getRoot(), new ArrayList<>())) {
                if (actor instanceof Label) {
                    texts.add(((Label) actor).getText().toString());
                }
            }
            // On failure, the message lists every label text that was found.
            assertTrue(texts.toString(), texts.contains("DIFFICULTY_TWO"));

            // The crypt at that difficulty, one attack a member: a fight's result uses it.
            CryptData crypt = crypt(replies);
            // Difficulty 2 is the one tapped above, and one remaining attack comes from the single
            // + tap.
            assertEquals(2, crypt.difficulty);
            assertEquals(1, crypt.attacksRemaining);
            assertTrue(CryptHelper.hasNotice(game.getPlayer()));
            replies.answer(wire(new CryptAttackMessage()));
            // crypt recaches the fresh data before the notice check, so the check sees the crypt
            // after the attack.
            crypt = crypt(replies);
            assertEquals(1, crypt.yourAttackCount);
            assertEquals(0, crypt.attacksRemaining);
            assertFalse(CryptHelper.hasNotice(game.getPlayer()));
        } finally {
            network.shutdown(false, 0);
            game.setNetwork(previousNetwork);
            game.getScreenManager().clearModals();
            game.getScreenManager().showScreen(new MailboxScreen());
            UiTestHost.set("playerState", previousPlayer);
            // An empty GuildInfo is used so the next test starts with no guild.
            UiTestHost.set("gameSession", new GuildView(new com.prirevik.voxelgo.network.messages.GuildInfo()));
            UiTestHost.set("cachedUpdate", null);
        }
    }

    /** The crypt the stand-in gives, kept by the client as its crypt handler keeps it. */
    private static CryptData crypt(Replies replies) throws Exception {
        // Only the first reply is read, and it must be a CryptData or the cast fails.
        CryptData crypt = (CryptData) wire(replies.answer(new GetCrypt()).get(0));
        UiTestHost.set("cachedUpdate", crypt);
        return crypt;
    }

    /** A message as the other end reads it off the wire. */
    private static Message wire(Message message) throws Exception {
        // Serializing and reading back drops anything the wire format does not carry, as a real
        // peer would.
        return MessageFactory.getInstance().readMessage(new ByteSource(message.serialize()));
    }

    /**
     * Returns the first listener of the given type in the actor's own list, or null if there is
     * none; the locked difficulty check relies on that null.
     */
    private static EventListener listener(Actor actor, Class<?> type) {
        for (EventListener listener : actor.getListeners()) {
            if (type.isInstance(listener)) {
                return listener;
            }
        }
        return null;
    }

    /**
     * Adds the actor itself and then each child in order, depth first, and returns the same list
     * it was given.
     */
    private static List<Actor> all(Actor actor, List<Actor> found) {
        found.add(actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                all(child, found);
            }
        }
        return found;
    }
}
