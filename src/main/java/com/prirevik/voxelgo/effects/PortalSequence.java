/*
 * Times a group portal transit for a set of living units. start gives each unit a
 * PortalEffectController with staggered start times, and update advances a shared stage and
 * stage-local clock that those controllers read. Stages 0 and 4 end on time, stages 1 and 3 wait
 * for advance, and stage 2 waits for ready. Every update also steps the battle world.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.game.dungeon.BattleSimulation;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PortalSequence {

    public BattleRenderer effects;
    public BattleSimulation world;

    public boolean ready;
    public boolean teleporting;
    public boolean sparking;
    public boolean advance;
    public long elapsedMs;
    public int stage; // current step of the sequence, 5 once it has ended
    private long entranceEndMs;
    private long exitEndMs;

    public boolean started;

    public void start( Array<CombatUnit> units, BattleRenderer effects, BattleSimulation world ) {

        this.effects = effects;
        this.world = world;

        this.elapsedMs = 0;
        this.stage = 0;
        this.ready = false;

        // Dead units are left out, and the shuffle randomises the order in which the rest are
        // staggered.
        List<CombatUnit> unitsShuffled = new ArrayList<CombatUnit>( units.size );
        for ( CombatUnit unit : units ) {
            if ( unit.getHealth() > 0.f ) {
                unitsShuffled.add( unit );
            }
        }
        Collections.shuffle( unitsShuffled );

        long delayOffset = 0;
        for ( CombatUnit unit : unitsShuffled ) {

            PortalEffectController effect = new PortalEffectController( unit );
            effect.begin();
            effect.sequence = this;
            // Each unit starts 200 ms after the previous one: with three units, entrance starts
            // are 1000, 1200 and 1400, and exit starts are 500, 700 and 900.
            effect.entranceStartMs = 1000 + delayOffset;
            effect.exitStartMs = 1000/2 + delayOffset;
            delayOffset += 200;

            // Pending sync and parallel actions are finished first, then the controller is queued
            // as a sync action.
            unit.finishSyncActions( false );
            unit.finishParallelActions( false );
            unit.addSyncAction( effect );
        }

        // With three units delayOffset ends at 600, so entrance ends at 1600, when the last unit's
        // 200 ms shrink completes, and exit ends at 2100.
        entranceEndMs = 1000 + delayOffset;
        exitEndMs = 500 + delayOffset + 1000;
    }

    public void update( long delta ) {

        // Every stage change resets elapsedMs to 0, so controllers compare their start times
        // against time within the current stage.
        elapsedMs += delta;
        switch ( stage ) {
            case 0:
                if ( elapsedMs > entranceEndMs ) {
                    stage++;
                    started = true;
                    elapsedMs = 0;
                }
                break;
            case 1:
                if ( advance ) {
                    advance = false;
                    stage++;
                    elapsedMs = 0;
                }
                break;
            case 2:
                if ( ready ) {
                    stage++;
                    teleporting = true;
                    sparking = true;
                    elapsedMs = 0;

                }
                break;
            case 3:
                if ( advance ) {
                    advance = false;
                    stage++;
                    elapsedMs = 0;
                }
                break;
            case 4:
                if ( elapsedMs > exitEndMs ) {
                    stage++;
                    elapsedMs = 0;
                }
                break;
        }

        world.updateWorld( delta, true );
    }

}
