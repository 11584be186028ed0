/*
 * Succeeds when a list of reward actions, or a map of reward stats, names at least one hero item
 * whose unit the team already owns. Both overloads share one scan: each name becomes an ItemType,
 * only HERO-category items are kept, the unit type is resolved and the team inventory is probed.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.behavior.Status;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ContainsOwnedHeroBehavior extends DefaultBehavior {
    ContainsOwnedHeroBehavior(TeamBehaviorSet owner) {
    }

    @Override
    public final int execute(BehaviorActor a, Call call, List actions) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        int result = Status.FAILURE;
        Iterator actions2 = actions.iterator();
        while (true) {
            if (actions2.hasNext()) {
                // Names that match no ItemType fall back to ItemType.DEFAULT, so they are judged
                // by that type's category rather than skipped.
                ItemType type = GameHelper.enumByName(ItemType.class, ((BehaviorAction) actions2.next()).getName(), ItemType.DEFAULT);
                if (ItemStats.getCategory(type) == ItemCategory.HERO) {
                    CharacterType character = ItemStats.getUnitTypeOfItem(type);
                    // A non-null inventory entry counts as owned, and the first hit ends the scan,
                    // so later entries are never examined.
                    if (subject.getTeam().getInventory(character) != null) {
                        result = Status.SUCCESS;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // Stays FAILURE when the list is empty or when no hero in it is owned.
        return result;
    }

    @Override
    public final int execute(BehaviorActor a, Call call, Map stats) {
        TeamBehaviorContext subject = (TeamBehaviorContext) a;
        int result = Status.FAILURE;
        Iterator it = stats.values().iterator();
        while (true) {
            if (it.hasNext()) {
                ItemType type = GameHelper.enumByName(ItemType.class, ((Stat) it.next()).getName(), ItemType.DEFAULT);
                if (ItemStats.getCategory(type) == ItemCategory.HERO) {
                    CharacterType character = ItemStats.getUnitTypeOfItem(type);
                    if (subject.getTeam().getInventory(character) != null) {
                        result = Status.SUCCESS;
                        break;
                    }
                }
            } else {
                break;
            }
        }
        return result;
    }
}
