/*
 * Static helpers for a guild war. They keep a Combatant's stamina: regeneration, donation,
 * spending and time estimates. They grant rewards after an attack and edit a Roster's sections by
 * locking them, setting bonuses, and moving or removing defenders, and they test reachability. The
 * stamina methods read the cap through getMaxStamina and the last regeneration moment through
 * getExperience, and they share one interval schedule: the base interval from getUpdatedAt,
 * divided further once createdAt is set and one or two days have passed. The defender helpers
 * check one section first and then scan the rest, and they keep squad slot totals by subtracting a
 * soldier's two stage powers before a change and adding them back after.
 */
package com.prirevik.voxelgo.game.combat;

import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.CurrencyIds;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.Inventory;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.battle.BattleSnapshot;
import com.prirevik.voxelgo.game.battle.Combatant;
import com.prirevik.voxelgo.game.battle.Keyed;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.errors.ErrorCode;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ExtendedHeroSummary;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.HeroSummaryMessage;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.LineupSummary;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.WarBonusType;
import com.prirevik.voxelgo.network.messages.WarLineupInfo;
import com.prirevik.voxelgo.network.messages.Faction;
import com.prirevik.voxelgo.network.messages.WarNodeCategory;
import com.prirevik.voxelgo.network.messages.Tier;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.apache.commons.logging.Log;

/**
 * Holds no state beyond the logger; every method is static and acts only on the objects passed in.
 */
public final class WarHelper {
	/**
	 * Used only to log negative stamina amounts before the ERROR exception is thrown.
	 */
	private static final Log log = CallerLogFactory.getLog();

	/**
	 * Returns -1 when the player is null or its stamina (getMaxHealth) is already at or above the
	 * cap. Otherwise it returns the time from now until one regeneration interval after the last
	 * update. Example: last update 1000, interval 600, now 1300 gives 1600 - 1300 = 300; the value
	 * goes negative once that moment has passed.
	 */
	public static long getRegenTimeRemaining(Combatant player) {
		long timeLeft = -1L;
		if (player != null) {
			if (player.getMaxHealth() < getMaxStamina(player)) {
				long lastUpdate = player.getExperience();
				long lastRegen = lastUpdate + getRegeneratedStamina(player, lastUpdate);
				timeLeft = lastRegen;
			}
		}
		return timeLeft != -1L ? timeLeft - TimeUtil.serverNow() : timeLeft;
	}

	/**
	 * The player's own defense value is the donation cap when it is positive; zero or below falls
	 * back to the guild perk value.
	 */
	public static int getMaxDonatableStamina(GuildView guild, Combatant player) {
		int ret = player.getDefense();
		if (ret <= 0) {
			ret = GameHolder.getPerkValue(guild, GuildPerk.WAR_MAX_DONATED_STAMINA);
		}
		return ret;
	}

	/**
	 * Takes the smallest of four limits: the attacker's current stamina, the fixed donation
	 * amount, the defender's room below its cap, and the defender's unused donation allowance.
	 * Example: attacker 30, donation 20, defender cap 100 with 90 held gives 10, allowance 50 with
	 * 45 received gives 5, so the result is 5.
	 */
	public static int getMaxAttackableStamina(GuildView guild, Combatant offense, Combatant defense) {
		int defensePowerRemainingBeforeAttack = defense.getAttack() - defense.getMaxHealth();
		int stamRemainingBeforeDonated = getMaxDonatableStamina(guild, defense) - defense.getRange();
		return Math.min(Math.min(offense.getMaxHealth(), WarStats.getStaminaDonationAmount()), Math.min(defensePowerRemainingBeforeAttack, stamRemainingBeforeDonated));
	}

	/**
	 * SneakyThrows lets the checked GameException leave this method without a throws clause. The
	 * three checks run before anything changes: the donor has enough, the receiver stays within
	 * its cap, and the receiver stays within its donation allowance.
	 */
	@SneakyThrows
	public static void donateStamina(GuildView guild, Combatant target, Combatant beneficiary, int amount) {
		if (amount > target.getMaxHealth()) {
			throw new GameException(ErrorCode.NOT_ENOUGH_WAR_STAMINA);
		}
		if (beneficiary.getMaxHealth() + amount > getMaxStamina(beneficiary)) {
			throw new GameException(ErrorCode.TOO_MUCH_WAR_STAMINA, -1);
		}
		if (beneficiary.getRange() + amount > getMaxDonatableStamina(guild, beneficiary)) {
			throw new GameException(ErrorCode.WAR_STAMINA_DONATIONS_MAXED);
		}
		// spendStamina already throws for a negative amount, so by the next line the amount is
		// zero or more.
		spendStamina(target, amount, "donation");

		if (amount < 0) {
			log.error("amounts should be positive", new GameException(ErrorCode.ERROR));
			throw new GameException(ErrorCode.ERROR, -1);
		} else {
			// The receiver's new total, current plus amount, is handed to applyDamage, the same
			// way spendStamina hands over the reduced total.
			beneficiary.applyDamage(beneficiary.getMaxHealth() + amount, "donation");
			// The count event is posted only when GameHelper.isNotLive() holds and a currency id
			// exists, and it names the game's current player rather than either combatant.
			if (GameHelper.isNotLive()) {
				int countId = CurrencyIds.getCurrencyId(ResourceType.WAR_STAMINA);
				if (countId != 0) {
					EventBus.post(EventFactory.newCountEvent(GameHolder.game.getPlayer(), countId));
				}
			}

			// The donor's speed field accumulates what it has given, and the receiver's range
			// field accumulates what it has received; getMaxDonatableStamina checks range against
			// the allowance on the next donation.
			target.setSpeed(target.getSpeed() + amount);
			beneficiary.setRange(beneficiary.getRange() + amount);
		}
	}

	/**
	 * A negative amount is logged and rejected with ERROR. An amount above the current stamina is
	 * rejected with NOT_ENOUGH_WAR_STAMINA carrying the shortfall; with 5 available and a cost of
	 * 8, the shortfall is 3. Otherwise the remaining value is passed to applyDamage.
	 */
	@SneakyThrows
	private static void spendStamina(Combatant player, int amount, String cause) {
		if (amount < 0) {
			log.error("costs should be positive", new GameException(ErrorCode.ERROR));
			throw new GameException(ErrorCode.ERROR, -1);
		} else {
			int available = player.getMaxHealth();
			if (amount > available) {
				throw new GameException(ErrorCode.NOT_ENOUGH_WAR_STAMINA, amount - available);
			} else {
				player.applyDamage(available - amount, cause);
			}
		}
	}

	// Regeneration gets faster once the war has run for more than one and more than two days.
	public static long getRegeneratedStamina(Combatant player, long lastUpdate) {
		// The lifespan runs from createdAt to the given update time; a createdAt of zero or less
		// keeps the base interval. Example: a base of 600000 with a day-two divisor of 2 becomes
		// 300000 once more than one day has passed.
		long regenTime = player.getUpdatedAt();
		if (player.getCreatedAt() > 0L) {
			long lifespan = lastUpdate - player.getCreatedAt();
			if (lifespan > TimeUtil.MILLIS_PER_DAY * 2L) {
				regenTime = Math.round(regenTime / WarStats.getDayThreeStaminaGenIntervalDivisor());
			} else if (lifespan > TimeUtil.MILLIS_PER_DAY) {
				regenTime = Math.round(regenTime / WarStats.getDayTwoStaminaGenIntervalDivisor());
			}
		}
		return regenTime;
	}

	/**
	 * Grants one point per interval, starting from the stored timestamp, until the cap is reached
	 * or the next point would fall at or after now. When createdAt is unset, both phase thresholds
	 * stay 0 and all three intervals equal the base, so the branch chosen makes no difference.
	 * Example: 3 of 5, last 0, interval 100, now 250 gives points at 100 and 200 and stops at the
	 * cap with 5; with now at 150 it stops at 4.
	 */
	public static int regenStamina(Combatant player, long now, boolean save) {
		int availableStamina = player.getHealth();
		long lastStaminaTimestamp = player.getExperience();
		long regenTime = player.getUpdatedAt();
		long staminaTimestampPostDayTwo = 0L;
		long staminaTimestampPostDayThree = 0L;
		long halfRegenTime = regenTime;
		long quarterRegenTime = regenTime;
		if (player.getCreatedAt() > 0L) {
			halfRegenTime = Math.round(regenTime / WarStats.getDayTwoStaminaGenIntervalDivisor());
			quarterRegenTime = Math.round(regenTime / WarStats.getDayThreeStaminaGenIntervalDivisor());
			staminaTimestampPostDayTwo = player.getCreatedAt() + TimeUtil.MILLIS_PER_DAY;
			staminaTimestampPostDayThree = staminaTimestampPostDayTwo + TimeUtil.MILLIS_PER_DAY;
		}

		int fullStamina = getMaxStamina(player);

		while (availableStamina < fullStamina) {
			long newTimestamp = lastStaminaTimestamp;
			if (lastStaminaTimestamp >= staminaTimestampPostDayThree) {
				newTimestamp = lastStaminaTimestamp + quarterRegenTime;
			} else if (lastStaminaTimestamp >= staminaTimestampPostDayTwo) {
				newTimestamp = lastStaminaTimestamp + halfRegenTime;
			} else {
				newTimestamp = lastStaminaTimestamp + regenTime;
			}

			// The comparison is inclusive, so a point due exactly at now is not granted yet.
			if (newTimestamp >= now) {
				break;
			}

			availableStamina++;
			lastStaminaTimestamp = newTimestamp;
		}

		// The state is written only when saving and something was gained. The timestamp moves to
		// the last granted point rather than to now, so partial progress toward the next point is
		// kept.
		if (save && availableStamina != player.getHealth()) {
			player.setExperience(lastStaminaTimestamp);
			player.setHealth(availableStamina);
		}

		return availableStamina;
	}

	/**
	 * Computes regeneration without saving it. The timer restarts at now when this regeneration
	 * fills the pool from below, or when the pool was already full before, so counting starts from
	 * that moment rather than from a stale timestamp.
	 */
	public static void updateStaminaTimer(Combatant player, int prevStamina, long now) {
		int newStamina = regenStamina(player, now, false);
		if (newStamina >= getMaxStamina(player) && prevStamina < getMaxStamina(player)
				|| prevStamina >= getMaxStamina(player)) {
			player.setExperience(now);
		}
	}

	/**
	 * Walks point by point from the current stamina up to the cap, adding the phase-dependent
	 * interval each time, then subtracts server now. Stamina above the cap gives 0. Stamina
	 * exactly at the cap skips the loop and returns the stored timestamp minus now. Example: 3 of
	 * 5, last 1000, interval 100, now 1050 gives 1200 - 1050 = 150.
	 */
	public static long getTimeToFullStamina(GuildView guild, BattleSnapshot snapshot, Combatant player) {
		long timeLeft;
		int delta = getMaxStamina(player);
		int staminaBeforeRegen = player.getMaxHealth();

		if (staminaBeforeRegen > delta) {
			timeLeft = 0L;
		} else if (delta > getMaxStamina(player)) {
			timeLeft = Long.MAX_VALUE;
		} else {
			long regenTime = player.getUpdatedAt();
			long halfRegenTime = regenTime;
			long quarterRegenTime = regenTime;
			long staminaTimestampPostDayTwo = 0L;
			long staminaTimestampPostDayThree = 0L;
			if (player.getCreatedAt() > 0L) {
				halfRegenTime = Math.round(halfRegenTime / WarStats.getDayTwoStaminaGenIntervalDivisor());
				quarterRegenTime = Math.round(quarterRegenTime / WarStats.getDayThreeStaminaGenIntervalDivisor());
				staminaTimestampPostDayTwo = player.getCreatedAt() + TimeUtil.MILLIS_PER_DAY;
				staminaTimestampPostDayThree = staminaTimestampPostDayTwo + TimeUtil.MILLIS_PER_DAY;
			}

			long currentStaminaTimestamp = player.getExperience();

			while (staminaBeforeRegen < delta) {
				long newTimestamp;
				if (currentStaminaTimestamp >= staminaTimestampPostDayThree) {
					newTimestamp = currentStaminaTimestamp + quarterRegenTime;
				} else if (currentStaminaTimestamp >= staminaTimestampPostDayTwo) {
					newTimestamp = currentStaminaTimestamp + halfRegenTime;
				} else {
					newTimestamp = currentStaminaTimestamp + regenTime;
				}

				staminaBeforeRegen++;
				currentStaminaTimestamp = newTimestamp;
			}

			timeLeft = currentStaminaTimestamp - TimeUtil.serverNow();
		}

		return timeLeft;
	}

	/**
	 * Starts from the base cost of the targeted section and adds the suppression bonus from the
	 * first qualifying mage lane on the defending side. The break means the bonus is added at most
	 * once, and the int cast drops any fraction.
	 */
	public static int getSuppressionStamina(GuildView guild, BattleSnapshot snapshot, Tier defenseSection) {
		int stamina = WarStats.getNodeBaseAttackStaminaCost(defenseSection);
		Roster defenders;

		// Rosters are named from team one's view: team one's opponent is getEnemies and team two's
		// opponent is getAllies; refreshHeroes and setSectionLocked follow the same rule.
		if (snapshot.getTeamOneId() == guild.getGuildId()) {
			defenders = snapshot.getEnemies();
		} else {
			if (snapshot.getTeamTwoId() != guild.getGuildId()) {
				throw new IllegalArgumentException("Your guild is not in the war provided!");
			}

			defenders = snapshot.getAllies();
		}

		for (Tier lane : WarStats.getMageLanes()) {
			Squad squad = defenders.lookupSquad(lane);

			if (squad != null && !squad.isActive() && squad.getMembers().size() > 0
					&& squad.getFormation() == WarBonusType.SUPPRESSION_STAMINA) {
				stamina = (int) (stamina + WarStats.getBonusValue(WarBonusType.SUPPRESSION_STAMINA, squad.getLevel()));
				break;
			}
		}

		return stamina;
	}

	/**
	 * Always raises the mode's count by one and its timestamp field by the number of attackers,
	 * and always records quest and progress data. Only on a win does it raise the level, train
	 * each real defender type with arena hero XP, and grant gold and war tokens.
	 */
	public static void rewardWarAttack(PlayerContext player, int stamina, EventView event, BattleOutcome outcome,
			List<? extends Inventory> attackerLineup, Collection<CharacterType> defenderLineup) throws GameException {
		player.removeNamed("war_attack_any");
		BattleMode mode = BattleMode.CASTLE_WAR;
		player.setTypeCount(mode, player.getCountOfType(mode) + 1);
		player.setTypeTimestamp(mode, player.getTypeTimestamp(mode) + attackerLineup.size());
		if (outcome == BattleOutcome.WIN) {
			player.removeNamed("war_attack_win");
			player.setTypeLevel(mode, player.getTypeLevel(mode) + 1);

			int heroXp = ArenaStats.getHeroXp(player.getSize());

			for (CharacterType enemy : defenderLineup) {
				if (enemy != null && enemy != CharacterType.DEFAULT) {
					HeroActions.trainHeroWithXp(enemy, heroXp, player, mode.name());
				}
			}

			RewardDrop gold = new RewardDrop();
			gold.resourceType = ResourceType.GOLD;

			for (Inventory entityInventory : attackerLineup) {
				// Adds each attacker unit's gold for this mode and event to the running total.
				gold.quantity = GameHolder.getUnitGold(mode, entityInventory, event) + gold.quantity;
			}

			GameHelper.grantRewardForSource(player, gold, mode, event, true, false, mode.name());
			RewardDrop tokens = new RewardDrop();
			tokens.resourceType = ResourceType.WAR_TOKENS;
			// The VIP perk is a percentage bonus. Example: a base of 10 tokens with a perk of 25
			// gives 10 × 1.25 = 12.5, which rounds to 13.
			tokens.quantity = Integer.valueOf(Math.round(
					WarStats.getBattleVictoryTokenReward()
							* (1.0F + VIPStats.getPerkValue(player.getPriority(), BonusType.WAR_TOKEN_BONUS)
									/ 100.0F)));
			GameHelper.grantRewardForSource(player, tokens, mode, event, true, false, mode.name());
		}

		QuestTracker.recordUnitUsageAll(player, defenderLineup, outcome);
		ProgressTriggers.recordCastleWarResult(player, outcome, defenderLineup, stamina,
				UnitStats.getTotalPower(attackerLineup));
	}

	/**
	 * The team is matched by getBonusTime and the member by getLastUpdate. Only an ACTIVE member
	 * may refresh, and it is charged only when it holds units. Stamina is spent before clearUnits,
	 * so a shortfall throws and leaves the units in place.
	 */
	public static void refreshHeroes(PlayerContext player, BattleSnapshot battle) throws GameException {
		long myTeamId = player.getBonusTime();
		Roster myTeam;
		if (battle.getTeamOneId() == myTeamId) {
			myTeam = battle.getAllies();
		} else {
			if (battle.getTeamTwoId() != myTeamId) {
				throw new GameException(ErrorCode.ERROR);
			}

			myTeam = battle.getEnemies();
		}

		Combatant me = myTeam.findUnit(player.getLastUpdate());
		if (me != null && me.getKind() == Faction.ACTIVE) {
			if (!me.getUnits().isEmpty()) {
				spendStamina(me, WarStats.getRefreshHeroesCost(), "refresh heroes");
				me.clearUnits();
			}
		} else {
			throw new GameException(ErrorCode.NOT_IN_WAR);
		}
	}

	/**
	 * Checks permission first, then that the battle has run for at least the minimum time, and
	 * finally activates the player's own KEEP squad, which must exist.
	 */
	public static void surrender(PlayerContext player, BattleSnapshot battle) throws GameException {
		if (!FeatureFlags.canSurrenderWar(player.getDisplayMode())) {
			throw new GameException(ErrorCode.GUILD_PERMISSION_ERROR);
		}

		if (TimeUtil.serverNow() - battle.getTimestamp() < WarStats.getMinDurationForSurrender()) {
			throw new GameException(ErrorCode.CANT_SURRENDER_WAR_YET);
		}

		long myTeamId = player.getBonusTime();
		Roster myTeam;
		if (battle.getTeamOneId() == myTeamId) {
			myTeam = battle.getAllies();
		} else {
			if (battle.getTeamTwoId() != myTeamId) {
				throw new GameException(ErrorCode.ERROR);
			}

			myTeam = battle.getEnemies();
		}

		Squad keep = myTeam.lookupSquad(Tier.KEEP);
		if (keep == null) {
			throw new GameException(ErrorCode.ERROR);
		}

		keep.activate(true);
	}

	/**
	 * Acts on the opponent's roster and rejects a finished war. It returns true only when the lock
	 * state actually changes; asking for the current state writes nothing and returns false.
	 */
	public static boolean setSectionLocked(PlayerContext player, BattleSnapshot battle, Tier node,
			boolean locked) throws GameException {
		if (!FeatureFlags.canLockSections(player.getDisplayMode())) {
			throw new GameException(ErrorCode.GUILD_PERMISSION_ERROR);
		}

		if (battle.isFinished()) {
			throw new GameException(ErrorCode.WAR_ENDED);
		}

		Roster roster = null;
		if (battle.getTeamOneId() == player.getBonusTime()) {
			roster = battle.getEnemies();
		} else if (battle.getTeamTwoId() == player.getBonusTime()) {
			roster = battle.getAllies();
		}

		if (roster == null) {
			throw new GameException(ErrorCode.ERROR);
		} else {
			Squad section = roster.lookupSquad(node);
			if (section == null) {
				throw new GameException(ErrorCode.ERROR);
			} else {
				boolean newLockStatus = false;
				if (section.isLocked() != locked) {
					section.setLocked(locked);
					newLockStatus = true;
				}

				return newLockStatus;
			}
		}
	}

	/**
	 * Checks run in this order: the node is category THREE, the bonus is allowed for the node, the
	 * player has permission, the squad exists, and the bonus maps to a perk. The bonus type is
	 * then stored as the squad's formation and the guild's perk value as its level;
	 * getSuppressionStamina and getOwnedBuildingTypes read both back.
	 */
	public static void assignSectionBonus(PlayerContext player, GuildView guild, Roster roster, Tier node,
			WarBonusType bonusType) throws GameException {
		WarNodeCategory category = WarStats.getNodeCategory(node);
		if (category != WarNodeCategory.THREE) {
			throw new GameException(ErrorCode.ERROR);
		} else if (!WarStats.getBonusKinds(node).contains(bonusType)) {
			throw new GameException(ErrorCode.ERROR);
		} else if (!FeatureFlags.canAssignSections(player.getDisplayMode())) {
			throw new GameException(ErrorCode.GUILD_PERMISSION_ERROR);
		} else {
			Squad section = roster.lookupSquad(node);
			if (section == null) {
				throw new GameException(ErrorCode.ERROR);
			} else {
				GuildPerk perkType = WarStats.getWarBonusType(bonusType);
				if (perkType == null) {
					throw new GameException(ErrorCode.ERROR);
				} else {
					section.setFormation(bonusType);
					section.setLevel(GameHolder.getPerkValue(guild, perkType));
				}
			}
		}
	}

	/**
	 * Works only on the DEFAULT section and returns true whenever that section exists. The
	 * soldier's first stage is emptied and its second stage replaced, and the slot total is
	 * corrected. Example: slot 500 with old powers 100 and 200 drops to 200, then a new stage-two
	 * power of 250 brings it to 450.
	 */
	public static boolean applyDefenseSnapshot(Roster roster, WarLineupInfo defenderInfo) {
		boolean wasStaminaChanged = false;
		Squad defenderSquad = roster.lookupSquad(Tier.DEFAULT);
		if (defenderSquad != null) {
			Soldier soldier = defenderSquad.getOrAddMember(defenderInfo.memberId, defenderInfo.lineupType);
			defenderSquad.setSlot(defenderSquad.getSlot() - soldier.getRecord().stage1.power - soldier.getRecord().stage2.power);
			soldier.getRecord().stage1.lineup.clear();
			soldier.getRecord().stage1.power = 0;
			soldier.getRecord().stage2 = defenderInfo.stage2;
			defenderSquad.setSlot(defenderSquad.getSlot() + soldier.getRecord().stage1.power + soldier.getRecord().stage2.power);
			wasStaminaChanged = true;
		}

		return wasStaminaChanged;
	}

	/**
	 * Returns false and changes nothing when the defender is found nowhere or the destination
	 * section is missing. The source is searched in fromSection first and then in the others.
	 */
	public static boolean moveDefender(Roster roster, long defenderId, BattleType battleType, Tier fromSection, Tier toSection) {
		Squad srcSquad = findSectionForDefender(roster, defenderId, battleType, fromSection);
		if (srcSquad != null) {
			Soldier from = srcSquad.lookupMember(defenderId, battleType);
			Squad dstSquad = roster.lookupSquad(toSection);
			if (dstSquad != null) {
				Soldier to = dstSquad.getOrAddMember(defenderId, battleType);
				// When the destination already holds this member, its old powers leave the total
				// first so they are not counted twice.
				dstSquad.setSlot(dstSquad.getSlot() - to.getRecord().stage1.power - to.getRecord().stage2.power);
				to.getRecord().stage1.lineup.clear();
				to.getRecord().stage1.power = 0;
				// The destination takes the same stage-two object reference as the source soldier.
				to.getRecord().stage2 = from.getRecord().stage2;
				LineupSummary lineup = to.getRecord().stage2;
				// The floors of WHITE, level 1 and 1 star apply when the lineup has no real hero
				// or only weaker ones.
				ItemRarity highestStartRarity = ItemRarity.WHITE;
				int highestStartLevel = 1;
				int highestStartStars = 1;

				for (ExtendedHeroSummary hero : lineup.lineup) {
					HeroSummaryMessage summary = hero.summary;
					if (summary.type != CharacterType.DEFAULT) {
						if (summary.stars > highestStartStars) {
							highestStartStars = summary.stars;
						}

						if (summary.level > highestStartLevel) {
							highestStartLevel = summary.level;
						}

						// Rarity is ranked by enum order, so a constant declared later counts as
						// higher.
						highestStartRarity = summary.rarity.ordinal() > highestStartRarity.ordinal() ? summary.rarity : highestStartRarity;
					}
				}

				// Rebuild the first stage from the strongest values of the moved lineup.
				Lineup lineupWithStats = WarStats.createBattleLineup(toSection, highestStartLevel, lineup.power, highestStartRarity,
						highestStartStars);

				// Adds one entry per formation slot. Empty or DEFAULT slots get a blank summary so
				// positions stay aligned, and real units get health -1 and add their power to
				// stage one.
				for (int i = 0; i < Formations.getTotalSlots(lineupWithStats.formation); i++) {
					UnitData summary = lineupWithStats.units.get(i);
					if (summary != null && summary.getKind() != CharacterType.DEFAULT) {
						ExtendedHeroSummary sum = new ExtendedHeroSummary();
						sum.summary = GameHelper.stateToCore(summary);
						sum.health = -1;
						to.getRecord().stage1.lineup.add(sum);
						to.getRecord().stage1.power += UnitStats.getPower(summary);
					} else {
						to.getRecord().stage1.lineup.add(new ExtendedHeroSummary());
					}
				}

				dstSquad.setSlot(dstSquad.getSlot() + to.getRecord().stage1.power + to.getRecord().stage2.power);
				// The source soldier was read before removal, so its powers can still be
				// subtracted from the source total.
				srcSquad.removeMember(defenderId, battleType);
				srcSquad.setSlot(srcSquad.getSlot() - from.getRecord().stage1.power - from.getRecord().stage2.power);
				return true;
			}
		}

		return false;
	}

	/**
	 * Takes the soldier reference before removing it, so its stage powers can still be subtracted.
	 * It returns false when the defender is in no section.
	 */
	public static boolean removeDefender(Roster roster, long defenderId, BattleType battleType, Tier section) {
		boolean wasRemoved = false;
		Squad tgtSquad = findSectionForDefender(roster, defenderId, battleType, section);
		if (tgtSquad != null) {
			Soldier tgtSoldier = tgtSquad.lookupMember(defenderId, battleType);
			tgtSquad.removeMember(defenderId, battleType);
			tgtSquad.setSlot(tgtSquad.getSlot() - tgtSoldier.getRecord().stage1.power - tgtSoldier.getRecord().stage2.power);
			wasRemoved = true;
		}

		return wasRemoved;
	}

	/**
	 * Checks DEFAULT first. Otherwise it returns the first other section, in the roster map's
	 * iteration order, that holds this member for this battle type, or null if none does.
	 */
	public static Tier findSectionWithDefender(Roster roster, long defenderId, BattleType battleType) {
		Tier resultSection = Tier.DEFAULT;
		Squad outpostSquad = roster.lookupSquad(resultSection);
		if (outpostSquad == null || outpostSquad.findMember(defenderId, battleType) == null) {
			resultSection = null;
			Iterator sq = roster.getSquads().entrySet().iterator();

			while (sq.hasNext()) {
				Map.Entry entry = (Map.Entry) sq.next();
				if (entry.getKey() != Tier.DEFAULT && ((Squad) entry.getValue()).findMember(defenderId, battleType) != null) {
					resultSection = (Tier) entry.getKey();
					break;
				}
			}
		}

		return resultSection;
	}

	/**
	 * Same search as findSectionWithDefender but starting from the given section, and it returns
	 * the Squad instead of its key; the result is null when the member is in no section.
	 */
	public static Squad findSectionForDefender(Roster roster, long defenderId, BattleType battleType, Tier section) {
		Squad squad = roster.lookupSquad(section);
		if (squad == null || squad.findMember(defenderId, battleType) == null) {
			squad = null;
			Iterator sq = roster.getSquads().entrySet().iterator();

			while (sq.hasNext()) {
				Map.Entry entry = (Map.Entry) sq.next();
				if (entry.getKey() != section && ((Squad) entry.getValue()).findMember(defenderId, battleType) != null) {
					squad = (Squad) entry.getValue();
					break;
				}
			}
		}

		return squad;
	}

	/**
	 * One entry per castle defense battle type, in WarStats order, leaving out types where the
	 * defender sits in no section.
	 */
	public static Map<BattleType, Tier> getDefenderSlotsByMember(Roster roster, long defenderId) {
		Map<BattleType, Tier> result = new LinkedHashMap();

		for (BattleType bType : WarStats.getCastleDefenseSlots()) {
			Tier dSquad = findSectionWithDefender(roster, defenderId, bType);
			if (dSquad != null) {
				result.put(bType, dSquad);
			}
		}

		return result;
	}

	/**
	 * Keeps only soldiers with a non-empty stage-two lineup. With excludeDefaultSlot set, entries
	 * whose section search lands on DEFAULT are skipped.
	 */
	public static Map<BattleType, Soldier> getDefenderSlotsWithUnits(Roster roster, long defenderId, boolean excludeDefaultSlot) {
		Map<BattleType, Soldier> result = new LinkedHashMap();

		for (BattleType bType : WarStats.getCastleDefenseSlots()) {
			Soldier dSoldier = (Soldier) findDefenderSlot(roster, defenderId, bType);
			if (excludeDefaultSlot && findSectionWithDefender(roster, defenderId, bType) == Tier.DEFAULT) {
				continue;
			}
			if (dSoldier != null && !dSoldier.getRecord().stage2.lineup.isEmpty()) {
				result.put(bType, dSoldier);
			}
		}

		return result;
	}

	/**
	 * Treats getPower as each non-DEFAULT section's capacity. It returns false at the first
	 * section holding fewer members and true for a roster with only DEFAULT or no squads.
	 */
	public static boolean areSectionsFull(Roster roster) {
		Iterator sq = roster.getSquads().keySet().iterator();

		while (sq.hasNext()) {
			Tier section = (Tier) sq.next();
			if (section != Tier.DEFAULT) {
				Squad squad = roster.lookupSquad(section);
				if (squad.getMembers().size() < squad.getPower()) {
					return false;
				}
			}
		}

		return true;
	}

	// Returns false as soon as a section that needs members has none, true otherwise.
	public static boolean hasEmptyRequiredSection(Roster roster) {
		Tier defaultNode[] = Tier.values();

		for (Tier section : defaultNode) {
			if (section != Tier.DEFAULT) {
				Squad squad = roster.lookupSquad(section);
				if (squad != null && squad.getPower() > 0 && squad.getMembers().isEmpty()) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * The DEFAULT squad must exist; members with key 0 are not counted.
	 */
	public static int countActiveDefenderSlots(Roster roster) {
		int loaded = 0;

		for (Keyed defender : roster.lookupSquad(Tier.DEFAULT).getMembers()) {
			if (defender.getKey() != 0L) {
				loaded++;
			}
		}

		return loaded;
	}

	// Counts the occupied slots whose lineup holds no real unit.
	public static int countUnitSlotsWithUnits(Roster roster) {
		int noUnitsSlots = 0;

		for (Soldier s : roster.lookupSquad(Tier.DEFAULT).getMembers()) {
			if (s.getKey() != 0L) {
				boolean hasUnits = false;

				for (ExtendedHeroSummary hero : s.getRecord().stage2.lineup) {
					if (hero.summary.type != CharacterType.DEFAULT) {
						hasUnits = true;
						break;
					}
				}

				if (!hasUnits) {
					noUnitsSlots++;
				}
			}
		}

		return noUnitsSlots;
	}

	/**
	 * Adds one bonus per mage lane that is inactive and has members, in getMageLanes order; the
	 * same bonus can appear more than once.
	 */
	public static List<WarBonusType> getOwnedBuildingTypes(Roster roster) {
		List result = new ArrayList(3);

		for (Tier section : WarStats.getMageLanes()) {
			Squad squad = roster.lookupSquad(section);
			if (squad != null && !squad.isActive() && squad.getMembers().size() > 0) {
				result.add(squad.getFormation());
			}
		}

		return result;
	}

	// Breadth-first walk from DEFAULT through active sections; remembers the last inactive section reached.
	public static Tier findCapturableSection(Roster roster) {
		Tier capturableSection = null;
		Set visited = EnumSet.of(Tier.DEFAULT);
		Set lastFrontier = EnumSet.copyOf(visited);
		Set currentFrontier = EnumSet.noneOf(Tier.class);

		while (!lastFrontier.isEmpty()) {
			Iterator section = lastFrontier.iterator();

			while (section.hasNext()) {
				Tier nearNode = (Tier) section.next();

				for (Tier adjacentNode : WarStats.getAdjacentNodes(nearNode)) {
					if (visited.add(adjacentNode)) {
						Squad adjacentSquad = roster.lookupSquad(adjacentNode);
						if (adjacentSquad != null) {
							if (adjacentSquad.isActive()) {
								currentFrontier.add(adjacentNode);
							} else {
								capturableSection = adjacentNode;
							}
						}
					}
				}
			}

			lastFrontier.clear();
			// The two frontier sets are swapped so the cleared one is reused as the next round's
			// collector.
			Set tmp = lastFrontier;
			lastFrontier = currentFrontier;
			currentFrontier = tmp;
		}

		return capturableSection;
	}

	// Breadth-first walk from DEFAULT through active sections until the target is adjacent.
	public static boolean isSectionReachable(Roster roster, Tier attackTarget) {
		boolean reachable = false;
		Squad attackSquad = roster.lookupSquad(attackTarget);
		if (!attackSquad.isActive()) {
			Set visited = EnumSet.of(Tier.DEFAULT);
			Set lastFrontier = EnumSet.copyOf(visited);
			Set frontier = EnumSet.noneOf(Tier.class);

			while (!lastFrontier.isEmpty()) {
				Iterator section = lastFrontier.iterator();

				while (section.hasNext()) {
					Tier nearNode = (Tier) section.next();

					for (Tier adjacentNode : WarStats.getAdjacentNodes(nearNode)) {
						if (adjacentNode == attackTarget) {
							reachable = true;
							return reachable;
						}

						if (!visited.contains(adjacentNode)) {
							Squad adjacentSquad = roster.lookupSquad(adjacentNode);
							if (adjacentSquad != null && adjacentSquad.isActive()) {
								visited.add(adjacentNode);
								frontier.add(adjacentNode);
							}
						}
					}
				}

				lastFrontier.clear();
				Set tmp = lastFrontier;
				lastFrontier = frontier;
				frontier = tmp;
			}
		}

		return reachable;
	}

	/**
	 * Same search order as findSectionWithDefender, DEFAULT first and then the other sections, but
	 * it returns the member itself, or null.
	 */
	private static Keyed findDefenderSlot(Roster roster, long defenderId, BattleType battleType) {
		Keyed theDude = null;
		Tier section = Tier.DEFAULT;
		Squad sq = roster.lookupSquad(section);
		if (sq != null) {
			theDude = sq.findMember(defenderId, battleType);
			if (theDude != null) {
				return theDude;
			}
		}

		Iterator squads = roster.getSquads().entrySet().iterator();

		while (squads.hasNext()) {
			Map.Entry sqs = (Map.Entry) squads.next();
			if (sqs.getKey() != section) {
				theDude = ((Squad) sqs.getValue()).findMember(defenderId, battleType);
				if (theDude != null) {
					break;
				}
			}
		}

		return theDude;
	}

	/**
	 * The cap is the combatant's attack value; a null combatant has a cap of 0.
	 */
	public static int getMaxStamina(Combatant c) {
		return c != null ? c.getAttack() : 0;
	}
}
