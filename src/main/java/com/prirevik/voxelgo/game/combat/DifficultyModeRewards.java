/*
 * Builds and caches two reward lists for one difficulty mode from the same behavior tree: a
 * preview list from its "DISPLAY" node and the real loot from its "ROOT" node. Each getter first
 * creates the mode config through the subclass hook if it is still null, then runs the tree. When
 * threadSafe is set, that run holds a lock on the tree. The getter then multiplies the results by
 * getScale and hands them to GameHelper. Each list is rolled once and reused until reset clears
 * it.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.common.behavior.BehaviorAction;
import com.prirevik.common.behavior.BehaviorTree;
import com.prirevik.common.behavior.Stat;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.random.RandomPicker;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.game.behavior.conditions.StageSpec;
import com.prirevik.voxelgo.game.data.DifficultyModeStats;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitState;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.LootSource;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class DifficultyModeRewards<C extends StageSpec> {

	protected final PlayerContext tracker;
	protected final StarLevel dataStore;
	private EventView context;
	/**
	 * When true, tree calls lock on the tree object itself, so every instance built from the same
	 * drop stats waits on the same lock.
	 */
	private boolean threadSafe;
	private DifficultyModeStats<C> modeStats;
	private BehaviorTree<C> lootTable;
	private C modeConfig;
	private List<UnitState> displayItems;
	private List<RewardDrop> lootItems;

	public DifficultyModeRewards(DifficultyModeStats<C> modeStats, PlayerContext tracker, StarLevel dataStore,
			boolean threadSafe, EventView context) {
		this.modeStats = modeStats;
		this.tracker = tracker;
		this.threadSafe = threadSafe;
		this.lootTable = modeStats.getDropStats().getTree();
		this.dataStore = dataStore;
		this.context = context;
	}

	protected final BattleMode getMode() {
		return this.modeStats.getModeType();
	}

	public final EventView getContext() {
		return this.context;
	}

	/**
	 * Subclasses may override this. A scale of 1.5 turns a display stat of value 10 and weight 4
	 * into 15 and 6, and multiplies each loot action's own scale by 1.5.
	 */
	public float getScale() {
		return 1.0f;
	}

	public final Collection<UnitState> getDisplayItems() {
		// Each beginSection is closed by a later getTime, so the inner tree and roll timings nest
		// inside this outer section.
		PerfStats.beginSection();
		if (this.displayItems == null) {
			if (this.modeConfig == null) {
				this.modeConfig = createModeConfig();
			}
			// The preview draws from RandomPicker's shared random, not the context's loot random,
			// so it does not consume loot draws.
			Random random = RandomPicker.getRandom();
			Map<String, Stat> loot;
			if (this.threadSafe) {
				synchronized (this.lootTable) {
					PerfStats.beginSection();
					loot = this.lootTable.collectStatsFrom("DISPLAY", this.modeConfig, random);
					PerfStats.getTime();
				}
			} else {
				PerfStats.beginSection();
				loot = this.lootTable.collectStatsFrom("DISPLAY", this.modeConfig, random);
				PerfStats.getTime();
			}

			float modeScale = getScale();
			for (Stat entry : loot.values()) {
				entry.setValue(entry.getValue() * modeScale);
				entry.setWeight(entry.getWeight() * modeScale);
			}
			PerfStats.beginSection();
			// The scaling loop above has already adjusted these entries, so the roll itself uses a
			// factor of 1.
			this.displayItems = GameHelper.rollLootEntries(this.tracker, loot.values(), this.modeStats.getModeType(),
					this.context, 1.0f);
			PerfStats.getTime();
		}

		PerfStats.getTime();
		return this.displayItems;
	}

	protected abstract C createModeConfig();

	public final List<RewardDrop> getLootItems() {
		if (this.lootItems == null) {
			if (this.modeConfig == null) {
				this.modeConfig = createModeConfig();
			}
			// This same random is also passed to the reward roll below, so tree generation and
			// rolling draw from one sequence.
			Random random = this.tracker.createRandom(LootSource.DIFFICULTY_MODE_LOOT);
			List<BehaviorAction> rawActions;
			if (this.threadSafe) {
				synchronized (this.lootTable) {
					rawActions = this.lootTable.generateFrom("ROOT", this.modeConfig, random);
				}
			} else {
				rawActions = this.lootTable.generateFrom("ROOT", this.modeConfig, random);
			}
			float modeScale = getScale();
			for (BehaviorAction a : rawActions) {
				a.setScale(a.getScale() * modeScale);
			}
			// Figure out final rewards.
			this.lootItems = GameHelper.rollRewardsWithSource(this.tracker, rawActions, false, this.modeStats.getModeType(),
					this.context, 1.0f, random);
		}

		return this.lootItems;
	}

	/**
	 * Only the cached lists are dropped; modeConfig is kept, so later calls roll again with the
	 * same config.
	 */
	public final void reset() {
		this.displayItems = null;
		this.lootItems = null;
	}
}
