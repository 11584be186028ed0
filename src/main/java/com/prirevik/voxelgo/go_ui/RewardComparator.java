package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Comparator;

final class RewardComparator implements Comparator {
    RewardComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        RewardDrop a = (RewardDrop)o1;
        RewardDrop b = (RewardDrop)o2;
        boolean aTeam = isTeamXp(a);
        boolean bTeam = isTeamXp(b);
        boolean aItem = hasLootType(a);
        boolean bItem = hasLootType(b);
        int result;
        // When both carry a resource type, TEAM_XP comes first, then ascending resource ordinal.
        if(aTeam && bTeam) {
            if(a.resourceType == ResourceType.TEAM_XP && b.resourceType != ResourceType.TEAM_XP) {
                result = -1;
            }
            else if(b.resourceType == ResourceType.TEAM_XP && a.resourceType != ResourceType.TEAM_XP) {
                result = 1;
            }
            else {
                result = a.resourceType.ordinal() - b.resourceType.ordinal();
            }
        }
        else if(aItem && bItem) {
            // When both carry items, they sort by ascending item type ordinal.
            result = a.itemType.ordinal() - b.itemType.ordinal();
        }
        else if(aTeam) {
            // An entry with a resource type sorts before one without.
            result = -1;
        }
        else if(bTeam) {
            // Reached when a has no resource type and b has one; a then sorts after b.
            result = 1;
        }
        else {
            // Neither has a resource type and they are not both items; an entry with an item
            // sorts before one without.
            result = aItem ? -1 : (bItem ? 1 : 0);
        }

        return result;
    }

    /**
     * Any resource type other than DEFAULT counts here, not only TEAM_XP.
     */
    private static boolean isTeamXp(RewardDrop u) {
        return u.resourceType != ResourceType.DEFAULT;
    }

    private static boolean hasLootType(RewardDrop u) {
        return u.itemType != ItemType.DEFAULT;
    }
}
