/*
 * Shows the entry screen for one dungeon mode and keeps the player's progress in each mode as
 * reported by the server. show() asks for all dungeons, and when the AllDungeonInfo reply arrives
 * onServerMessage refills progressByDungeon and rebuilds the overlay through onShowContent. A
 * DungeonFloorInfo message updates the stored depth from the game's dungeon board and opens
 * DungeonMapScreen with a five-slot lineup built from the player's saved lineup. middleTable is
 * created in unregisterListeners, so onShowContent relies on that having run first. The listener
 * and callback classes beside this one read dungeonType, dungeonDifficulty and progressByDungeon
 * directly.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.heroes.HeroConverter;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.ModeConstants;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayData;
import com.prirevik.voxelgo.game.data.display.EnvironmentDisplayDataUtil;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.DungeonFeature;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.HeroLevelBar;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.go_ui.widgets.WorldPreviewActor;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.AllDungeonInfo;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.DungeonFloorInfo;
import com.prirevik.voxelgo.network.messages.DungeonInfoMessage;
import com.prirevik.voxelgo.network.messages.MapBackground;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.MercenaryHeroData;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.PlacementMode;
import com.prirevik.voxelgo.simulation.formation.Lineup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseDungeonScreen extends ResourceBarScreen {
    /**
     * Created in unregisterListeners; show() refreshes it only once it exists.
     */
    private TorchWidget torchWidget;
    private HeroLevelBar heroLevelBar;
    /**
     * Holds the stairs label in the top bar; created in unregisterListeners and refilled on every
     * onShowContent so the label tracks the current reset count.
     */
    private Table middleTable;

    /**
     * Mode whose progress, heroes, entries and lineup the screen shows; package-private so the
     * listeners and the battle callback can read it.
     */
    BattleMode dungeonType = BattleMode.DUNGEON_ENDLESS;
    /**
     * Selects the saved lineup in buildTeamFor and is passed on to DungeonMapScreen and
     * TeamReviveScreen.
     */
    BattleType dungeonDifficulty = BattleType.DUNGEON_ENDLESS;

    /**
     * Last known progress per mode, keyed by each message's gameMode; it stays empty until the
     * first AllDungeonInfo arrives, and while empty onShowContent adds no buttons or counters.
     */
    Map<BattleMode, DungeonInfoMessage> progressByDungeon = new HashMap<>();

    public ChooseDungeonScreen() {
        super("ChooseDungeonScreen", AboutLabels.DUNGEON_TITLE);
    }

    @Override
    public final void buildContent() {
        super.buildContent();
    }

    @Override
    public final boolean onServerMessage(Message message) {
        if (message instanceof AllDungeonInfo) {
            // Clearing first drops modes missing from the latest reply instead of keeping stale
            // depths; if a reply repeats a gameMode, the later entry wins.
            progressByDungeon.clear();
            for (DungeonInfoMessage info : ((AllDungeonInfo) message).dungeons) {
                progressByDungeon.put(info.gameMode, info);
            }
            // Rebuilds the content so the reset or continue choice follows the new depths.
            onShowContent();
            return true;
        }
        if (message instanceof DungeonFloorInfo) {
            final DungeonBoard board = com.prirevik.voxelgo.GameHolder.game.getDungeonBoard();
            // The board state serves as the BattleMode key, and only a mode already known gets its
            // depth updated; the map screen opens either way.
            if (progressByDungeon.containsKey(board.getState())) {
                progressByDungeon.get(board.getState()).depth = board.getLevel();
            }
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new DungeonMapScreen(board, dungeonDifficulty, buildFormation()));
            return true;
        }
        // Returning false leaves every other message type to other handlers.
        return false;
    }

    @Override
    public final void onShowContent() {
        // Both containers are cleared so that each call (after a server reply or a dialog
        // callback) replaces the widgets instead of appending to them.
        overlayTable.clearChildren();
        middleTable.clearChildren();

        // Shows getResetCount, for example 4 when the stored depth is 4, and 1 when there is no
        // entry or the depth is 0.
        middleTable.add(WidgetFactory.stairsLabel(skin, getResetCount()));

        Stack stack = new Stack();

        EnvironmentDisplayData backgroundData = EnvironmentDisplayDataUtil.getEnvironmentData(MapBackground.DUNGEON_ROOM);
        DesaturableImage background = null;
        // The background is only built when the environment data names an atlas path; otherwise
        // the stack holds just the three tables.
        if (backgroundData.atlasRegion.getAtlasPath() != null) {
            // The display is loaded in IMMEDIATE mode right before the atlas is fetched, since the
            // fetch on the next line expects it to be present.
            com.prirevik.voxelgo.GameHolder.game.getAssetManager().loadDisplay(backgroundData, ModeConstants.IMMEDIATE);
            final TextureAtlas atlas = com.prirevik.voxelgo.GameHolder.game.getAssetManager().get(backgroundData.atlasRegion.getAtlasPath(), TextureAtlas.class);
            TextureAtlas.AtlasRegion region = atlas.findRegion(backgroundData.atlasRegion.getRegionName());
            TextureRegionDrawable regionDrawable = new TextureRegionDrawable(region);
            // Names the drawable "atlasPath:regionName".
            regionDrawable.setName(backgroundData.atlasRegion.getAtlasPath() + ":" + backgroundData.atlasRegion.getRegionName());

            background = new DesaturableImage(regionDrawable, Scaling.stretch);
            background.setStretched(true);
        }

        if (background != null) {
            stack.add(background);
        }

        // Title and description sit at the top, pushed up by the empty expanding cell below them.
        Table top = new Table();
        top.padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(10));
        top.add(WidgetFactory.headingLabelSized(LocalizedStrings.getGameModeName(dungeonType), 32));
        top.row();
        top.add(WidgetFactory.contentLabelSized(LocalizedStrings.getGameModeDescription(dungeonType), 14));
        top.row();
        top.add().expand();

        Table middle = new Table();
        // The portal preview fills the middle layer at a square of 170 scaled dp.
        middle.add(new WorldPreviewActor(skin, DungeonFeature.DUNGEON_PORTAL_ENTRANCE)).expand().size(UiHelper.scaleDp(170));
        Table bottom = new Table();
        bottom.padBottom(UiHelper.scaleDp(10));

        // This empty expanding cell pushes the buttons and counters to the bottom of the stack.
        bottom.add().expand();
        bottom.row();
        if (!progressByDungeon.isEmpty()) {
            // A stored depth above zero gets the reset button. Otherwise the continue button is
            // shown, which leads to TeamReviveScreen.
            if (hasResetsRemaining()) {
                TextButton teleportButton = WidgetFactory.colorButton(skin, AboutLabels.RESET_DUNGEON, StandardButtonTheme.GREEN);
                // Gives the button a gray look once DungeonResetListener disables it during the
                // request.
                teleportButton.getStyle().disabled = skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
                teleportButton.addListener(new DungeonResetListener(this, teleportButton));
                bottom.add(teleportButton).minWidth(UiHelper.scaleDp(100));
            } else {
                TextButton continueButton = WidgetFactory.colorButton(skin, AboutLabels.CONTINUE, StandardButtonTheme.GREEN);
                continueButton.addListener(new DungeonEnterListener(this));
                // The tutorial name lets the tutorial system find the continue button.
                ActorExtensions.setTutorialName(continueButton, ButtonId.MAIN_DUNGEON_SCREEN_CONTINUE.name());
                bottom.add(continueButton).minWidth(UiHelper.scaleDp(100));
            }

            bottom.row();

            Table bottomRow = new Table();

            Table teleports = new Table();

            Image teleportIcon = new Image(skin.getDrawable("common/common/hero"));

            teleports.add(teleportIcon).size(UiHelper.scaleDp(25));
            // Shows available heroes out of all heroes. Available means getItemTotal for this mode
            // is positive or exactly -1.
            teleports.add(WidgetFactory.headingLabelSized(AboutLabels.HERO_COUNT_FORMAT.format(UiHelper.formatCompactInt(countAvailableHeroes()),  UiHelper.formatCompactInt(countAllHeroes()), "white"), 14));

            final Button refreshButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(40), "common/common/icon_refresh", CircularButtonTheme.BLUE);
            refreshButton.addListener(new DungeonRefreshListener(this));

            Table daily = new Table();
            daily.add(WidgetFactory.headingLabelSized(AboutLabels.DAILY_ENTRIES, 14)).expand().left().padLeft(UiHelper.scaleDp(2));
            daily.row();
            // The remaining count comes from DungeonHelper.getResetProgress through
            // getRemainingEntries.
            daily.add(WidgetFactory.contentLabelSized("(" + AboutLabels.REMAINING_FORMAT.format(getRemainingEntries()) + ")", 12)).expand().left().padLeft(UiHelper.scaleDp(2));

            Table refreshTable = new Table();
            // The height comes from UiHelper.getScaledHeight applied to the button's up drawable
            // and a 30 dp width.
            refreshTable.add(refreshButton).size(UiHelper.scaleDp(30), UiHelper.getScaledHeight(refreshButton.getStyle().up, UiHelper.scaleDp(30)));
            refreshTable.add(daily);
            bottomRow.add(refreshTable);

            bottomRow.add(teleports).padLeft(UiHelper.scaleDp(10));

            bottom.add(bottomRow).padTop(UiHelper.scaleDp(10));
        }

        stack.add(top);
        stack.add(middle);
        stack.add(bottom);

        // Stack layers are drawn on top of each other, each filling the whole overlay.
        overlayTable.add(stack).expand().fill();
    }

    @Override
    protected final Table unregisterListeners() {
        // Builds the top bar: hero level bar on the left, stairs label in the middle, torch on the
        // right. uniformX gives both side cells equal width, which keeps the middle centered.
        Table topTable = new Table();
        topTable.padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5));

        torchWidget = new TorchWidget(skin, dungeonType);
        heroLevelBar = new HeroLevelBar(skin, dungeonType);

        middleTable = new Table();
        middleTable.add(WidgetFactory.stairsLabel(skin, getResetCount()));
        topTable.add(heroLevelBar).uniformX().expandX().left();
        topTable.add(middleTable).expandX();
        topTable.add(torchWidget).uniformX().expandX().right();
        return topTable;
    }

    /**
     * Also used by hasEntriesLeft, which requires a value above zero.
     */
    private int getRemainingEntries() {
        return DungeonHelper.getResetProgress(com.prirevik.voxelgo.GameHolder.game.getPlayer(), dungeonType);
    }

    private int countAvailableHeroes() {
        int count = 0;
        for (final UnitData hero : com.prirevik.voxelgo.GameHolder.game.getPlayer().getInventories()) {
            final int itemTotal = hero.getItemTotal(dungeonType);
            // A total of -1 counts as available alongside positive totals, the same test that
            // buildTeamFor applies.
            if (itemTotal > 0 || itemTotal == -1) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Counts every unit in the player's inventories, whatever the mode.
     */
    private static int countAllHeroes() {
        int count = 0;
        for (final UnitData hero : com.prirevik.voxelgo.GameHolder.game.getPlayer().getInventories()) {
            ++count;
        }
        return count;
    }

    final boolean hasEntriesLeft() {
        return getRemainingEntries() > 0;
    }

    /**
     * Missing progress for the mode gives false, and so does a depth of zero.
     */
    final boolean hasResetsRemaining() {
        final DungeonInfoMessage info = progressByDungeon.get(dungeonType);
        return info == null ? false : info.depth > 0;
    }

    private int getResetCount() {
        DungeonInfoMessage info = progressByDungeon.get(dungeonType);
        // The result is never below 1: depth 3 gives 3, while missing info or depth 0 gives 1.
        return (info == null || !hasResetsRemaining()) ? 1 : info.depth;
    }


    /** Creates a simulation team from what heroes you have specced into and lineups */
    private Lineup buildFormation() {
        // Uses the fixed FRONT_2_BACK_3 formation with slots 0 to 4. A team shorter than five is
        // padded with blank UnitData; for example, a team of 3 fills slots 0–2 and leaves slots
        // 3–4 blank.
        Lineup formation = new Lineup();
        formation.formation = LineupFormation.FRONT_2_BACK_3;
        Map<Integer, UnitData> heroMap = new HashMap<>();
        List<UnitData> team = buildTeamFor(dungeonDifficulty);
        for (int i = 0; i < 5; i++) {
            if (team.size() > i) {
                heroMap.put(i, team.get(i));
            } else {
                heroMap.put(i, new UnitData());//empty unit
            }
        }
        for (Integer i : heroMap.keySet()) {
            if (i != null) {
                UnitData character = heroMap.get(i);
                // Only units whose kind isn't DEFAULT are placed, but every slot from 0 to 4 still
                // gets STORED placement info.
                if (character != null && character.getKind() != CharacterType.DEFAULT) {
                    formation.units.put(i, character);
                }
                formation.slotInfos.put(i, PlacementMode.STORED);
            }
        }
        return formation;
    }

    /** Pulls a lineup assigned to a given mode
     * @return hero team assigned to selected difficulty
     */
    private List<UnitData> buildTeamFor(BattleType dungeonDifficulty) {
        final List<UnitData> team = new ArrayList<>();

        final PlayerData profile = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        // DEFAULT difficulty yields an empty list, and buildFormation then makes all five slots
        // blank.
        if (dungeonDifficulty != BattleType.DEFAULT) {
            final LineupMessage lineupMessage = profile.getSlotState(dungeonDifficulty);
            for (final CharacterType charInfo : lineupMessage.heroes) { // go through the lineups heroes
                // Entries marked as mercenaries are taken from the mode's owned mercenary; all
                // others come from the player's own heroes.
                if (lineupMessage.mercenaries.contains(charInfo)) { // if we should assign a mercenary
                    // Get the mercenary heroes that are equipped for the given
                    // dungeon and grab the correct one
                    final MercenaryHeroData mercenary = profile.getOwnedItem(dungeonType);
                    // add merc into team
                    if (mercenary != null && mercenary.heroData.type == charInfo) {
                        // The mercenary is only used when its hero type matches this lineup entry.
                        // It is converted from profile data into a unit first.
                        UnitData hero = HeroConverter.profileToUnit(mercenary.heroData);
                        float itemTotal = hero.getItemTotal(dungeonType);
                        if (itemTotal > 0 || itemTotal == -1) {
                            team.add(hero);
                            // continue skips the blank placeholder added at the end of the loop
                            // body.
                            continue;
                        }
                    }
                } else {
                    final UnitData hero = profile.getHero(charInfo);
                    if (hero != null) {
                        // add hero into team
                        float itemTotal = hero.getItemTotal(dungeonType);
                        // Same availability rule as countAvailableHeroes: a positive total or -1.
                        if (itemTotal > 0 || itemTotal == -1) {
                            team.add(hero);
                            continue;
                        }
                    }
                }

                // Any entry that fails (hero missing, mercenary of a different type, or no usable
                // total) gets a blank unit, so positions stay in lineup order.
                team.add(new UnitData());
            }
        }
        return team;
    }

    @Override
    public void show() {
        // The request goes out before super.show; its reply comes back through onServerMessage,
        // which rebuilds the content.
        ServerRequests.getAllDungeons();
        super.show();
        if (torchWidget != null) {
            torchWidget.refresh();
        }
        if (heroLevelBar != null) {
            heroLevelBar.refresh();
        }
    }

    @Override
    public final boolean isIdle() {
        // This screen always reports itself as not idle.
        return false;
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.DUNGEON;
    }
}
