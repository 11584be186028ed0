/*
 * Builds a home map view: a background assembled from texture-atlas regions and scaled to a
 * requested height, with tappable map nodes placed over it. The constructor fetches the atlas and
 * builds the background layer, which fixes the view's preferred size and scale. For the ISLANDS
 * backdrop it then creates the node configurations and one widget per configuration, placing and
 * sizing each from those measured numbers. updateButtonStates maps player progress, tutorial
 * actions, build type and feature flags onto each node's ButtonState. layout re-places the nodes
 * on every scene2d layout pass, and all instances share one static configuration list.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.util.BuildType;
import com.prirevik.voxelgo.GameConfig;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.data.content.ContentHelper;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.shake.EffectAtlas;
import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preferred size comes from the measured background rather than from the children, so a parent
 * layout sizes this group to the scaled scene.
 */
public class HomeSceneView extends WidgetGroup {
    /**
     * Zero until buildTileLayer measures the scene, then the scaled scene width. layoutButtons
     * multiplies it by each node's offsetX.
     */
    private float prefWidth;
    /**
     * Starts as the requested height, then buildTileLayer replaces it with the height actually
     * used. That is the scene's natural height when a negative height was requested.
     */
    private float prefHeight;
    /**
     * Displayed scene width divided by natural width; it stays 1 if no region matched. Every
     * node's size is multiplied by it, so nodes grow and shrink with the background.
     */
    private float sceneScale;
    /**
     * Requested height over natural height, applied to the size of every background region.
     */
    private float tileScale;
    /**
     * One widget per entry of buttonConfigs, in the same order; updateButtonStates walks this
     * list.
     */
    private List<MapNodeWidget> buttons;
    private AtlasSkin screen;
    private WidgetGroup buttonLayer;
    private WidgetGroup tileLayer;
    private WidgetGroup backLayer;
    private TextureAtlas atlas;
    /**
     * Static, so all instances share one list. Each ISLANDS construction clears and refills it,
     * while the widgets keep references to the entries they were built from.
     */
    private static List<SlotLayout> buttonConfigs;
    /**
     * Tween manager taken from the main menu screen and handed to each node widget.
     */
    private TweenManager uiContext;

    static {
        HomeSceneView.buttonConfigs = new ArrayList<SlotLayout>();
    }

    /**
     * A negative height means the scene is shown at its natural height. The order of steps
     * matters: buildTileLayer sets prefWidth, prefHeight and sceneScale, and buildButtonConfigs
     * reads them through layoutButtons.
     */
    public HomeSceneView(final AtlasSkin screen2, final MainMenuScreen screen3, final float height, final Backdrop buff) {
        this.buttons = new ArrayList<MapNodeWidget>();
        this.prefWidth = 0.0f;
        this.tileScale = 1.0f;
        this.sceneScale = 1.0f;
        this.prefHeight = height;
        this.screen = screen2;
        this.uiContext = screen3.getUpdater();
        final VGoAssetManager assetManager = GameHolder.game.getAssetManager();
        assetManager.loadBaseDisplay(new SceneAtlasLoadCallback(this, buff), ModeConstants.ON);
        // The atlas is read by path right after the load request, and it is used at once by the
        // tile layer and by every node widget.
        this.atlas = assetManager.get(buff.atlasPath, TextureAtlas.class);
        (this.backLayer = new WidgetGroup()).setFillParent(true);
        (this.buttonLayer = new WidgetGroup()).setFillParent(true);
        // childrenOnly keeps the full-size layer itself from catching touches, so only the nodes
        // inside it respond.
        this.buttonLayer.setTouchable(Touchable.childrenOnly);
        (this.tileLayer = this.buildTileLayer(this.atlas, buff.label, height, true)).setFillParent(true);
        // The background never takes input; touches over it reach the nodes or pass through the
        // group.
        this.tileLayer.setTouchable(Touchable.disabled);
        // Children draw in the order they are added: back layer first, tiles over it, nodes on
        // top. Any other backdrop gets only the tile layer and no nodes.
        if (buff == Backdrop.ISLANDS) {
            this.addActor(this.backLayer);
        }
        this.addActor(this.tileLayer);
        if (buff == Backdrop.ISLANDS) {
            this.addActor(this.buttonLayer);
        }
        this.tileLayer.setPosition(0.0f, 0.0f);
        this.buttonLayer.setPosition(0.0f, 0.0f);
        this.backLayer.setPosition(0.0f, 0.0f);
        // Node bounds depend on the scene's measured size and scale, so this runs only after the
        // tile layer has been built.
        if (buff == Backdrop.ISLANDS) {
            this.buildButtonConfigs();
        }
    }

    /**
     * Recomputes every node's ButtonState from the current player, so it must be called again
     * whenever progress, unlocks, trader availability or tutorial state change. It only sets state
     * and does not re-place nodes.
     */
    public final void updateButtonStates() {
        final PlayerData temp = GameHolder.game.getPlayer();
        boolean lockButtons = false;
        // While the home-buttons tutorial action is pending, most nodes are hidden. Chests,
        // campaign and debug ignore this flag and follow only their own checks.
        if (TutorialManager.hasActAvailableFor(temp, ActionId.HOME_BUTTONS)) {
            lockButtons = true;
        }
        for (final MapNodeWidget node : this.buttons) {
            final SlotLayout config = node.getNode();
            // Labels are switched on for every node before its state is chosen, whatever that
            // state turns out to be.
            node.showLabel(true);
            // The switch has no default, so a node whose screen type is not listed keeps whatever
            // state it had.
            switch (config.screenType) {
                case DEBUG: {
                    // Visible only in debug builds, regardless of tutorial progress.
                    if (GameConfig.buildType == BuildType.DEBUG) {
                        node.setState(ButtonState.NORMAL);
                        continue;
                    }
                    node.setState(ButtonState.HIDDEN);
                    continue;
                }
                case EVENTS:
                case CONTESTS: {
                    if (lockButtons) {
                        node.setState(ButtonState.HIDDEN);
                        continue;
                    }
                    // Both events and contests depend only on whether a contest is running;
                    // neither checks an unlockable.
                    if (EventManager.getActiveContest() != null) {
                        node.setState(ButtonState.NORMAL);
                        continue;
                    }
                    node.setState(ButtonState.DISABLED);
                    continue;
                }
                case ROYAL_TOURNAMENT: {
                    if (lockButtons) {
                        node.setState(ButtonState.HIDDEN);
                        continue;
                    }
                    // A null unlockable means the node has no unlock gate and goes straight to
                    // NORMAL.
                    if (config.unlockable != null && !Unlockables.isUnlocked(config.unlockable, GameHolder.game.getPlayer())) {
                        node.setState(ButtonState.LOCKED);
                        continue;
                    }
                    node.setState(ButtonState.NORMAL);
                    continue;
                }
                case BLACK_MARKET:
                case PEDDLER: {
                    if (lockButtons) {
                        node.setState(ButtonState.HIDDEN);
                        continue;
                    }
                    if (config.unlockable != null && !Unlockables.isUnlocked(config.unlockable, GameHolder.game.getPlayer())) {
                        node.setState(ButtonState.LOCKED);
                        continue;
                    }
                    // Maps the node to its trader type. Once unlocked, the node is HIGHLIGHTED
                    // while that trader is available and LOCKED otherwise. An unlocked player can
                    // therefore still see LOCKED.
                    final MerchantType traderType = (config.screenType == ScreenType.PEDDLER) ? MerchantType.PEDDLER : MerchantType.BLACK_MARKET;
                    if (MerchantTrader.isTraderAvailable(GameHolder.game.getPlayer(), traderType)) {
                        node.setState(ButtonState.HIGHLIGHTED);
                        continue;
                    }
                    node.setState(ButtonState.LOCKED);
                    continue;
                }
                case DUNGEON: {
                    if (!lockButtons) {
                        // The endless-mode check runs before the unlockable, so a player without
                        // the mode sees DISABLED rather than LOCKED. An open dungeon is always
                        // HIGHLIGHTED, never NORMAL.
                        if (!DungeonHelper.isModeUnlocked(GameHolder.game.getPlayer(), BattleMode.DUNGEON_ENDLESS)) {
                            node.setState(ButtonState.DISABLED);
                            continue;
                        }
                        if (config.unlockable != null && !Unlockables.isUnlocked(config.unlockable, GameHolder.game.getPlayer())) {
                            node.setState(ButtonState.LOCKED);
                            continue;
                        }
                        node.setState(ButtonState.HIGHLIGHTED);
                        continue;
                    } else {
                        node.setState(ButtonState.HIDDEN);
                        continue;
                    }
                }
                case CHESTS: {
                    // Hidden while the chests tutorial action is pending and NORMAL otherwise,
                    // independent of lockButtons. The campaign case below follows the same pattern
                    // with its own action.
                    if (!TutorialManager.hasActAvailableFor(temp, ActionId.HOME_CHESTS)) {
                        node.setState(ButtonState.NORMAL);
                        continue;
                    }
                    node.setState(ButtonState.HIDDEN);
                    continue;
                }
                case CAMPAIGN: {
                    if (!TutorialManager.hasActAvailableFor(temp, ActionId.HOME_CAMPAIGN)) {
                        node.setState(ButtonState.NORMAL);
                        continue;
                    }
                    node.setState(ButtonState.HIDDEN);
                    continue;
                }
                case SIGN_IN: {
                    if (lockButtons) {
                        node.setState(ButtonState.HIDDEN);
                        continue;
                    }
                    // Stays HIGHLIGHTED until every daily sign-in reward has been claimed.
                    node.setState(DailySignin.isAllClaimed(GameHolder.game.getPlayer()) ? ButtonState.NORMAL : ButtonState.HIGHLIGHTED);
                    continue;
                }
                case CHALLENGES:
                case CRYPT:
                case BATTLE_ARENA:
                case GUILDS:
                case MOUNTAIN:
                case ACHIEVEMENTS:
                case RANKINGS:
                case EXPEDITION:
                case MERCHANT: {
                    if (lockButtons) {
                        node.setState(ButtonState.HIDDEN);
                        continue;
                    }
                    if (config.unlockable != null && !Unlockables.isUnlocked(config.unlockable, GameHolder.game.getPlayer())) {
                        node.setState(ButtonState.LOCKED);
                        continue;
                    }
                    node.setState(ButtonState.NORMAL);
                    continue;
                }
                case WAR: {
                    if (lockButtons) {
                        node.setState(ButtonState.HIDDEN);
                        continue;
                    }
                    // Both the war stats flag and the content flag must be on. If either is off
                    // the node is DISABLED even when the unlock is met.
                    if (WarStats.isWarEnabled() && ContentHelper.getContentStats().isWarEnabled()) {
                        if (config.unlockable != null && !Unlockables.isUnlocked(config.unlockable, GameHolder.game.getPlayer())) {
                            node.setState(ButtonState.LOCKED);
                            continue;
                        }
                        node.setState(ButtonState.NORMAL);
                        continue;
                    } else {
                        node.setState(ButtonState.DISABLED);
                        continue;
                    }
                }
            }
        }
    }

    /**
     * Defines the node table and builds the widgets. offsetX and offsetY are fractions of the
     * preferred width and height, and scaleY multiplies node size (see layoutButtons). bounds,
     * scaleX and the effect types travel to MapNodeWidget inside the config.
     */
    private void buildButtonConfigs() {
        // Cleared first so a rebuild replaces the shared entries instead of appending duplicates.
        buttonConfigs.clear();
        final SlotLayout dungeon = new SlotLayout();
        dungeon.id = "dungeon";
        dungeon.label = AboutLabels.dungeonLabel;
        dungeon.screenType = ScreenType.DUNGEON;
        dungeon.unlockable = Unlockable.DUNGEON_ENDLESS;
        dungeon.buttonName = ButtonId.MAIN_SCREEN_DUNGEON_BUTTON.name();
        // On a scene 1000 wide and 600 high, this node's corner lands at 1000 * 0.225 = 225 and
        // 600 * 0.35 = 210.
        dungeon.offsetX = 0.225f;
        dungeon.offsetY = 0.35f;
        dungeon.bounds = new Rectangle(0.12f, 0.05f, 0.88f, 0.9f);
        dungeon.scaleX = 0.0f;
        dungeon.scaleY = 1.15f;
        HomeSceneView.buttonConfigs.add(dungeon);
        final SlotLayout guildwar = new SlotLayout();
        guildwar.id = "GuildWar";
        guildwar.label = AboutLabels.guildWarLabel;
        guildwar.screenType = ScreenType.WAR;
        guildwar.unlockable = Unlockable.GUILD_WAR;
        guildwar.buttonName = ButtonId.MAIN_SCREEN_WAR_BUTTON.name();
        guildwar.offsetX = 0.68f;
        guildwar.offsetY = 0.61f;
        guildwar.bounds = new Rectangle(0.18f, 0.0f, 0.94f, 1.0f);
        guildwar.scaleX = -0.12f;
        HomeSceneView.buttonConfigs.add(guildwar);
        final SlotLayout contests = new SlotLayout();
        contests.id = "contests";
        contests.label = AboutLabels.contestsLabel;
        contests.screenType = ScreenType.CONTESTS;
        contests.offsetX = 0.255f;
        contests.offsetY = 0.2f;
        contests.buttonName = ButtonId.MAIN_SCREEN_CONTEST_BUTTON.name();
        contests.bounds = new Rectangle(0.1f, 0.0f, 0.84f, 0.9f);
        contests.scaleX = -0.12f;
        contests.scaleY = 0.6f;
        HomeSceneView.buttonConfigs.add(contests);
        final SlotLayout tournament = new SlotLayout();
        tournament.id = "RoyalTournament";
        tournament.label = AboutLabels.royalTournamentLabel;
        tournament.screenType = ScreenType.ROYAL_TOURNAMENT;
        tournament.offsetX = 0.69f;
        tournament.offsetY = 0.35f;
        tournament.buttonName = ButtonId.MAIN_SCREEN_ROYAL_TOURNAMENT.name();
        tournament.unlockable = Unlockable.ROYAL_TOURNAMENT;
        tournament.bounds = new Rectangle(0.1f, 0.05f, 0.85f, 0.9f);
        tournament.scaleX = -0.02f;
        HomeSceneView.buttonConfigs.add(tournament);
        final SlotLayout challenges = new SlotLayout();
        challenges.id = "challenges";
        challenges.label = AboutLabels.challengesLabel;
        challenges.screenType = ScreenType.CHALLENGES;
        challenges.unlockable = Unlockable.CHALLENGES_1;
        challenges.buttonName = ButtonId.MAIN_SCREEN_CHALLENGES_BUTTON.name();
        challenges.offsetX = 0.04f;
        challenges.offsetY = 0.278f;
        challenges.bounds = new Rectangle(0.12f, 0.0f, 0.78f, 0.98f);
        challenges.scaleX = -0.15f;
        challenges.scaleY = 1.1f;
        HomeSceneView.buttonConfigs.add(challenges);
        final SlotLayout medals = new SlotLayout();
        medals.id = "medals";
        medals.label = AboutLabels.medalsLabel;
        medals.screenType = ScreenType.ACHIEVEMENTS;
        medals.offsetX = 0.76f;
        medals.offsetY = 0.15f;
        medals.bounds = new Rectangle(0.2f, 0.0f, 0.8f, 0.9f);
        medals.buttonName = ButtonId.MAIN_SCREEN_ACHIEVEMENTS_BUTTON.name();
        medals.scaleX = -0.15f;
        medals.scaleY = 1.2f;
        HomeSceneView.buttonConfigs.add(medals);
        final SlotLayout signin = new SlotLayout();
        signin.id = "sign_in";
        signin.label = AboutLabels.signInLabel;
        signin.screenType = ScreenType.SIGN_IN;
        signin.buttonName = ButtonId.MAIN_SCREEN_SIGNIN_BUTTON.name();
        signin.offsetX = 0.3f;
        signin.offsetY = -0.01f;
        signin.bounds = new Rectangle(0.1f, 0.15f, 0.9f, 0.9f);
        signin.scaleX = 1.65f;
        signin.secondaryType = EffectAtlas.lampFlicker;
        signin.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(signin);
        final SlotLayout chests = new SlotLayout();
        chests.id = "chests";
        chests.label = AboutLabels.chestsLabel;
        chests.screenType = ScreenType.CHESTS;
        chests.offsetX = 0.548f;
        chests.offsetY = 0.375f;
        chests.buttonName = ButtonId.MAIN_SCREEN_CHESTS_BUTTON.name();
        chests.bounds = new Rectangle(0.13f, 0.0f, 0.85f, 0.9f);
        chests.scaleX = -0.15f;
        chests.primaryType = EffectAtlas.chestSparkle;
        chests.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(chests);
        final SlotLayout merchant = new SlotLayout();
        merchant.id = "merchant";
        merchant.label = AboutLabels.merchantLabel;
        merchant.screenType = ScreenType.MERCHANT;
        merchant.unlockable = Unlockable.TRADER;
        merchant.buttonName = ButtonId.MAIN_SCREEN_MERCHANT_BUTTON.name();
        merchant.offsetX = 0.345f;
        merchant.offsetY = 0.27f;
        merchant.bounds = new Rectangle(0.08f, 0.0f, 0.92f, 0.94f);
        merchant.scaleX = -0.3f;
        merchant.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(merchant);
        final SlotLayout rank = new SlotLayout();
        rank.id = "rankings";
        rank.label = AboutLabels.rankingsLabel;
        rank.screenType = ScreenType.RANKINGS;
        rank.unlockable = Unlockable.RANKINGS;
        rank.buttonName = ButtonId.MAIN_SCREEN_RANKINGS_BUTTON.name();
        rank.offsetX = 0.85f;
        rank.offsetY = 0.29f;
        rank.bounds = new Rectangle(0.09f, 0.0f, 0.88f, 0.88f);
        rank.scaleX = -0.2f;
        rank.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(rank);
        final SlotLayout crypt = new SlotLayout();
        crypt.id = "fortress";
        crypt.label = AboutLabels.fortressLabel;
        crypt.screenType = ScreenType.CRYPT;
        crypt.unlockable = Unlockable.CRYPT;
        crypt.offsetX = 0.04f;
        crypt.offsetY = 0.55f;
        crypt.buttonName = ButtonId.MAIN_SCREEN_CRYPT_BUTTON.name();
        crypt.bounds = new Rectangle(0.15f, 0.1f, 0.9f, 0.9f);
        crypt.scaleX = 0.2f;
        crypt.scaleY = 1.2f;
        HomeSceneView.buttonConfigs.add(crypt);
        final SlotLayout mountain = new SlotLayout();
        mountain.id = "mountain";
        mountain.label = AboutLabels.mountainLabel;
        mountain.screenType = ScreenType.MOUNTAIN;
        mountain.unlockable = Unlockable.MOUNTAIN_1;
        mountain.buttonName = ButtonId.MAIN_SCREEN_MOUNTAIN_BUTTON.name();
        mountain.offsetX = 0.13f;
        mountain.offsetY = 0.76f;
        mountain.bounds = new Rectangle(0.07f, 0.05f, 0.9f, 0.9f);
        mountain.scaleX = 0.0f;
        mountain.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(mountain);
        final SlotLayout arena = new SlotLayout();
        arena.id = "arena";
        arena.label = AboutLabels.arenaLabel;
        arena.screenType = ScreenType.BATTLE_ARENA;
        arena.unlockable = Unlockable.BATTLE_ARENA;
        arena.offsetX = 0.26f;
        arena.offsetY = 0.65f;
        arena.bounds = new Rectangle(0.19f, 0.1f, 0.85f, 0.92f);
        arena.buttonName = ButtonId.MAIN_SCREEN_ARENA_BUTTON.name();
        arena.scaleX = 0.0f;
        HomeSceneView.buttonConfigs.add(arena);
        final SlotLayout blackMarket = new SlotLayout();
        blackMarket.id = "black_market";
        blackMarket.label = AboutLabels.blackMarketLabel;
        blackMarket.screenType = ScreenType.BLACK_MARKET;
        blackMarket.unlockable = Unlockable.BLACK_MARKET;
        blackMarket.buttonName = ButtonId.MAIN_SCREEN_BLACKMARKET_BUTTON.name();
        blackMarket.offsetX = 0.81f;
        blackMarket.offsetY = 0.795f;
        blackMarket.bounds = new Rectangle(0.15f, 0.1f, 0.9f, 0.9f);
        blackMarket.scaleX = 0.0f;
        blackMarket.scaleY = 1.0f;
        blackMarket.secondaryType = EffectAtlas.Shop_lampFlicker;
        HomeSceneView.buttonConfigs.add(blackMarket);
        final SlotLayout peddler = new SlotLayout();
        peddler.id = "peddler";
        peddler.label = AboutLabels.peddlerLabel;
        peddler.screenType = ScreenType.PEDDLER;
        peddler.unlockable = Unlockable.PEDDLER;
        peddler.buttonName = ButtonId.MAIN_SCREEN_PEDDLER_BUTTON.name();
        peddler.offsetX = 0.813f;
        peddler.offsetY = 0.475f;
        peddler.bounds = new Rectangle(0.05f, 0.15f, 0.9f, 0.9f);
        peddler.scaleX = -0.2f;
        peddler.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(peddler);
        final SlotLayout campaign = new SlotLayout();
        campaign.id = "campaign";
        campaign.label = AboutLabels.campaignLabel;
        campaign.screenType = ScreenType.CAMPAIGN;
        campaign.buttonName = ButtonId.MAIN_SCREEN_CAMPAIGN_BUTTON.name();
        campaign.offsetX = 0.42f;
        campaign.offsetY = 0.64f;
        campaign.bounds = new Rectangle(0.3f, 0.15f, 0.7f, 0.88f);
        campaign.scaleX = 2.35f;
        campaign.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(campaign);
        final SlotLayout expedition = new SlotLayout();
        expedition.id = "expedition";
        expedition.label = AboutLabels.expeditionLabel;
        expedition.screenType = ScreenType.EXPEDITION;
        expedition.buttonName = ButtonId.MAIN_SCREEN_EXPEDITION_BUTTON.name();
        expedition.unlockable = Unlockable.EXPEDITION;
        expedition.offsetX = 0.155f;
        expedition.offsetY = 0.135f;
        expedition.bounds = new Rectangle(0.1f, 0.1f, 0.9f, 1.0f);
        expedition.scaleX = 0.0f;
        expedition.primaryType = EffectAtlas.Glow;
        expedition.scaleY = 1.0f;
        HomeSceneView.buttonConfigs.add(expedition);
        final SlotLayout guild = new SlotLayout();
        guild.id = "guilds";
        guild.label = AboutLabels.guildsLabel;
        guild.screenType = ScreenType.GUILDS;
        guild.unlockable = Unlockable.GUILDS;
        guild.buttonName = ButtonId.MAIN_SCREEN_GUILDS_BUTTON.name();
        guild.offsetX = 0.42f;
        guild.offsetY = 0.485f;
        guild.bounds = new Rectangle(0.1f, 0.1f, 0.87f, 0.95f);
        guild.scaleY = 1.0f;
        guild.scaleX = -0.3f;
        HomeSceneView.buttonConfigs.add(guild);
        // Widgets and both layers are emptied so a rebuild leaves only the new nodes.
        this.buttons.clear();
        this.buttonLayer.clearChildren();
        this.backLayer.clearChildren();
        for (final SlotLayout con : HomeSceneView.buttonConfigs) {
            final MapNodeWidget button = new MapNodeWidget(this.uiContext, this.screen, this.atlas, con);
            this.buttons.add(button);
            // The config is stored as user object because layoutButtons finds it only by casting
            // this value back.
            button.setUserObject(con);
            final ScreenType screenType = con.screenType;
            final ScreenType mountainType = ScreenType.MOUNTAIN;
            this.buttonLayer.addActor(button);
            // Moving each new node to the back reverses the draw order. The last config ends up
            // drawn lowest and the first (dungeon) highest, until layoutButtons raises guilds.
            button.toBack();
        }
        // Positions the nodes at once so they have bounds before the first layout pass.
        this.layoutButtons();
    }

    /**
     * Every child of both layers must be a MapNodeWidget whose user object is a SlotLayout, or the
     * casts throw ClassCastException. Positions use the current preferred size, so nodes move with
     * the measured scene.
     */
    private void layoutButtons() {
        for (final Actor a : this.buttonLayer.getChildren()) {
            final MapNodeWidget button = (MapNodeWidget) a;
            final SlotLayout sl = (SlotLayout) button.getUserObject();
            final float selectScale = 0.9f;
            // Nodes on this layer get an extra 0.9 factor. Example: with sceneScale 0.75 and
            // dungeon's scaleY of 1.15, a node 200 wide becomes 0.75 * 1.15 * 0.9 * 200 = 155.25
            // wide.
            final float buttonScale = this.sceneScale * sl.scaleY * selectScale;
            button.setBounds(this.getPrefWidth() * sl.offsetX, this.getPrefHeight() * sl.offsetY, buttonScale * button.getNodeWidth(), buttonScale * button.getNodeHeight());
            // Raising guilds makes it draw above overlapping nodes, and scene2d hit-tests later
            // children first, so it also wins taps where they overlap.
            if (sl.screenType == ScreenType.GUILDS) {
                button.toFront();
            }
        }
        for (final Actor a : this.backLayer.getChildren()) {
            final MapNodeWidget button = (MapNodeWidget) a;
            final SlotLayout sl = (SlotLayout) button.getUserObject();
            // Back-layer nodes use the same placement but without the 0.9 factor.
            final float buttonScale = this.sceneScale * sl.scaleY;
            button.setBounds(this.getPrefWidth() * sl.offsetX, this.getPrefHeight() * sl.offsetY, buttonScale * button.getNodeWidth(), buttonScale * button.getNodeHeight());
        }
    }

    @Override
    public void act(final float delta) {
        // Only scene2d's default updating of children and actions; the view has no per-frame logic
        // of its own.
        super.act(delta);
    }

    @Override
    public void layout() {
        // Pins the background to the origin, then re-places the nodes from the stored size and
        // scale. Those stay fixed after construction, so repeated passes give the same bounds.
        super.layout();
        this.tileLayer.setPosition(0.0f, 0.0f);
        this.layoutButtons();
    }

    @Override
    public float getPrefWidth() {
        // Remains zero if no atlas region matched the backdrop label.
        return this.prefWidth;
    }

    @Override
    public float getPrefHeight() {
        return this.prefHeight;
    }

    // A scene is either one region named exactly like the prefix, or a grid of tiles
    // whose region names carry their grid position after the last '-'.
    private WidgetGroup buildTileLayer(final TextureAtlas atlas, final String prefix, final float height, final boolean fromCloud) {
        // Returns the background layer and, as side effects, sets tileScale, prefHeight, prefWidth
        // and sceneScale, which the node layout relies on. A negative height keeps the natural
        // size.
        final WidgetGroup layer = new WidgetGroup();
        float trueH = 0.0f;
        float trueW = 0.0f;
        int trueMaxW = 0;
        int trueMaxH = 0;
        boolean isSingle = true;
        TextureAtlas.AtlasRegion singleTile = null;
        // isSingle stays true only if no region starts with the prefix other than one named
        // exactly the prefix. Any longer prefixed name, even one that is not a tile, switches to
        // grid mode.
        for (final TextureAtlas.AtlasRegion tile : atlas.getRegions()) {
            if (tile.name.equals(prefix)) {
                singleTile = tile;
            }
            isSingle = (!tile.name.startsWith(prefix) || tile.name.equals(prefix)) && isSingle;
        }
        // With no exact match and no prefixed names, an empty layer is returned and the size
        // fields keep their earlier values.
        if (isSingle) {
            if (singleTile == null) {
                return layer;
            }
            trueW = (float) singleTile.originalWidth;
            trueH = (float) singleTile.originalHeight;
            Math.max(0, singleTile.originalWidth);
            Math.max(0, singleTile.originalHeight);
        } else {
            // First grid pass: measures the natural total size by summing one column's heights and
            // one row's widths.
            for (final TextureAtlas.AtlasRegion tile : atlas.getRegions()) {
                if (tile.name.startsWith(prefix)) {
                    trueMaxW = Math.max(trueMaxW, tile.originalWidth);
                    trueMaxH = Math.max(trueMaxH, tile.originalHeight);
                    // For a name like prefix-2,1 the text after the last '-' is "2,1". The number
                    // before the comma is the column, stored in tileY, and the one after it is the
                    // row, stored in tileX.
                    final String onlyNumberName = tile.name.substring(tile.name.lastIndexOf("-") + 1, tile.name.length());
                    int tileX;
                    int tileY;
                    try {
                        final int comma = onlyNumberName.indexOf(44);
                        final String xstr = onlyNumberName.substring(0, comma);
                        tileY = Integer.parseInt(xstr);
                        final String ystr = onlyNumberName.substring(comma + 1, onlyNumberName.length());
                        tileX = Integer.parseInt(ystr);
                    } catch (Exception e) {
                        Gdx.app.error("HomeSceneView", "Poorly formed environment tile name", e);
                        continue;
                    }
                    // Only column 0 adds to the natural height and only row 0 to the natural
                    // width, so every row and column must have a tile in those positions to be
                    // counted.
                    if (tileY == 0) {
                        trueH += (float) tile.originalHeight;
                    }
                    if (tileX == 0) {
                        trueW += (float) tile.originalWidth;
                    }
                }
            }
        }
        final Map<Integer, Float> heightMap = new HashMap<Integer, Float>();
        final Map<Integer, Float> widthMap = new HashMap<Integer, Float>();
        // A negative height means the natural height, which gives tileScale 1. If no tile was
        // counted, trueH is 0 and float division yields Infinity or NaN rather than throwing.
        final float range = (height < 0.0f) ? trueH : height;
        this.tileScale = range / trueH;
        this.prefHeight = range;
        if (isSingle) {
            assert singleTile != null;
            final TextureRegionDrawable draw = new TextureRegionDrawable(singleTile);
            final DesaturableImage image = new DesaturableImage(draw);
            image.setTinted(false);
            image.setScaling(Scaling.fit);
            layer.addActor(image);
            // Example: a 2048 x 1024 region with a requested height of 768 gives tileScale 0.375
            // and an image 768 wide and 384 high.
            image.setBounds(0.0f, 0.0f, singleTile.originalWidth * this.tileScale, singleTile.originalHeight * this.tileScale);
            image.layout();
            // Since the image is its natural width times tileScale, sceneScale here equals
            // tileScale.
            this.sceneScale = image.getWidth() / trueW;
            this.prefWidth = image.getWidth();
            layer.setFillParent(true);
        } else {
            // Tracks the highest row number; row maxX sits at the bottom and row 0 at the top,
            // because scene2d's y axis points up.
            int maxX = 0;
            for (final TextureAtlas.AtlasRegion tile : atlas.getRegions()) {
                if (tile.name.startsWith(prefix)) {
                    final String onlyNumberName = tile.name.substring(tile.name.lastIndexOf("-") + 1, tile.name.length());
                    int tileX;
                    int tileY;
                    try {
                        final int comma = onlyNumberName.indexOf(44);
                        final String xstr = onlyNumberName.substring(0, comma);
                        tileY = Integer.parseInt(xstr);
                        final String ystr = onlyNumberName.substring(comma + 1, onlyNumberName.length());
                        tileX = Integer.parseInt(ystr);
                    } catch (Exception e) {
                        System.out.println("Poorly formed environment tile name: " + e);
                        continue;
                    }
                    // Each row's height and each column's width comes from whichever of its tiles
                    // is visited last, so tiles in a row should share a height and tiles in a
                    // column a width.
                    heightMap.put(tileX, this.tileScale * tile.originalHeight);
                    widthMap.put(tileY, this.tileScale * tile.originalWidth);
                    maxX = Math.max(maxX, tileX);
                }
            }
            float actualW = 0.0f;
            for (final TextureAtlas.AtlasRegion tile : atlas.getRegions()) {
                if (tile.name.startsWith(prefix)) {
                    final String onlyNumberName = tile.name.substring(tile.name.lastIndexOf("-") + 1, tile.name.length());
                    int tileX;
                    int tileY;
                    try {
                        final int comma = onlyNumberName.indexOf(44);
                        final String xstr = onlyNumberName.substring(0, comma);
                        tileY = Integer.parseInt(xstr);
                        final String ystr = onlyNumberName.substring(comma + 1, onlyNumberName.length());
                        tileX = Integer.parseInt(ystr);
                    } catch (Exception e) {
                        System.out.println("Poorly formed environment tile name: " + e);
                        continue;
                    }
                    // A tile's y is the sum of the heights of all rows below it. Row and column
                    // numbers must run without gaps, because a missing key would unbox null and
                    // throw NullPointerException.
                    float y = 0.0f;
                    for (int i = maxX; i > tileX; --i) {
                        y += heightMap.get(i);
                    }
                    float x = 0.0f;
                    // A tile's x is the sum of the widths of all columns to its left.
                    for (int j = 0; j < tileY; ++j) {
                        x += widthMap.get(j);
                    }
                    // Example: four 512 x 512 tiles named prefix-0,0, prefix-1,0, prefix-0,1 and
                    // prefix-1,1 with height 768. tileScale is 0.75, each cell is 384, and maxX is
                    // 1. prefix-1,0 lands at (384, 384), the top right, and prefix-0,1 at (0, 0),
                    // the bottom left.
                    final float assemblyX = 0.0f + x;
                    final float assemblyY = 0.0f + y;
                    final TextureRegionDrawable draw2 = new TextureRegionDrawable(tile);
                    final DesaturableImage image2 = new DesaturableImage(draw2);
                    image2.setTinted(false);
                    image2.setScaling(Scaling.fit);
                    layer.addActor(image2);
                    image2.setBounds(assemblyX, assemblyY, this.tileScale * tile.originalWidth, this.tileScale * tile.originalHeight);
                    image2.layout();
                    if (tileY == 0) {
                        image2.getHeight();
                    }
                    // Sums the scaled widths of row 0, so actualW is the displayed scene width; in
                    // the 2 x 2 example it is 768.
                    if (tileX == 0) {
                        final float width = image2.getWidth();
                        actualW += width;
                    }
                }
            }
            // Displayed width over natural width; in the 2 x 2 example 768 / 1024 = 0.75, the same
            // as tileScale when the row widths are consistent.
            this.sceneScale = actualW / trueW;
            this.prefWidth = actualW;
            layer.setFillParent(true);
        }
        return layer;
    }
}
