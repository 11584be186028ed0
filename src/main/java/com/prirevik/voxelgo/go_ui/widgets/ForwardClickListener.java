/*
 * Replays a click on the tutorial arrow as a touch down and up on the arrow's target, so tapping
 * the arrow acts like tapping what it points at.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ForwardClickListener extends ClickListener {

    private TutorialArrow owner;

    ForwardClickListener(TutorialArrow arrow) {
        owner = arrow;
    }

    public final void clicked(InputEvent event, float x, float y) {
        if (owner.target != null && owner.target.getTouchable() != Touchable.disabled) {
            Vector2 loc = owner.target.localToStageCoordinates(new Vector2());
            // Moves 5 units inside the target's lower-left corner and flips y, because
            // Stage.touchDown expects screen coordinates measured from the top.
            loc.add(5, 5);
            loc.y = Gdx.graphics.getHeight() - loc.y;

            Stage ownerStage = owner.getStage();
            if (ownerStage != null) {
                ownerStage.touchDown((int) loc.x, (int) loc.y, 0, 0);
                ownerStage.touchUp((int) loc.x, (int) loc.y, 0, 0);
            }
        }
    }
}
