/*
 * Turns game events into progress on contest tasks stored in each contest's StatTable inside the
 * PlayerContext. The public record methods cover battle results, dungeon actions, item gains and
 * plain keyed counters. They filter each contest's ContestEntry tasks by AchievementType and then
 * by key: an item or rarity name, a battle mode, a hero, a unit tag, a role or a minimum level.
 * Every matching entry goes to applyContestEntry, which resets the table when a new daily period
 * has begun, turns stored progress into completions and reward points within the caps, and raises
 * the UI flags when the total moves into another reward band. Further helpers pick and label rank
 * tiers and build trophy images. The listener field is chosen once, at class load.
 */
package com.prirevik.voxelgo.game.combat;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.util.ValueParser;
import com.prirevik.voxelgo.game.data.RoleType;
import com.prirevik.voxelgo.game.data.StarLevel;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.StatTable;
import com.prirevik.voxelgo.game.dungeon.map.CellView;
import com.prirevik.voxelgo.game.specialevent.ContestEntry;
import com.prirevik.voxelgo.game.specialevent.ContestEvent;
import com.prirevik.voxelgo.game.specialevent.ContestRankReward;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.AchievementType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleOutcome;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DungeonObjectType;
import com.prirevik.voxelgo.network.messages.ItemRarity;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.UnitTag;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Applies various changes to player progress based on certain game events
 */
public final class ProgressTriggers {

    /**
     * One day in milliseconds, 86,400,000.
     */
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private static final ProgressListener NULL_LISTENER = new NullProgressListener();

    /**
     * Assigned once by the static initializer below and not reassigned in the methods shown here.
     */
    private static ProgressListener listener;

    static {
        if (GameHelper.isNotLive()) {
            listener = new ActiveProgressListener();
        } else {
            listener = NULL_LISTENER;
        }
    }

    /**
     * An empty key disables the key check in recordEventMatchingKey, so every entry of this type
     * counts, whatever its own key.
     */
    public static void recordEvent(PlayerContext plyCtx, AchievementType type, int amount) {
        recordEventMatchingKey(plyCtx, type, "", amount);
    }

    /**
     * A non-positive amount is ignored. An entry with an empty key accepts any caller key, and an
     * empty caller key accepts any entry. For example, caller key "AXE" skips an entry keyed
     * "SWORD" but counts an entry keyed "". Each matching entry, in each contest, receives the
     * full amount.
     */
    public static void recordEventMatchingKey(PlayerContext plyCtx, AchievementType type, String key, int amount) {
        if (amount <= 0) {
            return;
        }
        List<ContestEvent> possibleEvents = EventManager.getContestsForType(plyCtx, type);
        for (ContestEvent evt : possibleEvents) {
            List<ContestEntry> entries = evt.tasks;
            // Contests returned for a type can also hold tasks of other types, so each entry's
            // type is checked again here.
            for (ContestEntry entry : entries) {
                if (entry.type != type) {
                    continue;
                }
                if (!key.isEmpty() && !entry.key.isEmpty() && !entry.key.equals(key)) {
                    continue;
                }
                applyContestEntry(plyCtx, evt, entry, amount);
            }
        }
    }

    public static void recordItemEvent(PlayerContext plyCtx, AchievementType type, ItemType itemType, int amount) {
        if (amount <= 0) {
            return;
        }
        // Derives a parallel achievement type by replacing the first "ITEM" in the constant's name
        // with "RARITY". If no constant has that name, enumByName returns null and only the
        // item-keyed event is recorded.
        AchievementType rarityType = GameHelper.enumByName(AchievementType.class, type.name().replaceFirst("ITEM", "RARITY"), null);
        if (rarityType != null) {
            ItemRarity rarity = ItemStats.getRarity(itemType);
            // Items of DEFAULT rarity record no rarity event. Other rarities are keyed by their
            // normalized rarity name, not the raw rarity.
            if (rarity != ItemRarity.DEFAULT) {
                recordEventMatchingKey(plyCtx, rarityType, UnitStats.normalizeRarity(rarity).name(), amount);
            }
        }
        // The item event is keyed by the item type's name, so entries keyed to a specific item
        // count only that item.
        recordEventMatchingKey(plyCtx, type, itemType.name(), amount);
    }

    /**
     * Shared sink for every record path. It updates the entry's stored progress, completion counts
     * and the contest total, then sets the UI flags when the total moves into another reward band.
     */
    private static void applyContestEntry(PlayerContext plyCtx, ContestEvent evt, ContestEntry entry, int amount) {
        StatTable table = plyCtx.getStatTable(evt.id);
        // With no stat table for this contest, the event is dropped without any change.
        if (table == null) {
            return;
        }

        // nextStart - MILLIS_PER_DAY is the start of the current daily period. A table stamped
        // before it holds an earlier period's data, so it is reset, and the period start is passed
        // to setBestTotal before new progress is added.
        long nextStart = computeNextPeriodStart(evt, table);
        if (table.getTimestamp() < nextStart - TimeUtil.MILLIS_PER_DAY) {
            table.reset();
            table.setBestTotal(nextStart - TimeUtil.MILLIS_PER_DAY);
        }
        long preTotal = table.getTotalScore();
        // Band index before the update. A total strictly between progressRewards[i] and
        // progressRewards[i + 1] gives i. With thresholds 10, 20, 30, a total of 15 gives 0, while
        // 5, 20 or 35 give -1 because the comparisons are strict.
        int priorRank = -1;

        for (int i = 0; i < evt.progressRewards.size() - 1; i++) {
            if (table.getTotalScore() > evt.progressRewards.get(i).pointsRequired && table.getTotalScore() < evt.progressRewards.get(i + 1).pointsRequired) {
                priorRank = i;
            }
        }

        // best holds leftover progress toward the next completion. score and count hold
        // completions, and both are raised by the same num.
        int preScore = table.getScore(entry.id);
        int postScore = preScore;
        int preCount = table.getCount(entry.id);
        int postCount = preCount;
        int preBest = table.getBest(entry.id);
        int postBest = preBest + amount;

        long totalScoreAdd = 0;
        if (postBest >= entry.requiredProgress) {
            int num = postBest / entry.requiredProgress;
            if (entry.scoreCap > 0) {
                num = Math.min(num, entry.scoreCap - postScore);
            }
            if (entry.countCap > 0) {
                num = Math.min(num, entry.countCap - postCount);
            }

            postScore += num;
            postCount += num;
            postBest = postBest - (entry.requiredProgress * num);
            // num * rewardPoints is an int product, widened to long only when it is added.
            totalScoreAdd += (num * entry.rewardPoints);
        }

        // Once either cap is reached, leftover progress is discarded so it cannot build toward a
        // completion the caps forbid.
        postBest = entry.scoreCap > 0 && postScore >= entry.scoreCap ? 0 : postBest;
        postBest = entry.countCap > 0 && postCount >= entry.countCap ? 0 : postBest;

        table.setBest(entry.id, postBest);
        table.setScore(entry.id, postScore);
        table.setCount(entry.id, postCount);

        // The contest total changes only when this call completed the entry at least once.
        if (totalScoreAdd > 0) {
            table.setTotalScore(totalScoreAdd + preTotal);
            for (Object reward : evt.progressRewards) {
            }
        }

        // Same band calculation as priorRank, run on the updated total so the two can be compared.
        int postRank = -1;
        for (int i = 0; i < evt.progressRewards.size() - 1; i++) {
            if (table.getTotalScore() > evt.progressRewards.get(i).pointsRequired && table.getTotalScore() < evt.progressRewards.get(i + 1).pointsRequired) {
                postRank = i;
            }
        }

        // Crossing into a different band turns on the red dot and the bar animation. Otherwise
        // both flags are left as they were: only opening the contests clears the red dot.
        if (priorRank != postRank) {
            plyCtx.setSettingFlag(PlayerFlag.CONTESTS_SHOW_RED_DOT, true);
            plyCtx.setSettingFlag(PlayerFlag.ANIMATE_CONTEST_BAR, true);
        }
    }

    /**
     * Period boundaries fall on whole days from the later of the table timestamp and the contest
     * start. Example: start T, now T + 2.5 days gives ((2.5d / 1d) = 2) + 1 = 3, so the method
     * returns T + 3 days. A start in the future is returned unchanged.
     */
    public static long computeNextPeriodStart(ContestEvent contestEvent, StatTable table) {
        long now = TimeUtil.serverNow();
        long start = Math.max(table.getTimestamp(), contestEvent.startTime);
        return start > now ? start : start + (((now - start) / TimeUtil.MILLIS_PER_DAY) + 1) * TimeUtil.MILLIS_PER_DAY;
    }

    public static float getBaseScore() {
        return 0f;
    }

    /**
     * Returns the first tier in list order that covers the score, so rankRewards must run from
     * best to worst tier. A percent tier compares score / maxScore with rank / 100: score 30 of
     * 1000 is 0.03, which fits a rank-5 tier. With maxScore 0 the ratio is Infinity or NaN, so no
     * percent tier matches. Returns null when nothing matches.
     */
    public static ContestRankReward findMatchingTier(int score, int maxScore, ContestEvent evt) {
        List<ContestRankReward> rankRewards = evt.rankRewards;
        for (int i = 0; i < rankRewards.size(); i++) {
            ContestRankReward rankReward = rankRewards.get(i);
            boolean matches;
            if (rankReward.percent) { // percentile
                matches = (float) score / maxScore <= (float) rankReward.rank / 100;
            } else {
                matches = score <= rankReward.rank;
            }

            if (matches) {
                return rankReward;
            }
        }
        return null;
    }

    /**
     * The tier's index field is read as its own position in rankRewards, so index - 1 names the
     * tier ranked just above it.
     */
    public static String describeTier(ContestRankReward rankReward, ContestEvent contestEvent) {
        ContestRankReward rankBefore = null;
        // The previous tier is taken from index - 1. When that index is out of range it stays
        // null, and the range starts at 1.
        int index = rankReward.index - 1;
        if ((index >= 0) && (contestEvent.rankRewards.size() > index)) {
            rankBefore = contestEvent.rankRewards.get(index);
        }
        return formatTierRange(rankReward, rankBefore, false);
    }

    /**
     * Numeric ranges begin one past the previous tier's rank. For example, previous 3 and current
     * 10 give "4-10", while previous 9 and current 10 give just "10". Percent tiers show only
     * their own value, such as "5%". A null tier yields the NO_TIER label.
     */
    public static String formatTierRange(ContestRankReward rankAfter, ContestRankReward rankBefore, boolean showInitial) {
        String label;
        if (rankAfter == null) {
            label = AboutLabels.NO_TIER.toString();
        } else {
            String numberStr;
            if (rankAfter.percent) {
                numberStr = Integer.toString(rankAfter.rank) + "%";
            } else {
                int seperation = rankAfter.rank - ((rankBefore == null ? 0 : rankBefore.rank) + 1);
                if (seperation == 0) {
                    numberStr = Integer.toString(rankAfter.rank);
                } else {
                    numberStr = Integer.toString((rankBefore == null ? 0 : rankBefore.rank) + 1) + "-" + Integer.toString(rankAfter.rank);
                }
            }
            label = rankAfter.percent ? AboutLabels.PERCENT_RANGE.format(numberStr) : AboutLabels.RANK_RANGE.format(numberStr);
        }
        return label;
    }

    /**
     * Turns a whole percent into a fraction, for example 25 to 0.25f.
     */
    public static float toPercent(int num) {
        return num / 100f;
    }

    /**
     * Difficulty -1 means no level is known, so an entry that asks for a non-negative minimum
     * level never matches.
     */
    public static void recordBattleResult(PlayerContext plyCtx, BattleMode mode, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated) {
        recordWinBattleEvents(plyCtx, mode, -1, outcome, team, heroesLeft, powerDefeated);
    }

    public static void recordLeveledBattleResult(PlayerContext plyCtx, BattleMode mode, StarLevel level, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated) {
        // The first StarLevel becomes difficulty 1, which matches the minimum-level numbers in
        // entry info.
        recordWinBattleEvents(plyCtx, mode, level.ordinal() + 1, outcome, team, heroesLeft, powerDefeated);
    }

    public static void recordArenaResult(PlayerContext plyCtx, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated) {
        recordWinBattleEvents(plyCtx, BattleMode.BATTLE_ARENA, -1, outcome, team, heroesLeft, powerDefeated);
    }

    public static void recordCryptResult(PlayerContext plyCtx, StarLevel level, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated) {
        recordWinBattleEvents(plyCtx, BattleMode.CRYPT, level.ordinal() + 1, outcome, team, heroesLeft, powerDefeated);
    }

    public static void recordCastleWarResult(PlayerContext plyCtx, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated) {
        recordWinBattleEvents(plyCtx, BattleMode.CASTLE_WAR, -1, outcome, team, heroesLeft, powerDefeated);
    }

    public static void recordRoyalTournamentResult(PlayerContext plyCtx, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated, int points) {
        recordWinBattleEvents(plyCtx, BattleMode.ROYAL_TOURNAMENT, -1, outcome, team, heroesLeft, powerDefeated);
        // Tournament points are recorded on any outcome, not only wins. recordEvent ignores zero
        // or negative points.
        recordEvent(plyCtx, AchievementType.ROYAL_TOURNAMENT_POINTS_EARNED, points);
    }

    public static void recordExpeditionResult(PlayerContext plyCtx, int level, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated) {
        // The expedition level is passed straight through as the difficulty for minimum-level
        // checks.
        recordWinBattleEvents(plyCtx, BattleMode.EXPEDITION, level, outcome, team, heroesLeft, powerDefeated);
    }

    public static void recordDungeonBattleResult(PlayerContext plyCtx, BattleMode mode, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated, CellView cell) {
        recordWinBattleEvents(plyCtx, mode, -1, outcome, team, heroesLeft, powerDefeated);
        // cell.getTerrain() is evaluated only after the outcome equals WIN, so the cell is read
        // only on a win.
        if (outcome == BattleOutcome.WIN && cell.getTerrain() == DungeonObjectType.BOSS_BATTLE) {
            recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_BOSS_BATTLE_WON, 1);
        }
    }

    public static void recordDungeonFloorExit(PlayerContext plyCtx, BattleMode mode) {
        // Each dungeon action counts 1 toward matching entries and is filtered by battle mode in
        // recordHeroEvent.
        recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_FLOORS_EXITED, 1);
    }

    public static void recordDungeonChestUsed(PlayerContext plyCtx, BattleMode mode) {
        recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_USED_CHEST, 1);
    }

    public static void recordDungeonShrineUsed(PlayerContext plyCtx, BattleMode mode) {
        recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_USED_SHRINE, 1);
    }

    public static void recordDungeonWellUsed(PlayerContext plyCtx, BattleMode mode) {
        recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_USED_WELL, 1);
    }

    public static void recordDungeonTrapDisarmed(PlayerContext plyCtx, BattleMode mode) {
        recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_DISARMED_TRAP, 1);
    }

    public static void recordDungeonReset(PlayerContext plyCtx, BattleMode mode) {
        recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_RESET, 1);
    }

    /**
     * Only drops that GameHelper.isItemReward accepts count, and they add their quantity. A total
     * of 0 records nothing.
     */
    public static void recordDungeonLootFound(PlayerContext plyCtx, BattleMode mode, List<RewardDrop> loot) {
        int count = 0;
        for (RewardDrop drop : loot) {
            count = GameHelper.isItemReward(drop) ? drop.quantity + count : count;
        }
        if (count != 0) {
            recordHeroEvent(plyCtx, mode, AchievementType.DUNGEON_LOOT_FOUND, count);
        }
    }

    /**
     * Here the entry key is read as a BattleMode name. An empty or unrecognized key becomes
     * DEFAULT, which matches every mode.
     */
    private static void recordHeroEvent(PlayerContext plyCtx, BattleMode mode, AchievementType type, int amount) {
        List<ContestEvent> events = EventManager.getContestsForType(plyCtx, type);
        for (ContestEvent event : events) {
            for (ContestEntry entry : event.tasks) {
                if (entry.type != type) {
                    continue;
                }
                BattleMode entryMode = BattleMode.DEFAULT;
                String entryModeStr = entry.key;
                if (!entryModeStr.isEmpty()) {
                    entryMode = GameHelper.enumByName(BattleMode.class, entryModeStr, BattleMode.DEFAULT);
                }
                if (entryMode == BattleMode.DEFAULT || entryMode == mode) {
                    applyContestEntry(plyCtx, event, entry, amount);
                }
            }
        }
    }

    /**
     * Returns trophy table containing associated trophy image
     * @param rank current rank
     * @return Table containing image of the trophy
     */
    public static Table createTrophyTable(int rank, AtlasSkin atlas) {
        Table trophyTable = new Table();
        Image trophyImage = new Image();
        // Ranks up to 10 get fixed images, and a rank of 0 or below, which no case covers, leaves
        // a blank Image. Larger ranks are mapped through rank / 100: rank 20 gives 0.2 (bronze),
        // rank 60 gives copper, and rank 80 matches no branch and stays blank.
        if (rank <= 10) {
            switch (rank) {
                case 1:
                    trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_challenger"), Scaling.fit);
                    break;
                case 2:
                    trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_platinum"), Scaling.fit);
                    break;
                case 3:
                case 4:
                case 5:
                    trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_gold"), Scaling.fit);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
                    break;
            }
            // Top-ten trophies are also expanded and centered. Images for other ranks are only
            // sized.
            trophyTable.add(trophyImage).expandX().center().size(UiHelper.scaleDp(60));
            trophyTable.row();
        } else {
            float ratio = (float) rank / 100;
            if (ratio <= 0.01) {
                trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
            } else if (ratio <= 0.05) {
                trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_silver"), Scaling.fit);
            } else if (ratio <= 0.1) {
                trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
            } else if (ratio <= 0.25) {
                trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_bronze"), Scaling.fit);
            } else if (ratio <= 0.5) {
                trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
            } else if (ratio <= 0.75) {
                trophyImage = new Image(atlas.getDrawable("external_fightpit/external_fightpit/trophy_copper"), Scaling.fit);
            }
            trophyTable.add(trophyImage).size(UiHelper.scaleDp(60));
            trophyTable.row();
        }
        return trophyTable;
    }


    /**
     * Checks whether or not a rank is eligible for a trophy
     * @param rank current rank
     * @return true if eligible, false if not
     */
    public static boolean isTrophyEligible(int rank) {
        // Both tests together reduce to rank <= 75, the same ranks for which createTrophyTable
        // picks an image.
        return rank <= 10 || (((float) rank / 100) <= 0.75);
    }

    private static void recordWinBattleEvents(PlayerContext plyCtx, BattleMode mode, int difficulty, BattleOutcome outcome, Collection<CharacterType> team, int heroesLeft, int powerDefeated) {
        // Only wins count. Every active contest is scanned, not only contests for one type,
        // because several entry types can apply to the same battle.
        if (outcome == BattleOutcome.WIN) {
            // Own team power is computed once per call and used only by
            // BATTLE_POWER_DEFEATED_ABOVE_OWN entries.
            int personalPower = UnitStats.getTotalPowerForUnits(plyCtx, team);
            List<ContestEvent> activeContests = EventManager.getActiveContests(plyCtx);
            for (ContestEvent evt : activeContests) {
                for (ContestEntry entry : evt.tasks) {
                    String entryInfo = null;
                    int amount = 0;
                    // Entry types not listed keep a null entryInfo and an amount of 0. They are
                    // skipped below.
                    switch (entry.type) {
                        case BATTLE_WON: {
                            String entryNumStr;
                            // A key naming a hero requires that hero on the team. A missing or
                            // unknown key becomes DEFAULT and accepts any team. The continue
                            // statements in this switch move on to the next entry.
                            CharacterType entryNum = GameHelper.enumByName(CharacterType.class, entry.key, CharacterType.DEFAULT);
                            if (entryNum != CharacterType.DEFAULT && !team.contains(entryNum)) {
                                continue;
                            }
                            entryNumStr = entry.param;
                            amount = 1;
                            entryInfo = entryNumStr;
                            break;
                        }
                        case BATTLE_WON_WITH_HERO_ASPECT: {
                            boolean teamHasTag;
                            // At least one team member's getAllSkills must contain the tag. A
                            // DEFAULT or unknown tag accepts any team.
                            UnitTag aspect = GameHelper.enumByName(UnitTag.class, entry.key, UnitTag.DEFAULT);
                            if (aspect != UnitTag.DEFAULT) {
                                teamHasTag = false;
                                for (CharacterType teamMember : team) {
                                    if (!UnitStats.getAllSkills(teamMember).contains(aspect)) {
                                        continue;
                                    }
                                    teamHasTag = true;
                                    break;
                                }
                                if (!teamHasTag) {
                                    continue;
                                }
                            }
                            entryInfo = entry.param;
                            amount = 1;
                            break;
                        }
                        case BATTLE_WON_WITH_HERO_ROLE: {
                            boolean teamHasRole;
                            // At least one team member must have the role. NONE, which an unknown
                            // key also gives, accepts any team.
                            RoleType role = GameHelper.enumByName(RoleType.class, entry.key, RoleType.NONE);
                            if (role != RoleType.NONE) {
                                teamHasRole = false;
                                for (CharacterType teamMember : team) {
                                    if (UnitStats.getRole(teamMember) != role) {
                                        continue;
                                    }
                                    teamHasRole = true;
                                    break;
                                }
                                if (!teamHasRole) {
                                    continue;
                                }
                            }
                            entryInfo = entry.param;
                            amount = 1;
                            break;
                        }
                        case BATTLE_HEROES_LEFT: {
                            // For these two types the mode pattern comes from key, while the
                            // win-based types above take it from param.
                            entryInfo = entry.key;
                            amount = heroesLeft;
                            break;
                        }
                        case BATTLE_POWER_DEFEATED: {
                            entryInfo = entry.key;
                            amount = powerDefeated;
                            break;
                        }
                        case BATTLE_POWER_DEFEATED_ABOVE_OWN: {
                            entryInfo = entry.key;
                            // param is a percent margin, and only power beyond (100 - param)% of
                            // own power counts. Example: param 20 and own power 1000 give a
                            // threshold of 800, so 1000 defeated counts 200. A missing param makes
                            // the threshold the full own power.
                            int percent = 100 - ValueParser.parseIntOrDefault(entry.param, 0);
                            amount = Math.max(0, powerDefeated - (percent * personalPower) / 100);
                            break;
                        }
                    }

                    // entry info is "<mode>" or "<mode> <minimum level>"
                    BattleMode modePattern = BattleMode.DEFAULT;
                    int levelPattern = -1;
                    if (entryInfo != null && !entryInfo.isEmpty()) {
                        // The info is split at the first space. "CRYPT 3" gives mode CRYPT and
                        // level 3. A trailing space with nothing after it sends the whole string,
                        // space included, to enumByName. A level that does not parse leaves -1,
                        // meaning no level requirement.
                        int i = entryInfo.indexOf(' ');
                        if (i != -1 && entryInfo.length() > i + 1) {
                            modePattern = GameHelper.enumByName(BattleMode.class, entryInfo.substring(0, i), BattleMode.DEFAULT);
                            try {
                                levelPattern = Integer.parseInt(entryInfo.substring(i + 1));
                            } catch (NumberFormatException e) {
                                // Ignore
                            }
                        } else {
                            modePattern = GameHelper.enumByName(BattleMode.class, entryInfo, BattleMode.DEFAULT);
                        }
                    }

                    if (amount > 0 && (modePattern == BattleMode.DEFAULT || modePattern == mode)) {
                        // The entry's minimum level must not exceed the battle's difficulty. For
                        // example, "CRYPT 3" passes for a StarLevel with ordinal 2 (difficulty 3)
                        // but not ordinal 1 (difficulty 2).
                        if (levelPattern == -1 || levelPattern <= difficulty) {
                            applyContestEntry(plyCtx, evt, entry, amount);
                        }
                    }
                }
            }
        }
    }

    // The same for the screens that hold their team in a libGDX Array.

    public static void recordArenaResult(PlayerContext plyCtx, BattleOutcome outcome, com.badlogic.gdx.utils.Array<CharacterType> team, int heroesLeft, int powerDefeated) {
        recordArenaResult(plyCtx, outcome, toList(team), heroesLeft, powerDefeated);
    }

    public static void recordExpeditionResult(PlayerContext plyCtx, int level, BattleOutcome outcome, com.badlogic.gdx.utils.Array<CharacterType> team, int heroesLeft, int powerDefeated) {
        recordExpeditionResult(plyCtx, level, outcome, toList(team), heroesLeft, powerDefeated);
    }

    /**
     * Copies the elements in iteration order into a new ArrayList so the Collection overloads can
     * take them.
     */
    private static java.util.List<CharacterType> toList(com.badlogic.gdx.utils.Array<CharacterType> team) {
        java.util.List<CharacterType> list = new java.util.ArrayList<>();
        for (CharacterType type : team) list.add(type);
        return list;
    }
}
