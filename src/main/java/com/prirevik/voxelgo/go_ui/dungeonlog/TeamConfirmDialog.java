/*
 * Builds the revive-all dialog. It holds a panel with a heading and a revives-left-out-of-max
 * line, a before and after comparison of hero counts, and a green diamond button priced by
 * DungeonHelper.getReviveCost. The button's ConfirmButtonListener reads dungeonInfo and
 * countAvailableHeroes back from this dialog, which is why both are package-visible. Hero counts
 * come from walking the current player's inventory units each time they are asked for.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class TeamConfirmDialog extends ResourceDialog
{
    private BattleMode player;
    /**
     * Read by ConfirmButtonListener. When it is null, a confirmed tap sends no revive request.
     */
    DungeonBoard dungeonInfo;

    public TeamConfirmDialog(BattleMode player, DungeonBoard dungeon)
    {
        super( AboutLabels.reviveDialogTitle );
        this.player = player;
        this.dungeonInfo = dungeon;
        Table buttons = new Table();

        new Table();
        Table topResource = new Table();
        topResource.add(WidgetFactory.contentLabel(AboutLabels.reviveDialogHeading))
                .expandX()
                .center()
                .padTop(UiHelper.scaleDp(8));
        topResource.row();
        // The format receives two arguments in order: the revives left for the player in this
        // dungeon, then the allowed maximum.
        Object[] revivesArgs = new Object[2];
        revivesArgs[0] = DungeonHelper.getRevivesLeft( GameHolder.game.getPlayer(), this.dungeonInfo );
        GameHolder.game.getPlayer();
        revivesArgs[1] = DungeonHelper.getMaxRevivesAllowed();
        topResource.add(WidgetFactory.contentLabelSized(AboutLabels.revivesRemainingFormat.format(revivesArgs),
                14))
                .expandX()
                .center()
                .padTop(UiHelper.scaleDp(8))
                .padBottom(UiHelper.scaleDp(5));
        Stack tc = WidgetFactory.panelBackground(skin);
        tc.add(topResource);
        // The panel goes into bottomContent, and its preferred height is reused below to push the
        // comparison row down.
        this.bottomContent.add(tc).expand().fillX().top()
                .pad(UiHelper.scaleDp(5));
        Table compareResources = new Table();
        Table herosResource = new Table();
        Stack hs = new Stack();
        hs.add(new Image(skin.getDrawable("base/retheme/button_standard_off"), Scaling.fit));
        Table teamIconCont = new Table();
        Image teamIcon = new Image(skin.getDrawable("external_dungeon/external_dungeon/team"),
                Scaling.fit);
        teamIconCont.add(teamIcon).size(UiHelper.scaleDp(30))
                .pad(UiHelper.scaleDp(5));
        hs.add(teamIconCont);
        Stack ita = new Stack();
        ita.add(new Image(skin.getDrawable("base/retheme/button_standard_off"),
                Scaling.fit));
        Table iaCont = new Table();
        Image icona = new Image(skin.getDrawable("external_dungeon/external_dungeon/team"),
                Scaling.fit);
        iaCont.add(icona).size(UiHelper.scaleDp(30))
                .pad(UiHelper.scaleDp(5));
        ita.add(iaCont);

        herosResource.add(hs);
        // The before count is countAllHeroes minus countAvailableHeroes, out of countAllHeroes,
        // coloured red when any unit has a zero item total. With 6 units of which 2 are at zero,
        // the arguments are 4, 6 and red.
        herosResource.add(
                WidgetFactory.contentLabel(
                        AboutLabels.heroCountFormat.format(
                                LocalizedStrings.formatAbbreviated( countAllHeroes() - countAvailableHeroes() ),
                                LocalizedStrings.formatAbbreviated( countAllHeroes() ),
                                countAvailableHeroes() > 0 ? "red" : "white" ) ) )
                .padLeft(UiHelper.scaleDp(10));
        compareResources.add(herosResource).padRight(UiHelper.scaleDp(25));
        Image arrowImage = new Image(
                skin.getDrawable("common/common/icon_arrow_right"));
        compareResources.add(arrowImage).size(UiHelper.scaleDp(25));
        Table iaResource = new Table();

        iaResource.add(ita);
        // The after count shows every unit restored, for example 6 and 6 in soft_blue.
        iaResource.add(
                WidgetFactory.contentLabel(
                        AboutLabels.heroCountFormat.format(
                                LocalizedStrings.formatAbbreviated( countAllHeroes() ),
                                LocalizedStrings.formatAbbreviated( countAllHeroes() ),
                                "soft_blue" ) ) )
                .padLeft(UiHelper.scaleDp(10));
        compareResources.add(iaResource).padLeft(UiHelper.scaleDp(25));
        // The top padding is 1.15 times the panel's preferred height, so a panel 80 high gives 92.
        this.topContent.add(compareResources).expandX().center()
                .padTop(tc.getPrefHeight() * 1.15f);
        this.topContent.row();

        // The cost is computed once here, from the current player and dungeonInfo at construction
        // time.
        Button confirmButton = WidgetFactory.resourceButton( skin,
                AboutLabels.reviveAllButtonText,
                ResourceType.DIAMONDS,
                DungeonHelper.getReviveCost( GameHolder.game.getPlayer(), this.dungeonInfo ),
                StandardButtonTheme.GREEN );
        confirmButton.addListener(new ConfirmButtonListener(this));
        buttons.add(confirmButton).expandX().center()
                .width(UiHelper.scaleDp(90)).padTop(UiHelper.scaleDp(15));
        // The tutorial name lets tutorial steps target this button.
        ActorExtensions.setTutorialName(confirmButton,  ButtonId.DECISION_PROMPT_BUTTON_1.name() );
        this.topContent.add(buttons);
    }

    /**
     * Counts units whose item total for the player field is zero; an empty inventory gives 0. Both
     * the label colour and ConfirmButtonListener use this count.
     */
    final int countAvailableHeroes()
    {
        int count = 0;

        for( UnitData unit : GameHolder.game.getPlayer().getInventories() )
        {
            if( unit.getItemTotal( player ) == 0 )
            {
                count++;
            }
        }

        return count;
    }

    /**
     * Walks the inventory and counts each unit, so an empty inventory gives 0. Because the method
     * is static, it reads only the global player.
     */
    private static int countAllHeroes()
    {
        int count;
        count = 0;

        for( @SuppressWarnings( "unused" ) UnitData unit : GameHolder.game.getPlayer().getInventories() )
        {
            count++;
        }

        return count;
    }
}
