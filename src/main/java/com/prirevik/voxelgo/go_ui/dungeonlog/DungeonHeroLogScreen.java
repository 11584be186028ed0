/*
 * Builds the dungeon hero log: a header with a level bar, the dungeon level and a torch widget,
 * then a grid of shrine blessing icons, a sort picker, and a scrolling list with one
 * HeroLogEntryRow per unit. The constructor copies the player's inventory units into entries and
 * sorts them by power. buildContent creates the list table and scroll pane, unregisterListeners
 * builds the header, blessings and picker, and onShowContent fills the list. The package fields
 * entries, sortMode, player and dungeonInfo are shared with SortOptionsAdapter and the rows; the
 * adapter re-sorts entries and then calls onShowContent to redraw.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.GuildDetails;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.HeroLevelBar;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists every unit from GameHolder.game.getPlayer().getUnits() as one row each, with shrine blessings above the list
 * and a sort picker laid over it. SortOptionsAdapter reorders entries in place and then calls
 * onShowContent.
 */
public class DungeonHeroLogScreen extends ResourceBarScreen
{
    /**
     * Handed to the header widgets, to each row and to the energy sort as the context for unit
     * values.
     */
    BattleMode player;
    /**
     * May be null. The header then shows level 0 and no blessing icons are added.
     */
    DungeonBoard dungeonInfo;
    /**
     * The order onShowContent draws in; SortOptionsAdapter reorders this list in place.
     */
    ArrayList<UnitData> entries;
    /**
     * Set only by SortOptionsAdapter.addEntry, and null until an option is picked.
     */
    SortMode sortMode;
    private ScrollPane scrollPane3;
    private Table listTable;
    private Container<Actor> container;
    private Stack stack;
    private Table footerTable;
    private TorchWidget headerWidget;
    private HeroLevelBar footerWidget;

    
    public DungeonHeroLogScreen(
            BattleMode player,
            DungeonBoard dungeonInfo )
    {
        super(
                "DungeonHeroLogScreen",
                AboutLabels.dungeonHeroLogTitle );
        this.player = player;
        this.dungeonInfo = dungeonInfo;
        entries = new ArrayList<UnitData>();
        
        // Units are copied into a new list, so sorting reorders only this screen's list and not
        // the player's inventory.
        for( UnitData unit : GameHolder.game.getPlayer().getInventories() )
        {
            entries.add( unit );
        }
        
        // The starting order matches SortMode.POWER, the mode SortOptionsAdapter treats as its
        // default.
        Collections.sort( entries, UnitComparators.byPower );
    }
    
    @Override
    protected final boolean showHeaderButton()
    {
        return false;
    }
    
    @Override
    public final void buildContent()
    {
        super.buildContent();
        this.listTable = new Table();
        scrollPane3 = new ScrollPane(listTable);
        scrollPane3.toBack();
    }

    /**
     * Builds and returns the main content table. It also creates footerTable, which onShowContent
     * calls toFront on, so this method must run before onShowContent.
     */
    @Override
    protected final Table unregisterListeners() {
        Table content = new Table();
        Table headerTable = new Table();
        headerTable.padLeft( UiHelper.scaleDp( 5 ) ).padRight( UiHelper.scaleDp( 5 ) );
        headerWidget = new TorchWidget(skin, this.player);
        footerWidget = new HeroLevelBar(skin, this.player);
        Table topR = new Table();
        topR.add( new Image( skin.getDrawable( "external_dungeon/external_dungeon/stairs" ),
                     Scaling.fit ) ).size( UiHelper.scaleDp( 30 ) );
        topR.add( WidgetFactory.contentLabel( LocalizedStrings.formatAbbreviated( dungeonInfo != null ? dungeonInfo.getLevel() : 0 ) ) );
        // uniformX gives the left and right widgets equal widths, which keeps the middle level
        // cell centred.
        headerTable.add(footerWidget).uniformX().expandX().left();
        headerTable.add( topR ).expandX();
        headerTable.add(headerWidget).uniformX().expandX().right();
        Array<GuildDetails> deets = new Array<GuildDetails>();

        // Fills deets with the shrine blessings of dungeonInfo; the loop below turns each one into
        // an icon.
        DungeonHelper.addShrineEntries( dungeonInfo,
                deets );
        
        Table blessings = new Table();
        boolean hasEnabledBless = false;
        
        for( int i = 0; i < deets.size; ++i )
        {
            GuildDetails d = deets.get( i );
            
            // With no dungeon board no icon is added and hasEnabledBless stays false, so the
            // no-blessings text is shown instead.
            if( dungeonInfo != null)
            {
                final BlessingIcon widget = new BlessingIcon(this, d);
                blessings.add( widget )
                        .padLeft( UiHelper.scaleDp( 5 ) )
                        .padRight( UiHelper.scaleDp( 5 ) )
                        .padBottom( UiHelper.scaleDp( 5 ) );
                hasEnabledBless = true;

                // Only the first icon gets the tutorial name, so tutorial steps point at a single
                // icon.
                if( i == 0 )
                {
                    ActorExtensions.setTutorialName(widget,  ButtonId.DUNGEON_BLESSING_ICON.name() );
                }
                
                // Breaks the row after every sixth icon. For example, i = 5 gives 6 % 6 == 0, so
                // the seventh icon starts a new row.
                if( ( i + 1 ) % 6 == 0 )
                    blessings.row();
            }
        }
        
        Label boon = WidgetFactory.wrappedContentLabel( AboutLabels.noBlessingsText, 1 );
        content.add( headerTable ).expandX().fillX();
        content.row();

        if( hasEnabledBless )
        {
            content.add(blessings).padBottom( UiHelper.scaleDp( 40 ) ).padTop( UiHelper.scaleDp( 10 ) );
        }
        else
        {
            // scaleDp is applied to 25 plus the label's preferred height, so a label 40 high gives
            // scaleDp(65) of bottom padding.
            content.add( boon )
                    .width( UiHelper.percentOfWidth( 60 ) ).pad( UiHelper.scaleDp( 25 ) )
                    .padBottom( UiHelper.scaleDp( 25 + boon.getPrefHeight() ) );
        }

        SortOptionsAdapter adapter = new SortOptionsAdapter(this);
        new WidgetGroup();
        footerTable = new Table();
        WidgetGroup itemGroup = WidgetFactory.itemGroup( skin, adapter );
        footerTable.add(itemGroup)
        .expand().fillX().top().padTop(content.getPrefHeight() + headerStack.getPrefHeight() - itemGroup.getPrefHeight() /2 - UiHelper.scaleDp( 6 ));
        // foregroundStack and headerStack are inherited from ResourceBarScreen; the picker goes
        // into the foreground stack rather than into the returned content.
        foregroundStack.add(footerTable);
        footerTable.toFront();
        
        return content;
    }
    @Override
	public final void onShowContent() {
        listTable.clearChildren();
        overlayTable.clearChildren();
        int index = 0;

        for ( UnitData i : entries )
        {
            
            // index is the row's position in the current order and goes on to ScrollRowPanel.
            final HeroLogEntryRow button = new HeroLogEntryRow(this, skin, i, this.player, index);
            listTable.add(button).expandX().fillX()
                    .top();
            listTable.row();
            index++;
        }
        new Table().add().height( UiHelper.scaledNeg2Point5 + UiHelper.scaled30 );
        container = new Container<Actor>();
        container.fillX();
        stack = new Stack();
        stack.add(new Container<>(WidgetFactory.dividerLine(skin)).fillX()
                .bottom());
        // The empty container sits above the scroll pane, and the scroll pane takes all remaining
        // space.
        Table tbl = new Table();
        tbl.add( container ).expandX().fillX();
        tbl.row();
        tbl.add(scrollPane3).expand().fill();
        overlayTable.add( tbl ).expand().fill();
        // Raises footerTable again within its parent after the overlay is refilled, so the picker
        // stays drawn over its siblings.
        footerTable.toFront();
    }
}
