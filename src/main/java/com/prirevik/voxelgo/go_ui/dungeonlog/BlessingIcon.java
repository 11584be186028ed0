/*
 * Shows one blessing as a 35dp icon that hands out a tooltip through the InfoWidgetHost contract.
 * The constructor picks the drawable from the blessing's highlight value through UiHelper and
 * wraps it in an inner table, so the position math can read the icon's size. getInfoWidget posts a
 * tutorial event and builds a new BlessingTooltip on every call, and getInfoPosition gives the
 * stage point where that tooltip is placed.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.GuildDetails;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.game.tutorial.TutorialEvent;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;

public final class BlessingIcon extends Stack implements InfoWidgetHost
{
    private DungeonHeroLogScreen screen;
    private GuildDetails blessing;
    private Table icon;

    public BlessingIcon(DungeonHeroLogScreen screen, GuildDetails blessing)
    {
        super();
        this.screen = screen;
        this.blessing = blessing;
        this.icon = new Table();
        
        this.icon.add( new Image( screen.skin.getDrawable( UiHelper.getDungeonBuffIcon(
                blessing.highlight ) ),
                Scaling.fit ) ).size( UiHelper.scaleDp( 35 ) );
        // Stack defaults to childrenOnly, so enabling touch makes the icon itself the hit target
        // instead of passing taps to its children.
        this.setTouchable( Touchable.enabled );
        this.add( this.icon );
    }

    @Override
    public final InfoWidget getInfoWidget()
    {
        // The event is posted on every request, with the current player as context, so the
        // tutorial sees each tap that asks for a tooltip.
        EventBus.post( EventFactory.newContextEvent( GameHolder.game.getPlayer(), TutorialEvent.DUNGEON_BLESSING_ICON_TAPPED ) );
        return new BlessingTooltip(screen, screen.skin , this.blessing, false);
    }

    @Override
    public final boolean isClosable()
    {
        return false;
    }

    @Override
    public final Vector2 getInfoPosition()
    {
        // Anchor the tooltip at the top centre of the icon.
        Vector2 temp = this.localToStageCoordinates( new Vector2() );
        // localToStageCoordinates of the origin gives the bottom-left corner in stage space.
        // Adding the inner table's full height and half its width moves, for example, (100, 200)
        // with a 40 by 40 icon to (120, 240).
        temp.y += this.icon.getHeight();
        temp.x += this.icon.getWidth() / 2;
        return temp;
    }

    @Override
    public final boolean isAnchored()
    {
        return false;
    }
    
}
