/*
 * Quest condition that succeeds when the unit named by the action is one of the chest heroes in
 * the content stats.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.quests.QuestParser;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class UnitAvailableCondition extends QuestParser {
    UnitAvailableCondition(ContentPredicates owner) {
    }

    @Override
    public final int evaluate(BehaviorActor subject, Call call, int paramCount, BehaviorAction action) {
        // Only the action's name matters; the call and the parameter count are not read.
        CharacterType unitType = ContentPredicates.lookupItemType(action.getName());
        return ContentHelper.getContentStats().isChestHero(unitType) ? Status.SUCCESS : Status.FAILURE;
    }
}
