/*
 * Forwards each tap on a SkillButton to that button's select listener, together with the button's
 * unit; nothing happens when no listener is set.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.go_ui.ClickTapListener;

final class SkillClickListener extends ClickTapListener
{
    private SkillButton owner;

    SkillClickListener(SkillButton owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onTap(InputEvent event)
    {
        if (owner.listener != null) {
            owner.listener.onSelect(owner, owner.unit);
        }
    }
}
