/*
 * Gesture detector that tracks which pointers are down and whether more than one is, wired to a
 * listener that handles nothing. Drag, scroll and key events are answered with false here without
 * reaching GestureDetector, so drag-based gestures such as pan and pinch never start.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.prirevik.voxelgo.game.data.display.VGOUnits.Map;

public final class TouchGestureDetector extends GestureDetector {
    
    private int touchMask;
    private boolean multiTouch;
    private int primaryPointer = -1;

    private NoOpGestureListener listener;

    static {
        Map.meters( 60f );
        Map.meters( 260f );
    }
    
    private TouchGestureDetector( NoOpGestureListener listener, Camera camera ) {
        super( listener );
        new Vector3();
        new Vector3();
        new Vector2();
        
        this.listener = listener;
    }
    
    public TouchGestureDetector( Camera camera ) {
        this( new NoOpGestureListener(), camera );
    }
    
    @Override
    public boolean touchDown( int screenX, int screenY, int pointer, int button ) {
        // Each pointer owns one bit. Pointers 0 and 1 down give mask 3, which is not a power of
        // two, so multiTouch is set; pointer 2 alone gives 4 and counts as a single touch.
        touchMask |= 1 << pointer;
        multiTouch = !MathUtils.isPowerOfTwo( touchMask );
        if ( multiTouch ) {
            primaryPointer = -1;
        } else if ( primaryPointer < 0 ) {
            primaryPointer = button;
        }

        return super.touchDown( screenX, screenY, pointer, button );
    }
    
    @Override
    public boolean touchUp( int screenX, int screenY, int pointer, int button ) {
        touchMask &= ~(1 << pointer);
        multiTouch = !MathUtils.isPowerOfTwo( touchMask );
        
        if ( button == primaryPointer ) {
            primaryPointer = -1;
        }

        return super.touchUp( screenX, screenY, pointer, button );
    }
    
    @Override
    public boolean touchDragged( int screenX, int screenY, int pointer ) {
        return false;
    }
    
    @Override
    public boolean scrolled( float amountX, float amountY ) {
        return false;
    }
    
    @Override
    public boolean keyDown( int keycode ) {
        return false;
    }

    @Override
    public boolean keyUp( int keycode ) {
        return false;
    }

}
