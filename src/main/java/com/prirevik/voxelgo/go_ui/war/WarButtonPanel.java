package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.MapHudBar;

/**
 * A HUD bar of five war buttons. Each slot's listener keeps this panel to reach the screen and its
 * war state.
 */
public final class WarButtonPanel extends MapHudBar {
    final WarScreen warScreen;

    public WarButtonPanel(WarScreen warScreen, AtlasSkin skin) {
        super(skin, true);
        this.warScreen = warScreen;
    }

    @Override
    protected final Stack createFirstSlot() {
        return this.createButton("external_war/external_war/icon_back_button", AboutLabels.aboutItem98, UiHelper.scaleDp(5.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarBackClickListener(this));
    }

    @Override
    protected final Stack createSecondSlot() {
        // The label is chosen from warState when this slot is created. A later state change does
        // not relabel it here.
        Stack stack = this.createButton("base/War/icon_members", this.warScreen.warState.equals(WarStatus.ACTIVE) ? AboutLabels.aboutItem104 : AboutLabels.aboutItem108, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarMembersClickListener(this));
        // The tutorial name is the ButtonId constant's name, so renaming the constant changes the
        // name the tutorial sees.
        ActorExtensions.setTutorialName(stack, ButtonId.WAR_COORDINATE_BUTTON.name());
        return stack;
    }

    @Override
    protected final Stack createThirdSlot() {
        return this.createButton("external_war/external_war/icon_logs", AboutLabels.aboutItem107, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarLogsClickListener(this));
    }

    @Override
    protected final Stack createFourthSlot() {
        return this.createButton("external_war/external_war/icon_shop", AboutLabels.aboutItem112, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarShopClickListener(this));
    }

    @Override
    protected final Stack createFifthSlot() {
        Stack stack = this.createButton("external_war/external_war/icon_help", AboutLabels.aboutItem106, UiHelper.scaleDp(0.0F), UiHelper.scaleDp(-5.0F), SoundId.ui_heroes_button, new WarHelpClickListener(this));
        ActorExtensions.setTutorialName(stack, ButtonId.WAR_HELP_BUTTON.name());
        return stack;
    }

    /**
     * This override is empty, so calling build on this panel adds nothing.
     */
    @Override
    public final void build() {
    }
}
