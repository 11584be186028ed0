/*
 * Decides whether a lineup slot's tower checkbox may change state and sends the matching assign or
 * unassign request. It first refreshes the slot's tower from the roster, returns false if none is
 * found, and otherwise shows a sticky error and returns false when the war queue is QUEUED and the
 * selected squad is not Tier.DEFAULT and holds at most one member. Unchecking moves the lineup to
 * the pending tower when that squad has room and the lineup has heroes, and otherwise unassigns
 * it; checking assigns it back to the original tower after the same room and lineup checks. Each
 * accepted change refreshes the slot and fires a ChangeEvent from it.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.QueueStatus;
import com.prirevik.voxelgo.network.messages.Tier;

import com.prirevik.voxelgo.GameHolder;

/**
 * Handles toggling the tower checkbox of a lineup slot.
 */
final class LineupConfirmCallback implements ToggleValidator {
    private LineupSlot panel;

    LineupConfirmCallback(LineupSlot slot) {
        this.panel = slot;
    }

    @Override
    public final boolean accept(boolean checked) {
        // Passing null makes setTeam look the tower up in the roster, so the checks below use
        // current roster state rather than the tower captured when the row was built.
        this.panel.setTeam((Tier) null);
        if (this.panel.selectedTeam != null) {
            Roster roster = GameHolder.game.getRoster();
            Squad squad = roster.lookupSquad(this.panel.selectedTeam);
            // Example: the war queue is QUEUED and the selected tower's squad has one member, so
            // this test fails and the last-squad error is shown instead.
            if (this.panel.selectedTeam == Tier.DEFAULT || GameHolder.game.getWarQueue().queue.status != QueueStatus.QUEUED || squad.getMembers().size() > 1) {
                if (!checked) {
                    // The move applies only when pending names a real tower that differs from the
                    // original; every other case falls through to a plain unassign.
                    if (this.panel.pendingTeam != Tier.DEFAULT && this.panel.pendingTeam != this.panel.originalTeam) {
                        Squad newSquad = roster.lookupSquad(this.panel.pendingTeam);
                        // Room means the member count is strictly below the squad's power: 4
                        // members with power 5 has room, 5 with power 5 does not.
                        if (newSquad != null && newSquad.getMembers().size() < newSquad.getPower()) {
                            Soldier member = squad.lookupMember(this.panel.ownerId, this.panel.slotKind);
                            if (member != null && !member.getRecord().stage2.lineup.isEmpty()) {
                                ServerRequests.assignWarLineup(this.panel.ownerId, this.panel.slotKind, this.panel.pendingTeam);
                                this.panel.setTeam((Tier) null);
                                this.panel.fire(new ChangeEvent());
                                return true;
                            }
                        }
                    }
                    // Reached when unchecking and the move to the pending tower did not happen.
                    ServerRequests.unassignWarLineup(this.panel.ownerId, this.panel.slotKind, this.panel.selectedTeam);
                    this.panel.setTeam((Tier) null);
                    this.panel.fire(new ChangeEvent());
                    return true;
                }
                Squad originalSquad = roster.lookupSquad(this.panel.originalTeam);
                // A missing original squad is treated the same as a full one.
                if (originalSquad == null || originalSquad.getMembers().size() >= originalSquad.getPower()) {
                    GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.squadFullMessage, false);
                    return false;
                }
                Soldier member = squad.lookupMember(this.panel.ownerId, this.panel.slotKind);
                // A lineup with no heroes cannot be assigned back.
                if (member == null || member.getRecord().stage2.lineup.isEmpty()) {
                    GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.emptyLineupMessage, false);
                    return false;
                }
                ServerRequests.assignWarLineup(this.panel.ownerId, this.panel.slotKind, this.panel.originalTeam);
                this.panel.setTeam((Tier) null);
                this.panel.fire(new ChangeEvent());
                return true;
            } else {
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageSticky(AboutLabels.lastSquadQueuedMessage, false);
                return false;
            }
        } else {
            return false;
        }
    }
}
