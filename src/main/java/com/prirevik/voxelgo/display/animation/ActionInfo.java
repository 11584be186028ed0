package com.prirevik.voxelgo.display.animation;

import com.prirevik.voxelgo.animation.Keyframe;

/**
 * A keyframe event of a unit's animation as KeyframeUtil lists them: the animation, the event
 * name, the time in seconds and the event's data.
 */
public final class ActionInfo extends Keyframe {

    public ActionInfo(String animation, String name, double time, String data) {
        super(animation, name, time, data);
    }
}
