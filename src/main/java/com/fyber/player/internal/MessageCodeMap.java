/*
 * Builds a table, sized to the number of message type codes, that turns each 1-based message type
 * value into the case number PlayerHandler switches on.
 */
package com.fyber.player.internal;

final class MessageCodeMap {
    static final int[] messageCodeMap;

    static {
        // Slots that are never assigned keep 0, which matches no case in PlayerHandler, so
        // messages of such a type are silently dropped.
        messageCodeMap = new int[MessageType.codes().length];
        try {
            // Each assignment has its own try block, so a constant missing at runtime
            // (NoSuchFieldError) skips only that entry; a type whose value is 3, for example,
            // fills index 2.
            messageCodeMap[MessageType.RESUME - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.BUFFERING_START - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.BUFFERING_END - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.PROGRESS_UPDATE - 1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.STOP - 1] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.PAUSE - 1] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.PLAYBACK_ERROR - 1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.LOADING_ERROR - 1] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.START - 1] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            messageCodeMap[MessageType.TIMEOUT - 1] = 10;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
