/*
 * Feeds the hero log's sort picker with one label per SortMode, applies the picked order to the
 * screen's entries, and redraws the list through onShowContent. getEntries builds the
 * label-to-mode map that addEntry reads, so the picker must fetch the entries before a pick is
 * handled.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SortOptionsAdapter implements ExpeditionTextSource
{
    /**
     * Filled only by getEntries, so addEntry must receive a label equal to one of those keys.
     */
    private HashMap<CharSequence, SortMode> entryMap;
    private DungeonHeroLogScreen screen;
    
    SortOptionsAdapter(DungeonHeroLogScreen screen)
    {
        this.screen = screen;
        this.entryMap = new HashMap<CharSequence, SortMode>();
    }
    
    /**
     * The default branch shares the POWER label.
     */
    private static CharSequence sortLabel(SortMode order)
    {
        switch (order)
        {
        case ENERGY:
            return AboutLabels.sortByEnergyLabel;
        default:
        case POWER:
            return AboutLabels.sortDefaultLabel;
        }
    }

    @Override
    public final void addEntry( CharSequence label )
    {
        // A label missing from entryMap yields null, and a switch on null throws
        // NullPointerException.
        screen.sortMode = entryMap.get( label );
        
        switch( screen.sortMode )
        {
            case ENERGY:
                {
                    // Each unit is paired with screen.player, so UnitComparators.byMapEntry
                    // receives the unit together with that value. A HashMap keeps one entry per
                    // distinct key, so units that are equal under UnitData.equals collapse to one.
                    Map<UnitData, BattleMode> map = new HashMap<UnitData, BattleMode>();
                    List<Map.Entry<UnitData, BattleMode>> list = new ArrayList<Map.Entry<UnitData, BattleMode>>();
                    for( UnitData u : screen.entries )
                    {
                        map.put( u, screen.player );
                    }
                    for ( Map.Entry<UnitData, BattleMode> e : map.entrySet() )
                    {
                        list.add( e );
                    }
                    Collections.sort( list, UnitComparators.byMapEntry );
                    // entries is cleared and refilled in place, so the screen keeps the same list
                    // object.
                    screen.entries.clear();
                    for( Map.Entry<UnitData, BattleMode> ent : list)
                    {
                        screen.entries.add( ent.getKey() );
                    }
                }
                break;
            default:
            case POWER:
                Collections.sort( screen.entries, UnitComparators.byPower );
                break;
        }
        screen.onShowContent();
    }

    @Override
    public final CharSequence getTitle()
    {
        return AboutLabels.sortTitle;
    }

    @Override
    public final CharSequence getSubtitle()
    {
        // The subtitle is always the POWER label, whatever sortMode currently holds.
        return AboutLabels.sortDefaultLabel;
    }

    @Override
    public final List<CharSequence> getEntries()
    {
        List<CharSequence> entries = new ArrayList<CharSequence>();
        
        for( SortMode s : SortMode.values() )
        {
            // The map is rebuilt on every call, and the same labels map to the same modes, so
            // repeated calls only overwrite entries.
            entryMap.put( sortLabel(s), s );
            entries.add( sortLabel(s) );
        }
        return entries;
    }
}
