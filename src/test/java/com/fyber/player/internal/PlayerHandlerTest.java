package com.fyber.player.internal;

import static org.junit.Assert.assertEquals;

import android.os.Message;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video player's handler carries its messages to the player view it was made for. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHandlerTest {

    @Test
    public void bufferingMessagesReachThePlayerView() {
        VideoPlayerView player = new VideoPlayerView(RuntimeEnvironment.getApplication());
        PlayerHandler handler = new PlayerHandler(player);
        View buffering = player.getChildAt(1);

        // Message.what indexes MessageType.codes(): 1 is BUFFERING_START, 2 BUFFERING_END.
        handler.handleMessage(Message.obtain(handler, 1));
        assertEquals(View.VISIBLE, buffering.getVisibility());
        handler.handleMessage(Message.obtain(handler, 2));
        assertEquals(View.GONE, buffering.getVisibility());
    }
}
