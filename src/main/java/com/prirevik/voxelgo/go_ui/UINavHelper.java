/*
 * Routes in-app navigation, so that deep links, buttons and resource shortages end in a screen,
 * dialog or message. handleLink splits links in the game's own scheme into path segments and
 * matches the first segment against ScreenType paths, handing all segments to navigateTo; other
 * links go to the platform's URL loader. navigateTo first decides whether the destination may open
 * now or must wait behind a progress dialog for asset downloads. It then loads any feature atlas,
 * and last checks unlock levels and guild or content state before opening the destination.
 * showGetResourcePrompt maps a resource the player lacks to the matching purchase or info dialog,
 * and player, screen manager and guild are read afresh from the shared GameHolder game on each
 * call.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.GameContext;

import com.badlogic.gdx.Gdx;
import com.prirevik.common.logging.CallerLogFactory;
import com.prirevik.common.util.ValueParser;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.ResultCallback;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.BonusType;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.DungeonStep;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.war.WarScreen;
import com.prirevik.voxelgo.go_ui.war.WarStaminaInfoPanel;
import com.prirevik.voxelgo.go_ui.widgets.PurchaseRowPanel;
import com.prirevik.voxelgo.go_ui.dialogs.ChatWindow;
import com.prirevik.voxelgo.go_ui.dialogs.DecisionDialog;
import com.prirevik.voxelgo.go_ui.dialogs.DiamondPurchaseScreen;
import com.prirevik.voxelgo.go_ui.dialogs.NameChangeDialog;
import com.prirevik.voxelgo.go_ui.dialogs.PopupDialog;
import com.prirevik.voxelgo.go_ui.dialogs.ProgressDialog;
import com.prirevik.voxelgo.go_ui.dialogs.RewardListDialog;
import com.prirevik.voxelgo.go_ui.dialogs.GuildChatPanel;
import com.prirevik.voxelgo.go_ui.dialogs.RewardHistoryMenu;
import com.prirevik.voxelgo.go_ui.dialogs.RoyalAttackPurchaseDialog;
import com.prirevik.voxelgo.go_ui.dialogs.StaminaPurchaseDialog;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.AchievementScreen;
import com.prirevik.voxelgo.go_ui.screens.ArenaScreen;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.DebugMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.BasicChestsScreen;
import com.prirevik.voxelgo.go_ui.screens.CampaignScreen;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.go_ui.screens.QuestsScreen;
import com.prirevik.voxelgo.go_ui.screens.RankingsScreen;
import com.prirevik.voxelgo.go_ui.screens.SignInScreen;
import com.prirevik.voxelgo.go_ui.screens.RoyalTournamentLobbyScreen;
import com.prirevik.voxelgo.go_ui.screens.VipScreen;
import com.prirevik.voxelgo.go_ui.screens.ChallengesScreen;
import com.prirevik.voxelgo.go_ui.screens.ChooseDungeonScreen;
import com.prirevik.voxelgo.go_ui.screens.ContestsScreen;
import com.prirevik.voxelgo.go_ui.screens.CombatScreen;
import com.prirevik.voxelgo.go_ui.screens.CryptTabScreen;
import com.prirevik.voxelgo.go_ui.screens.ExpeditionOverviewScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildCheckInScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSearchScreen;
import com.prirevik.voxelgo.go_ui.screens.GuildSummaryScreen;
import com.prirevik.voxelgo.go_ui.screens.HeroManagementScreen;
import com.prirevik.voxelgo.go_ui.screens.ItemsScreen;
import com.prirevik.voxelgo.go_ui.screens.JobBoardScreen;
import com.prirevik.voxelgo.go_ui.screens.MailboxScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.screens.MerchantScreen;
import com.prirevik.voxelgo.go_ui.screens.MountainSelectScreen;
import com.prirevik.voxelgo.network.messages.ArenaPromotionType;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.ChatChannel;
import com.prirevik.voxelgo.network.messages.ChestType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.social.SocialService;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;
import com.prirevik.voxelgo.errors.ErrorCode;

import java.util.UUID;

/**
 * Abstract and made only of static members, so it is used through the class and never as an
 * instance.
 */
public abstract class UINavHelper {
    static {
        // Runs once when the class is first initialized; the returned log is not stored.
        CallerLogFactory.getLog();
    }

    /**
     * Passes no title, no message and no callback, so DIAMONDS gets a PopupDialog built from nulls
     * and the stamina, skill-point and royal attack dialogs get a null callback.
     */
    public static void showGetResourcePrompt(ResourceType resource) {
        showGetResourcePrompt(resource, null, null, null);
    }

    /**
     * Passes a null callback, so only the title and message take effect, and those two reach the
     * DIAMONDS popup alone.
     */
    public static void showGetResourcePrompt(ResourceType resource, String title, CharSequence message) {
        showGetResourcePrompt(resource, title, message, null);
    }

    /**
     * Reports whether a resource can be bought, which is true only for GOLD, DIAMONDS, STAMINA and
     * SKILL_POINTS. This switch is separate from showGetResourcePrompt, which still shows dialogs
     * for WAR_STAMINA and ROYAL_T_ATTACK_POINTS even though they are false here, so a change to
     * one switch does not carry over to the other.
     */
    public static boolean isPurchasableResource(ResourceType resource) {
        switch (resource) {
            case GOLD:
                return true;
            case DIAMONDS:
                return true;
            case STAMINA:
                return true;
            case BATTLE_TOKENS:
                return false;
            case HERO_XP:
                return false;
            case SKILL_POINTS:
                return true;
            case CRYPT_TOKENS:
            case ROYAL_T_TOKENS:
                return false;
            case ROYAL_T_ATTACK_POINTS:
                return false;
            case EXPEDITION_TOKENS:
                return false;
            case WAR_STAMINA:
                return false;
            // Any resource type not listed above counts as not purchasable.
            default:
                return false;
        }
    }

    /**
     * Shows whatever lets the player get more of a resource. The callback reaches only the
     * stamina, skill-point and royal attack dialogs, while title and message reach only the
     * diamonds popup. Each branch returns at its end, so no case falls through into the next.
     */
    public static void showGetResourcePrompt(ResourceType resource, String title, CharSequence message, ResultCallback callback) {
        switch (resource) {
            case GOLD:
                // Gold comes through the alchemy feature, so the purchase screen opens only once
                // alchemy is unlocked for the current player. Otherwise the current screen shows a
                // message naming the feature and the level that unlocks it.
                if (Unlockables.isUnlocked(Unlockable.ALCHEMY, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                    new DiamondPurchaseScreen().show();
                    return;
                } else {
                    com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.unlockLevelFormat.format(AboutLabels.alchemyFeatureName.toString(), Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.ALCHEMY))));
                    return;
                }
            case DIAMONDS:
                new PopupDialog(message, title).show();
                return;
            case STAMINA:
                new StaminaPurchaseDialog(callback).show();
                return;
            // These token and XP resources have no prompt, and the call returns without showing or
            // logging anything.
            case BATTLE_TOKENS:
            case HERO_XP:
            case CRYPT_TOKENS:
            case ROYAL_T_TOKENS:
            case EXPEDITION_TOKENS:
                return;
            case WAR_STAMINA:
                new WarStaminaInfoPanel().show();
                return;
            case SKILL_POINTS:
                new PopupDialog(callback).show();
                return;
            case ROYAL_T_ATTACK_POINTS:
                new RoyalAttackPurchaseDialog(callback).show();
                return;
            // Resources without a case show a once-only message naming the resource and also log
            // an error, so a newly added ResourceType lands here until it gets its own case.
            default:
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.resourceMissingText.format(LocalizedStrings.getResourceName(resource)));
                Gdx.app.error("UINavHelper", "No get resource prompt for " + resource);
                return;
        }
    }

    /**
     * Handles a link according to its scheme. For the game's own prefix, the rest of the link is
     * split on '/' and the first segment is matched against each ScreenType path, and the whole
     * segment array, first segment included, becomes navigateTo's params. Example: the prefix plus
     * 'p/elite/3/2', where some ScreenType has path 'p', calls navigateTo(that type, authKey,
     * ['p','elite','3','2']). A path that matches nothing does nothing, and url must be non-null.
     */
    public static void handleLink(String url, String authKey) {
        if (url.startsWith("gamedev-vgo:")) {
            // substring(12) drops exactly the prefix, which is 12 characters long. A remainder
            // made only of slashes splits into zero segments and is ignored.
            String[] split = url.substring(12).split("/");
            if (split.length != 0) {
                ScreenType[] values = ScreenType.values();
                // The first ScreenType whose path equals the segment wins, and the loop checks no
                // later types.
                for (ScreenType screenType : values) {
                    if (screenType.path.equals(split[0])) {
                        navigateTo(screenType, authKey, split);
                        return;
                    }
                }
                return;
            }
            return;
        }
        // Anything outside the game's scheme, web links included, is passed to the platform
        // services' loadURL.
        com.prirevik.voxelgo.GameHolder.game.getPlatformServices().loadURL(url);
    }

    /**
     * Builds the same params layout a deep link would produce: params[0] is the chat path,
     * params[1] the channel name and params[2] the time as decimal text. Example: channel GLOBAL
     * and time 1500 give [CHAT.path, 'GLOBAL', '1500'], which the CHAT case parses back into the
     * channel and the timestamp 1500. The authKey passed is empty.
     */
    public static void navigateToChatMessage(ChatChannel channel, long time) {
        navigateTo(ScreenType.CHAT, "", ScreenType.CHAT.path, channel.name(), String.valueOf(time));
    }

    /**
     * Navigates with an empty authKey and no params, so every case that reads params[1] or later
     * takes its default path.
     */
    public static void navigateTo(ScreenType type) {
        navigateTo(type, "");
    }

    /**
     * Central dispatcher. params follows the deep-link layout, where params[0] is the path segment
     * and is never read here, and options start at params[1]. authKey must be non-null, because
     * the VIP and CAMPAIGN cases call equals on it. The method works in three passes: defer or
     * not, load the destination's atlas, then gate and open the destination.
     */
    public static void navigateTo(ScreenType type, String authKey, String... params) {
        // True when the destination may open in this call, and false once the work has been handed
        // to a progress dialog.
        boolean decision;
        PlayerData player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        ScreenManager manager = com.prirevik.voxelgo.GameHolder.game.getScreenManager();
        // Other destinations wait behind a loading dialog while additional assets are still loading
        switch (type) {
            // Listed destinations skip the asset check and open at once, even while downloads are
            // pending.
            case MAILBOX:
            case FACEBOOK_LIKE:
            case QUESTS:
            case RANKINGS:
            case PURCHASING:
            case ALCHEMY:
            case DEBUG:
            case STAMINA:
            case ACCOUNT:
            case ACHIEVEMENTS:
            case CAMPAIGN:
            case MAIN_SCREEN:
            case DIRECT_PURCHASE:
            case VIP:
            case CHAT:
                decision = true;
                break;
            case SIGN_IN:
                decision = true;
                break;
            default:
                // Deferral needs both a player size of at least 10 and a pending download for
                // either the dynamic UI phase or the additional world phase, so below size 10
                // every destination opens immediately. Example: size 12 with WORLD_ADDITIONAL
                // pending shows a progress dialog named with the type plus '-Forced', and type,
                // authKey and params are handed to a DeferredCall.
                if (player.getSize() >= 10 && (AssetUpdater.needsDownload(LoadPhase.UI_DYNAMIC) || AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL))) {
                    new ProgressDialog(type + "-Forced", new DeferredCall(type, authKey, params), true).show();
                    decision = false;
                    break;
                } else {
                    decision = true;
                    break;
                }
        }
        if (decision) {
            // Load the external atlas the destination screen needs
            switch (type) {
                case CHALLENGES:
                    if (Unlockables.isUnlocked(Unlockable.CHALLENGES_1, player)) {
                        UiHelper.ensureAtlasLoaded("ui/external_challenges.atlas");
                    }
                    break;
                case EXPEDITION:
                    if (Unlockables.isUnlocked(Unlockable.EXPEDITION, player)) {
                        UiHelper.ensureAtlasLoaded("ui/external_expedition.atlas");
                    }
                    break;
                case BATTLE_ARENA:
                    if (Unlockables.isUnlocked(Unlockable.BATTLE_ARENA, player)) {
                        UiHelper.ensureAtlasLoaded("ui/external_fightpit.atlas");
                    }
                    break;
                case WAR:
                    UiHelper.ensureAtlasLoaded("ui/external_war.atlas");
                    break;
                case ROYAL_TOURNAMENT:
                    UiHelper.ensureAtlasLoaded("ui/external_tournament.atlas");
                    break;
                case DUNGEON:
                    UiHelper.ensureAtlasLoaded("ui/external_dungeon.atlas");
                    break;
                default:
                    break;
            }
            switch (type) {
                case VIP:
                    // A second param picks the starting VIP tab and takes precedence over authKey.
                    // Example: [p,'2'] opens tab 2, while [p,'two'] fails to parse and opens
                    // VipScreen(false). With no second param, the 'VIPUpsellWindow' authKey opens
                    // VipScreen(true) and any other authKey opens VipScreen(false).
                    if (params.length > 1) {
                        try {
                            int vipStartTab = Integer.parseInt(params[1]);
                            manager.showScreen(new VipScreen(vipStartTab));
                            return;
                        } catch (NumberFormatException nfe) {
                            manager.showScreen(new VipScreen(false));
                            return;
                        }
                    } else if (authKey.equals("VIPUpsellWindow")) {
                        manager.showScreen(new VipScreen(true));
                        return;
                    } else {
                        manager.showScreen(new VipScreen(false));
                        return;
                    }
                case MAIN_SCREEN:
                    manager.showScreen(MainMenuScreen.class);
                    return;
                case ACHIEVEMENTS:
                    manager.showScreen(new AchievementScreen());
                    return;
                case CAMPAIGN:
                    BattleMode battleMode = BattleMode.CAMPAIGN_BASIC;
                    int stage = 0;
                    int difficulty = 0;
                    ItemType specialItem = null;
                    boolean cluster = true;
                    // A second param equal to 'elite', ignoring case, switches to the elite
                    // campaign. Any other value keeps the basic mode but still counts toward the
                    // params length checks below.
                    if (params.length > 1 && "elite".equalsIgnoreCase(params[1])) {
                        battleMode = BattleMode.CAMPAIGN_ELITE;
                    }
                    // Stage and difficulty come from params only when both are present, meaning at
                    // least 4 entries. With 3 entries the given stage is ignored and both values
                    // come from the player's progress step. When present, params[2] and params[3]
                    // are read as integers, and if either is not one both values come from the
                    // progress step as well.
                    if (params.length <= 3) {
                        // The step's index is the chapter and its count the level, as the campaign
                        // screen reads them.
                        DungeonStep step = GameContext.getDungeonStep(player, battleMode);
                        stage = step.index;
                        difficulty = step.count;
                    } else {
                        // If difficulty fails to parse, the catch also overwrites a stage that
                        // parsed fine. Example: [p,'basic','4','x'] parses stage 4, then 'x'
                        // fails, and both values come from the progress step.
                        try {
                            stage = Integer.parseInt(params[2]);
                            difficulty = Integer.parseInt(params[3]);
                        } catch (NumberFormatException nfe) {
                            DungeonStep step = GameContext.getDungeonStep(player, battleMode);
                            stage = step.index;
                            difficulty = step.count;
                        }
                    }
                    // A fifth param names a special item, and an unknown name yields null rather
                    // than an exception.
                    if (params.length > 4) {
                        specialItem = GameHelper.enumByName(ItemType.class, params[4], null);
                    }
                    BaseScreen currentScreen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
                    // An already open campaign screen is retargeted in place instead of a new one
                    // being opened, so neither cluster nor the asset check applies here.
                    if (currentScreen instanceof CampaignScreen) {
                        ((CampaignScreen) currentScreen).setCampaign(battleMode, stage, difficulty, specialItem);
                        return;
                    } else if (stage <= 0 || !AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL)) {
                        // cluster stays true for any non-empty authKey, so only navigation with an
                        // empty authKey, such as navigateTo(type), opens with cluster false.
                        if (authKey.equals("")) {
                            cluster = false;
                        }
                        manager.showScreen(new CampaignScreen(battleMode, stage, difficulty, specialItem, cluster));
                        return;
                    } else {
                        // The deferred launch receives the manager, mode, stage, difficulty and
                        // item, but no cluster value.
                        new ProgressDialog("CampaignScreen-Forced", new ScreenLaunchRunnable(manager, battleMode, stage, difficulty, specialItem), true).show();
                        return;
                    }
                case CHALLENGES:
                    // A locked feature shows a 5-second message built from that feature's locked
                    // text and its required level. The same pattern repeats in the cases below.
                    if (!Unlockables.isUnlocked(Unlockable.CHALLENGES_1, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.challengesLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.CHALLENGES_1))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new ChallengesScreen());
                        return;
                    }
                case EXPEDITION:
                    if (!Unlockables.isUnlocked(Unlockable.EXPEDITION, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.expeditionLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.EXPEDITION))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new ExpeditionOverviewScreen());
                        return;
                    }
                case BATTLE_ARENA:
                    if (!Unlockables.isUnlocked(Unlockable.BATTLE_ARENA, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.battleArenaLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.BATTLE_ARENA))).toString(), 5.0f);
                        return;
                    } else if ((NotificationPref.ARENA_NAME_CHANGE_PROMPT.isEnabled() || player.getSettingValue(PlayerFlag.FREE_NAME_CHANGE) != 0) && !player.getPlayerName().isEmpty()) {
                        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new ArenaScreen(ArenaPromotionType.BATTLE_ARENA));
                        return;
                    } else {
                        NotificationPref.ARENA_NAME_CHANGE_PROMPT.setEnabled(true);
                        new DelayedNavigation(true, manager).show();
                        return;
                    }
                case MOUNTAIN:
                    if (!Unlockables.isUnlocked(Unlockable.MOUNTAIN_1, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.mountainLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.MOUNTAIN_1))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new MountainSelectScreen());
                        return;
                    }
                case WAR:
                    // Checks run from broadest to narrowest: war off globally, war off in content
                    // stats, the guild war unlock, then bonus time, and the first one that fails
                    // decides the outcome. Only the global switch-off uses a two-choice dialog,
                    // whose answer goes to WarDisabledFaqDecision.
                    if (!WarStats.isWarEnabled()) {
                        DecisionDialog warDialog = new DecisionDialog(AboutLabels.warDisabledTitle, true);
                        warDialog.setMessage(AboutLabels.warDisabledMessage);
                        warDialog.setChoiceOneText(AboutLabels.warDisabledChoiceOneText);
                        warDialog.setChoiceTwoText(AboutLabels.warDisabledChoiceTwoText);
                        warDialog.setCallback(new WarDisabledFaqDecision());
                        warDialog.display();
                        return;
                    } else if (!ContentHelper.getContentStats().isWarEnabled()) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.warContentDisabledText, 5.0f);
                        return;
                    } else if (!Unlockables.isUnlocked(Unlockable.GUILD_WAR, player)) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.guildWarLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.GUILD_WAR))).toString(), 5.0f);
                        return;
                    } else if (player.getBonusTime() > 0) {
                        if (AssetUpdater.needsDownload(LoadPhase.WORLD_ADDITIONAL)) {
                            new ProgressDialog("WarScreen-Forced", new OpenScreenRunnable(manager), true).show();
                            return;
                        }
                        manager.showScreen(new WarScreen());
                        return;
                    } else {
                        manager.showScreen(new GuildSearchScreen());
                        // The error is requested after showScreen, so it goes to whatever
                        // getCurrentScreen returns after the switch.
                        manager.getCurrentScreen().showErrorFromResult(ErrorCode.NOT_IN_GUILD);
                        return;
                    }
                case ROYAL_TOURNAMENT:
                    if (!Unlockables.isUnlocked(Unlockable.ROYAL_TOURNAMENT, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.royalTournamentLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.ROYAL_TOURNAMENT))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new RoyalTournamentLobbyScreen());
                        return;
                    }
                case DUNGEON:
                    if (!Unlockables.isUnlocked(Unlockable.DUNGEON_ENDLESS, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.dungeonEndlessLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.DUNGEON_ENDLESS))).toString(), 5.0f);
                        return;
                    } else if (!DungeonHelper.isModeUnlocked(player, BattleMode.DUNGEON_ENDLESS)) {
                        manager.getCurrentScreen().showErrorMessageSticky(AboutLabels.dungeonModeLockedText, false);
                        return;
                    } else {
                        manager.showScreen(new ChooseDungeonScreen());
                        return;
                    }
                case ITEMS:
                    manager.showScreen(new ItemsScreen());
                    return;
                case MAILBOX:
                    manager.showScreen(new MailboxScreen());
                    return;
                case QUESTS:
                    if (!Unlockables.isUnlocked(Unlockable.QUESTS, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.questsLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.QUESTS))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new QuestsScreen());
                        return;
                    }
                case TAPJOY_OFFERWALL:
                    // Opens the offerwall without changing screens or checking any unlock.
                    PurchaseRowPanel.showOfferwall();
                    return;
                case HERO_MANAGEMENT:
                    manager.showScreen(new HeroManagementScreen());
                    return;
                case PURCHASING:
                    // authKey is handed to the purchasing screen unchanged.
                    manager.showScreen(new PurchasingScreen(authKey));
                    return;
                case ALCHEMY:
                    // Alchemy has no screen of its own and reuses the gold prompt, so the alchemy
                    // unlock check there applies.
                    showGetResourcePrompt(ResourceType.GOLD);
                    return;
                case MERCHANT:
                    if (!Unlockables.isUnlocked(Unlockable.TRADER, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.merchantLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.TRADER))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new MerchantScreen(MerchantType.NORMAL));
                        return;
                    }
                case BATTLE_ARENA_SHOP:
                    if (!Unlockables.isUnlocked(Unlockable.BATTLE_ARENA, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.battleArenaLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.BATTLE_ARENA))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new MerchantScreen(MerchantType.BATTLE_ARENA));
                        return;
                    }
                case EXPEDITION_SHOP:
                    if (!Unlockables.isUnlocked(Unlockable.EXPEDITION, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.expeditionLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.EXPEDITION))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new MerchantScreen(MerchantType.EXPEDITION));
                        return;
                    }
                case CRYPT_SHOP:
                    if (!Unlockables.isUnlocked(Unlockable.GUILDS, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.guildsLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.GUILDS))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new MerchantScreen(MerchantType.CRYPT));
                        return;
                    }
                case JOIN_GUILD:
                    manager.showScreen(new GuildSearchScreen());
                    return;
                case BLACK_MARKET:
                    // The locked message carries two numbers: the level that unlocks the market
                    // and the first VIP level whose perk grants it permanently.
                    if (!Unlockables.isUnlocked(Unlockable.BLACK_MARKET, player)) {
                        int blockingLevel = Unlockables.getRequiredLevel(Unlockable.BLACK_MARKET);
                        int perkLevel = VIPStats.getFirstLevelWithPerk(BonusType.BLACK_MARKET_PERM);
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.blackMarketLockedText.format(Integer.valueOf(blockingLevel), Integer.valueOf(perkLevel)), 5.0f);
                        return;
                    } else if (!MerchantTrader.isTraderAvailable(player, MerchantType.BLACK_MARKET)) {
                        new PopupDialog(MerchantType.BLACK_MARKET).show();
                        return;
                    } else {
                        manager.showScreen(new MerchantScreen(MerchantType.BLACK_MARKET));
                        return;
                    }
                case PEDDLER:
                    if (!Unlockables.isUnlocked(Unlockable.PEDDLER, player)) {
                        int blockingLevel2 = Unlockables.getRequiredLevel(Unlockable.PEDDLER);
                        int perkLevel2 = VIPStats.getFirstLevelWithPerk(BonusType.PEDDLER_PERM);
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.peddlerLockedText.format(Integer.valueOf(blockingLevel2), Integer.valueOf(perkLevel2)), 5.0f);
                        return;
                    } else if (!MerchantTrader.isTraderAvailable(player, MerchantType.PEDDLER)) {
                        new PopupDialog(MerchantType.PEDDLER).show();
                        return;
                    } else {
                        manager.showScreen(new MerchantScreen(MerchantType.PEDDLER));
                        return;
                    }
                case WAR_SHOP:
                    // The war shop needs war enabled both globally and in content stats, a guild
                    // id above zero, and a guild level at or above the war requirement. If any of
                    // these fails, the call returns without any message.
                    boolean warEnabled = WarStats.isWarEnabled() && ContentHelper.getContentStats().isWarEnabled();
                    boolean inGuild = com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId() > 0;
                    boolean guildLevelRequirement = warEnabled && inGuild && com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildLevel() >= WarStats.getRequiredGuildLevel();
                    if (guildLevelRequirement) {
                        manager.showScreen(new MerchantScreen(MerchantType.WAR_SHOP));
                        return;
                    }
                    return;
                case ROYAL_TOURNAMENT_SHOP:
                    if (!Unlockables.isUnlocked(Unlockable.ROYAL_TOURNAMENT, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.royalTournamentLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.ROYAL_TOURNAMENT))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new MerchantScreen(MerchantType.ROYAL_TOURNAMENT));
                        return;
                    }
                case RANKINGS:
                    if (!Unlockables.isUnlocked(Unlockable.RANKINGS, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.rankingsLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.RANKINGS))).toString(), 5.0f);
                        return;
                    } else {
                        manager.showScreen(new RankingsScreen());
                        return;
                    }
                case SIGN_IN:
                    manager.showScreen(new SignInScreen());
                    return;
                case FACEBOOK_LIKE:
                    // The like is reported to the server first, whether or not a page can be shown
                    // afterwards.
                    ServerRequests.facebookLiked();
                    SocialService facebook = com.prirevik.voxelgo.GameHolder.game.getSocialServices().getFacebook();
                    // With no social service available, the support link goes through handleLink
                    // with an empty authKey. A link in the game's own scheme would then navigate
                    // in-app, and any other link opens through the platform.
                    if (facebook != null) {
                        Gdx.app.log("UINavHelper", "using facebook network to show home page");
                        facebook.showHomePage();
                        return;
                    }
                    Gdx.app.log("UINavHelper", "falling back to facebook url");
                    handleLink(SupportLinks.getLink(SupportLinkKey.FACEBOOK_HOMEPAGE_URL), "");
                    return;
                case DIRECT_PURCHASE:
                    if (params.length > 1) {
                        String currencyID = params[1];
                        // A currency id containing 'first_' is rewritten to the plain id once the
                        // player's named count for it is above zero. Example: 'first_pack' with a
                        // count of 2 becomes 'pack', and with a count of 0 it stays as it is. Each
                        // purchase gets a fresh random UUID.
                        if (currencyID.contains("first_") && player.getNamedSize(currencyID) > 0) {
                            currencyID = currencyID.replace("first_", "");
                        }
                        PurchasingScreen.doPurchase(authKey, currencyID, UUID.randomUUID().toString());
                        return;
                    }
                    // Without a currency id, navigation falls back to the purchasing screen with
                    // the same authKey and params.
                    navigateTo(ScreenType.PURCHASING, authKey, params);
                    return;
                case RECOMMENDED_GUILDS:
                    manager.showScreen(new GuildSearchScreen());
                    return;
                case GUILDS:
                    if (!Unlockables.isUnlocked(Unlockable.GUILDS, player)) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.guildsLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.GUILDS))).toString(), 5.0f);
                        return;
                    }
                    // A positive bonus time opens the guild summary, which
                    // navigateToScreenWithTime refuses during combat; otherwise guild search
                    // opens.
                    if (player.getBonusTime() > 0) {
                        navigateToScreenWithTime(player.getBonusTime());
                        return;
                    } else {
                        manager.showScreen(new GuildSearchScreen());
                        return;
                    }
                case MAP:
                    // The map destination always answers with a once-only unavailable message.
                    manager.getCurrentScreen().showErrorMessageOnce(AboutLabels.mapUnavailableText);
                    return;
                case CRYPT:
                    if (!Unlockables.isUnlocked(Unlockable.CRYPT, player)) {
                        manager.getCurrentScreen().showErrorMessageTimed(AboutLabels.unlockLevelFormat.format(AboutLabels.cryptLockedText, Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.CRYPT))).toString(), 5.0f);
                        return;
                    } else if (player.getBonusTime() > 0) {
                        manager.showScreen(new CryptTabScreen());
                        return;
                    } else {
                        manager.showScreen(new GuildSearchScreen());
                        manager.getCurrentScreen().showErrorMessageOnce(AboutLabels.cryptNoGuildText);
                        return;
                    }
                case GUILD_CHECK_IN:
                    manager.showScreen(new GuildCheckInScreen());
                    return;
                case JOB_BOARD:
                    // The job board uses the same bonus time test as guilds, but with no unlock
                    // check and no message.
                    if (player.getBonusTime() > 0) {
                        manager.showScreen(new JobBoardScreen());
                        return;
                    } else {
                        manager.showScreen(new GuildSearchScreen());
                        return;
                    }
                case ACCOUNT:
                    manager.showScreen(new com.prirevik.voxelgo.go_ui.screens.AccountScreen());
                    return;
                case DEBUG:
                    manager.showScreen(new DebugMenuScreen());
                    return;
                case CONTESTS:
                    // Opens only while EventManager reports an active contest, and the new screen
                    // takes the skin of the screen being left.
                    if (EventManager.getActiveContest() == null) {
                        manager.getCurrentScreen().showErrorMessageOnce(AboutLabels.noActiveContestText);
                        return;
                    } else {
                        manager.showScreen(new ContestsScreen(com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().getSkin(), EventManager.getActiveContest()));
                        return;
                    }
                case CHAT:
                    if (!Unlockables.isUnlocked(Unlockable.WORLD_CHANNEL, com.prirevik.voxelgo.GameHolder.game.getPlayer())) {
                        manager.getCurrentScreen().showErrorMessageOnce(AboutLabels.worldChatLockedText.format(Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.WORLD_CHANNEL))));
                        return;
                    }
                    // Missing params default to an empty channel name and an empty time. An
                    // unknown or empty channel name maps to GLOBAL, and an unparseable time maps
                    // to 0.
                    String channelName = params.length > 1 ? params[1] : "";
                    String timeStr = params.length > 2 ? params[2] : "";
                    ChatChannel channel = GameHelper.enumByName(ChatChannel.class, channelName, ChatChannel.GLOBAL);
                    long timestamp = ValueParser.parseLongOrDefault(timeStr, 0L);
                    ChatWindow window = null;
                    // The loop keeps the last ChatWindow found in the current screen's window
                    // list, so with several open, the one latest in the list is reused.
                    for (ModalWindow w : manager.getCurrentScreen().getWindows()) {
                        window = w instanceof ChatWindow ? (ChatWindow) w : window;
                    }
                    // An open chat window is switched to the requested channel and time instead of
                    // a second window being opened.
                    if (window != null) {
                        window.openChannel(channel, timestamp);
                        return;
                    }
                    // The chat rules are shown, and reported to the server, only while the
                    // player's 'viewedGlobalChatRules' value is 0.
                    if (com.prirevik.voxelgo.GameHolder.game.getPlayer().getNamedValue("viewedGlobalChatRules") == 0) {
                        ServerRequests.viewedChatRules();
                        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showChatRules();
                    }
                    // An empty channel name opens the default chat window, while any non-empty
                    // name, even one that fell back to GLOBAL, opens that channel at the
                    // timestamp. The window is registered as a social data listener and given a
                    // ChatWindowRemover callback before it is shown.
                    ChatWindow window2 = channelName.isEmpty() ? new ChatWindow() : new ChatWindow(channel, timestamp);
                    com.prirevik.voxelgo.GameHolder.game.getSocialData().addListener(window2);
                    window2.withCallback(new ChatWindowRemover(window2));
                    window2.show();
                    // Uses the same name-change gate as the arena, with the chat preference. The
                    // prompt appears when the player has no name, or when neither the preference
                    // nor the free name change flag is set, and enabling the preference makes the
                    // next check pass.
                    if ((NotificationPref.CHAT_NAME_CHANGE_PROMPT.isEnabled() || com.prirevik.voxelgo.GameHolder.game.getPlayer().getSettingValue(PlayerFlag.FREE_NAME_CHANGE) != 0) && !com.prirevik.voxelgo.GameHolder.game.getPlayer().getPlayerName().isEmpty()) {
                        return;
                    }
                    NotificationPref.CHAT_NAME_CHANGE_PROMPT.setEnabled(true);
                    new NameChangeDialog(true).show();
                    return;
                case GUILD_CHAT:
                    String channelName2 = params.length > 1 ? params[1] : "";
                    String timeStr2 = params.length > 2 ? params[2] : "";
                    // Guild chat defaults to GUILD_WALL for an unknown name. As in world chat, an
                    // existing panel is reused, and the last one in the window list wins.
                    ChatChannel channel2 = GameHelper.enumByName(ChatChannel.class, channelName2, ChatChannel.GUILD_WALL);
                    long timestamp2 = ValueParser.parseLongOrDefault(timeStr2, 0L);
                    GuildChatPanel window3 = null;
                    for (ModalWindow w2 : manager.getCurrentScreen().getWindows()) {
                        window3 = w2 instanceof GuildChatPanel ? (GuildChatPanel) w2 : window3;
                    }
                    if (window3 != null) {
                        window3.open(channel2, timestamp2);
                        return;
                    }
                    // A new panel gets only the timestamp, so the parsed channel is used only when
                    // an existing panel is reopened.
                    GuildChatPanel gcp = channelName2.isEmpty() ? new GuildChatPanel() : new GuildChatPanel(timestamp2);
                    com.prirevik.voxelgo.GameHolder.game.getSocialData().addListener(gcp);
                    gcp.withCallback(new GuildChatPanelRemover(gcp));
                    gcp.show();
                    // The guild panel shares the chat name-change preference, so enabling it from
                    // either chat makes the check pass for both.
                    if ((NotificationPref.CHAT_NAME_CHANGE_PROMPT.isEnabled() || com.prirevik.voxelgo.GameHolder.game.getPlayer().getSettingValue(PlayerFlag.FREE_NAME_CHANGE) != 0) && !com.prirevik.voxelgo.GameHolder.game.getPlayer().getPlayerName().isEmpty()) {
                        return;
                    }
                    NotificationPref.CHAT_NAME_CHANGE_PROMPT.setEnabled(true);
                    new NameChangeDialog(true).show();
                    return;
                case EVENTS:
                    new RewardListDialog().show();
                    return;
                case PLAYER_BUFFS:
                    new RewardHistoryMenu().show();
                    return;
                case CHESTS:
                    // Plain chest navigation opens without a chest type, while the silver and gold
                    // variants below pass theirs.
                    manager.showScreen(new BasicChestsScreen());
                    return;
                case CHESTS_SILVER:
                    manager.showScreen(new BasicChestsScreen(ChestType.SILVER));
                    return;
                case CHESTS_GOLD:
                    manager.showScreen(new BasicChestsScreen(ChestType.GOLD));
                    return;
                default:
                    // Types without a case log an error and show nothing.
                    Gdx.app.error("UINavHelper", "No navigation for: " + type);
                    return;
            }
        }
    }

    /**
     * Attaches a click listener that receives both the button and the link.
     * addAltNavigationListener differs only in the listener class it attaches.
     */
    public static void addNavigationListener(LabeledButton button, String deepLinkUrl) {
        button.addListener(new DiscourseLoginClickListener(button, deepLinkUrl));
    }

    public static void addAltNavigationListener(LabeledButton button, String deepLinkUrl) {
        button.addListener(new SsoLoginClickListener(button, deepLinkUrl));
    }

    /**
     * Opens the guild summary for the given bonus time, unless the current screen is a combat
     * screen; there a message is shown and the screen stays.
     */
    public static void navigateToScreenWithTime(long bonusTime) {
        if (com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen() instanceof CombatScreen) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.guildUnavailableText);
        } else {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new GuildSummaryScreen(bonusTime));
        }
    }

    public static void showPromptMessage() {
        // Shows the prompt text through the current screen's once-only error path.
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessageOnce(AboutLabels.promptMessage);
    }
}
