/*
 * Stack that runs the same one-shot drop-in as SlideInStack once layout no longer needs to be
 * done, using tween type 5 on the shared tween manager. For y 100 and height 40, the three targets
 * are 140 (instantly), 94 (over 0.35) and 100 (over 0.1).
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import com.prirevik.voxelgo.GameHolder;

final class SlideInStackAlt extends Stack
{

    private boolean animated;

    SlideInStackAlt( CryptResultPopup data )
    {
        animated = false;
    }

    @Override
    public final void act( float delta )
    {
        super.act( delta );

        // once laid out, slide down from above, dip below the target and settle
        if( !this.needsLayout() && !animated )
        {
            // Marking the stack as animated before queuing keeps later act calls from restarting
            // the sequence.
            animated = true;
            // The final target is the layout position recorded now, before the first tween shifts
            // the stack upward.
            float targetY = getY( );
            Timeline seq = Timeline.createSequence();
            seq.push( Tween.to( this, 5, 0 ).target( getY() + getHeight() ));
            seq.push( Tween.to( this, 5, 0.35f ).target( targetY - getHeight() * 0.15f ));
            seq.push( Tween.to( this, 5, 0.1f ).target( targetY ));
            GameHolder.game.getTweenManager().add(seq);
        }
    }

}
