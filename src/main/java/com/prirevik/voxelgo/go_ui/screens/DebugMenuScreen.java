/*
 * Builds a debug screen of grouped command buttons. buildContent creates each button, attaches a
 * change listener from this package, and groups the buttons into labelled two-column sections with
 * createSection. It then stacks the sections one per row inside the inherited content table. Every
 * listener is constructed with this screen; several also get the shared PlayerData or the button
 * they are attached to. Separately, construction fills rewardList with placeholder special events
 * whose reward drops are chosen at random.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.data.misc.TeamLevelStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.specialevent.RewardedEvent;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import com.prirevik.voxelgo.GameHolder;

import org.apache.commons.lang.math.RandomUtils;

/**
 * Debug Screen; allows developers to run various debug commands on this build.
 */
public final class DebugMenuScreen extends ResourceBarScreen {
    /** The screen its refresh button refreshes (RefreshWidgetsListener): this one. */
    final BaseScreen owner = this;
    /**
     * Speed shown on the fake speed button, in mph
     */
    public static int fakeSpeed = 3;

    /** Placeholder events the event screen test (OpenFzListener) shows. */
    final Array<SpecialEvent> rewardList = createTestEvents();

    /**
     * Field initializers, including rewardList and its random drops, run right after the super
     * call and before the rest of this body. So each new instance gets its own freshly randomised
     * set of test events.
     */
    public DebugMenuScreen() {
        super("DebugScreen", "Debug");

        // Registers six sound ids with the base screen through the inherited requireSounds, one
        // call per id.
        requireSounds(SoundId.ui_you_won_seq);
        requireSounds(SoundId.ui_defeated);
        requireSounds(SoundId.hero_promote);
        requireSounds(SoundId.hero_evolve);
        requireSounds(SoundId.arena_promote);
        requireSounds(SoundId.arena_demote);
    }

    /**
     * Always returns true; the result is a constant and does not depend on any game or player
     * state.
     */
    @Override
    public boolean isLocked() { return true; }

    /**
     * Lays out every debug section and listener in one pass; nothing here is cached, so calling it
     * again creates new buttons and listeners.
     */
    @Override
    public void buildContent() {
        // Runs the base build first; contentTable and foregroundStack, used at the end of this
        // method, are inherited fields.
        super.buildContent();

        Table buttonTable = new Table();
        // Sets spacing between cells, scaled by UiHelper.scaleDp. Cell defaults only affect cells
        // added afterward, so this must come before the section adds at the bottom.
        buttonTable.defaults().space(UiHelper.scaleDp(5));

        // Read once per build and handed to the VIP, team level and sign-in listeners. Those
        // listeners keep this reference, so they act on the player object that was current when
        // the screen was built.
        PlayerData playerData = GameHolder.game.getPlayer();

        /* User Settings */

        Button colorTableButton = createButton("Switch User");
        colorTableButton.addListener(new SwitchUserListener(this));

        Button debugPanelLauncherButton = createButton("New User");
        debugPanelLauncherButton.addListener(new OpenDebugPanelListener(this));

        Button showDebugPanelButton = createButton("User Prototypes");
        showDebugPanelButton.addListener(new OpenUserPrototypesListener(this));

        Button signOutButton = createButton("Save/Restore");
        signOutButton.addListener(new OpenSaveRestoreUserListener(this));

        Button clearLocalPlayerButton = createButton("Finish All Tutorials");
        clearLocalPlayerButton.addListener(new DebugClearProgressListener(this));

        Button replayIntroButton = createButton("Finish Intro Tutorial");
        replayIntroButton.addListener(new DebugPlayIntroListener(this));

        // A bare Actor used only to fill a cell. With six buttons plus this actor, the User
        // section gets three full rows and a fourth row whose left cell is blank.
        Actor empty = new Actor();

        Table userSection = createSection("User",
                colorTableButton,
                debugPanelLauncherButton,
                showDebugPanelButton,
                signOutButton,
                clearLocalPlayerButton,
                replayIntroButton,
                empty
        );

        /* Grants */
        Button resetDungeon = createButton("Edit Resources...");
        resetDungeon.addListener(new NavigateSecondListener(this));

        // Grant amounts are fixed when the button is built: 10000 diamonds, 10000000 gold, 120
        // stamina, 10000 hero XP and 200 skill points. createResourceButton puts the amount and an
        // icon on each button and wires a ResourceGrantListener with the same type and amount.
        Button grantGemsButton = createResourceButton(ResourceType.DIAMONDS, 10000);
        Button grantGoldButton = createResourceButton(ResourceType.GOLD, 10000000);
        Button grantStaminaButton = createResourceButton(ResourceType.STAMINA, 120);
        Button grantHeroXpButton = createResourceButton(ResourceType.HERO_XP, 10000);
        Button grantSkillPointButton = createResourceButton(ResourceType.SKILL_POINTS, 200);

        Button grantRewardTokensButton = createButton("All Tokens +5000");
        grantRewardTokensButton.addListener(new GrantTokensListener(this));

        Button grantXpButton = createButton("All Hero Soulstones +100");
        grantXpButton.addListener(new GiveUnitsXpListener(this));

        Button giveItemsButton = createButton("Give Items");
        giveItemsButton.addListener(new NavigateListener(this));

        Button grantAllItemsButton = createButton("All Items +10");
        grantAllItemsButton.addListener(new GiveAllItemsListener(this));

        Button removeAllItemsButton = createButton("Remove All Items");
        removeAllItemsButton.addListener(new RemoveAllItemsListener(this));

        Button grantWarStaminaButton = createButton("War Stamina +5");
        grantWarStaminaButton.addListener(new GiveWarStaminaListener(this));

        Button giveWarBoxes = createButton("Give War Boxes...");
        giveWarBoxes.addListener(new GiveWarBoxesListener(this));
        
        Button maxInfluenceButton = createButton("Guild Influence Max");
        maxInfluenceButton.addListener(new MaxGuildInfluenceListener(this));

        // Uses the same resource path as the buttons above, with an amount of 1 per click.
        Button freeRoyalTAttackButton = createResourceButton(ResourceType.ROYAL_T_ATTACK_POINTS, 1);

        Table giveItemsSection = createSection("Resources and Items",
            resetDungeon,
            grantGemsButton,
            grantGoldButton,
            grantStaminaButton,
            grantHeroXpButton,
            grantSkillPointButton,
            grantRewardTokensButton,
            grantXpButton,
            giveItemsButton,
            grantAllItemsButton,
            removeAllItemsButton,
            grantWarStaminaButton,
            giveWarBoxes,
            maxInfluenceButton,
            freeRoyalTAttackButton
        );

        /* Heroes */

        Button openAllHeroesButton = createButton("Combat Sim Heroes Max");
        openAllHeroesButton.addListener(new ShowUnlockedUnitsListener(this));

        Button addNewHeroButton = createButton("Edit Heroes...");
        addNewHeroButton.addListener(new OpenEditHeroesListener(this));

        Table heroesSection = createSection("Heroes",
                openAllHeroesButton,
                addNewHeroButton
        );

        /* Combat */

        Button combatSimButton = createButton("Combat Sim");
        combatSimButton.addListener(new OpenShopListener(this));

        Button randomCombatSimButton = createButton("Random Combat Sim");
        randomCombatSimButton.addListener(new RandomCombatSimListener(this));

        Button randomCombatSimTwoButton = createButton("Experimental Combat Sim");
        randomCombatSimTwoButton.addListener(new ExperimentalCombatSimListener(this));

        // The label shows CombatScreen.showDebugOverlay as it is read at this moment; the string
        // is built once, here. The listener also gets the button, as every toggle listener in this
        // method does.
        Button extraButton = createButton("Extra Buttons: " + CombatScreen.showDebugOverlay);
        extraButton.addListener(new ToggleExtraButtonsListener(this, extraButton));

        // createButton returns a LabeledButton, so the plain Button variables elsewhere hold the
        // same type through upcasting. Only the toggles keep the narrower type.
        LabeledButton toggleAutoButton = createButton("Always Auto: " + GameHolder.game.alwaysAuto);
        toggleAutoButton.addListener(new ToggleAlwaysAutoListener(this, toggleAutoButton));

        Button speedIndexResetButton = createButton("Reset Speed");
        speedIndexResetButton.addListener(new ResetIndexListener(this));

        // As with the other toggles, the label embeds the static CombatScreen.godMode value at
        // build time.
        LabeledButton godModeButton = createButton("Always Max Energy: " + CombatScreen.godMode);
        godModeButton.addListener(new ToggleAlwaysMaxEnergyListener(this, godModeButton));

        Button endCombatButton = createButton("Reset Story");
        endCombatButton.addListener(new ResetTeamListener(this));

        Button finishStageButton = createButton("Finish Story");
        finishStageButton.addListener(new DebugAddGemsListener(this));

        Button downloadTuningButton = createButton("Combat Constants");
        downloadTuningButton.addListener(new OpenIlListener(this));

        Table combatSection = createSection("Combat",
            combatSimButton,
            randomCombatSimButton,
            randomCombatSimTwoButton,
            extraButton,
            toggleAutoButton,
            speedIndexResetButton,
            godModeButton,
            endCombatButton,
            finishStageButton,
            downloadTuningButton
        );

        /* Dungeon */

        Button dummyButton = createButton("Open Dungeon");
        dummyButton.addListener(new OpenEndlessDungeonListener(this));

        Button resetButton = createButton("Reset Dungeon...");
        resetButton.addListener(new InitialDepthListener(this));

        // The four dungeon toggles read static flags on DungeonMapScreen once, when their labels
        // are built. Because the flags are static, they are shared by every DungeonMapScreen
        // rather than stored per screen.
        LabeledButton alwaysSuccessButton = createButton("Skip Dng Fights: " + DungeonMapScreen.skipDungeonFights);
        alwaysSuccessButton.addListener(new ToggleSkipDungeonFightsListener(this, alwaysSuccessButton));

        LabeledButton trapButton = createButton("Skip Dng Traps: " + DungeonMapScreen.skipDungeonTraps);
        trapButton.addListener(new ToggleSkipDungeonTrapsListener(this, trapButton));

        LabeledButton chestButton = createButton("Skip Dng Chests: " + DungeonMapScreen.skipDungeonChests);
        chestButton.addListener(new ToggleSkipDungeonChestsListener(this, chestButton));

        LabeledButton infiniteButton = createButton("Infinite Hallways: " + DungeonMapScreen.infiniteHallways);
        infiniteButton.addListener(new ToggleInfiniteHallwaysListener(this, infiniteButton));

        Button revealAllButton = createButton("Reveal All");
        revealAllButton.addListener(new DebugSupportActionListener(this));

        Button resetAllButton = createButton("Reset Objects");
        resetAllButton.addListener(new DngResetObjectsListener(this));

        Button upgradeBossesButton = createButton("Boss Rush");
        upgradeBossesButton.addListener(new DngUpgradeBattlesListener(this));

        Button openShrinelandButton = createButton("Shrineland");
        openShrinelandButton.addListener(new ShrineTestListener(this));

        Button openWellvilleButton = createButton("Wellville");
        openWellvilleButton.addListener(new WellTestListener(this));

        Button openTraptonPlusButton = createButton("Trapton (+chance)");
        openTraptonPlusButton.addListener(new TrapTestListener(this));

        Button openTraptonMinusButton = createButton("Trapton (-chance)");
        openTraptonMinusButton.addListener(new NegativeLockPickTestListener(this));

        Button openTrapChestButton = createButton("Boobytrapchests");
        openTrapChestButton.addListener(new TrapChestTestListener(this));

        Button doTrapButton = createButton("Do Trap Effect");
        doTrapButton.addListener(new TrapEffectListener(this));

        Button doShrineButton = createButton("Do Shrine Effect");
        doShrineButton.addListener(new ShrineEffectListener(this));

        Button doWishwellButton = createButton("Do Well Effect");
        doWishwellButton.addListener(new WellEffectListener(this));

        // Cells follow the argument order, not the creation order: the trap-chest button comes
        // before the two Trapton buttons. With 17 entries, createSection gives eight full rows and
        // a last row holding only the Well Effect button.
        Table dungeonSection = createSection("Dungeon",
                dummyButton,
                resetButton,
                alwaysSuccessButton,
                trapButton,
                chestButton,
                infiniteButton,
                revealAllButton,
                resetAllButton,
                upgradeBossesButton,
                openShrinelandButton,
                openWellvilleButton,
                openTrapChestButton,
                openTraptonPlusButton,
                openTraptonMinusButton,
                doTrapButton,
                doShrineButton,
                doWishwellButton
        );

        /* Campaign and Expedition */

        Button unlockCampaignButton = createButton("Unlock Campaign");
        unlockCampaignButton.addListener(new UnlockCampaignListener(this));

        Button completeCampaignButton = createButton("Complete Campaign");
        completeCampaignButton.addListener(new OpenPopupListener(this));

        LabeledButton autoCampaignButton = createButton("AutoCampaign: " + GameHolder.game.autoCampaign);
        // Both auto toggles also receive toggleAutoButton from the Combat section, so that button
        // must be created before these two lines.
        autoCampaignButton.addListener(new ToggleAutoCampaignListener(this, toggleAutoButton, autoCampaignButton));

        LabeledButton autoExpeditionButton = createButton("AutoExpedition: " + GameHolder.game.autoExpedition);
        autoExpeditionButton.addListener(new ToggleAutoExpeditionListener(this, toggleAutoButton, autoExpeditionButton));

        Table campaignExpeditionSection = createSection("Campaign/Expedition",
                unlockCampaignButton,
                completeCampaignButton,
                autoCampaignButton,
                autoExpeditionButton
        );

        /* VIP */

        Button resetVipLevelButton = createButton("Reset VIP Level");
        resetVipLevelButton.addListener(new ResetVipListener(this));

        Button decrementVipButton = createButton("- VIP Level");
        // These three VIP listeners take playerData, but the reset listener above does not.
        decrementVipButton.addListener(new VipLevelDecreaseListener(this, playerData));

        Button incrementVipButton = createButton("+ VIP Level");
        incrementVipButton.addListener(new VipLevelIncreaseListener(this, playerData));

        Button jumpVIPButton = createButton("+10 VIP Level");
        jumpVIPButton.addListener(new VipLevelJumpListener(this, playerData));

        Table vipSection = createSection("VIP",
                resetVipLevelButton,
                decrementVipButton,
                incrementVipButton,
                jumpVIPButton
        );

        /* Team Level */

        Button setTeamLevelOne = createButton("Reset Team Level");
        setTeamLevelOne.addListener(new SetTeamLevelOneListener(this));

        Button decrementTeamLevelButton = createButton("- Team Level");
        decrementTeamLevelButton.addListener(new TeamLevelDecreaseListener(this, playerData));

        Button incrementTeamLevelButton = createButton("+ Team Level");
        incrementTeamLevelButton.addListener(new TeamLevelIncreaseListener(this, playerData));

        Button jumpTeamLevelButton = createButton("+10 Team Level");
        jumpTeamLevelButton.addListener(new TeamLevelJumpListener(this, playerData));

        // TeamLevelStats.getMaxLevel is read once, so the label keeps the value from when this
        // screen was built.
        Button setTeamLevelMax = createButton("Set Team Level to " + TeamLevelStats.getMaxLevel());
        setTeamLevelMax.addListener(new MaxTeamLevelListener(this));

        Table teamLevelSection = createSection("Team Level",
                setTeamLevelOne,
                decrementTeamLevelButton,
                incrementTeamLevelButton,
                jumpTeamLevelButton,
                setTeamLevelMax
        );

        /* Sign In */

        Button resetPointsButton = createButton("Reset SignIns");
        resetPointsButton.addListener(new ResetCurrencyListener(this));

        Button resetChancesButton = createButton("Reset SignIn Chances");
        // All sign-in listeners except the reset one get playerData, matching the pattern of the
        // VIP and team level groups.
        resetChancesButton.addListener(new RefreshTokensListener(this, playerData));

        Button oneMoreTokenButton = createButton("Next SignIn");
        oneMoreTokenButton.addListener(new IncrementTokensListener(this, playerData));

        Button lessTokenButton = createButton("Prev SignIn");
        lessTokenButton.addListener(new DecrementTokensListener(this, playerData));

        Table signInSection = createSection("Sign In",
                resetPointsButton,
                resetChancesButton,
                oneMoreTokenButton,
                lessTokenButton
        );

        /* Misc */

        Button sendUserMailButton = createButton("Test UserMail");
        sendUserMailButton.addListener(new SendTestUserMailListener(this));

        Button sendGlobalMailButton = createButton("Test GlobalMail");
        sendGlobalMailButton.addListener(new SendTestGlobalMailListener(this));

        Button resetLoginTimesButton = createButton("Reset Login/out Time");
        resetLoginTimesButton.addListener(new ResetLoginTimesListener(this));

        Button endDayButton = createButton("Advance Client Day");
        endDayButton.addListener(new AdvanceDayListener(this));

        Button startFightButton = createButton("Add 1 hr to FightLog");
        startFightButton.addListener(new AdvanceFightLogListener(this));

        // fakeSpeed is static, so a value changed earlier carries over into a rebuilt screen. With
        // the default of 3, the label reads "Fake Speed: 3 mph".
        LabeledButton fakeSpeedCycleButton = createButton("Fake Speed: " + fakeSpeed + " mph");
        fakeSpeedCycleButton.addListener(new CycleFakeSpeedListener(this, fakeSpeedCycleButton));

        // Picks the On or Off label from the game's current native keyboard setting.
        LabeledButton nativeKeyboardButton = createButton(GameHolder.game.isNativeKeyboardEnabled() ? "Native Keyboard: On"
                : "Native Keyboard: Off");
        nativeKeyboardButton.addListener(new ToggleNativeKeyboardListener(this, nativeKeyboardButton));

        Button tuningSelectButton = createButton("Set Daily Use/Chance");
        tuningSelectButton.addListener(new OpenDailyValueScreenListener(this));

        Button clearCooldownsButton = createButton("Clear Cooldowns");
        clearCooldownsButton.addListener(new ClearCooldownsListener(this));

        Button enableDebugFlagsButton = createButton("Open All Modes");
        enableDebugFlagsButton.addListener(new EnableDebugFlagListener(this));

        Button expeditionUnlockButton = createButton("Unlock Max Expedition");
        expeditionUnlockButton.addListener(new UnlockExpeditionListener(this));

        Button canceledVipRewardsUnlockButton = createButton("Complete Fortress");
        canceledVipRewardsUnlockButton.addListener(new EndCryptListener(this));
        
        Button maxSkillsButton = createButton("Max Out Skills");
        maxSkillsButton.addListener(new ShowDialogListener(this));
        
        // Same pattern: the label is chosen once from GameHolder.game.isDebugUiHidden().
        LabeledButton toggleD2DbugButton = createButton(GameHolder.game.isDebugUiHidden() ? "Debug UI: Hidden" : "Debug UI: Visible");
        toggleD2DbugButton.addListener(new DebugUiToggleListener(this, toggleD2DbugButton));
        
        LabeledButton toggleGuildLevelButton = createButton("Max Guild Level");
        toggleGuildLevelButton.addListener(new MaxGuildLevelListener(this));
        
        LabeledButton toggleGuildPerkButton = createButton("Max Guild Perks");
        toggleGuildPerkButton.addListener(new MaxGuildPerksListener(this));
        
        LabeledButton toggleAudioTestButton = createButton("UI Audio Tests");
        toggleAudioTestButton.addListener(new OpenAudioTestPanelListener(this));

        LabeledButton toggleHeroAudioTestButton = createButton("Hero Audio Tests");
        toggleHeroAudioTestButton.addListener(new DisablePanelListener(this));
        
        LabeledButton networkRequestButton = createButton("Disconnect Network");
        networkRequestButton.addListener(new NetworkRequestListener(this));

        // This section has 19 entries, which gives nine full rows plus one single cell. Complete
        // Fortress is placed after the guild buttons here, even though it is created earlier.
        Table miscSection = createSection("Misc",
                sendUserMailButton,
                sendGlobalMailButton,
                resetLoginTimesButton,
                endDayButton,
                startFightButton,
                fakeSpeedCycleButton,
                nativeKeyboardButton,
                tuningSelectButton,
                clearCooldownsButton,
                enableDebugFlagsButton,
                expeditionUnlockButton,
                maxSkillsButton,
                toggleD2DbugButton,
                toggleGuildLevelButton,
                toggleGuildPerkButton,
                canceledVipRewardsUnlockButton,
                toggleAudioTestButton,
                toggleHeroAudioTestButton,
                networkRequestButton
        );

        /* UI tests */
        Button victoryWindowButton = createButton("Victory Window");
        victoryWindowButton.addListener(new GrantRandomRewardsListener(this));

        Button defeatWindowButton = createButton("Defeat Window");
        defeatWindowButton.addListener(new ShowPostGameTipsListener(this));

        Button chooseHeroTestButton = createButton("Hero Promote");
        chooseHeroTestButton.addListener(new AddChosenOneListener(this));

        Button visualizeHeroEvolveButton = createButton("Hero AutoPromote");
        visualizeHeroEvolveButton.addListener(new CreateTestHeroListener(this));

        Button visualizeHeroPromoteButton = createButton("Hero Evolve");
        visualizeHeroPromoteButton.addListener(new ShowHeroTypeListener(this));

        Button assignNewHeroButton = createButton("New Hero");
        assignNewHeroButton.addListener(new DebugCommandListener(this));

        Button arenaPromoteButton = createButton("Arena Promote");
        arenaPromoteButton.addListener(new GrantSilverListener(this));

        Button arenaDemoteButton = createButton("Arena Demote");
        arenaDemoteButton.addListener(new GrantSilverAltListener(this));

        Button fullListTestButton = createButton("Unit Views");
        fullListTestButton.addListener(new OpenUnitViewTestListener(this));

        Button eventScreenButton = createButton("Event Screen");
        eventScreenButton.addListener(new OpenFzListener(this));

        Button narratorsButton = createButton("Test Narrators");
        narratorsButton.addListener(new NoOpListener(this));

        Button debugConnectionLossButton = createButton("Connection Issue UI");
        debugConnectionLossButton.addListener(new OpenConnectionErrorListener(this));

        Button tooltipsButton = createButton("Tooltips");
        tooltipsButton.addListener(new TooltipsTestListener(this));

        Button day7GiftButton = createButton("Day 7 Gift Window");
        day7GiftButton.addListener(new OpenWeeklyRewardListener(this));

        Button cryptHtpButton = createButton("Crypt HTP");
        cryptHtpButton.addListener(new OpenCryptListener(this));

        Button fontSizeButton = createButton("Font Size Test");
        fontSizeButton.addListener(new ShowGxDialogListener(this));

        Button cryptVictoryButton = createButton("Crypt Victory Window");
        cryptVictoryButton.addListener(new GrantArrayRewardListener(this));

        Button warResultTestButton = createButton("War result");
        warResultTestButton.addListener(new SendDebugFlagsListener(this));

        Button uiColorTableTestButton = createButton("Gradient Test");
        uiColorTableTestButton.addListener(new OpenPanelClickListener(this));

        // This section has 18 entries, which fills exactly nine rows of two. Event Screen is
        // listed before New Hero, unlike the creation order.
        Table uiTestSection = createSection("UI Tests",
                victoryWindowButton,
                defeatWindowButton,
                chooseHeroTestButton,
                visualizeHeroEvolveButton,
                visualizeHeroPromoteButton,
                eventScreenButton,
                assignNewHeroButton,
                fullListTestButton,
                debugConnectionLossButton,
                arenaPromoteButton,
                arenaDemoteButton,
                tooltipsButton,
                cryptHtpButton,
                fontSizeButton,
                cryptVictoryButton,
                warResultTestButton,
                uiColorTableTestButton,
                day7GiftButton
        );

        /* Misc tests */

        Button showParticleWindowButton = createButton("ParticleWindow");
        showParticleWindowButton.addListener(new ParticleWindowListener(this));

        Button particleStressTestButton = createButton("Particle Performance");
        particleStressTestButton.addListener(new RefreshWidgetsListener(this));

        Button reloadUserButton = createButton("LoadAllUnits");
        reloadUserButton.addListener(new DebugSupportResetListener(this));

        Button chineseTextButton = createButton("Korean Text");
        chineseTextButton.addListener(new KoreanTextListener(this));

        Button timeSyncInfo = createButton("Time Sync Info");
        timeSyncInfo.addListener(new ShowPanelListener(this));
        
        Button exceptionEventButton = createButton("Cause Crash");
        exceptionEventButton.addListener(new NullPointerTestListener(this));
        
        // Six entries give three full rows.
        Table miscTestSection = createSection("Misc Tests",
                showParticleWindowButton,
                particleStressTestButton,
                reloadUserButton,
                chineseTextButton,
                timeSyncInfo,
                exceptionEventButton
        );

        /* External Content */

        Button deleteExternalContentButton = createButton("Delete External Content");
        deleteExternalContentButton.addListener(new ClearCacheListener(this));

        // The label comes from contentDownloadLabel, so it reflects the test-download flag on the
        // event logger at build time.
        LabeledButton externalContentButton = createButton(contentDownloadLabel());
        externalContentButton.addListener(new ToggleFlagListener(this, externalContentButton));
        
        Table externalContentSection = createSection("External Content",
                deleteExternalContentButton,
                externalContentButton
        );

        // These defaults add to the spacing set earlier and apply to each section cell added next.
        // They make every section stretch across the full width of the table.
        buttonTable.defaults().expandX().fillX();
        // Sections go in a single column, one per row, in this order rather than the order they
        // were built: dungeon before combat, campaign/expedition before heroes, and misc last.
        buttonTable.add(userSection);
        buttonTable.row();
        buttonTable.add(giveItemsSection);
        buttonTable.row();
        buttonTable.add(dungeonSection);
        buttonTable.row();
        buttonTable.add(combatSection);
        buttonTable.row();
        buttonTable.add(campaignExpeditionSection);
        buttonTable.row();
        buttonTable.add(heroesSection);
        buttonTable.row();
        buttonTable.add(vipSection);
        buttonTable.row();
        buttonTable.add(teamLevelSection);
        buttonTable.row();
        buttonTable.add(signInSection);
        buttonTable.row();
        buttonTable.add(uiTestSection);
        buttonTable.row();
        buttonTable.add(miscTestSection);
        buttonTable.row();
        buttonTable.add(externalContentSection);
        buttonTable.row();
        buttonTable.add(miscSection);

        // The button table takes 100 percent of the screen width from UiHelper and grows
        // vertically to fill the content cell.
        contentTable.add(buttonTable).width(UiHelper.percentOfWidth(100)).expandY().fillY();
        // Invalidating and then validating the foreground stack forces scene2d to lay it out now,
        // instead of waiting for the next pass.
        foregroundStack.invalidate();
        foregroundStack.validate();
    }

    /**
     * Builds a button whose click grants a fixed amount of one resource and whose face carries
     * that resource's icon.
     */
    private Button createResourceButton(ResourceType type, int amount) {
        // The label is the localized resource name, a colon, and the amount formatted by
        // UiHelper.formatCompactInt, so the label always matches what the listener grants.
        String text = LocalizedStrings.getResourceName(type) + ": " + UiHelper.formatCompactInt(amount);

        // Uses WidgetFactory.sizedColorButton with 12 and the blue theme, rather than
        // createButton.
        Button button = WidgetFactory.sizedColorButton(skin, text, 12, StandardButtonTheme.BLUE);
        button.addListener(new ResourceGrantListener(this, type, amount));

        // The drawable is looked up in the skin by the path UiHelper.getResourceIconPath gives for
        // this type, so the skin must contain an entry for every type passed in.
        Drawable drawable = skin.getDrawable(UiHelper.getResourceIconPath(type));
        Image icon = new Image(drawable, Scaling.fit);

        Table iconTable = new Table();
        // The icon table fills the button and is added as an extra child. expand().left() pins a
        // 20dp icon to the left edge with 5dp of padding, whatever the label's length.
        iconTable.setFillParent(true);
        iconTable.add(icon).size(UiHelper.scaleDp(20)).expand().left().padLeft(UiHelper.scaleDp(5));
        button.addActor(iconTable);

        return button;
    }

    /**
     * Places any number of actors two per row under a heading that spans both columns, and closes
     * the section with a divider.
     */
    private Table createSection(String label, Actor... buttons) {
        Table sectionTable = new Table();

        // Padding is scaled on both sides of the heading. colspan(2) makes it span both columns of
        // the button rows.
        sectionTable.add(WidgetFactory.headingLabel(label)).colspan(2).padBottom(UiHelper.scaleDp(3)).padTop(UiHelper.scaleDp(3));
        sectionTable.row();

        // These defaults are set after the heading is added, so they stretch only the button cells
        // and the divider.
        sectionTable.defaults().expandX().fillX();
        // A new row starts before each even index. For example, five actors land as (0,1), (2,3)
        // and (4), and an empty varargs call adds only the heading and the divider.
        for (int i = 0; i < buttons.length; i++) {
            if (i % 2 == 0) {
                sectionTable.row();
            }
            sectionTable.add(buttons[i]);
        }

        // Ends the last button row so the divider gets its own full-width row across both columns.
        sectionTable.row();
        sectionTable.add(WidgetFactory.dividerLine(skin)).expandX().fillX().colspan(2)
                .padTop(UiHelper.scaleDp(7))
                .padBottom(UiHelper.scaleDp(2));

        return sectionTable;
    }

    /**
     * Every plain button on this screen goes through here, so all of them share the blue style
     * from WidgetFactory.
     */
    private LabeledButton createButton(String text) {
        return WidgetFactory.blueButton(skin, text);
    }

    /**
     * Static and package-visible, and it reads the flag fresh on every call. It returns one of two
     * fixed strings.
     */
    static String contentDownloadLabel() {
        return (GameHolder.game.getEventLogger().isTestDownloadEnabled() ? "Content Download: Enabled" : "Content Download: Disabled");
    }

    /**
     * Intentionally does nothing; all content is set up in buildContent.
     */
    @Override
    public void onShowContent() {
    }

    /**
     * Only delegates to the base screen; this screen keeps no extra state to release.
     */
    @Override
    public void hide() {
        super.hide();
    }

    /**
     * Builds placeholder events for testing the event screen layout.
     */
    static Array<SpecialEvent> createTestEvents() {
        // Builds 13 events in total: two plain, seven rewarded ones from the loop, and four edge
        // cases.
        Array<SpecialEvent> events = new Array<>();

        SpecialEvent basicEvent = new SpecialEvent();
        basicEvent.buttonText = "Get Gold!";
        basicEvent.buttonDest = ScreenType.MERCHANT.getPath();
        basicEvent.title = "Basic Event Title";
        basicEvent.summary = "This is a great event. Check it out.";
        basicEvent.image = "base/events/event_merchant_sale";
        // Every event here uses id 1L, so id cannot tell these test events apart.
        basicEvent.id = 1L;
        basicEvent.hidden = false;
        basicEvent.details = "These are the details on the event.";
        events.add(basicEvent);

        SpecialEvent longTextEvent = new SpecialEvent();
        longTextEvent.buttonText = "Get Gold!";
        longTextEvent.buttonDest = ScreenType.MERCHANT.getPath();
        longTextEvent.title = "New Event!! This has a long title. We are running a gold sale! Check it out!";
        // Long filler text in the summary and details exercises wrapping on the event screen.
        longTextEvent.summary = "This is a great event sljsfl slfk jsdflksdj flsdkfj sdlkfj sdlkfj sdlkfj sdfklsdj fklsdj flksdj flkjfsdlkfj sdlfj sdlfk sdjlfksdj flksd fsdklfj sdlkfj sdlkf jsdlfkj sdlfksdj lfksdj fl sdlkf sdklf sdlfsdf";
        longTextEvent.image = "base/events/event_merchant_sale";
        longTextEvent.id = 1L;
        longTextEvent.hidden = false;
        longTextEvent.details = "These are the details on the event lskdjf slfjk sdlfksd lfksdjflksdj lsdkfj sdlkfj sdfklsjksd jflsdk fjsdlkfj ssdfsdfj sdfkldj ldfj dkfj sdlkfj sdlkjsd sdjlkfs dklfj sdlkfjsdfkljsdfklsdj lksdj flksdjflsdk fksd flsd fksdf";
        events.add(longTextEvent);

        // Each count becomes one rewarded event with that many drops, from a single drop up to 44.
        int[] rewardCounts = {1, 2, 3, 6, 7, 10, 44};
        // The bound of 7 matches the length of rewardCounts; changing the array means changing
        // this bound too.
        for (int i = 0; i < 7; i++) {
            int rewardCount = rewardCounts[i];
            RewardedEvent rewardEvent = new RewardedEvent();
            rewardEvent.buttonText = "Get Diamonds!";
            rewardEvent.buttonDest = ScreenType.MERCHANT.getPath();
            // With a count of 44, the title reads "Get 44 Item(s)!"; the summary embeds the same
            // number.
            rewardEvent.title = "Get " + rewardCount + " Item(s)!";
            rewardEvent.summary = "This is a great event, one of our personal favorites. Check out the " + rewardCount
                    + " Reward Item(s) you get!";
            rewardEvent.id = 1L;
            rewardEvent.hidden = false;
            rewardEvent.details = "These are the details on the event";
            addRewards(rewardEvent, rewardCount);
            events.add(rewardEvent);
        }

        // Tests a very long button label, with three random drops.
        RewardedEvent longButtonEvent = new RewardedEvent();
        longButtonEvent.buttonText = "Get Diamonds if you spend more than $19.99 in US currency!";
        longButtonEvent.buttonDest = ScreenType.MERCHANT.getPath();
        longButtonEvent.title = "Event with long button";
        longButtonEvent.summary = "This is a great event, one of our personal favorites. The button text is really long!";
        longButtonEvent.id = 1L;
        longButtonEvent.hidden = false;
        longButtonEvent.details = "These are the details on the event";
        addRewards(longButtonEvent, 3);
        events.add(longButtonEvent);

        SpecialEvent longDescriptionEvent = new SpecialEvent();
        longDescriptionEvent.buttonText = "Sweet";
        longDescriptionEvent.buttonDest = ScreenType.MERCHANT.getPath();
        longDescriptionEvent.title = "Event with no rewards and long description";
        // Appends the sentence 50 times to build a very long summary.
        for (int i = 0; i < 50; i++) {
            longDescriptionEvent.summary = longDescriptionEvent.summary
                    + "This is a great event, one of our personal favorites. You don't get anything. And there is a placeholder image.";
        }
        longDescriptionEvent.id = 1L;
        longDescriptionEvent.hidden = false;
        longDescriptionEvent.details = "These are the details on the event. You don't get anything.";
        events.add(longDescriptionEvent);

        // title is never set, to test an event with no title.
        SpecialEvent untitledEvent = new SpecialEvent();
        untitledEvent.buttonText = "Sweet";
        untitledEvent.buttonDest = ScreenType.MERCHANT.getPath();
        untitledEvent.summary = "This is a great event, one of our personal favorites. It doesn't have a title or any rewards.";
        untitledEvent.id = 1L;
        untitledEvent.hidden = false;
        untitledEvent.details = "These are the details on the event. You don't get anything.";
        events.add(untitledEvent);

        // summary is never set, to test an event with no description; it still gets seven drops.
        RewardedEvent noDescriptionEvent = new RewardedEvent();
        noDescriptionEvent.buttonText = "Sweet";
        noDescriptionEvent.buttonDest = ScreenType.MERCHANT.getPath();
        noDescriptionEvent.title = "Event Without Description";
        noDescriptionEvent.id = 1L;
        noDescriptionEvent.hidden = false;
        noDescriptionEvent.details = "These are the details on the event. You don't get anything.";
        addRewards(noDescriptionEvent, 7);
        events.add(noDescriptionEvent);

        return events;
    }

    /**
     * Adds numDrops random drops to the event; a numDrops of zero or less adds nothing. The
     * event's getRewards() must return a non-null collection.
     */
    private static void addRewards(RewardedEvent event, int numDrops) {
        for (int i = 0; i < numDrops; i++) {
            RewardDrop drop = new RewardDrop();
            // Each drop picks one of two item types with equal chance.
            drop.itemType = (RandomUtils.nextBoolean() ?  ItemType.ADVENTURERS_MORSEL : ItemType.ALTHEYAS_BLESSING);
            // RandomUtils.nextInt(5) yields 0 to 4, so the quantity is 1 to 5.
            drop.quantity = RandomUtils.nextInt(5) + 1;
            event.getRewards().add(drop);
        }
    }

}
