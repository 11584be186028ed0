/*
 * Lets the player choose how many raids to run, then runs them. The constructor caps maxRaids at
 * the lowest of the state's maximum, the stamina-affordable count and owned raid tickets; it
 * always adds a one-raid button, a ten-raid button only above 10, and a max button above 1, with
 * the latter two gray and opening an upsell without the multi-raid VIP perk. open skips the window
 * when at most one raid is possible. startRaids checks tickets and stamina, performs the raids and
 * shows a RewardDialog, or shows a prompt or command error.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.voxelgo.ClientErrorCodeException;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class StartRaidWindow extends ResourceDialog {
    int maxRaids;

    public StartRaidWindow(RaidState state) {
        super(AboutLabels.START_RAID_TITLE);

        int maxStamina;
        int staminaPerTicket = state.getStaminaCost();
        // A stamina cost of zero or less removes stamina as a limit and avoids dividing by zero.
        if (staminaPerTicket <= 0) {
            maxStamina = Integer.MAX_VALUE;
        } else {
            maxStamina = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA) / staminaPerTicket;
        }
        int maxTickets = GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.RAID_TICKETS);
        // Example: state maximum 30, 95 stamina at 10 per raid gives 9 by integer division, 20
        // tickets, so maxRaids is 9.
        this.maxRaids = Math.min(state.getMaxRaids(), Math.min(maxStamina, maxTickets));

        Button raidOnce = WidgetFactory.resourceButton(this.skin, AboutLabels.RAID_ONCE, ResourceType.RAID_TICKETS, 1, StandardButtonTheme.GREEN);
        raidOnce.addListener(new RaidOnceListener(this, state));
        // Tutorial names are START_RAID_BUTTON followed by _1, _10 or _X, one per button.
        ActorExtensions.setTutorialName(raidOnce, ButtonId.START_RAID_BUTTON.name() + "_1");

        this.topContent.defaults().pad(UiHelper.scaleDp(10.0f));
        this.topContent.add(raidOnce).expandX().fillX();

        Button raidTen;
        Button raidAll;
        int perk = VIPStats.getFirstLevelWithPerk(BonusType.MULTI_RAID);
        // The perk counts as unlocked once the player's priority value reaches the first VIP level
        // granting MULTI_RAID.
        boolean hasPerk = perk <= GameHolder.game.getPlayer().getPriority();
        // Strictly more than 10 is required, so exactly 10 possible raids shows only the one-raid
        // and max buttons.
        if (this.maxRaids > 10) {
            if (hasPerk) {
                raidTen = WidgetFactory.resourceButton(this.skin, AboutLabels.RAID_TEN_TIMES, ResourceType.RAID_TICKETS, 10, StandardButtonTheme.GREEN);
                raidTen.addListener(new RaidTenListener(this, state));
            } else {
                raidTen = WidgetFactory.resourceButton(this.skin, AboutLabels.RAID_TEN_TIMES, ResourceType.RAID_TICKETS, 10, StandardButtonTheme.GRAY);
                raidTen.addListener(new RaidTenLockedListener(this, perk));
            }
            ActorExtensions.setTutorialName(raidTen, ButtonId.START_RAID_BUTTON.name() + "_" + 10);

            this.topContent.row();
            this.topContent.add(raidTen).expand().fillX();
        }
        if (this.maxRaids > 1) {
            if (hasPerk) {
                raidAll = WidgetFactory.resourceButton(this.skin, AboutLabels.RAID_MAX, ResourceType.RAID_TICKETS, this.maxRaids, StandardButtonTheme.GREEN);
                raidAll.addListener(new RaidAllListener(this, state));
            } else {
                raidAll = WidgetFactory.resourceButton(this.skin, AboutLabels.RAID_MAX, ResourceType.RAID_TICKETS, this.maxRaids, StandardButtonTheme.GRAY);
                raidAll.addListener(new RaidAllLockedListener(this, perk));
            }
            ActorExtensions.setTutorialName(raidAll, ButtonId.START_RAID_BUTTON.name() + "_X");

            this.topContent.row();
            this.topContent.add(raidAll).expand().fillX();
        }
    }

    @Override
    protected final EnumSet<ResourceType> getResourceTypes() {
        return EnumSet.of(ResourceType.RAID_TICKETS);
    }

    public static void open(RaidState state) {
        StartRaidWindow window = new StartRaidWindow(state);
        // With zero or one affordable raid the window is never shown; startRaids then either runs
        // one raid or shows the matching prompt.
        if (window.maxRaids <= 1) {
            StartRaidWindow.startRaids(1, state);
        } else {
            window.show();
        }
    }

    public static void startRaids(int count, RaidState state) {
        // A count of zero or less does nothing, with no prompt.
        if (count <= 0) {
            return;
        }
        // The ticket check only requires a positive balance; count is not compared against it
        // here.
        if (GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.RAID_TICKETS) <= 0) {
            UINavHelper.showPromptMessage();
            return;
        }
        // Stamina must cover the whole batch, for example 10 raids at 6 stamina each need 60;
        // otherwise the resource prompt gets a RaidConfirmCallback that retries the same count
        // after confirmation.
        if (GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.STAMINA) < state.getStaminaCost() * count) {
            UINavHelper.showGetResourcePrompt(ResourceType.STAMINA, "StartRaidWindow", AboutLabels.NOT_ENOUGH_STAMINA.toString(), new RaidConfirmCallback(count, state));
            return;
        }
        try {
            state.performRaid(count);
            // The reward dialog is shown only if performRaid returns without throwing.
            new RewardDialog(count, state).show();
        }
        catch (ClientErrorCodeException e) {
            // Errors from performRaid are shown through CommandHandler with no callback.
            CommandHandler.showCommandError(e, null);
        }
    }
}
