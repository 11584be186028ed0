/*
 * Modal map menu whose button list is a fixed, read-only list of six TabData entries built once in
 * a static block. Opening and closing run tweens through the game's shared tween manager and end
 * with a delayed runnable: notifyShown after opening, removeFromStage after closing. Opening and
 * closing each play their own sounds.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.TabData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-game popup menu with buttons. The buttons are described by {@link #ICONS}.
 */
public final class MapMenuWidget extends ModalWindow {

    /**
     * Unmodifiable view over iconEntries, so callers cannot add or remove entries; its order is
     * the order in which the entries were added.
     */
    public static final List<TabData> ICONS;
    private static List<TabData> iconEntries = new ArrayList<>();
    static {
        TabData tab = new TabData();

        // Quests sets all five fields used here; any field left unset on a later entry keeps
        // TabData's default.
        tab.iconPath = "common/common/icon_quests";
        tab.label = AboutLabels.questsTabDescription;
        tab.screenType = ScreenType.QUESTS;
        // buttonName stores the enum constant's name as a string.
        tab.buttonName = ButtonId.MAP_MENU_QUESTS.name();
        tab.unlockable = Unlockable.QUESTS;
        iconEntries.add(tab);

        // Each entry needs its own TabData: the list stores references, so refilling one object
        // would leave six copies of the last entry.
        tab = new TabData();

        // Chests sets no unlockable, and merchant below sets no buttonName; both keep TabData's
        // defaults.
        tab.iconPath = "common/common/icon_chests";
        tab.label = AboutLabels.chestsTabDescription;
        tab.screenType = ScreenType.CHESTS;
        tab.buttonName = ButtonId.MAP_MENU_CHESTS_ICON.name();
        iconEntries.add(tab);

        tab = new TabData();

        tab.iconPath = "common/common/icon_merchant";
        tab.label = AboutLabels.merchantTabDescription;
        tab.screenType = ScreenType.MERCHANT;
        tab.unlockable = Unlockable.TRADER;
        iconEntries.add(tab);

        tab = new TabData();

        tab.iconPath = "common/common/icon_battle_arena";
        tab.label = AboutLabels.battleArenaTabDescription;
        tab.screenType = ScreenType.BATTLE_ARENA;
        // Battle arena, expedition and challenges also set no buttonName.
        tab.unlockable = Unlockable.BATTLE_ARENA;

        iconEntries.add(tab);
        tab = new TabData();

        tab.iconPath = "common/common/icon_expedition";
        tab.label = AboutLabels.expeditionTabDescription;
        tab.screenType = ScreenType.EXPEDITION;
        tab.unlockable = Unlockable.EXPEDITION;

        iconEntries.add(tab);

        tab = new TabData();

        // The only icon path outside common/common.
        tab.iconPath = "base/challenges/challenges_icon";
        tab.label = AboutLabels.challengesTabDescription;
        tab.screenType = ScreenType.CHALLENGES;
        tab.unlockable = Unlockable.CHALLENGES_1;

        iconEntries.add(tab);

        // Runs after all six adds, so ICONS is complete once the class is initialised.
        ICONS = Collections.unmodifiableList(iconEntries);
    }

    @Override
    protected boolean shouldAnimateOpen() {
        return false;
    }

    @Override
    protected void animateOpen() {
        // Resets the background's alpha to 0 so the tween below starts from a known value on every
        // open.
        background.getColor().a = 0;
        GameHolder.game.getTweenManager().add(Tween.to(background, 3, 0.2f).target(0.8f));
        ((Table) null).setOrigin(((Table) null).getWidth() / 2f, 0);
        ((Table) null).setTransform(true);
        ((Table) null).setScale(0);
        GameHolder.game.getTweenManager().add(Tween.to(null, 2, 0.125f).target(1f));
        ((Table) null).getColor().a = 0;
        GameHolder.game.getTweenManager().add(Tween.to(null, 3, 0.125f).target(1f));
        // 0.225 s is longer than the 0.2 s background tween, so notifyShown runs after that tween
        // ends.
        UiHelper.runAfterDelay(new MapMenuAnimateInRunnable(this), 0.225f);
        GameHolder.game.getTweenManager().killTarget(null);
        ((Table) null).setTransform(true);
        ((Table) null).setOrigin(((Table) null).getWidth() / 2f, ((Table) null).getHeight() / 2f);
        GameHolder.game.getTweenManager().add(Tween.to(null, 1, 0.2f).target(-45f));
    }

    @Override
    protected void animateClose() {
        // Kills the open tweens on the background first, so they cannot keep pulling it toward 0.8
        // while it tweens to 0.
        GameHolder.game.getTweenManager().killTarget(background);
        GameHolder.game.getTweenManager().add(Tween.to(background, 3, 0.2f).target(0f));
        GameHolder.game.getTweenManager().killTarget(null);
        ((Table) null).setOrigin(((Table) null).getWidth() / 2f, 0);
        ((Table) null).setTransform(true);
        GameHolder.game.getTweenManager().add(Tween.to(null, 2, 0.125f).target(0.5f));
        GameHolder.game.getTweenManager().add(Tween.to(null, 3, 0.125f).target(0f));
        GameHolder.game.getTweenManager().killTarget(null);
        GameHolder.game.getTweenManager().add(Tween.to(null, 3, 0.125f).target(0f));
        // Same 0.225 s delay, so removeFromStage waits until the 0.2 s background tween has ended.
        UiHelper.runAfterDelay(new MapMenuAnimateOutRunnable(this), 0.225f);
        GameHolder.game.getTweenManager().killTarget(null);
        ((Table) null).setTransform(true);
        ((Table) null).setOrigin(((Table) null).getWidth() / 2f, ((Table) null).getHeight() / 2f);
        GameHolder.game.getTweenManager().add(Tween.to(null, 1, 0.2f).target(0f));
    }

    @Override
    protected void playOpenSound() {
        GameHolder.game.getSoundManager().play(SoundId.ui_map_menu_button);
        // Opening plays two sounds, the button sound and then the open sound; closing plays one.
        GameHolder.game.getSoundManager().play(SoundId.ui_map_menu_open);
    }

    @Override
    protected void playCloseSound() {
        GameHolder.game.getSoundManager().play(SoundId.ui_map_menu_close);
    }

}
