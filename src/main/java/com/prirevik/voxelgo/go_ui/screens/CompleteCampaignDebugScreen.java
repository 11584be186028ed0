/*
 * Debug screen for picking a campaign mode and level and sending a completion command. The mode
 * and level buttons write campaignType and campaignLevel through their tap listeners. The Go
 * button's listener reads both fields when it is tapped.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.prirevik.voxelgo.game.data.campaign.CampaignStats;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.BattleMode;

public final class CompleteCampaignDebugScreen extends ResourceBarScreen {
    /**
     * Package-visible so the listeners in this package can set and read them. They default to
     * basic mode and to the level count from CampaignStats.
     */
    BattleMode campaignType;
    int campaignLevel;

    CompleteCampaignDebugScreen() {
        super("DebugCompleteCampaignScreen", "Complete Campaign");
        this.campaignType = BattleMode.CAMPAIGN_BASIC;
        this.campaignLevel = CampaignStats.getMinLevelCount();
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        final LabeledButton normalButton = WidgetFactory.filterButton(this.skin, "Normal", 16,
            StandardButtonTheme.GREEN);
        normalButton.addListener(new CampaignBasicListener(this));
        final LabeledButton eliteButton = WidgetFactory.filterButton(this.skin, "Elite", 16,
            StandardButtonTheme.ORANGE);
        eliteButton.addListener(new CampaignEliteListener(this));
        // Grouping makes Normal and Elite behave as one exclusive choice in the UI.
        final ButtonGroup currentCampaignTypeGroup = new ButtonGroup(new LabeledButton[] { normalButton, eliteButton });
        // Each mode button spans two of the four level columns, so the pair fills the same width
        // as a row of levels.
        this.contentTable.add(normalButton).colspan(2);
        this.contentTable.add(eliteButton).colspan(2);
        this.contentTable.row();
        normalButton.setChecked(true);
        final ButtonGroup currentLevelGroup = new ButtonGroup();
        // One button per level from 1 to getMinLevelCount(), four to a row. With 10 levels, for
        // example, the rows hold 4, 4 and 2 buttons.
        for (int i = 1; i <= CampaignStats.getMinLevelCount(); ++i) {
            final LabeledButton button = WidgetFactory.filterButton(this.skin, Integer.toString(i), 16,
                StandardButtonTheme.BLUE);
            button.addListener(new CampaignLevelListener(this, i));
            currentLevelGroup.add(button);
            this.contentTable.add(button);
            if (i % 4 == 0) {
                this.contentTable.row();
            }
        }
        this.contentTable.row();
        final LabeledButton goButton = WidgetFactory.filterButton(this.skin, "Go", 16, StandardButtonTheme.GREEN);
        goButton.addListener(new CompleteCampaignGoListener(this));
        // The Go button spans all four level columns.
        this.contentTable.add(goButton).colspan(4);
    }

    @Override
    public final void onShowContent() {
    }
}
