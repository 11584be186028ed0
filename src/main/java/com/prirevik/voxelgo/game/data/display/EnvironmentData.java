/*
 * Maps a map background to a lighting angle, a trapezoid flag and a snow flag.
 */
package com.prirevik.voxelgo.game.data.display;

import com.prirevik.voxelgo.network.messages.MapBackground;

public class EnvironmentData
{
    public static float getAngle(final MapBackground background) {
    	switch(background){
        default:
            return 0.05f;
    	}
    }
    
    /**
     * getAngle returns 0.05 for every background, so this is false for all of them.
     */
    public static boolean isTrapezoid(final MapBackground background) {
        return getAngle(background) == 0.0f;
    }
    
    public static boolean isSnowing(final MapBackground background) {
    	// Every background takes the default, so none snows.
    	switch( background ) {
	    default:
	    	return false;
    	}
    }
}
