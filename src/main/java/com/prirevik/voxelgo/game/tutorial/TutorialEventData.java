package com.prirevik.voxelgo.game.tutorial;

import com.prirevik.voxelgo.game.events.PooledEvent;

/**
 * A tutorial event ready to post, as the screens hold it (TutorialEventBuilder builds one).
 */
public abstract class TutorialEventData extends PooledEvent {
}
