/*
 * Closes the popup on any change event from the widget it is attached to, then reports
 * Decision.CONFIRM; it never reports any other decision.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class DecisionListener extends ChangeListener
{
    private PopupDialog popup;
    private DecisionCallback decisionListener;
    
    DecisionListener(PopupDialog popup, DecisionCallback decisionListener)
    {
        this.popup = popup;
        this.decisionListener = decisionListener;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        popup.close();
        decisionListener.onDecision(Decision.CONFIRM);
    }
}
