package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.AttackType;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Comparator;

/**
 * Sorts unlocked types before locked ones. Among unlocked types, amounts at or under the cutoff
 * come before amounts past it. Remaining ties fall back on ordinal order.
 */
final class ProgressComparator implements Comparator<BattleMode> {

	private PlayerContext			            tracker;
	private EventView											config;
	private long										cutoff;

	ProgressComparator(PlayerContext tracker, EventView config, long cutoff) {
		this.tracker = tracker;
		this.config = config;
		this.cutoff = cutoff;
	}

	@Override
	public final int compare(BattleMode o1, BattleMode o2) {
		boolean o1Done = ModeHelper.isModeAvailable(o1, this.tracker, this.config);
		boolean o2Done = ModeHelper.isModeAvailable(o2, this.tracker, this.config);

		// Unlocked always bubbles to top.
		if (o1Done && !o2Done) {
			return -1;
		} else if (o2Done && !o1Done) {
			return 1;
		} else if (o1Done || o2Done) {
			// Both unlocked, compared below.
		} else {
			// Both locked: the lower last locked stage comes first.
			int o1LastLocked = ModeHelper.getDaysUntilAvailable(o1, this.tracker);
			int o2LastLocked = ModeHelper.getDaysUntilAvailable(o2, this.tracker);

			if (o1LastLocked != o2LastLocked) {
				// Locked types with a lower last locked stage sort earlier.
				return o1LastLocked - o2LastLocked;
			}
			return o1.ordinal() - o2.ordinal();
		}

		// At this point both are unlocked.
		AttackType s1 = ModeHelper.getCooldownType(o1);
		AttackType s2 = ModeHelper.getCooldownType(o2);
		long s1mines = this.tracker.getRewardAmount(s1);
		long s2mines = this.tracker.getRewardAmount(s2);

		// The comparison is strict, so an amount equal to the cutoff does not count as past it.
		boolean o1WonRecently = s1mines > this.cutoff;
		boolean o2WonRecently = s2mines > this.cutoff;

		// Entries past the cutoff go after the others.
		if (o1WonRecently && !o2WonRecently) {
			return 1;
		} else if (o2WonRecently && !o1WonRecently) {
			return -1;
		} else if (o1WonRecently) {
			// Both past the cutoff: the smaller amount comes first.
			if (s1mines != s2mines) {
				return s1mines < s2mines ? -1 : 1;
			}
		} else {
			// Neither past the cutoff: the higher count comes first, a missing key first of all.
			String l1 = ModeHelper.getNameKey(o1);
			String l2 = ModeHelper.getNameKey(o2);

			// A null layer key becomes Integer.MAX_VALUE so that it wins the descending comparison
			// below.
			int l1Depth = l1 == null ? Integer.MAX_VALUE : this.tracker.getNamedCount(l1);
			int l2Depth = l2 == null ? Integer.MAX_VALUE : this.tracker.getNamedCount(l2);

			if (l1Depth != l2Depth) {
				return l1Depth > l2Depth ? -1 : 1;
			}
		}

		// Otherwise fall back on the fixed ordering.
		return o1.ordinal() - o2.ordinal();
	}
}
