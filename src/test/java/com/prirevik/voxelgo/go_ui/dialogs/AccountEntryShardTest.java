package com.prirevik.voxelgo.go_ui.dialogs;

import static org.junit.Assert.assertArrayEquals;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.PrivateLoginInfo;
import com.prirevik.voxelgo.network.messages.ServerInfo;

import com.prirevik.voxelgo.GameHolder;

/**
 * The server list's "create account" on an entry logs in again on that entry's shard, as the
 * player is (the confirm handler's restartAfterPrompt), not as a user whose id is the shard's.
 */
public class AccountEntryShardTest {
    private GameMain host;

    @After
    public void tearDown() {
        GameHolder.game = host;
    }

    @Test
    public void createAccountRestartsOnTheEntrysShard() throws Exception {
        host = UiTestHost.start();
        UiTestHost.set("socialProfile", new PrivateLoginInfo());
        // The dialog takes its skin from the current screen.
        host.getScreenManager().showScreen(new DialogAnswerTest.HostScreen());
        ServerInfo entry = new ServerInfo();
        entry.shardId = 7;
        AccountEntryWidget widget = new AccountEntryWidget(new DebugAccountDialog(false), entry);

        final long[] restart = new long[2];
        GameHolder.game = new GameMain(null, null, null, null) {
            @Override
            public void restartSession(long userId, int shardId) {
                restart[0] = userId;
                restart[1] = shardId;
            }
        };
        new PanelOpenListener(widget).changed(new ChangeEvent(), widget);
        // No player yet: user 0, on shard 7.
        assertArrayEquals(new long[] {0L, 7L}, restart);
    }
}
