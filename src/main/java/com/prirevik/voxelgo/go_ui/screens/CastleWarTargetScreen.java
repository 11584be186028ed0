/*
 * Hero chooser for setting a castle-war lineup of the given BattleType, which hides heroes already
 * placed in the player's defender slots through NotInStagesFilter. Once setup is done, onSetup
 * brings the screen class given as targetScreen back to the top. A back press while the chooser is
 * ready asks for confirmation in a DecisionDialog, and ScreenSwitchDecision does the switch if the
 * player confirms. wrapInStack lays icons for each owned war-bonus building over the chooser and,
 * if any icon is shown, adds an info button that opens the war summary.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.WarHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.WarBonusType;

import java.util.List;

public class CastleWarTargetScreen extends HeroChooserScreen {

    /**
     * Package-private so ScreenSwitchDecision can read which screen class to bring to the top.
     */
    Class<? extends BaseScreen> targetScreen;


    public CastleWarTargetScreen(BattleType lineupType, Class<? extends BaseScreen> targetScreen) {
        super(AboutLabels.castleWarTargetTitle, BattleMode.CASTLE_WAR, lineupType, new NotInStagesFilter());
        this.targetScreen = targetScreen;
    }

    @Override
    protected final void onSetup() {
        this.screenManager.bringToTop(this.targetScreen);
    }

    @Override
    public final boolean consumeBackPress() {
        // When ready, leaving needs confirmation; otherwise the default back handling runs. In
        // both cases this returns true, so the press counts as consumed.
        if(this.isReady()) {
            DecisionDialog dialog = new DecisionDialog(AboutLabels.castleWarBackPromptTitle, false, false);
            dialog.setMessage(AboutLabels.castleWarBackPromptMessage).setChoiceOneText(AboutLabels.backPromptFirstChoice).setChoiceTwoText(AboutLabels.backPromptSecondChoice).setCallback(new ScreenSwitchDecision(this));
            dialog.display();
        } else {
            super.consumeBackPress();
        }

        return true;
    }

    @Override
    protected final List<UnitData> loadHeroes(int side) {
        return null;
    }

    @Override
    protected final Stack wrapInStack(Table table) {
        Stack stack = super.wrapInStack(table);
        Table bonusTable = new Table();
        // hasBonus is set only when an icon is actually added, so abilities that are NONE or have
        // no icon never make the info button appear.
        boolean hasBonus = false;

        for(WarBonusType ability : WarHelper.getOwnedBuildingTypes(com.prirevik.voxelgo.GameHolder.game.getRoster())) {
            if(ability != WarBonusType.NONE) {
                String iconName = UiHelper.getWarAbilityPerkIcon(ability);
                if(iconName != null) {
                    hasBonus = true;
                    // Each icon is 25dp and gets its own row, so the icons stack in a vertical
                    // column.
                    bonusTable.add(new DesaturableImage(this.skin.getDrawable(iconName))).size(UiHelper.scaleDp(25.0F));
                    bonusTable.row();
                }
            }
        }

        if(hasBonus) {
            Button infoButton = WidgetFactory.iconButton(this.skin, UiHelper.scaleDp(25.0F), "common/common/icon_info", CircularButtonTheme.BLUE);
            infoButton.addListener(new CastleWarSummaryListener(this));
            bonusTable.add(infoButton).size(UiHelper.scaleDp(30.0F));
        }

        // The column is anchored top-right over the chooser, 5dp from the top and 2dp from the
        // right edge.
        stack.add((new Container(bonusTable)).top().right().padTop(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(2.0F)));
        return stack;
    }

    @Override
    public final String getScreenTitle() {
        // The screen title stays empty; the visible header comes from getTitle.
        return "";
    }

    @Override
    protected final CharSequence getTitle() {
        return AboutLabels.castleWarTargetHeader;
    }

    @Override
    protected final CharSequence getFightText() {
        return AboutLabels.castleWarTargetFightText;
    }

    @Override
    protected final boolean showsBottomBar() {
        return false;
    }

    @Override
    protected final CharSequence getHint() {
        return AboutLabels.castleWarTargetHint;
    }
}
