package com.prirevik.voxelgo.network.messages;

import com.prirevik.common.serial.GameHelper;
import com.prirevik.grunt.core.Message2;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A message carrying a guild's war season state, with two encodings. Both writers emit the fields
 * in the same order: season, start, end, queue, preparations, wars, unclaimed rewards, season
 * rewards and war boxes.
 */
public class GuildWarInfo extends Message2 {
   private int season = 0;
   private long seasonStartTime = 0L;
   public long seasonEndTime = 0L;
   /**
    * Queue and preparations are written by both writers without a null check. Setting either to
    * null makes both writes throw.
    */
   public WarQueue queue = new WarQueue();
   public WarPreparationInfo preparations = new WarPreparationInfo();
   /**
    * The lists start empty. An empty list writes a zero count in both formats, and in the columnar
    * form also its markers and blocks with no values.
    */
   public List<WarInfo> wars = new ArrayList<>(0);
   public List<WarResult2> unclaimedRewards = new ArrayList<>(0);
   public List<WarSeasonResult> unclaimedSeasonRewards = new ArrayList<>(0);
   public List<WarBox> unclaimedWarBoxes = new ArrayList<>(0);

   // Writes every field as one column across all entries, each column preceded by a marker byte.
   @Override
   public final void writeCompact(GruntOutputStream stream) throws IOException {
      // Each field opens with a marker, and a reader matches markers and columns strictly by
      // position. A new field needs its marker and column in the same place on both sides, or
      // every later column is read as the wrong field.
      stream.write(16);
      GameHelper.write(stream, this.season);
      stream.write(16);
      GameHelper.write(stream, this.seasonStartTime);
      stream.write(16);
      GameHelper.write(stream, this.seasonEndTime);
      stream.write(16);
      // A nested object is wrapped in its own block so that its columns form one unit within this
      // message.
      stream.beginBlock();
      this.queue.writeCompact(stream);
      stream.endBlock();
      stream.write(16);
      stream.beginBlock();
      this.preparations.writeCompact(stream);
      stream.endBlock();
      stream.write(16);
      stream.beginBlock();
      // The war count is written once, inside the wars block. Every per-war column after it
      // carries exactly that many entries. An empty list still emits every marker and block, just
      // with no values between them.
      GameHelper.write(stream, this.wars.size());
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.iD);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         // Enums travel as ordinals here and in every other ordinal() call. Reordering or
         // inserting constants in any of these enums changes what the reader decodes, even though
         // this code is unchanged.
         GameHelper.write(stream, war.type.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.startTime);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.endTime);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.season);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.ended);
      }

      stream.write(16);
      // The enemy castle block stays open through the member and tier columns. It closes only
      // after the last castle column.
      stream.beginBlock();
      stream.write(16);
      // Guild fields get their own nested block. Score, status, rank and members belong to the
      // castle and follow after it closes.
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         // The guild fields are dereferenced without null checks. Every war needs an enemy castle
         // with a guild, emblem and region, or the write throws midway and leaves the stream
         // partly written.
         GameHelper.write(stream, war.enemyCastle.guild.guildId);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.enemyCastle.guild.name);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.enemyCastle.guild.emblem.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.enemyCastle.guild.level);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.enemyCastle.guild.warRankTierLastSeason.ordinal());
      }

      stream.endBlock();
      // Score, status, rank and the member columns are castle fields, written after the guild
      // block closes.
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.enemyCastle.rankSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.enemyCastle.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.enemyCastle.crownsSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         // Per-war member counts come first, and the member ids follow them with no marker in
         // between. With two wars holding 3 and 2 members, this writes 3, 2 and then five ids, and
         // every member column below holds five values.
         GameHelper.write(stream, war.enemyCastle.members.size());
      }

      // Key order is recorded per map so the value columns below follow the same order.
      Map enemyMemberIds = new HashMap<>();

      for(WarInfo war : this.wars) {
         // The recorded list is looked up by the members map itself, and HashMap hashes a map by
         // its contents. Every members map must stay unchanged until the last member column is
         // written. Otherwise the lookup finds no list and the loops below throw part-way through
         // the message.
         enemyMemberIds.put(war.enemyCastle.members, new ArrayList<>());

         // The key is unboxed here, so a null key in a members map throws before any value column
         // is written.
         for(Long memberId : war.enemyCastle.members.keySet()) {
            GameHelper.write(stream, memberId.longValue());
            ((List)enemyMemberIds.get(war.enemyCastle.members)).add(memberId);
         }
      }

      // The members' value columns sit inside this block. Member counts and ids stay outside it,
      // at castle level.
      stream.beginBlock();
      stream.write(16);
      // The player block holds the member's player fields, with the portrait nested inside.
      stream.beginBlock();
      stream.write(16);

      // Member values are flattened in war order, then in the recorded key order. The n-th value
      // in each member column therefore belongs to the n-th id written above.
      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            // Each recorded id must still map to a member with a player. The column is read
            // through get() and dereferenced without a check.
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.id);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.name);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.level);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.power);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.avatar);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.lastActive);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.role.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.joinTime);
         }
      }

      stream.write(16);
      // Portrait columns form their own block inside the player block. The two endBlock calls
      // below close portrait and then player.
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.portrait.frame.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.portrait.background.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).player.portrait.border.ordinal());
         }
      }

      stream.endBlock();
      stream.endBlock();
      stream.write(16);
      // Per-member war data gets its own block, separate from the player fields.
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.status.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GuildMember member = war.enemyCastle.members.get(memberId);
            // Unlike the other member columns, this one is ragged: each member writes its class
            // count followed by that many ordinals. Two members with classes [A, B] and [] produce
            // 2, A, B, 0, so the reader cannot know the column length without reading the counts.
            GameHelper.write(stream, member.data.unitClasses.size());

            for(CharacterType unitClass : member.data.unitClasses) {
               GameHelper.write(stream, unitClass.ordinal());
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.attacksUsed);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.attacksLeft);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.stars);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.damage);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.kills);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.deaths);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.wins);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.losses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.points);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.bonusPoints);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.streak);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.defenses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).data.lastAttackTime);
         }
      }

      // This closes the data block. Contribution is a field of the member itself, so it follows at
      // member level.
      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)enemyMemberIds.get(war.enemyCastle.members)) {
            GameHelper.write(stream, war.enemyCastle.members.get(memberId).contribution);
         }
      }

      // This closes the members block before the castle counts, which belong to the enemy castle.
      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         // Castle counts per war come first, then the tier keys of all wars with no marker in
         // between. This follows the same layout as the member counts and ids.
         GameHelper.write(stream, war.enemyCastle.nodes.size());
      }

      // Tier order is recorded per castles map, just as member order was, so each castle column
      // below lines up with the tier keys. The same content-hash rule applies: the castles maps
      // must not change until the tier columns are done.
      Map enemyTiers = new HashMap<>();

      for(WarInfo war : this.wars) {
         enemyTiers.put(war.enemyCastle.nodes, new ArrayList<>());

         for(Tier tier : war.enemyCastle.nodes.keySet()) {
            GameHelper.write(stream, tier.ordinal());
            ((List)enemyTiers.get(war.enemyCastle.nodes)).add(tier);
         }
      }

      // Castle value columns go inside this block, in the recorded tier order.
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).id);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).level);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).state.ordinal());
         }
      }

      stream.write(16);
      // The unit block starts with per-castle unit counts. It holds every unit column, including
      // both lineup blocks.
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            // These are unit counts per castle. The unit columns below are flattened across wars
            // and tiers in the recorded tier order. Castles with 2 and 1 units write 2, 1, and
            // each unit column then holds three values.
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).units.size());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.memberId);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.lineupType.ordinal());
            }
         }
      }

      stream.write(16);
      // The attack lineup block opens here. Power comes first, then the skill counts and skill
      // columns.
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            war.enemyCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.stage1.power);
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               // These are skill counts per unit. The skill columns below hold their sum, ordered
               // by war, tier, unit and then skill. Units with 2 and 3 skills give counts 2, 3 and
               // five entries in each skill column.
               GameHelper.write(stream, unit.stage1.lineup.size());
            }
         }
      }

      stream.write(16);
      // This block holds the columns read from each skill's info object. Level and cooldown come
      // after it closes because they belong to the skill itself, not to its info.
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(Object ignored : war.enemyCastle.nodes.get(tier).units) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      // This closes the skill info block. Level and cooldown follow at skill level.
      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.energy);
               }
            }
         }
      }

      // These calls close the skill block and then the attack lineup block.
      stream.endBlock();
      stream.endBlock();
      stream.write(16);
      // The defense lineup repeats the attack lineup layout column for column, reading
      // defenseLineup in place of attackLineup.
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            war.enemyCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.stage2.power);
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.stage2.lineup.size());
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(Object ignored : war.enemyCastle.nodes.get(tier).units) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.enemyCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.energy);
               }
            }
         }
      }

      stream.endBlock();
      // This closes the defense lineup's skill block and the lineup block itself.
      stream.endBlock();
      stream.write(16);

      // Health, energy and position are unit fields, so they follow both lineup blocks while the
      // unit block is still open.
      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.underAttack);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.defeated);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            for(WarLineupInfo unit : war.enemyCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.defeatedBy);
            }
         }
      }

      // This closes the unit block. The remaining columns hold one value per castle, not per unit.
      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).health);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).maxHealth);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).defenseBonus);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)enemyTiers.get(war.enemyCastle.nodes)) {
            GameHelper.write(stream, war.enemyCastle.nodes.get(tier).lastAttackTime);
         }
      }

      // These calls close the castles block and then the enemy castle block.
      stream.endBlock();
      stream.endBlock();
      stream.write(16);
      // Your castle mirrors the enemy castle block column for column. A change to the layout of
      // one side needs the same change on the other, or the reader shifts by the difference.
      stream.beginBlock();
      stream.write(16);
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.guild.guildId);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.guild.name);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.guild.emblem.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.guild.level);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.guild.warRankTierLastSeason.ordinal());
      }

      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.rankSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.crownsSnapshot);
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.members.size());
      }

      // Same key-order recording as for enemy members, keyed by your castle's members map, with
      // the same rule that the map must not change during the write.
      Map ownMemberIds = new HashMap<>();

      for(WarInfo war : this.wars) {
         ownMemberIds.put(war.yourCastle.members, new ArrayList<>());

         for(Long memberId : war.yourCastle.members.keySet()) {
            GameHelper.write(stream, memberId.longValue());
            ((List)ownMemberIds.get(war.yourCastle.members)).add(memberId);
         }
      }

      stream.beginBlock();
      stream.write(16);
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.id);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.name);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.level);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.power);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.avatar);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.lastActive);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.role.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.joinTime);
         }
      }

      stream.write(16);
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.portrait.frame.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.portrait.background.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).player.portrait.border.ordinal());
         }
      }

      stream.endBlock();
      stream.endBlock();
      stream.write(16);
      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.status.ordinal());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            // This column uses the same ragged layout as the enemy member classes: a count, then
            // that many ordinals per member.
            GuildMember member = war.yourCastle.members.get(memberId);
            GameHelper.write(stream, member.data.unitClasses.size());

            for(CharacterType unitClass : member.data.unitClasses) {
               GameHelper.write(stream, unitClass.ordinal());
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.attacksUsed);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.attacksLeft);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.stars);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.damage);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.kills);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.deaths);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.wins);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.losses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.points);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.bonusPoints);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.streak);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.defenses);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).data.lastAttackTime);
         }
      }

      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Long memberId : (List<Long>)ownMemberIds.get(war.yourCastle.members)) {
            GameHelper.write(stream, war.yourCastle.members.get(memberId).contribution);
         }
      }

      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         GameHelper.write(stream, war.yourCastle.nodes.size());
      }

      // Tier order is recorded for your castles exactly as for the enemy castles.
      Map ownTiers = new HashMap<>();

      for(WarInfo war : this.wars) {
         ownTiers.put(war.yourCastle.nodes, new ArrayList<>());

         for(Tier tier : war.yourCastle.nodes.keySet()) {
            GameHelper.write(stream, tier.ordinal());
            ((List)ownTiers.get(war.yourCastle.nodes)).add(tier);
         }
      }

      stream.beginBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).id);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).level);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).state.ordinal());
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).units.size());
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.memberId);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.lineupType.ordinal());
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            war.yourCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.stage1.power);
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.stage1.lineup.size());
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(Object ignored : war.yourCastle.nodes.get(tier).units) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage1.lineup) {
                  GameHelper.write(stream, skill.energy);
               }
            }
         }
      }

      stream.endBlock();
      stream.endBlock();
      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            war.yourCastle.nodes.get(tier);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.stage2.power);
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.stage2.lineup.size());
            }
         }
      }

      stream.write(16);
      stream.beginBlock();

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(Object ignored : war.yourCastle.nodes.get(tier).units) {}
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.type.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.rarity.ordinal());
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.level);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.stars);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.isLegendary);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.summary.skin.ordinal());
               }
            }
         }
      }

      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.health);
               }
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            Iterator<WarLineupInfo> units = war.yourCastle.nodes.get(tier).units.iterator();
            while(units.hasNext()) {
               for(ExtendedHeroSummary skill : units.next().stage2.lineup) {
                  GameHelper.write(stream, skill.energy);
               }
            }
         }
      }

      stream.endBlock();
      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.underAttack);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.defeated);
            }
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            for(WarLineupInfo unit : war.yourCastle.nodes.get(tier).units) {
               GameHelper.write(stream, unit.defeatedBy);
            }
         }
      }

      stream.endBlock();
      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).health);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).maxHealth);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).defenseBonus);
         }
      }

      stream.write(16);

      for(WarInfo war : this.wars) {
         for(Tier tier : (List<Tier>)ownTiers.get(war.yourCastle.nodes)) {
            GameHelper.write(stream, war.yourCastle.nodes.get(tier).lastAttackTime);
         }
      }

      // These three calls close the castles block, your-castle block and the wars block opened
      // before the war count, in that order.
      stream.endBlock();
      stream.endBlock();
      stream.endBlock();
      stream.write(16);
      stream.beginBlock();
      // The reward count sits inside the rewards block, like the war count. Each reward column
      // then holds that many values.
      GameHelper.write(stream, this.unclaimedRewards.size());
      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.resultId);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.shardId);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.userId);
      }

      stream.write(16);
      // The result block covers scores, outcome and both sides. The claimed flag is written after
      // it closes.
      stream.beginBlock();
      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.summaryId);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.warId);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.shardId);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.season);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.type.ordinal());
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.startTime);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.endTime);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.ended);
      }

      stream.write(16);
      // The own-side block nests the guild block. The side's own counters follow after the guild
      // block closes.
      stream.beginBlock();
      stream.write(16);
      stream.beginBlock();
      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.info.guildId);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.info.name);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.info.emblem.ordinal());
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.info.level);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.info.warRankTierLastSeason.ordinal());
      }

      stream.endBlock();
      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.rankSnapshot);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.crownsSnapshot);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.crownsDelta);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.keepDestroyed);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.lineupsRemaining);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.totalLineups);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.offensiveWins);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.offensiveLosses);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.defensiveWins);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.defensiveLosses);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.staminaDonated);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.staminaReceived);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.staminaSpent);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.yourGuild.staminaAvailable);
      }

      stream.endBlock();
      stream.write(16);
      // The enemy side repeats the own-side layout column for column.
      stream.beginBlock();
      stream.write(16);
      stream.beginBlock();
      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.info.guildId);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.info.name);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.info.emblem.ordinal());
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.info.level);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.info.warRankTierLastSeason.ordinal());
      }

      stream.endBlock();
      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.rankSnapshot);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.rankTierSnapshot.ordinal());
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.crownsSnapshot);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.crownsDelta);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.keepDestroyed);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.lineupsRemaining);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.totalLineups);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.offensiveWins);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.offensiveLosses);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.defensiveWins);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.defensiveLosses);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.staminaDonated);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.staminaReceived);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.staminaSpent);
      }

      stream.write(16);

      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.war.enemyGuild.staminaAvailable);
      }

      stream.endBlock();
      // This closes the enemy-side block and the result block.
      stream.endBlock();
      stream.write(16);

      // Claimed is a field of the reward, not of its result, so it is written after the result
      // block.
      for(WarResult2 reward : this.unclaimedRewards) {
         GameHelper.write(stream, reward.warTokenReward);
      }

      stream.endBlock();
      stream.write(16);
      stream.beginBlock();
      // Season results have no nested objects. After the count, each marker is followed by exactly
      // one value per season result.
      GameHelper.write(stream, this.unclaimedSeasonRewards.size());
      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.season);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.rank);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.wins);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.losses);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.draws);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.stars);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.points);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.attacks);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.defenses);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.damage);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.kills);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.deaths);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.bestStreak);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.league.ordinal());
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.rewardAmount);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.startTime);
      }

      stream.write(16);

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         GameHelper.write(stream, seasonReward.endTime);
      }

      stream.endBlock();
      stream.write(16);
      stream.beginBlock();
      // The box count opens the boxes block, and each box column then holds that many values.
      GameHelper.write(stream, this.unclaimedWarBoxes.size());
      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.write(stream, box.boxId);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.write(stream, box.warId);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.write(stream, box.season);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         // Reward counts per box come first, then the reward type keys of all boxes with no marker
         // in between.
         GameHelper.write(stream, box.rewards.size());
      }

      Map rewardTypes = new HashMap<>();

      for(WarBox box : this.unclaimedWarBoxes) {
         // Reward type order is recorded per rewards map so the value columns below line up with
         // the keys. The rewards maps must not change until those columns are written.
         rewardTypes.put(box.rewards, new ArrayList<>());

         for(RewardType rewardType : box.rewards.keySet()) {
            GameHelper.write(stream, rewardType.ordinal());
            ((List)rewardTypes.get(box.rewards)).add(rewardType);
         }
      }

      stream.beginBlock();
      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            // Reward values follow the recorded key order across all boxes. The n-th value belongs
            // to the n-th reward type written above.
            GameHelper.write(stream, box.rewards.get(rewardType).resourceType.ordinal());
         }
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            GameHelper.write(stream, box.rewards.get(rewardType).itemType.ordinal());
         }
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            GameHelper.write(stream, box.rewards.get(rewardType).amount);
         }
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         for(RewardType rewardType : (List<RewardType>)rewardTypes.get(box.rewards)) {
            GameHelper.write(stream, box.rewards.get(rewardType).bonusAmount);
         }
      }

      stream.endBlock();
      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         // Open and expire times are box fields, so they come after the rewards block closes.
         GameHelper.write(stream, box.openTime);
      }

      stream.write(16);

      for(WarBox box : this.unclaimedWarBoxes) {
         GameHelper.write(stream, box.expireTime);
      }

      stream.endBlock();
   }

   // Writes the fields one after another, each preceded by a marker value.
   @Override
   public final void writeFull(GruntOutputStream stream) throws IOException {
      // Each top-level field is preceded by the marker 42. Nested objects and list elements write
      // their own fields through their own writeSequential.
      GameHelper.write(stream, 42);
      GameHelper.write(stream, this.season);
      GameHelper.write(stream, 42);
      GameHelper.write(stream, this.seasonStartTime);
      GameHelper.write(stream, 42);
      GameHelper.write(stream, this.seasonEndTime);
      GameHelper.write(stream, 42);
      this.queue.writeFull(stream);
      GameHelper.write(stream, 42);
      this.preparations.writeFull(stream);
      GameHelper.write(stream, 42);
      // The count precedes the elements so a reader knows how many to read. A zero count is
      // followed directly by the next marker.
      GameHelper.write(stream, this.wars.size());

      for(WarInfo war : this.wars) {
         // Each war writes itself whole here, unlike the columnar form, which spreads every war
         // field across separate columns.
         war.writeFull(stream);
      }

      GameHelper.write(stream, 42);
      GameHelper.write(stream, this.unclaimedRewards.size());

      for(WarResult2 reward : this.unclaimedRewards) {
         reward.writeFull(stream);
      }

      GameHelper.write(stream, 42);
      GameHelper.write(stream, this.unclaimedSeasonRewards.size());

      for(WarSeasonResult seasonReward : this.unclaimedSeasonRewards) {
         seasonReward.writeFull(stream);
      }

      GameHelper.write(stream, 42);
      GameHelper.write(stream, this.unclaimedWarBoxes.size());

      for(WarBox box : this.unclaimedWarBoxes) {
         box.writeFull(stream);
      }
   }

   @Override
   public String toString() {
      return "GuildWarInfo ["
         + "season="
         + this.season
         + ", seasonStartTime="
         + this.seasonStartTime
         + ", seasonEndTime="
         + this.seasonEndTime
         + ", queue="
         + this.queue
         + ", preparations="
         + this.preparations
         + ", wars="
         + this.wars
         + ", unclaimedRewards="
         + this.unclaimedRewards
         + ", unclaimedSeasonRewards="
         + this.unclaimedSeasonRewards
         + ", unclaimedWarBoxes="
         + this.unclaimedWarBoxes
         + "]";
   }
}
