/*
 * A reward section titled with the formatted play time. It shows badges for team XP and gold, plus
 * raid guild influence when the player has a guild, and adds each badge only when its amount is
 * positive.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.war.PlayerBadge;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.GameHolder;

final class RewardSummarySection extends RewardSection {
	public RewardSummarySection(RewardDialog parent, AtlasSkin skin, int playMillis, int xp, int gold) {
		super(parent, skin, AboutLabels.REWARD_SUMMARY_TITLE.format(playMillis));
		this.itemsTable.top().left();

		// The same RewardDrop object is refilled for each resource and handed to each badge in
		// turn.
		RewardDrop drop = new RewardDrop();
		drop.resourceType = ResourceType.TEAM_XP;
		drop.quantity = xp;
		if (xp > 0) {
			this.itemsTable.add(new PlayerBadge(skin, drop)).expandX().padLeft(UiHelper.scaleDp(4f)).padTop(UiHelper.scaleDp(5f)).top();
		}
		drop.resourceType = ResourceType.GOLD;
		drop.quantity = gold;
		if (gold > 0) {
			this.itemsTable.add(new PlayerBadge(skin, drop)).expandX().padLeft(UiHelper.scaleDp(4f)).padTop(UiHelper.scaleDp(5f)).top();
		}

		int guildInfluence = 0;
		// Influence is looked up only for a positive guild id, using the mode from the parent's
		// source2. Otherwise it stays 0 and no badge is added.
		if (GameHolder.game.getGuild().getGuildId() > 0L) { guildInfluence = GameHolder.getRaidInfluence(GameHolder.game.getGuild(), parent.source2.getMode()); }
		if (guildInfluence > 0) {
			drop.resourceType = ResourceType.GUILD_INFLUENCE;
			drop.quantity = guildInfluence;
			this.itemsTable.add(new PlayerBadge(skin, drop)).expandX().padLeft(UiHelper.scaleDp(4f)).padTop(UiHelper.scaleDp(5f)).top();
		}
	}
}
