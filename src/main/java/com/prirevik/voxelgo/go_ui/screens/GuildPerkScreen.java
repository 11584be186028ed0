/*
 * Screen that lists guild perks, with guild influence in its resource bar. Each rebuild sorts
 * every perk except UNKNOWN with GuildPerkComparator. It then finds each perk's lowest level with
 * a non-negative cost and adds a GuildPerkRow only when the guild's level meets that level's
 * requirement. The info action points at the guild perk help target.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.guild.perks.GuildPerkStats;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.Strings;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.network.messages.GuildPerk;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

/**
 * Lists the guild perks whose first purchasable level is open at the guild's current level.
 */
public final class GuildPerkScreen extends ResourceBarScreen {
    /**
     * Created once with a reference to this screen and reused for every rebuild's sort.
     */
    private Comparator<GuildPerk> perkComparator;
    
    public GuildPerkScreen() {
        super("GuildPerkScreen", Strings.assetRef236);
        this.perkComparator = new GuildPerkComparator(this);
    }
    

    @Override
    protected EnumSet<ResourceType> releaseFocus() {
        return EnumSet.of(ResourceType.GUILD_INFLUENCE);
    }
    
    @Override
    protected ClickTapListener getInfoAction() {
        return new EmptyInputListener(this);
    }
    
    @Override
    public void buildContent() {
        super.buildContent();
    }

    @Override
    protected boolean showHeaderButton() {
        return false;
    }

    @Override
    protected NavigationTarget getInfoDefinition() {
        return NavigationTarget.GUILD_PERKS;
    }

    @Override
    public void onShowContent() {
        this.contentTable.clearChildren();
        
        // Set again on every rebuild, turning off overscroll in both directions.
        scrollPane.setOverscroll(false, false);
        
        List<GuildPerk> perks = new ArrayList<GuildPerk>();
        Collections.addAll(perks, GuildPerk.getCachedValues());
        // UNKNOWN never gets a row.
        perks.remove(GuildPerk.UNKNOWN);
        Collections.sort(perks, perkComparator);
        
        GuildView guild = GameHolder.game.getGuild();
        
        this.contentTable.add().height(UiHelper.scaleDp(2));
        this.contentTable.row();
        
        int rowIndex = 0;
        for (GuildPerk perk : perks) {
            // Skip the levels that cannot be bought
            int maxLevel = GuildPerkStats.getMaxPerkLevel(perk);
            int perkLevel = 0;
            // A negative cost marks a level that cannot be bought. For example, costs of -1, -1
            // and 200 stop at level 2. If every level is negative, the loop ends at maxLevel + 1,
            // and that index is passed to the requirement lookup.
            while (perkLevel <= maxLevel && GuildPerkStats.getCost(perk, perkLevel) < 0) {
                perkLevel++;
            }
            
            boolean requireGuildUpgrade = GuildPerkStats.getRequiredGuildLevel(perk, perkLevel) > guild.getGuildLevel();
            
            boolean createCell = !requireGuildUpgrade;
            if (createCell) {
                // rowIndex counts only the rows actually added, so skipped perks leave no gap in
                // the sequence.
                GuildPerkRow row = new GuildPerkRow(this, skin, perk, rowIndex++);
                this.contentTable.add(row).expandX().fillX();
                this.contentTable.row();
            }
        }
        this.contentTable.row();
        // An empty cell that expands vertically holds the rows at the top when they are shorter
        // than the pane.
        this.contentTable.add().expandY();
    }
}
