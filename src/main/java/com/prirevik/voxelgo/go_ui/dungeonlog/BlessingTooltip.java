/*
 * Builds the tooltip body for one blessing in the inherited content table, one row each for the
 * title as a size 16 heading, the description wrapped at size 12, and the duration in bright blue
 * at size 12.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.GuildDetails;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;

public final class BlessingTooltip extends InfoWidget
{
    public BlessingTooltip( DungeonHeroLogScreen screen,
            AtlasSkin skin,
            GuildDetails blessing,
            boolean isFullScreen )
    {
        super(skin, false);
        TextLabel name = WidgetFactory.headingLabelSized( blessing.title, 16 );
        TextLabel desc = WidgetFactory.wrappedContentLabelSized( blessing.description, 12, 1 );
        TextLabel sub = WidgetFactory.contentLabelColored(
              blessing.duration,
              12,
              "bright_blue" );
        
        // These defaults apply to every cell added below, so each row gets 3dp of side padding and
        // is centred across the full width.
        this.content.defaults().padLeft( UiHelper.scaleDp( 3 ) ).padRight( UiHelper.scaleDp( 3 ) ).expandX().center();
        this.content.add( name ).row();
        // The fixed 200dp width gives the wrapping label a width to break its lines against.
        this.content.add( desc ).width( UiHelper.scaleDp( 200 ) ).row();
        this.content.add( sub ).row();
    }
}
