/*
 * A reward section with the special-rewards title, which RewardSection shows in orange, and its
 * items table anchored top-left.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class EmptyRewardSection extends RewardSection {
	public EmptyRewardSection(RewardDialog parent, AtlasSkin skin) {
		super(parent, skin, AboutLabels.SPECIAL_REWARDS_TITLE);
		this.itemsTable.top().left();
	}
}
