/*
 * Quest condition that asks the content stats whether one named unit is an available hero, reading
 * neither the actor, the call nor the index.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.quests.QuestParser;
import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Succeeds when the content stats report the named unit as available, after the name is resolved
 * by ContentPredicates.lookupItemType.
 */
final class UnitAvailableQuest extends QuestParser {

    UnitAvailableQuest(ContentPredicates predicates) {
    }

    @Override
    public final int evaluate(BehaviorActor actor, Call call, int index, BehaviorAction action) {
        // The constructor's predicates argument is not kept; the name is resolved through the
        // static lookupItemType, which yields a CharacterType.
        CharacterType heroType = ContentPredicates.lookupItemType(action.getName());
        boolean result = ContentHelper.getContentStats().isAvailableHero(heroType);
        return result ? Status.SUCCESS : Status.FAILURE;
    }
}
