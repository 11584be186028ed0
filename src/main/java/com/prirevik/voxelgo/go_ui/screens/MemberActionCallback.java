/*
 * Applies a member PopupDialog's choices to the screen's local guildInfo.members and redraws the
 * screen each time. onAccept demotes through FeatureFlags.demote, onBlock removes a row, and
 * onReport promotes through FeatureFlags.promote. Each matches rows by playerRow.info.userID and
 * ends with updateContent.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.go_ui.dialogs.ChatActionCallback;
import com.prirevik.voxelgo.network.messages.GuildRole;
import com.prirevik.voxelgo.network.messages.PlayerGuildRow;
import java.util.Iterator;

final class MemberActionCallback implements ChatActionCallback {
    private KickMemberListener owner;

    MemberActionCallback(KickMemberListener ownerParam) {
        this.owner = ownerParam;
    }

    @Override
    public final void onAccept(long playerId) {
        // The array is a snapshot, so index i also addresses members as long as the list keeps the
        // same order.
        Object[] rows = this.owner.screen.guildInfo.members.toArray();

        for(int i = 0; i < rows.length; ++i) {
            PlayerGuildRow row = (PlayerGuildRow)rows[i];
            if(row.playerRow.info.userID == playerId) {
                // The demoted role is only computed here; which branch stores it depends on
                // whether it comes out as RULER.
                GuildRole nextRole = FeatureFlags.demote(row.playerRow.info.guildRole);
                if(nextRole.equals(GuildRole.RULER)) {
                    // Handing over the top role also changes the current player's own role
                    this.onReport(GameHolder.game.getPlayer().getUserId());
                    // Confirms the list entry at i still holds the same player before its role is
                    // overwritten.
                    if(row.playerRow.info.userID == this.owner.screen.guildInfo.members.get(i).playerRow.info.userID) {
                        this.owner.screen.guildInfo.members.get(i).playerRow.info.guildRole = FeatureFlags.demote(row.playerRow.info.guildRole);
                    }
                } else {
                    row.playerRow.info.guildRole = FeatureFlags.demote(row.playerRow.info.guildRole);
                }
            }
        }

        // Runs even when no row matched, so the screen always redraws.
        this.owner.screen.updateContent();
    }

    @Override
    public final void onBlock(long playerId) {
        PlayerGuildRow found = null;
        Iterator iterator = this.owner.screen.guildInfo.members.iterator();

        while(iterator.hasNext()) {
            PlayerGuildRow row = (PlayerGuildRow)iterator.next();
            // If several rows share the id, the last one wins, because found keeps the newest
            // match.
            PlayerGuildRow match = found;
            if(row.playerRow.info.userID == playerId) {
                match = row;
            }

            found = match;
        }

        if(found != null) {
            // Removes a single row; an id that is not present leaves the list unchanged.
            this.owner.screen.guildInfo.members.remove(found);
        }

        this.owner.screen.updateContent();
    }

    @Override
    public final void onReport(long playerId) {
        Iterator iterator = this.owner.screen.guildInfo.members.iterator();

        while(iterator.hasNext()) {
            PlayerGuildRow row = (PlayerGuildRow)iterator.next();
            if(row.playerRow.info.userID == playerId) {
                // Every row with the id is promoted, not only the first.
                row.playerRow.info.guildRole = FeatureFlags.promote(row.playerRow.info.guildRole);
            }
        }

        this.owner.screen.updateContent();
    }
}
