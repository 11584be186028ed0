/*
 * Drives one unit through a portal transit as a sync task, reading the shared PortalSequence for
 * the current stage and its stage-local elapsed time. On entry the unit shrinks to nothing, and on
 * exit it grows back, each over 200 ms from its own staggered start time. Meanwhile, pairs of
 * floor and sparkle particle effects are spawned and later removed. The unit's scale at begin() is
 * kept as the full size to return to. The sequence field must be set before the first update,
 * since every stage reads it.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.animation.AnimationPlayer;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.AnimState;
import com.prirevik.voxelgo.simulation.SimTask;

public final class PortalEffectController extends SimTask<CombatUnit> {

    /**
     * Start times in sequence time, compared against elapsedMs during stage 0 and stage 4
     * respectively.
     */
    public PortalSequence sequence;
    public long entranceStartMs;
    public long exitStartMs;

    /**
     * The unit's model animation player, looped on idle while the task runs.
     */
    private AnimationPlayer sunPulse;

    private PooledParticleEffect floorEffect;
    private PooledParticleEffect sparkleEffect;

    private PooledParticleEffect floorBlastEffect;
    private PooledParticleEffect sparkleBlastEffect;

    private PooledParticleEffect exitFloorEffect;
    private PooledParticleEffect exitSparkleEffect;

    private PooledParticleEffect exitFloorBlastEffect;
    private PooledParticleEffect exitSparkleBlastEffect;

    /**
     * Holds the unit's scale from begin(); its x component also sizes every spawned effect.
     */
    private Vector3 offset = new Vector3();

    public PortalEffectController( CombatUnit target ) {
        super( target );
    }

    @Override
    protected void resetState() {
    }

    @Override
    public void begin() {

        super.begin();

        sunPulse = target.getModel();
        if ( sunPulse != null ) {
            sunPulse.playAnimation( AnimState.idle, true );
        }


        // Copying the scale here, before any shrinking, is what lets stages 4 and 5 restore the
        // original size.
        offset.set( target.getScale() );
    }

    @Override
    public void update( long delta ) {

        // Converts milliseconds to seconds; the unit's speed multiplier then scales the animation
        // step.
        float deltaS = delta / 1000.f;
        if ( sunPulse != null ) {
            sunPulse.update( target.getSpeedMultiplier() * deltaS );
        }

        switch ( sequence.stage ) {

            case 0:
                // Only floorEffect is checked, because the sparkle effect is always created and
                // cleared together with it.
                if ( floorEffect == null ) {
                    floorEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_exit_teleport_floor, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                    sparkleEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_exit_teleport_sparkle, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                }

                if ( floorBlastEffect == null ) {
                    // Blast effects fire 500 ms before this unit's shrink begins, for example at
                    // 700 ms when entranceStartMs is 1200.
                    if ( sequence.elapsedMs > entranceStartMs - 500 ) {
                        floorBlastEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_exit_teleport_floor_blast, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                        sparkleBlastEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_exit_teleport_sparkle_blast, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                    }
                }

                if ( sequence.elapsedMs > entranceStartMs ) {
                    // Shrink progress runs over 200 ms: with start 1000 and elapsed 1100, time is
                    // 0.5 and the unit is at half its captured scale; from 1200 on it stays at
                    // zero.
                    float time = ( sequence.elapsedMs - entranceStartMs ) / 200.0f;
                    float scale = MathUtils.clamp( time, 0f, 1f );
                    float topScale = 1.f - scale;
                    target.setScale( target.getScale().set( offset ).scl( topScale ) );
                }
                break;

            case 1:
                // The unit is held at zero scale while the sequence waits in stage 1.
                target.setScaleXYZ( 0f, 0f, 0f );
                break;

            case 2:
                // Entrance effects are removed at once with deactivate when stage 2 is reached.
                if ( floorEffect != null ) {
                    floorEffect.deactivate();
                    sparkleEffect.deactivate();
                    floorEffect = null;
                    sparkleEffect = null;
                }

                if ( floorBlastEffect != null ) {
                    floorBlastEffect.deactivate();
                    sparkleBlastEffect.deactivate();
                    floorBlastEffect = null;
                    sparkleBlastEffect = null;
                }
                break;
            case 3:
                if ( exitFloorEffect == null ) {
                    exitFloorEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_entrance_teleport_floor, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                    exitSparkleEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_entrance_teleport_sparkle, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                }
                break;
            case 4:
                if ( exitFloorBlastEffect == null ) {
                    // Uses the same 500 ms lead as the entrance blasts, measured against
                    // exitStartMs in stage 4's time.
                    if ( sequence.elapsedMs > exitStartMs - 500 ) {
                        exitFloorBlastEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_entrance_teleport_floor_blast, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                        exitSparkleBlastEffect = sequence.effects.spawnEffectWithOffset( ParticleEffect2.portal_entrance_teleport_sparkle_blast, target, Vector3.Zero, false, false, offset.x, 1.f, -1.f, true );
                    }
                }

                if ( sequence.elapsedMs > exitStartMs ) {
                    float time = ( sequence.elapsedMs - exitStartMs ) / 200.0f;
                    float scale = MathUtils.clamp( time, 0f, 1f );
                    // Mirrors the shrink: scale grows from zero to the captured size over 200 ms.
                    target.setScale( target.getScale().set( offset ).scl( scale ) );
                }
                break;
            case 5:
            // Cleanup for the end stages. Any leftover entrance effects are deactivated. Exit
            // effects are deactivated at stage 6 but only stop emitting at stage 5. Each pair is
            // nulled so it is not touched twice.
            case 6:

                if ( floorEffect != null ) {
                    floorEffect.deactivate();
                    sparkleEffect.deactivate();
                    floorEffect = null;
                    sparkleEffect = null;
                }

                if ( floorBlastEffect != null ) {
                    floorBlastEffect.deactivate();
                    sparkleBlastEffect.deactivate();
                    floorBlastEffect = null;
                    sparkleBlastEffect = null;
                }

                if ( exitFloorEffect != null ) {
                    if ( sequence.stage == 6 ) {
                        exitFloorEffect.deactivate();
                        exitSparkleEffect.deactivate();
                    } else {
                        exitFloorEffect.stopEmitting();
                        exitSparkleEffect.stopEmitting();
                    }
                    exitFloorEffect = null;
                    exitSparkleEffect = null;
                }

                if ( exitFloorBlastEffect != null ) {
                    if ( sequence.stage == 6 ) {
                        exitFloorBlastEffect.deactivate();
                        exitSparkleBlastEffect.deactivate();
                    } else {
                        exitFloorBlastEffect.stopEmitting();
                        exitSparkleBlastEffect.stopEmitting();
                    }
                    exitFloorBlastEffect = null;
                    exitSparkleBlastEffect = null;
                }

                // Restores the captured full size before finishing, so the unit ends at its
                // original size whatever point the grow had reached.
                target.setScale( offset );

                finish( 0L );

                break;
        }
    }
}
