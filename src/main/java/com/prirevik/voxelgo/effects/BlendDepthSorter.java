/*
 * Sorts the model batch's renderables: opaque before blended, then by the IndexedSlot index in
 * userData (0 when null), then by camera distance, near to far for opaque and far to near for
 * blended. sort stores the camera that compare reads.
 */
package com.prirevik.voxelgo.effects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.utils.RenderableSorter;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

public final class BlendDepthSorter implements RenderableSorter, Comparator
{
    private final Vector3 tmpA;
    private final Vector3 tmpB;
    private Camera camera;

    public BlendDepthSorter() {
        this.tmpA = new Vector3();
        this.tmpB = new Vector3();
    }

    @Override
    public final int compare(final Object arg0, final Object arg1) {
        final Renderable a = (Renderable)arg0;
        final Renderable b = (Renderable)arg1;
        final boolean ab = a.material.has(BlendingAttribute.Type) && ((BlendingAttribute)a.material.get(BlendingAttribute.Type)).blended;
        final boolean bb = b.material.has(BlendingAttribute.Type) && ((BlendingAttribute)b.material.get(BlendingAttribute.Type)).blended;
        if (ab != bb) {
            return ab ? 1 : -1;
        }

        // userData must be null or an IndexedSlot; lower indexes come first.
        final int za = (a.userData != null) ? ((IndexedSlot)a.userData).index : 0;
        int zb = 0;
        if (b.userData != null) {
            zb = ((IndexedSlot)b.userData).index;
        }

        if (za != zb) {
            return za - zb;
        }

        a.worldTransform.getTranslation(this.tmpA);
        b.worldTransform.getTranslation(this.tmpB);
        // Squared distances are scaled by 1000 and cast to int, so gaps under 0.001 tie: 1.0004
        // and 1.0009 both give 1000. Values past Integer.MAX_VALUE clamp and tie too.
        final float dst = (float)((int)(1000.0f * this.camera.position.dst2(this.tmpA)) - (int)(1000.0f * this.camera.position.dst2(this.tmpB)));
        int result = (dst < 0.0f) ? -1 : ((dst > 0.0f) ? 1 : 0);
        if (ab) {
            result = -result;
        }
        return result;
    }

    @Override
    public final void sort(final Camera camera, final Array<Renderable> renderables) {
        this.camera = camera;
        renderables.sort(this);
    }
}
