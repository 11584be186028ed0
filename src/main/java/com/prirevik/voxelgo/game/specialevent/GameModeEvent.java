/*
 * Opens extra battle modes for a session: load collects the modes named under gameModeFilter, and
 * onScheduled adds them all to the session's open modes.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.List;

final class GameModeEvent extends SpecialEvent
{
    private List<BattleMode> gameModes = new ArrayList<BattleMode>();

    @Override
    protected final void onScheduled( long timeMs, EventState session )
    {
        // Add all given game modes to the set of open modes.
        session.getOpenModes().addAll( gameModes );
    }

    @Override
    final boolean load( EventType ctx, JsonValue json, int version )
    {
        // The parent load runs first; its false result stops parsing and is passed on.
        if ( !super.load( ctx, json, version ) )
            return false;

        parseEnumFilter( BattleMode.class, this.gameModes, json.get( "gameModeFilter" ), "gameMode" );

        return true;
    }
}
