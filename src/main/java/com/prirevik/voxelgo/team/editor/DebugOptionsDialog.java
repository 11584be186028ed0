/*
 * Shows a Settings button followed by one toggle switch for each debug flag, ordered by flag name
 * ignoring case. Each switch starts from the value stored in DebugFlags.flagValues, not from
 * isEnabled, and is wired to a FlagSetter for its flag. Closing the dialog turns
 * DebugFlags.enabled on when any stored flag is true and HIDE_DEBUG is not; close never turns it
 * off.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.go_ui.widgets.ToggleSwitch;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;

import java.util.Map;

import org.apache.commons.lang.WordUtils;

public final class DebugOptionsDialog extends ResourceDialog {

    public DebugOptionsDialog() {
        this(true);
    }

    public DebugOptionsDialog(boolean isPVP) {
        super("Debug Options");
        Array<Map.Entry<DebugFlag, Boolean>> sorted = new Array<Map.Entry<DebugFlag, Boolean>>();
        // A HashMap has no useful order, so the entries are copied into a gdx Array and sorted by
        // FlagNameComparator.
        sorted.addAll(DebugFlags.flagValues.entrySet().toArray(new Map.Entry[0]));
        sorted.sort(new FlagNameComparator());

        LabeledButton gameSettings = WidgetFactory.blueButton(this.skin, (CharSequence) "Settings");
        gameSettings.addListener(new OpenStatsListener());
        this.scrollContent.add(gameSettings).colspan(2);
        this.scrollContent.row();

        for (Map.Entry<DebugFlag, Boolean> entry : sorted) {
            DebugFlag flag = entry.getKey();
            // The FULL_ENERGY switch is only offered when isPVP is true.
            if (!isPVP && flag == DebugFlag.FULL_ENERGY) continue;
            ToggleSwitch toggle = new ToggleSwitch(this.skin, entry.getValue().booleanValue());
            toggle.setToggleListener(new FlagSetter(this, flag));
            // Transform must be on for setScale to take effect; with the origin at its centre, the
            // switch shrinks to 70% around its middle.
            toggle.setTransform(true);
            toggle.setOrigin(toggle.getPrefWidth() / 2, toggle.getPrefHeight() / 2);
            toggle.setScale(0.7f);

            // Make stylish text for debug names
            String formattedKey = WordUtils.capitalizeFully(entry.getKey().name().replace("_", " "));

            // For example, DISABLE_MANA_REGEN is shown as "Disable Mana Regen".
            this.scrollContent.add(WidgetFactory.contentLabel(formattedKey));
            this.scrollContent.add(toggle).pad(UiHelper.scaleDp(0));
            this.scrollContent.row();
        }

        this.scrollContent.pad(UiHelper.scaleDp(10));
    }

    @Override
    public final void close() {
        for (Boolean b : DebugFlags.flagValues.values()) {
            // While HIDE_DEBUG is stored as true, the master switch stays as it was, whatever the
            // other flags are.
            if (b && !DebugFlags.flagValues.get(DebugFlag.HIDE_DEBUG)) {
                DebugFlags.enabled = true;
            }
        }
        super.close();
    }
}
