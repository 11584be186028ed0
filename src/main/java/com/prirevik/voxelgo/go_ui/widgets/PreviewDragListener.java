/*
 * Rotates a HeroPreview's model around the vertical axis as the user drags horizontally, and marks
 * the preview as dragged so PreviewClickListener ignores the release. Touches are accepted only
 * within the horizontal span of the preview's computed bounds.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.prirevik.voxelgo.localization.GdxPools;

final class PreviewDragListener extends DragListener
{
    private float dragX;
    private HeroPreview view;
    
    PreviewDragListener(HeroPreview p)
    {
        super();
        this.view = p;
    }
    
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
    	
        // The bounds' x range is relative to the widget's center. For example, width 200 with
        // bounds -30 to 30 accepts x strictly between 70 and 130; anything else returns false, so
        // the drag never starts. The pooled box is freed on both paths.
        BoundingBox pool = GdxPools.obtainBoundingBox();
        view.computeBounds(pool);
        float centerX = view.getWidth() / 2.0F;
        float xLeft = centerX + pool.min.x;
        float xRight = centerX + pool.max.x;
        boolean success = false;
        if ((x <= xLeft) || (x >= xRight)) {
        	success = false;
            GdxPools.freeBoundingBox(pool);
        } else {
        	success =  super.touchDown(event, x, y, pointer, button);
            GdxPools.freeBoundingBox(pool);
        }
        
        return success;
    }
    
    @Override
    public final void dragStart(InputEvent event, float x, float y, int pointer)
    {
        Stage stage = view.getStage();
        if (stage != null)
        {
            // Cancels touch focus held by other listeners, so only this drag keeps receiving the
            // pointer.
            stage.cancelTouchFocusExcept(this, view);
        }
        super.dragStart(event, x, y, pointer);
        this.dragX = x;
    }
    
    @Override
    public final void drag(InputEvent event, float x, float y, int pointer)
    {
        super.drag(event, x, y, pointer);
        // dragX holds the previous x, so each call applies only the movement since the last event.
        float delta = this.dragX - x;
        this.dragX = x;
        // The drag distance is taken as a fraction of the screen width times rotationSpeed. On a
        // 1080-pixel screen, moving right by 360 pixels gives delta -360 and adds 180 degrees at
        // 540 per width.
        view.rotation -= ((delta / (float)Gdx.graphics.getWidth()) * view.rotationSpeed);
        view.model.getRotation().setFromAxis(Vector3.Y, view.rotation);
        view.dragged = true;
    }
}
