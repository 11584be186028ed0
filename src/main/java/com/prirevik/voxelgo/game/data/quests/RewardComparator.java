package com.prirevik.voxelgo.game.data.quests;

import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Comparator;

/**
 * Order is resources first, with TEAM_XP ahead of the other resources and the rest by enum
 * ordinal, then items by ordinal. Ordinal differences can't overflow.
 */
final class RewardComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        RewardDrop a = (RewardDrop) o1;
        RewardDrop b = (RewardDrop) o2;
        boolean aHasResource = hasResourceType(a);
        boolean bHasResource = hasResourceType(b);
        boolean aHasItem = hasItemType(a);
        boolean bHasItem = hasItemType(b);
        // TEAM_XP is tested before the ordinal compare so it leads no matter where it is declared.
        if (aHasResource && bHasResource) {
            // a and b both have resource types
            // team xp sorts before all other resources
            if (a.resourceType == ResourceType.TEAM_XP && b.resourceType != ResourceType.TEAM_XP) {
                return -1;
            } else if (b.resourceType == ResourceType.TEAM_XP && a.resourceType != ResourceType.TEAM_XP) {
                return 1;
            }
            return a.resourceType.ordinal() - b.resourceType.ordinal();
        } else if (aHasItem && bHasItem) {
            // a and b both have item types
            return a.itemType.ordinal() - b.itemType.ordinal();
        } else if (aHasResource) {
            // a has a resource but b does not
            return -1;
        }
        // otherwise a sorts after b
        return 1;
    }

    private static boolean hasResourceType(RewardDrop a) {
        return a.resourceType != ResourceType.DEFAULT;
    }

    private static boolean hasItemType(RewardDrop a) {
        return a.itemType != ItemType.DEFAULT;
    }
}
