/*
 * Gesture listener whose overridden callbacks all return false, reporting every listed gesture as
 * unhandled.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.input.GestureDetector.GestureAdapter;
import com.badlogic.gdx.math.Vector2;

/**
 * Gesture listener against which events fire off with no consequence
 */
public final class NoOpGestureListener extends GestureAdapter {

    /**
     * The constructor is protected and the class is final, so only code in this package can create
     * one; TouchGestureDetector does so for its default listener.
     */
    protected NoOpGestureListener() {
    }

    @Override
    public boolean touchDown( float x, float y, int pointer, int button ) {
        // Returning false here makes GestureDetector's own touchDown return false as well.
        return false;
    }
    
    @Override
    public boolean tap( float x, float y, int count, int button ) {
        return false;
    }
    
    @Override
    public boolean longPress( float x, float y ) {
        return false;
    }
    
    @Override
    public boolean fling( float velocityX, float velocityY, int button ) {
        return false;
    }
    
    @Override
    public boolean pan( float x, float y, float deltaX, float deltaY ) {
        return false;
    }
    
    @Override
    public boolean zoom( float initialDistance, float distance ) {
        return false;
    }
    
    @Override
    public boolean pinch( Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2 ) {
        return false;
    }

}
