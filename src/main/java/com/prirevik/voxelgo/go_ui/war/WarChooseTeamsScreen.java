/*
 * Lets the player pick lineups for one war tier, with onShowContent rebuilding everything. When
 * editing is allowed, it lists the tier's current members as slots plus a filter menu, then the
 * lineups under the chosen filter. Without editing rights it lists the player's own lineups from
 * the other tiers. Lineups are sorted with the player's own first. Each LineupSlot gets the shared
 * RebuildListener, and lineup or assignment change messages also trigger a rebuild, while render
 * refreshes the tier's member count and power every frame. The assignments map carries each listed
 * lineup's tier from one rebuild to the next.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.combat.FeatureFlags;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.battle.Roster;
import com.prirevik.voxelgo.game.battle.Soldier;
import com.prirevik.voxelgo.game.battle.Squad;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.WarPrepAssignmentChanged;
import com.prirevik.voxelgo.network.messages.WarPrepLineupChanged;
import com.prirevik.voxelgo.network.messages.Tier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WarChooseTeamsScreen extends ResourceBarScreen {
   /**
    * Created in createTopBar and refilled with the header by each onShowContent.
    */
   private Table teamsTable;
   /**
    * Set true only when FeatureFlags reports both war teams unlocked and lineup assignment allowed
    * for the player's display mode.
    */
   private boolean canEditTeams = false;
   /**
    * Read by onShowContent only while editing is allowed; LineupFilterOptions sets it.
    */
   LineupFilter filter;
   private Roster war;
   /**
    * Tier being edited; it is also left out of the filter menu and, while editing, out of the
    * MY_LINEUPS list.
    */
   Tier team;
   private Squad teamSet;
   /**
    * Tier each lineup was last listed under, keyed by user key and role. It is filled while
    * listing and read when member slots are built on the next rebuild.
    */
   private Map<LineupKey, Tier> assignments;
   private WidgetGroup teamEditor;
   private ChangeListener refreshListener;
   private Label statusLabel;

   public WarChooseTeamsScreen(Roster roster, Tier node) {
      super("WarChooseTeamsScreen", AboutLabels.chooseTeamsTitle);
      this.filter = LineupFilter.AVAILABLE;
      this.war = roster;
      this.team = node;
      this.teamSet = roster.lookupSquad(node);
      this.assignments = new HashMap<>();
      this.refreshListener = new RebuildListener(this);
      // Both checks take the current player's display mode.
      if(FeatureFlags.isWarTeamsUnlocked(GameHolder.game.getPlayer().getDisplayMode()) && FeatureFlags.canAssignLineup(GameHolder.game.getPlayer().getDisplayMode())) {
         this.canEditTeams = true;
      }

   }

   /**
    * Collects lineups of the tier's squad that have at least one deployment slot and a count above
    * zero; the others are skipped.
    */
   private List<LineupEntry> entriesFor(Tier node) {
      List<LineupEntry> entries = new ArrayList<>();
      Iterator memberIterator = this.war.lookupSquad(node).getMembers().iterator();

      while(memberIterator.hasNext()) {
         Soldier member = (Soldier)memberIterator.next();
         if(!member.getRecord().deployment.slots.isEmpty() && member.getRecord().deployment.count > 0) {
            entries.add(new LineupEntry(member, node));
         }
      }

      return entries;
   }

   @Override
   public final void onShowContent() {
      this.contentTable.clearChildren();
      this.overlayTable.clearChildren();
      Table listTable = new Table();
      listTable.top();
      listTable.defaults();
      // teamsTable must already exist from createTopBar, or this call throws a
      // NullPointerException.
      this.teamsTable.clearChildren();
      Table headerTable = this.teamsTable;
      Stack headerStack = new Stack();
      Table titleTable = new Table();
      this.statusLabel = WidgetFactory.contentLabelSized(" ", 14);
      titleTable.add(WidgetFactory.headingLabelSized(UiHelper.getTowerLabel(this.team), 18));
      titleTable.row();
      titleTable.add(this.statusLabel).padBottom(UiHelper.scaleDp(4.0F));
      headerStack.add(titleTable);
      headerTable.add(headerStack).expandX().fillX();
      if(this.canEditTeams) {
         int memberIndex = 0;
         Iterator memberIterator = this.teamSet.getMembers().iterator();

         while(memberIterator.hasNext()) {
            Soldier member = (Soldier)memberIterator.next();
            // On the first rebuild assignments is still empty, so get returns null for every
            // member. Later rebuilds pass the tier recorded during the previous listing.
            LineupSlot memberSlot = new LineupSlot(this.skin, member.getKey(), member.getRole(), this.assignments.get(new LineupKey(member.getKey(), member.getRole())), this.team, this.team, memberIndex, this.refreshListener);
            this.contentTable.add(memberSlot).expandX().fillX();
            this.contentTable.row();
            ++memberIndex;
         }

         this.teamEditor = WidgetFactory.itemGroup(this.skin, !this.canEditTeams?null:new LineupFilterOptions(this));
         this.contentTable.add(this.teamEditor).expandX().fillX();
         this.contentTable.row();
      }

      LineupFilter shownFilter;
      // Without editing rights the filter is ignored and the player's own lineups are shown.
      if(this.canEditTeams) {
         shownFilter = this.filter;
      } else {
         shownFilter = LineupFilter.MY_LINEUPS;
      }

      List<LineupEntry> entries;
      switch(shownFilter) {
      case AVAILABLE:
         entries = this.entriesFor(Tier.DEFAULT);
         break;
      case KEEP:
         entries = this.entriesFor(Tier.KEEP);
         break;
      case MAGE_BOTTOM:
         entries = this.entriesFor(Tier.MAGE_BOTTOM);
         break;
      case MAGE_MIDDLE:
         entries = this.entriesFor(Tier.MAGE_MIDDLE);
         break;
      case MAGE_TOP:
         entries = this.entriesFor(Tier.MAGE_TOP);
         break;
      case TIER_1_BOTTOM:
         entries = this.entriesFor(Tier.TIER_1_BOTTOM);
         break;
      case TIER_1_MIDDLE:
         entries = this.entriesFor(Tier.TIER_1_MIDDLE);
         break;
      case TIER_1_TOP:
         entries = this.entriesFor(Tier.TIER_1_TOP);
         break;
      case TIER_2_BOTTOM:
         entries = this.entriesFor(Tier.TIER_2_BOTTOM);
         break;
      case TIER_2_TOP:
         entries = this.entriesFor(Tier.TIER_2_TOP);
         break;
      case TIER_3_BOTTOM:
         entries = this.entriesFor(Tier.TIER_3_BOTTOM);
         break;
      case TIER_3_TOP:
         entries = this.entriesFor(Tier.TIER_3_TOP);
         break;
      case MY_LINEUPS:
         entries = new ArrayList<>();
         // Keys are battle types and values the tiers they are assigned to; each pair is resolved
         // to the player's member in that tier's squad.
         Iterator assignmentIterator = WarHelper.getDefenderSlotsByMember(this.war, GameHolder.game.getPlayer().getUserId()).entrySet().iterator();

         while(assignmentIterator.hasNext()) {
            Map.Entry assignment = (Map.Entry)assignmentIterator.next();
            // The team being edited is left out while editing is allowed.
            if(assignment.getValue() != this.team || !this.canEditTeams) {
               Soldier lineup = this.war.lookupSquad((Tier)assignment.getValue()).lookupMember(GameHolder.game.getPlayer().getUserId(), (BattleType)assignment.getKey());
               entries.add(new LineupEntry(lineup, (Tier)assignment.getValue()));
            }
         }
         break;
      default:
         entries = Collections.emptyList();
      }

      // Own lineups come first; the other lineups keep the order they were collected in.
      Collections.sort(entries, new OwnTeamFirstComparator(this));
      int rowCount = 0;
      Iterator<LineupEntry> entryIterator = entries.iterator();

      while(entryIterator.hasNext()) {
         LineupEntry entry = entryIterator.next();
         // Recorded before each slot is built so the next rebuild can tell member slots where each
         // lineup sits.
         this.assignments.put(new LineupKey(entry.lineup.getKey(), entry.lineup.getRole()), entry.team);
         LineupSlot entrySlot = new LineupSlot(this.skin, entry.lineup.getKey(), entry.lineup.getRole(), entry.team, entry.team, this.team, rowCount, this.refreshListener);
         listTable.add(entrySlot).expandX().fillX();
         listTable.row();
         ++rowCount;
      }

      // With no rows, a wrapped message at 90 percent of the screen width is shown instead.
      if(rowCount == 0) {
         Table messageTable = new Table();
         messageTable.add(new Container(WidgetFactory.wrappedContentLabelSized(AboutLabels.noLineupsText, 14, 1)).width(UiHelper.percentOfWidth(90.0F)));
         listTable.add(messageTable).expandX().fillX().padTop(UiHelper.scaleDp(15.0F)).padBottom(UiHelper.scaleDp(10.0F));
         listTable.row();
      }

      // Shown only under MY_LINEUPS and only when GameHolder.isPerkMaxed is false for WAR_MAX_LINEUPS_PER_MEMBER.
      // It receives the number of rows listed.
      if(shownFilter == LineupFilter.MY_LINEUPS && !GameHolder.isPerkMaxed(GameHolder.game.getGuild(), GuildPerk.WAR_MAX_LINEUPS_PER_MEMBER)) {
         listTable.add(new InfluenceCostPanel(this.skin, rowCount)).expandX().fillX();
         listTable.row();
      }

      // An empty expanding cell pushes the rows to the top of the list.
      listTable.add().expandY();
      this.contentTable.row();
      this.contentTable.add(listTable).expand().fill().minHeight(UiHelper.scaleDp(350.0F));
      if(this.canEditTeams) {
         // Brings the filter menu in front of the list so it draws over it.
         this.teamEditor.toFront();
      }

   }

   @Override
   protected final Table createTopBar() {
      this.teamsTable = new Table();
      return this.canEditTeams?this.teamsTable:null;
   }

   @Override
   public final void render(float delta) {
      super.render(delta);
      if(this.statusLabel != null) {
         // The edited tier's squad is read every frame, and its member count and power fill the
         // status format. statusLabel is null until the first onShowContent, hence the check.
         this.statusLabel.setText(AboutLabels.teamStatusFormat.format(Integer.valueOf(this.teamSet.getMembers().size()), Integer.valueOf(this.teamSet.getPower())));
      }

   }

   @Override
   public final boolean onKeyEvent(Message message) {
      boolean handled;
      // Either war-prep change message rebuilds the screen and is consumed; anything else goes to
      // the parent handler.
      if(!(message instanceof WarPrepLineupChanged) && !(message instanceof WarPrepAssignmentChanged)) {
         handled = super.onKeyEvent(message);
      } else {
         this.onShowContent();
         handled = true;
      }

      return handled;
   }
}
