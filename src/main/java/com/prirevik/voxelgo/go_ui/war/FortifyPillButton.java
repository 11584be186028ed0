/*
 * A blue button with a white label that plays a sound on every change. As an info source it opens
 * a closable, unanchored UnitInfoPanel that previews a sample defense lineup for the screen's
 * tower. The sample units come from WarStats.createBattleLineup for the screen's tier. The panel
 * is placed at the button's bottom center in stage coordinates.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.math.Vector2;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DrawableToggleButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.UnitInfoPanel;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ItemRarity;

import java.util.ArrayList;
import java.util.List;

public final class FortifyPillButton extends DrawableToggleButton {

    private WarFortifyScreen screen;

    public FortifyPillButton(WarFortifyScreen s, AtlasSkin skin, CharSequence text, SoundId id) {
        super(skin, StandardButtonTheme.BLUE);
        screen = s;

        TextLabel label = WidgetFactory.buttonLabelColored(text, 14, "white");
        add(label);

        FortifySoundListener listener = new FortifySoundListener(this, screen, id);
        addListener(listener);

    }

    @Override
    public InfoWidget getInfoWidget() {

        // Each call makes a new panel from a newly built unit list, so the preview follows the
        // screen's current teamType.
        UnitInfoPanel panel = new UnitInfoPanel(screen.skin, buildUnitList(), AboutLabels.SAMPLE_DEFENSE_TITLE, AboutLabels.SAMPLE_DEFENSE_DESCRIPTION,
                false, com.prirevik.voxelgo.network.messages.BattleMode.CASTLE_WAR);
        return panel;
    }

    /**
     * Copies the values of the generated lineup's unit map into a list, in the map's own iteration
     * order. Apart from the tier, the arguments are fixed at 1, 1, WHITE and 1.
     */
    private List<UnitData> buildUnitList() {
        List<UnitData> units = new ArrayList<>();

        for (UnitData item : WarStats.createBattleLineup(screen.teamType, 1, 1, com.prirevik.voxelgo.network.messages.ItemRarity.WHITE,
                1).units.values()) {
            units.add(item);
        }

        return units;
    }

    @Override
    public boolean isClosable() {
        return true;
    }

    @Override
    public boolean isAnchored() {
        return false;
    }

    @Override
    public Vector2 getInfoPosition() {
        // Gives the bottom center of the button. For a button 70 wide, the local point (35, 0) is
        // converted to stage space.
        return localToStageCoordinates(new Vector2(getWidth() / 2, 0));
    }

}
