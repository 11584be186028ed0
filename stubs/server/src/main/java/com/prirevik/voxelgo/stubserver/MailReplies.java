package com.prirevik.voxelgo.stubserver;

import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.network.messages.ServerAction;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MailMessageSource;
import com.prirevik.voxelgo.network.messages.MailMessageUpdate;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ServerActionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Part of the stand-in game server: the player's mailbox. It starts with a few messages, two with
 * attachments; the list goes out on request, an opened message without attachments is gone, and
 * claiming gives the attachments to the player and removes the message, as the client does with
 * its own copy.
 */
final class MailReplies {
    private static final long DAY = 24L * 3600 * 1000;

    private final StubPlayer player;

    MailReplies(StubPlayer player) {
        this.player = player;
    }

    /** The mailbox a new player finds. */
    static List<MailMessage> firstMail() {
        long now = System.currentTimeMillis();
        List<MailMessage> mail = new ArrayList<>();
        mail.add(message(1, MailMessageSource.NEW_USER_REWARDS, "Welcome gift", "A few resources to start with.", now,
                drop(null, ResourceType.GOLD, 2000), drop(null, ResourceType.DIAMONDS, 50)));
        mail.add(message(2, MailMessageSource.BATTLE_ARENA_REWARDS, "Arena rewards", "Your rank in yesterday's arena earned these.",
                now - DAY / 2, drop(ItemType.BOOT_KNIFE, null, 1), drop(null, ResourceType.STAMINA, 20)));
        mail.add(message(3, MailMessageSource.SYSTEM_MESSAGE, "Maintenance", "The server restarts tonight.<br>Thank you for playing.",
                now - DAY));
        return mail;
    }

    private static MailMessage message(long id, MailMessageSource source, String subject, String body, long sent, RewardDrop... drops) {
        MailMessage message = new MailMessage();
        message.messageId = id;
        message.type = source;
        message.subject = subject;
        message.fromSender = "Stand-in server";
        message.message = body;
        message.sentDate = sent;
        // Each message expires seven days after it was sent, so the maintenance notice, sent a day
        // back, has six days left.
        message.expiration = sent + 7 * DAY;
        Collections.addAll(message.extra.attachments = new ArrayList<>(), drops);
        return message;
    }

    private static RewardDrop drop(ItemType item, ResourceType resource, int quantity) {
        RewardDrop drop = new RewardDrop();
        if (item != null) {
            drop.itemType = item;
        } else {
            drop.resourceType = resource;
        }
        drop.quantity = quantity;
        return drop;
    }

    List<Message> answer(ServerAction action) {
        switch (action.command) {
            case GET_NEW_MAIL_MESSAGES:
                break;
            case MARK_MAIL_OPENED:
            case TAKE_MAIL_ATTACHMENTS:
            case DELETE_MAIL_MESSAGE:
                take(action);
                return Collections.emptyList();
            default:
                return null;
        }
        MailMessageUpdate update = new MailMessageUpdate();
        synchronized (player.mailbox) {
            update.messages = new ArrayList<>(player.mailbox);
        }
        return Collections.<Message>singletonList(update);
    }

    /** Opening marks the message; claiming gives its attachments; either then drops it once it holds none. */
    private void take(ServerAction action) {
        // A missing or non-numeric ID throws NumberFormatException here, and an ID that matches no
        // message changes nothing.
        long id = Long.parseLong(action.extra.get(ParamKey.ID));
        synchronized (player.mailbox) {
            for (Iterator<MailMessage> it = player.mailbox.iterator(); it.hasNext();) {
                MailMessage message = it.next();
                if (message.messageId != id) {
                    continue;
                }
                message.opened = true;
                if (action.command == ServerActionType.TAKE_MAIL_ATTACHMENTS) {
                    for (RewardDrop drop : message.extra.attachments) {
                        player.give(drop);
                    }
                    message.extra.attachments.clear();
                }
                // Deleting drops the message even when its attachments were never claimed, so the
                // player never gets them; otherwise a persistent message stays.
                if (action.command == ServerActionType.DELETE_MAIL_MESSAGE
                        || !message.persistent && message.extra.attachments.isEmpty()) {
                    it.remove();
                }
            }
        }
    }
}
