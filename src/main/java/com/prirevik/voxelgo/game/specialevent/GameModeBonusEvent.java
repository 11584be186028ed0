/*
 * Attaches this event, with its stuff filter and integer bonus, to the drop-bonus entry of every
 * game mode picked by its filter when scheduled. load reads the mode filter, the stuff filter and
 * the bonus; onScheduled then walks the modes, so several events on one mode pile up in that
 * mode's bonuses list.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.voxelgo.network.messages.BattleMode;

import java.util.ArrayList;
import java.util.List;

public final class GameModeBonusEvent extends SpecialEvent {

    private List<BattleMode> gameModes = new ArrayList<BattleMode>();
    public StuffFilter stuffFilter;
    public int bonus;

    @Override
    public final void onScheduled(long timeMs, EventState session) {
        for (int i = 0, len = this.gameModes.size(); i < len; i++) {
            BattleMode gameMode = this.gameModes.get(i);
            // Entries are created lazily; the first event for a mode makes its DropBonusData.
            DropBonusData bonusData = session.getDropBonuses().get(gameMode);
            if (bonusData == null) {
                bonusData = new DropBonusData();
                session.getDropBonuses().put(gameMode, bonusData);
            }
            bonusData.bonuses.add(this);
        }
    }

    @Override
    final boolean load(EventType ctx, JsonValue json, int version) {
        if (!super.load(ctx, json, version)) return false;

        parseEnumFilter(BattleMode.class, gameModes, json.get("gameModeFilter"), "gameMode");
        this.stuffFilter = StuffFilter.parse(json.get("stuffFilter"));
        this.bonus = json.getInt("bonus");
        return true;
    }
}
