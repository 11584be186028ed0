/*
 * Builds the main menu's HUD bar on top of MapHudBar, with four buttons: heroes, a mail button
 * using the scouting icon and label, an items button using the merchant icon, and quests, with the
 * fifth slot left empty. Each slot method creates its button with an icon, label, sound and tap
 * listener, and three of them layer a hidden red-dot badge over the button. build() then shows
 * each badge only when UnlockRules.isFeatureDisabled() and that badge's player check both hold.
 * build() reads all three badge fields, so it must run after the slot methods have created them.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.combat.UnlockRules;
import com.prirevik.voxelgo.game.tutorial.ButtonId;

public final class MainMenuButtons extends MapHudBar {

    private Table heroBadge;
    private Table questsBadge;
    private Table mailBadge;

    public MainMenuButtons(AtlasSkin skin) {
        super(skin, false);
    }

    @Override
    protected final Stack createFirstSlot() {
        Stack heroButton = createButton("common/common/hero", AboutLabels.heroButtonLabel, UiHelper.scaleDp(5.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_heroes_button, new HeroButtonListener(this));
        heroBadge = WidgetFactory.redDotIcon(context);
        heroBadge.setVisible(false);
        // The badge gets its own table layered over the button inside the Stack and is pushed to
        // the top-right corner. padRight holds it 7dp in from the edge, and the negative padTop
        // lifts it 5dp above the button's top.
        Table offsetTable = new Table();
        offsetTable.add(heroBadge).expand().top().right().padRight(UiHelper.scaleDp(7.0f)).padTop(UiHelper.scaleDp(-5.0f));
        heroButton.add(offsetTable);
        // Only the hero and quests buttons are tagged with a tutorial name; the mail and items
        // buttons are not.
        ActorExtensions.setTutorialName(heroButton, ButtonId.HUD_HERO_BUTTON.name());
        return heroButton;
    }

    @Override
    protected final Stack createSecondSlot() {
        Stack mailButton = createButton("common/common/icon_scouting", AboutLabels.scoutingButtonLabel, UiHelper.scaleDp(5.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_mail_button, new MailButtonListener(this));
        mailBadge = WidgetFactory.redDotIcon(context);
        mailBadge.setVisible(false);
        Table offsetTable = new Table();
        offsetTable.add(mailBadge).expand().top().right().padRight(UiHelper.scaleDp(7.0f)).padTop(UiHelper.scaleDp(-5.0f));
        mailButton.add(offsetTable);
        return mailButton;
    }

    @Override
    protected final Stack createThirdSlot() {
        Stack button = createButton("common/common/icon_merchant", AboutLabels.merchantButtonLabel,
                UiHelper.scaleDp(5.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_items_button, new ItemsButtonListener(this));
        return button;
    }

    @Override
    protected final Stack createFourthSlot() {
        Stack questsButton = createButton("common/common/icon_quests", AboutLabels.questsButtonLabel, UiHelper.scaleDp(5.0f), UiHelper.scaleDp(-5.0f), SoundId.ui_quests_button, new QuestsButtonListener(this));
        ActorExtensions.setTutorialName(questsButton, ButtonId.MAIN_MENU_QUESTS.name());
        questsBadge = WidgetFactory.redDotIcon(context);
        questsBadge.setVisible(false);
        Table offsetTable = new Table();
        offsetTable.add(questsBadge).expand().top().right().padRight(UiHelper.scaleDp(7.0f)).padTop(UiHelper.scaleDp(-5.0f));
        questsButton.add(offsetTable);
        return questsButton;
    }

    @Override
    protected final Stack createFifthSlot() {
        // null: the main menu has no fifth button.
        return null;
    }

    @Override
    public final void build() {
        // Each badge needs the shared feature check plus its own player condition: a legendary
        // unit available for heroes, undone tasks for mail, a claimable quest for quests.
        heroBadge.setVisible(UnlockRules.isFeatureDisabled() && UnlockRules.hasLegendaryUnitAvailable(com.prirevik.voxelgo.GameHolder.game.getPlayer()));
        mailBadge.setVisible(UnlockRules.isFeatureDisabled() && UnlockRules.hasUndoneTasks(com.prirevik.voxelgo.GameHolder.game.getPlayer()));
        questsBadge.setVisible(UnlockRules.isFeatureDisabled() && UnlockRules.hasClaimableQuest(com.prirevik.voxelgo.GameHolder.game.getPlayer()));
    }
}
