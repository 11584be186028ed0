/*
 * Builds one row of the hero log. It shows a 65dp portrait of the unit with its hero tag icon, and
 * beside it either the unit's well blessings, a defeated message or a no-blessings message. The
 * blessing icons are BlessingIcon widgets tied to the owning screen, so they supply the same
 * tooltip as the screen's shrine icons.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.GuildDetails;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class HeroLogEntryRow extends ScrollRowPanel {

    private HeroPortrait header;

    public HeroLogEntryRow(
            DungeonHeroLogScreen screen,
            AtlasSkin skin,
            UnitData unit,
            final BattleMode armory,
            int index )
    {
        super( skin, index, false );
        
        header = new HeroPortrait( skin, RankDisplayStyle.HIGHLIGHT );
        header.setUnitData( unit, armory, false );
        Table table = new Table();
        table.add( header ).left().size( UiHelper.scaleDp( 65.0f ) )
                .padTop( UiHelper.scaleDp( 4.0f ) ).
                padBottom( UiHelper.scaleDp( 15.0f) )
                .padLeft( UiHelper.scaleDp( 10.0f ) );

        final Table topR = new Table();
        Array<GuildDetails> effects = new Array<GuildDetails>();

        // Well effects depend on the dungeon board and the unit's kind; screen.dungeonInfo is
        // passed as is, including when it is null.
        DungeonHelper.addWellEffects( screen.dungeonInfo,
                unit.getKind(),
                effects );
        
        boolean hasEnabledBless = false;
        final Table blessingTable = new Table();
        
        for( int i = 0; i < effects.size; ++i )
        {
            GuildDetails d = effects.get( i );
            BlessingIcon widget = new BlessingIcon(screen, d);
            blessingTable.add( widget ).padLeft(UiHelper.scaleDp( 5 )).padRight(UiHelper.scaleDp( 5 ));
            hasEnabledBless = true;
         
            // Five icons per row here, against six in the screen's shrine grid; i = 4 ends the
            // first row.
            if ((i + 1) % 5 == 0) blessingTable.row();
        }
        TextLabel label = WidgetFactory.wrappedContentLabel( AboutLabels.dungeonNoHeroesText, 1 );
        TextLabel l = WidgetFactory.contentLabel( AboutLabels.heroDefeatedText );
        // The zero item total is checked first, so a unit that has blessings still shows only
        // heroDefeatedText when its total is zero.
        if(unit.getItemTotal( armory ) == 0)
        {
            topR.clearChildren();
            topR.add( l ).expandX().center();
        } else if( hasEnabledBless )
        {
            topR.add( blessingTable ).expandX().left().padLeft( UiHelper.scaleDp(10) );
        }
        else
        {
            topR.clearChildren();
            topR.add( label ).expandX().right();
        }
        table.add(topR).expandX();
        // The icon size comes from the portrait's preferred height; for example, a preferred
        // height of 100 gives an icon size of 55.
        header.setAspectIcon( true, UnitStats.getHeroTag( unit.getKind() ),
                header.getPrefHeight() * 0.55f, UiHelper.scaleDp( 5 ),
                UiHelper.scaleDp( 10 ) );
        
        add(table);
    }
    
    @Override
    public final void layout()
    {
        super.layout();
    }
    
}
