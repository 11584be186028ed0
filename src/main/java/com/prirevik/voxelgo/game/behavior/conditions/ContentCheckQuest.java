package com.prirevik.voxelgo.game.behavior.conditions;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorActor;
import com.prirevik.common.behavior.Call;
import com.prirevik.common.behavior.Status;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.quests.QuestParser;
import com.prirevik.voxelgo.network.messages.CharacterType;

/**
 * Succeeds if DailySignin reports the named unit's reward tier as active.
 */
final class ContentCheckQuest extends QuestParser {

    ContentCheckQuest(ContentPredicates predicates) {
    }

    /**
     * Resolves the name through ContentPredicates.lookupItemType, then maps
     * DailySignin.isRewardTierActive directly to SUCCESS or FAILURE.
     */
    @Override
    public final int evaluate(BehaviorActor actor, Call call, int index, BehaviorAction action) {
        CharacterType type = ContentPredicates.lookupItemType(action.getName());
        boolean result = DailySignin.isRewardTierActive(type);
        return result ? Status.SUCCESS : Status.FAILURE;
    }
}
