/*
 * Quest condition that resolves the action's name to a CharacterType with
 * ContentPredicates.lookupItemType and succeeds only when the content stats' isGoldChestHero
 * reports true for it. Only the action's name is read, and the constructor's predicates argument
 * is ignored.
 */
package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.quests.QuestParser;
import com.prirevik.voxelgo.network.messages.CharacterType;

final class UnitOwnedQuest extends QuestParser {

    UnitOwnedQuest(ContentPredicates predicates) {
    }

    @Override
    public final int evaluate(BehaviorActor actor, Call call, int index, BehaviorAction action) {
        CharacterType heroType = ContentPredicates.lookupItemType(action.getName());
        boolean result = ContentHelper.getContentStats().isGoldChestHero(heroType);
        return result ? Status.SUCCESS : Status.FAILURE;
    }

}
