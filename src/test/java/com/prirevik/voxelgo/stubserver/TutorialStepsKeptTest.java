package com.prirevik.voxelgo.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.voxelgo.game.dungeon.ICombatState;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.BootData;
import com.prirevik.voxelgo.network.messages.ChangeTutorialStep;
import com.prirevik.voxelgo.network.messages.ClientInfo;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.TutorialType;

/**
 * The tutorial acts of the stand-in's player, as the client builds them from the boot: one for each
 * act the client has (the intro done, the others not begun), and the step that a ChangeTutorialStep
 * reported, with its highest step, at the next boot.
 */
public class TutorialStepsKeptTest {
    @Test
    public void aReportedStepComesBackAtTheNextBoot() throws Exception {
        UiTestHost.start();
        StubPlayer stub = new StubPlayer();
        Replies replies = new Replies(stub);
        PlayerData first = boot(replies);
        for (TutorialType type : TutorialType.values()) {
            ICombatState act = first.getObjective(type);
            if (act != null) {
                // An act of that type and version (getAct throws for none).
                TutorialManager.getStepCount(act);
                assertEquals(type.name(), type == TutorialType.INTRO ? 75 : 0, act.getCount());
            }
        }
        assertTrue(TutorialManager.isIntroDone(first));
        assertFalse(TutorialManager.isCompleted(first, TutorialType.BATTLE_ARENA));

        // The arena's act done, then (as the royal tournament's loops do) a step back.
        report(replies, TutorialType.BATTLE_ARENA, 6);
        report(replies, TutorialType.ROYAL_TOURNAMENT, 20);
        report(replies, TutorialType.ROYAL_TOURNAMENT, 2);
        PlayerData next = boot(replies);
        assertTrue(TutorialManager.isCompleted(next, TutorialType.BATTLE_ARENA));
        assertEquals(6, next.getObjective(TutorialType.BATTLE_ARENA).getLevel());
        assertEquals(2, next.getObjective(TutorialType.ROYAL_TOURNAMENT).getCount());
        assertEquals(20, next.getObjective(TutorialType.ROYAL_TOURNAMENT).getLevel());
        assertTrue(TutorialManager.isIntroDone(next));
    }

    /** As TutorialStep.setProgress sends it, off the wire: the stand-in has no reply for it. */
    private static void report(Replies replies, TutorialType type, int step) throws Exception {
        ChangeTutorialStep change = new ChangeTutorialStep();
        change.type = type;
        change.step = step;
        assertTrue(replies.answer(MessageFactory.getInstance().readMessage(new ByteSource(change.serialize()))).isEmpty());
    }

    /** A new session's boot, as the client builds its player from it. */
    private static PlayerData boot(Replies replies) throws Exception {
        BootData boot = (BootData) MessageFactory.getInstance().readMessage(new ByteSource(replies.answer(new ClientInfo()).get(0).serialize()));
        return GameHelper.buildAccountState(boot.bootSettings, boot.config, "boot");
    }
}
