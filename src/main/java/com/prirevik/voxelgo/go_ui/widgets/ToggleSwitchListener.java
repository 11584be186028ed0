package com.prirevik.voxelgo.go_ui.widgets;

/** A listener to be passed to the {@link ToggleSwitch} so that its owner can take the appropriate
 *  action after the toggle is flipped */
public interface ToggleSwitchListener {

    /** Called when {@link ToggleSwitch}'s state is changed. The boolean param indicates whether it is on ('true') or off ('false') */
    void onToggled(boolean isOn);
}
