/*
 * Named animation holding one node track per animated node, starting empty.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.utils.Array;

public final class AnimationClip {
    String name;
    Array<NodeTrack> nodeTracks;

    public AnimationClip()	{
        this.nodeTracks = new Array<>();
    }
}
