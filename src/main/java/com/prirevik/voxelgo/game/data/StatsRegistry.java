/*
 * Static registry of every stats table the game loads. The static initialiser registers the
 * general tables, singletons and whole groups, in a fixed order, plus one shard table from
 * ContentHelper. loadAll first loads the shards for the given game mode, then each general table
 * from the overrides map, both in registration order. It then merges the supplied file timestamps
 * into a cache. getTimestamps serves that cache, filling it from StatsFiles only while it is still
 * empty.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.common.stats.GeneralStats;
import com.prirevik.common.stats.ShardStats;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.voxelgo.game.data.arena.ArenaStats;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.game.data.challenges.ChallengesStats;
import com.prirevik.voxelgo.game.data.chest.ChestStats;
import com.prirevik.voxelgo.game.data.constants.CombatConstants;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.crypt.CryptStats;
import com.prirevik.voxelgo.game.data.dungeon.DungeonStats;
import com.prirevik.voxelgo.game.data.expedition.ExpeditionStats;
import com.prirevik.voxelgo.game.data.guild.GuildCheckinStats;
import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.item.ResourceStats;
import com.prirevik.voxelgo.game.data.misc.AdaptiveDifficultyStats;
import com.prirevik.voxelgo.game.data.misc.GeneralGearDropTableStats;
import com.prirevik.voxelgo.game.data.misc.LootStats;
import com.prirevik.voxelgo.game.data.misc.MerchantStats;
import com.prirevik.voxelgo.game.data.misc.MidasStats;
import com.prirevik.voxelgo.game.data.misc.StaminaStats;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.data.misc.TimeReliableMemoryStats;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.misc.WelcomeWeekStats;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.game.data.misc.UserValueStats;
import com.prirevik.voxelgo.game.data.mountain.MountainStats;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.data.royalt.RoyalTournamentStats;
import com.prirevik.voxelgo.game.data.tutorial.TutorialStats;
import com.prirevik.voxelgo.game.data.unit.GeneralUnitStats;
import com.prirevik.voxelgo.game.data.unit.ProjectileStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.gear.HeroGearStats;
import com.prirevik.voxelgo.game.data.unit.skill.GeneralSkillStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.data.war.WarStats;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class StatsRegistry {
   /**
    * LinkedList keeps insertion order, so the order of the add calls below is the order in which
    * loadAll loads the tables.
    */
   private static final List<GeneralStats<?, ?>> generalStats = new LinkedList<>();
   private static final List<ShardStats<?>> shardStats = new LinkedList<>();
   /**
    * Entries are only ever added: putAll overwrites matching keys and keeps the rest, so nothing
    * here empties the cache.
    */
   private static final Map<String, Long> cachedTimestamps = new HashMap<>();

   public static void loadAll(int gameMode, Map<String, String> overrides, Map<String, Long> rawFileTimestamps) {
      Iterator shardIterator = shardStats.iterator();

      while(shardIterator.hasNext()) {
         ShardStats stats = (ShardStats)shardIterator.next();
         stats.loadShard(gameMode, overrides);
      }

      Iterator generalIterator = generalStats.iterator();

      while(generalIterator.hasNext()) {
         GeneralStats stats = (GeneralStats)generalIterator.next();
         stats.loadFromMap(overrides);
      }

      // The timestamps are merged only after every table has loaded. An empty map adds nothing and
      // leaves getTimestamps free to read files later.
      cachedTimestamps.putAll(rawFileTimestamps);
   }

   public static Map<String, Long> getTimestamps() {
      // Once the cache holds any entry, the files are not read again, even if that entry came from
      // loadAll.
      if(cachedTimestamps.isEmpty()) {
         try {
            cachedTimestamps.putAll(StatsFiles.getFileTimestamps());
         } catch (Exception e) {
            // On failure the cache stays empty and is returned as it is, so the next call tries
            // the files again.
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
         }
      }

      // The cached map itself is returned, so changes made by a caller change the cache.
      return cachedTimestamps;
   }

   static {
      // Set before the getInstance and getAllStats calls below, which may run those classes'
      // static initialisers for the first time.
      VGOGeneralStats.DUMP_STACK = false;
      generalStats.add(ItemStats.getInstance());
      generalStats.add(GeneralUnitStats.getInstance());
      // Group lists are appended in their own iteration order.
      generalStats.addAll(UnitStats.getAllStats());
      generalStats.add(GeneralSkillStats.getInstance());
      generalStats.add(SkillStats.dynamicStats);
      generalStats.add(SkillStats.combatStats);
      generalStats.add(SkillStats.purchaseCostStats);
      generalStats.add(ProjectileStats.getInstance());
      generalStats.add(TeamLevelStats.getInstance());
      generalStats.add(GeneralGearDropTableStats.getInstance());
      generalStats.add(VIPStats.getInstance());
      generalStats.add(StaminaStats.getInstance());
      generalStats.add(MidasStats.goldStats);
      generalStats.add(MidasStats.costStats);
      generalStats.add(CraftingStats.getInstance());
      generalStats.addAll(MerchantStats.getAllStats());
      generalStats.add(UserValueStats.getInstance());
      generalStats.addAll(LootStats.getAllStats());
      generalStats.addAll(QuestStats.getAllStats());
      generalStats.add(SupportLinks.getInstance());
      generalStats.add(ChestStats.silverDrops);
      generalStats.add(ChestStats.goldDrops);
      generalStats.addAll(TutorialStats.getAllStats());
      generalStats.addAll(ArenaStats.getAllStats());
      generalStats.addAll(ChallengesStats.getAllStats());
      generalStats.addAll(MountainStats.getGeneralStats());
      generalStats.addAll(CryptStats.getStats());
      generalStats.add(ResourceStats.getInstance());
      generalStats.addAll(AdaptiveDifficultyStats.getAllStats());
      generalStats.add(TimeReliableMemoryStats.getInstance());
      generalStats.add(HeroGearStats.getInstance());
      generalStats.addAll(CampaignStats.getAllStats());
      generalStats.addAll(WarStats.getAllStats());
      generalStats.addAll(GuildPerkStats.getAllStats());
      generalStats.addAll(ExpeditionStats.getAllStats());
      generalStats.add(CombatConstants.STATS);
      generalStats.add(WelcomeWeekStats.dropStats);
      generalStats.addAll(RoyalTournamentStats.getAllStats());
      generalStats.addAll(GuildCheckinStats.getAllStats());
      // DungeonStats.allStats is read as a static field here, so its contents at this moment are
      // what get registered.
      generalStats.addAll(DungeonStats.allStats);
      // The only shard table.
      shardStats.add(ContentHelper.getShardStats());
   }
}
