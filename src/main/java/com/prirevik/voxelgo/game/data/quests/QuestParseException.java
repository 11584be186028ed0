package com.prirevik.voxelgo.game.data.quests;

/**
 * A quest, requirement or reward text that can't be read.
 */
public class QuestParseException extends RuntimeException {

    public QuestParseException(String message) {
        super(message);
    }

    public QuestParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public QuestParseException(Throwable cause) {
        super(cause);
    }
}
