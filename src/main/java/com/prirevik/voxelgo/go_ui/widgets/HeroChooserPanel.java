/*
 * Builds a scene2d popup panel that lists the player's heroes as a grid of portrait cards for
 * filling one lineup slot. The header banner holds the role and aspect icon checkboxes, a
 * castle-war button and an info button. The constructor builds the banner and a scroll pane and
 * then calls rebuildGrid. rebuildGrid drops the old card table and gets a fresh one from
 * buildHeroGrid, which sorts the hero list once. It then adds a mercenary or hire card, an
 * excluded-unit card, and one card for each hero that fits the current tier's row. Three maps
 * keyed by CharacterType hold state between builds: cardsByUnit keeps the newest card per kind,
 * checkedByUnit the grayed state and pendingByUnit the chosen state. Callers set the tier,
 * formation or excluded unit and then call rebuildGrid to show the change.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.war.WarStats;
import com.prirevik.voxelgo.game.combat.DifficultyModeHelper;
import com.prirevik.voxelgo.game.combat.MercenaryUtils;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.HeroChooserScreen;
import com.prirevik.voxelgo.go_ui.screens.Refreshable;
import com.prirevik.voxelgo.go_ui.screens.SlotFilter;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.BattleType;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import com.prirevik.voxelgo.network.messages.LineupMessage;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.simulation.formation.Formations;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.NotificationPref;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HeroChooserPanel extends InfoWidget {
    /**
     * Portrait of the player's hired mercenary. buildHeroGrid creates it again on every build, and
     * buildMercenaryCard places it.
     */
    private HeroPortrait selectedCard;
    /**
     * Index of the lineup slot being filled. It is compared with
     * Formations.getFrontSlots(battleLine) to choose which row's heroes are shown and which sort
     * is used.
     */
    int currentTier;
    /**
     * Cards actually placed in the grid, in grid order. buildHeroGrid clears and refills it, and
     * the icon toggles walk it.
     */
    Array<HeroPortrait> heroCards = new Array<>();
    /**
     * When set and not DEFAULT, the hero loop skips this exact instance (compared by reference)
     * and a red-X card is added in its place.
     */
    UnitData excludedUnit;
    private static final String NOTCH_PATH = "base/new_hero_chooser/tooltip_notch_long";
    private static final String BACK_PATH = "base/new_hero_chooser/tooltip_choose_hero";
    private Label headerLabel;
    private Table castleButtonTable;
    private UnitData selectedUnit;
    /**
     * Still false when the constructor's first buildHeroGrid call runs, so that call sorts and
     * sets it. Later rebuilds, including those after setCurrentTier, keep that first order.
     */
    private boolean sorted;
    /**
     * Newest card per kind, including cards built for other-row heroes that are not shown. It is
     * never cleared, so each build replaces the entry for every kind it visits. setUnitChecked and
     * markUnitChecked find cards here.
     */
    private Map<CharacterType, HeroPortrait> cardsByUnit = new HashMap();
    /**
     * Grayed state per kind. rebuildGrid clears it, and it is then refilled by castle-war
     * defenders in buildHeroGrid and by setUnitChecked and markUnitChecked.
     */
    private Map<CharacterType, Boolean> checkedByUnit = new HashMap();
    /**
     * Chosen state per kind. It is not cleared on rebuild, so buildHeroGrid and buildMercenaryCard
     * use it to restore selection on the new cards.
     */
    protected Map<CharacterType, Boolean> pendingByUnit = new HashMap();
    /**
     * Card edge in scaled pixels. It is also the base for other sizes: the hire label is 70% of
     * it, the red X 40% and the mercenary highlight 120%.
     */
    private float cardSize = UiHelper.scaleDp(70.0f);
    /**
     * Cards per grid row. It is 3 in expedition mode and 4 otherwise.
     */
    private int columns = 4;
    LineupFormation battleLine = LineupFormation.FRONT_2_BACK_3;
    private PanelSelectionListener cardListener = new SelectionCallback(this);
    SlotFilter screen;
    BattleMode mode;
    private BattleType warType;
    private Array<UnitData> heroes;
    private AtlasSkin skin;
    private boolean readOnly;
    protected Refreshable heroScreen;
    private Table gridTable;
    private Table cardTable;
    private ScrollPane scrollPane;
    Table roleCheckTable;
    Table aspectCheckTable;

    /**
     * Both getters read the stored preference flags that also set the checkboxes' starting state
     * and the card icons in buildHeroGrid.
     */
    public static boolean isAspectSortOn() {
        return NotificationPref.ASPECT_SORT_ON.isEnabled();
    }

    public static boolean isRoleSortOn() {
        return NotificationPref.ROLE_SORT_ON.isEnabled();
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.InfoWidget
    protected String getArrowPath() {
        return NOTCH_PATH;
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.InfoWidget
    protected String getBackgroundPath() {
        return BACK_PATH;
    }

    /**
     * Sets the role icon on every card now in the grid, then rebuilds. The rebuilt cards take
     * their icon state from ROLE_SORT_ON, not from show.
     */
    void updateRoleIcons(boolean show) {
        for (int i = 0; i < this.heroCards.size; i++) {
            this.heroCards.get(i).setTypeIcon(show, UnitStats.getRole(this.heroCards.get(i).getUnitData().getKind()));
        }
        rebuildGrid();
    }

    /**
     * Same as updateRoleIcons for the aspect tag, with zero size and offsets. The rebuilt cards
     * again follow ASPECT_SORT_ON.
     */
    void updateAspectIcons(boolean show) {
        for (int i = 0; i < this.heroCards.size; i++) {
            this.heroCards.get(i).setAspectIcon(show, UnitStats.getHeroTag(this.heroCards.get(i).getUnitData().getKind()), 0.0f, 0.0f, 0.0f);
        }
        rebuildGrid();
    }

    /**
     * The heroes array is kept by reference and sorted in place, so the caller sees the new order.
     * The layout runs top to bottom: banner, an optional challenge description, then the scroll
     * pane with the grid.
     */
    public HeroChooserPanel(AtlasSkin skin, Array<UnitData> heroes, SlotFilter screen, Refreshable heroScreen, BattleMode mode, BattleType warType, boolean readOnly) {
        super(skin, false);
        this.screen = screen;
        this.mode = mode;
        this.warType = warType;
        this.heroes = heroes;
        this.skin = skin;
        this.readOnly = readOnly;
        this.heroScreen = heroScreen;
        if (mode.equals(BattleMode.EXPEDITION)) {
            this.columns = 3;
        }
        this.gridTable = new Table();
        this.cardTable = new Table();
        this.scrollPane = new ScrollPane(this.gridTable);
        Table panel = this.content;
        Stack bannerContainer = new Stack();
        bannerContainer.add(new Image(skin.getDrawable("base/new_hero_chooser/header_tab")));
        Table banner = new Table();
        // The title label is added to the banner only when tutorial actions N and M are both still
        // available, which is when both checkboxes start hidden.
        this.headerLabel = WidgetFactory.titleLabelSized(AboutLabels.heroChooserTitle, 16);
        this.roleCheckTable = new Table();
        ActorExtensions.setTutorialName(this.roleCheckTable, ButtonId.HERO_CHOOSER_ROLE_CHECKBOX.name());
        this.roleCheckTable.add(buildCheckboxRow(AboutLabels.roleSortLabel, NotificationPref.ROLE_SORT_ON.isEnabled(), new RoleSortToggleListener(this)));
        this.aspectCheckTable = new Table();
        ActorExtensions.setTutorialName(this.aspectCheckTable, ButtonId.HERO_CHOOSER_ASPECT_CHECKBOX.name());
        this.aspectCheckTable.add(buildCheckboxRow(AboutLabels.aspectSortLabel, NotificationPref.ASPECT_SORT_ON.isEnabled(), new AspectSortToggleListener(this)));
        // Each checkbox is visible only once its tutorial action is no longer available.
        this.roleCheckTable.setVisible(!TutorialManager.hasActAvailable(ActionId.M));
        this.aspectCheckTable.setVisible(!TutorialManager.hasActAvailable(ActionId.N));
        this.castleButtonTable = new Table();
        Button castleButton = WidgetFactory.blueButton(this.skin, AboutLabels.castleButtonText);
        castleButton.addListener(new OpenDialogListener(this));
        this.castleButtonTable.add(castleButton);
        banner.padTop(UiHelper.scaleDp(10.0f)).padLeft(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f));
        Table sortCheckboxTable = new Table();
        sortCheckboxTable.add(this.roleCheckTable).padRight(UiHelper.scaleDp(6.0f));
        sortCheckboxTable.add(this.aspectCheckTable);
        // With both checkboxes hidden, the title comes first in the banner row. Otherwise the
        // checkbox row takes the title's place.
        if (TutorialManager.hasActAvailable(ActionId.N) && TutorialManager.hasActAvailable(ActionId.M)) {
            banner.add(this.headerLabel);
            banner.add(sortCheckboxTable).expandX().fillX().left().padLeft(UiHelper.scaleDp(5.0f));
        } else {
            banner.add(sortCheckboxTable).expandX().fillX().left().padLeft(UiHelper.scaleDp(5.0f));
        }
        // The castle button joins the same row after the checkboxes. act sets its visibility every
        // frame.
        sortCheckboxTable.add(this.castleButtonTable).padLeft(UiHelper.scaleDp(10.0f));
        Button infoButton = WidgetFactory.iconButton(this.skin, UiHelper.scaleDp(40.0f), "common/common/icon_info", CircularButtonTheme.BLUE);
        ActorExtensions.setTutorialName(infoButton, ButtonId.HERO_CHOOSER_INFO_BUTTON.name());
        infoButton.addListener(new AutoButtonChangeListener(this, infoButton));
        // The height follows the up drawable's aspect at a 40dp width. The negative top and bottom
        // pads let the button overhang the banner row without making it taller.
        sortCheckboxTable.add(infoButton).expandX().right().size(UiHelper.scaleDp(40.0f), UiHelper.getScaledHeight(infoButton.getStyle().up, UiHelper.scaleDp(40.0f))).padTop(UiHelper.scaleDp(-10.0f)).padBottom(UiHelper.scaleDp(-10.0f));
        banner.row();
        banner.add(WidgetFactory.dividerLine(this.skin)).colspan(5).padTop(UiHelper.scaleDp(5.0f));
        bannerContainer.add(banner);
        // The negative side and top pads stretch the banner past the content table's padding.
        panel.add(bannerContainer).expandX().fillX().center().top().padLeft(UiHelper.scaleDp(-7.5f)).padRight(UiHelper.scaleDp(-7.5f)).padTop(UiHelper.scaleDp(-3.5f));
        this.content.row();
        // Sorts by order before the first grid build, which may sort the list again by tier and
        // mode.
        this.heroes.sort(UnitComparators.byOrder);
        // A blank UnitData has kind DEFAULT, which the grid code treats as "no mercenary
        // chosen". buildHeroGrid reads this value again on every build.
        this.selectedUnit = com.prirevik.voxelgo.GameHolder.game.getPlayer().getOwnedItem(mode) != null ? GameHelper.unitToState(com.prirevik.voxelgo.GameHolder.game.getPlayer().getOwnedItem(mode).heroData) : new UnitData();
        // Only vertical scrolling is allowed, and overscroll is off on both axes.
        this.scrollPane.setScrollingDisabled(true, false);
        this.scrollPane.setOverscroll(false, false);
        Table table = this.cardTable;
        // First build. Because sorted is still false, this call does the tier and mode based sort.
        Table buildHeroGrid = buildHeroGrid();
        table.add(buildHeroGrid).expand().fill().top();
        Stack heroGridTable = new Stack();
        heroGridTable.add(this.cardTable);
        this.gridTable.add(heroGridTable).expand().fillX().top();
        // Only the three challenge modes show a description panel between the banner and the grid.
        if (mode.equals(BattleMode.CHALLENGES_FINESSE) || mode.equals(BattleMode.CHALLENGES_FOCUS) || mode.equals(BattleMode.CHALLENGES_FURY)) {
            Stack flavorStack = WidgetFactory.panelBackground(skin);
            TextLabel challengeDescription = WidgetFactory.contentLabelSized(LocalizedStrings.getGameModeDescription(mode), 14);
            Table flavorTextTable = new Table();
            flavorTextTable.add(challengeDescription).expandX().center();
            flavorStack.add(flavorTextTable);
            this.content.add(flavorStack).expandX().fillX().center();
            this.content.row();
        } else {
            this.sorted = true;
        }
        this.content.add(this.scrollPane).expand().fillX().top().padTop(UiHelper.scaleDp(-3.0f));
        this.content.row();
        this.content.toFront();
        // Replaces the grid built just above, so the visible cards come from this second build.
        rebuildGrid();
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.InfoWidget
    public void layout() {
        super.layout();
        // The content fills 98% of the screen width and 48% of its height. updatePosition then
        // places it at 1% x and 43% y.
        this.content.setWidth(UiHelper.percentOfWidth(98.0f));
        this.content.setHeight(UiHelper.percentOfHeight(48.0f));
        this.content.validate();
        this.arrow.setSize(UiHelper.scaleDp(20.0f), UiHelper.scaleDp(20.0f));
        this.arrow.validate();
        updatePosition();
    }

    @Override // com.prirevik.voxelgo.go_ui.widgets.InfoWidget
    public void updatePosition() {
        super.updatePosition();
        this.content.setX(UiHelper.percentOfWidth(1.0f));
        this.content.setY(UiHelper.percentOfHeight(43.0f));
        this.arrow.toFront();
        // Stretches the arrow so its top reaches 5dp above the content's bottom edge, measured in
        // stage coordinates. For example, with the content bottom at stage y 300, the arrow bottom
        // at 200 and 5dp scaling to 5, the height becomes 105.
        this.arrow.setHeight((this.content.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y + UiHelper.scaleDp(5.0f)) - this.arrow.localToStageCoordinates(new Vector2(0.0f, 0.0f)).y);
    }

    /**
     * Reads the tutorial state again and tells each checkbox cell's parent table to ignore hidden
     * tables so they take no space. Both tables must still sit in a Table parent, because the
     * parent is cast. Once either checkbox is visible the title label is removed, and nothing here
     * adds it back.
     */
    public final void refreshVisibility() {
        this.roleCheckTable.setVisible(!TutorialManager.hasActAvailable(ActionId.M));
        this.aspectCheckTable.setVisible(!TutorialManager.hasActAvailable(ActionId.N));
        ActorExtensions.ignore(((Table) this.roleCheckTable.getParent()).getCell(this.roleCheckTable), Boolean.valueOf(this.roleCheckTable.isVisible() ? false : true));
        ActorExtensions.ignore(((Table) this.aspectCheckTable.getParent()).getCell(this.aspectCheckTable), Boolean.valueOf(this.aspectCheckTable.isVisible() ? false : true));
        if (this.roleCheckTable.isVisible() || this.aspectCheckTable.isVisible()) {
            this.headerLabel.remove();
        }
    }

    /**
     * Makes a new card table and a new grid table, and sets the grid table as the scroll pane's
     * widget. checkedByUnit is cleared first, so gray states set by earlier setUnitChecked calls
     * are lost, while pendingByUnit keeps chosen states. Checkbox visibility is updated here, but
     * cell ignoring is not.
     */
    public final void rebuildGrid() {
        boolean z = false;
        if (this.cardTable != null) {
            this.cardTable.clearChildren();
        }
        if (this.scrollPane != null) {
            this.scrollPane.clearChildren();
        }
        this.checkedByUnit.clear();
        Table table = this.cardTable;
        Table buildHeroGrid = buildHeroGrid();
        table.add(buildHeroGrid).expandX().fillX();
        Stack heroGridTable = new Stack();
        heroGridTable.add(this.cardTable);
        this.roleCheckTable.setVisible(!TutorialManager.hasActAvailable(ActionId.M));
        Table table2 = this.aspectCheckTable;
        if (!TutorialManager.hasActAvailable(ActionId.N)) {
            z = true;
        }
        table2.setVisible(z);
        this.gridTable = new Table();
        this.gridTable.add(heroGridTable).expandX().fillX();
        this.scrollPane.setWidget(this.gridTable);
    }

    /**
     * Sorting happens only while sorted is false. On a front tier, challenge modes sort by group
     * and other modes by order. On a back tier, challenge modes sort by index and other modes by
     * count.
     */
    private Table buildHeroGrid() {
        boolean spaceBetween;
        if (!this.sorted) {
            if (this.currentTier < Formations.getFrontSlots(this.battleLine)) {
                switch (this.mode) {
                    case CHALLENGES_FINESSE:
                    case CHALLENGES_FOCUS:
                    case CHALLENGES_FURY:
                        this.heroes.sort(UnitComparators.byGroup);
                        break;
                    default:
                        this.heroes.sort(UnitComparators.byOrder);
                        break;
                }
            } else {
                switch (this.mode) {
                    case CHALLENGES_FINESSE:
                    case CHALLENGES_FOCUS:
                    case CHALLENGES_FURY:
                        this.heroes.sort(UnitComparators.byIndex);
                        break;
                    default:
                        this.heroes.sort(UnitComparators.byCount);
                        break;
                }
            }
            this.sorted = true;
        }
        Table heroGrid = new Table();
        // With the HIGHLIGHT rank style, every cell gets 10dp of space below it.
        if (RankDisplayStyle.forLeague(this.mode) == RankDisplayStyle.HIGHLIGHT) {
            spaceBetween = true;
        } else {
            spaceBetween = false;
        }
        if (spaceBetween) {
            heroGrid.defaults().spaceBottom(UiHelper.scaleDp(10.0f));
        }
        heroGrid.padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(20.0f));
        // The hired mercenary is read again on every build. A blank UnitData (kind DEFAULT) stands
        // for none hired.
        this.selectedUnit = com.prirevik.voxelgo.GameHolder.game.getPlayer().getOwnedItem(this.mode) != null ? GameHelper.unitToState(com.prirevik.voxelgo.GameHolder.game.getPlayer().getOwnedItem(this.mode).heroData) : new UnitData();
        // The mercenary card uses the league's rank style only when a mercenary is hired, and
        // NORMAL otherwise.
        this.selectedCard = new HeroPortrait(this.skin, !this.selectedUnit.getKind().equals(CharacterType.DEFAULT) ? RankDisplayStyle.forLeague(this.mode) : RankDisplayStyle.NORMAL, false, true);
        if (this.selectedUnit != null && !this.selectedUnit.getKind().equals(CharacterType.DEFAULT)) {
            this.selectedCard.setReadOnly(true);
            this.selectedCard.setUnitData(this.selectedUnit, this.mode, false);
            this.selectedCard.setAspectIcon(NotificationPref.ASPECT_SORT_ON.isEnabled(), UnitStats.getHeroTag(this.selectedUnit.getKind()), this.cardSize, 0.0f, 0.0f);
            this.selectedCard.setTypeIcon(NotificationPref.ROLE_SORT_ON.isEnabled(), UnitStats.getRole(this.selectedUnit.getKind()));
        }
        // In expedition or crypt with the hire cooldown still running, a mercenary card is shown
        // when none is hired or when the mercenary's side fits the tier. On a front tier any side
        // except BACK fits, and on a back tier any side except FRONT.
        if (MercenaryUtils.isExpeditionOrCrypt(this.mode) && com.prirevik.voxelgo.GameHolder.game.getPlayer().getHireCooldownMillis() > 0) {
            if (this.selectedUnit != null) {
                if (this.selectedUnit.getKind() == CharacterType.DEFAULT) {
                    // The extra 5dp left pad applies only when the hero list is empty.
                    heroGrid.add(buildMercenaryCard()).padLeft(this.heroes.size == 0 ? UiHelper.scaleDp(5.0f) : 0.0f);
                } else if (this.currentTier < Formations.getFrontSlots(this.battleLine) && !UnitStats.getPanelSide(this.selectedUnit.getKind()).equals(PanelSide.BACK)) {
                    heroGrid.add(buildMercenaryCard()).padLeft(this.heroes.size == 0 ? UiHelper.scaleDp(5.0f) : 0.0f);
                } else if (this.currentTier >= Formations.getFrontSlots(this.battleLine) && !UnitStats.getPanelSide(this.selectedUnit.getKind()).equals(PanelSide.FRONT)) {
                    heroGrid.add(buildMercenaryCard()).padLeft(this.heroes.size == 0 ? UiHelper.scaleDp(5.0f) : 0.0f);
                }
            } else {
                heroGrid.add(buildMercenaryCard()).padLeft(this.heroes.size == 0 ? UiHelper.scaleDp(5.0f) : 0.0f);
            }
        } else if (MercenaryUtils.isExpeditionOrCrypt(this.mode) && com.prirevik.voxelgo.GameHolder.game.getPlayer().getHireCooldownMillis() <= 0) {
            PressableStack hireMercenaryStack = new PressableStack();
            HeroPortrait hireMercenaryCard = new HeroPortrait(this.skin, RankDisplayStyle.PLAIN);
            Label label = WidgetFactory.wrappedButtonLabel(AboutLabels.hireButtonText, 1);
            Table hireMercenaryLabelTable = new Table();
            hireMercenaryLabelTable.add(label).expand().width(this.cardSize * 0.7f);
            Table hireMercenaryCardTable = new Table();
            hireMercenaryCardTable.add(hireMercenaryCard).size(this.cardSize);
            hireMercenaryStack.add(hireMercenaryCardTable);
            hireMercenaryStack.add(hireMercenaryLabelTable);
            hireMercenaryStack.addListener(new OpenScreenListener(this));
            heroGrid.add(hireMercenaryStack);
        }
        // The excluded unit gets a plain portrait with a red X on top, and tapping it goes through
        // ConfirmClickListener.
        if (this.excludedUnit != null && this.excludedUnit.getKind() != CharacterType.DEFAULT) {
            PressableStack excludedStack = new PressableStack();
            HeroPortrait excludedPortrait = new HeroPortrait(this.skin, RankDisplayStyle.PLAIN);
            Image excludedImage = new Image(this.skin.getDrawable("common/common/icon_red_x"), Scaling.fit);
            Table excludedImageTable = new Table();
            excludedImageTable.add(excludedImage).expand().size(this.cardSize * 0.4f);
            Table excludedPortraitTable = new Table();
            excludedPortraitTable.add(excludedPortrait).size(this.cardSize);
            excludedStack.add(excludedPortraitTable);
            excludedStack.add(excludedImageTable);
            excludedStack.addListener(new ConfirmClickListener(this, excludedPortrait));
            heroGrid.add(excludedStack);
        }
        // With an empty list the grid holds only a message label, and no hero cards are built.
        if (this.heroes.size == 0) {
            Label noHeroesLabel = WidgetFactory.wrappedContentLabel("ERROR: No Heroes", 1);
            Table noHeroesTable = new Table();
            noHeroesTable.add(noHeroesLabel).padBottom(UiHelper.scaleDp(15.0f)).padTop(noHeroesLabel.getPrefHeight());
            heroGrid.add(noHeroesTable).expandX().padTop(UiHelper.scaleDp(5.0f));
        } else {
            if (this.heroCards != null) {
                this.heroCards.clear();
            } else {
                this.heroCards = new Array<>();
            }
            int heroIndex = 1;
            for (UnitData unit : this.heroes) {
                // Compared by reference, so an equal but different UnitData instance is still
                // shown.
                if (unit != this.excludedUnit) {
                    boolean needsItems = false;
                    // In expedition modes, a hero with no items has its bars hidden further down.
                    if (HeroChooserScreen.expeditionModes.contains(this.mode) && unit.getItemTotal(this.mode) == 0) {
                        needsItems = true;
                    }
                    HeroPortrait heroCard = new HeroPortrait(this.skin, RankDisplayStyle.forLeague(this.mode));
                    heroCard.setSelectable(true);
                    heroCard.setUnitData(unit, this.mode, false);
                    heroCard.setSelectionState(this.cardListener);
                    // For a castle-war defense slot, a hero already in the lineup of any other
                    // defense slot gets the tower icon and is grayed. The current warType is
                    // skipped, and the loop stops at the first lineup that holds the hero.
                    if (this.mode == BattleMode.CASTLE_WAR && WarStats.getCastleDefenseSlots().contains(this.warType)) {
                        boolean heroInLineup = false;
                        Iterator<BattleType> it = WarStats.getCastleDefenseSlots().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                BattleType slot = it.next();
                                if (slot != this.warType) {
                                    LineupMessage lineup = com.prirevik.voxelgo.GameHolder.game.getPlayer().getSlotState(slot);
                                    if (lineup != null && lineup.heroes.contains(unit.getKind())) {
                                        heroInLineup = true;
                                        break;
                                    }
                                } else {
                                    continue;
                                }
                            } else {
                                break;
                            }
                        }
                        heroCard.setTowerIconVisible(heroInLineup);
                        heroCard.setGrayed(heroInLineup);
                    }
                    if (HeroChooserScreen.expeditionModes.contains(this.mode)) {
                        heroCard.setHealthBarHidden(false);
                    }
                    if (needsItems) {
                        heroCard.hideBars(true);
                    }
                    // Heroes that belong to the other row are tracked but not shown in the grid.
                    if (UnitStats.getPanelSide(unit.getKind()) == PanelSide.FRONT) {
                        // For example, if getFrontSlots returns 2, tiers 0 and 1 show FRONT heroes
                        // and tier 2 and up show BACK heroes. A hero with any other side is shown
                        // on every tier. Skipped cards are stored before the later flags, so they
                        // carry none of them.
                        if (this.currentTier >= Formations.getFrontSlots(this.battleLine)) {
                            this.cardsByUnit.put(unit.getKind(), heroCard);
                            continue;
                        }
                    } else if (UnitStats.getPanelSide(unit.getKind()) == PanelSide.BACK) {
                        if (this.currentTier < Formations.getFrontSlots(this.battleLine)) {
                            this.cardsByUnit.put(unit.getKind(), heroCard);
                            continue;
                        }
                    }
                    // A hero that the mode's difficulty matcher rejects fades to 20% opacity, and
                    // its tap callback becomes ShowInfoCallback instead of selection.
                    if (DifficultyModeHelper.getMatcher(this.mode) != null && !DifficultyModeHelper.getMatcher(this.mode).matches(unit)) {
                        heroCard.getColor().a = 0.2f;
                        heroCard.setSelectionState(new ShowInfoCallback(this));
                    }
                    if (this.readOnly) {
                        heroCard.setBannerVisible(false);
                    }
                    // In crypt mode, a hero with no items is locked and shows its banner.
                    if (this.mode == BattleMode.CRYPT && unit.getItemTotal(this.mode) == 0) {
                        heroCard.setLocked(true);
                        heroCard.setBannerVisible(true);
                    }
                    // During an active castle war, heroes already defending the player's own
                    // castle are marked checked, which grays them further down, and are locked.
                    if (com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null && this.mode == BattleMode.CASTLE_WAR && com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().getCastleById(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()).getDefenders().contains(unit.getKind())) {
                        this.checkedByUnit.put(unit.getKind(), true);
                        heroCard.setLocked(true);
                        heroCard.setBannerVisible(true);
                    }
                    // In expedition mode, heroes below level 20 are locked and their level is
                    // drawn in red.
                    if (this.mode == BattleMode.EXPEDITION && unit.getLevel() < 20) {
                        heroCard.setLocked(true);
                        heroCard.setLevelColor(Colors.get("red"));
                    }
                    // After rebuildGrid's clear, the only entries here are those set by the
                    // castle-war check above or by setUnitChecked and markUnitChecked calls made
                    // during the build.
                    if (this.checkedByUnit.containsKey(unit.getKind())) {
                        heroCard.setGrayed(this.checkedByUnit.get(unit.getKind()).booleanValue());
                    }
                    // A missing or false pending entry leaves the card unchosen.
                    if (this.pendingByUnit.containsKey(unit.getKind()) && this.pendingByUnit.get(unit.getKind()).booleanValue()) {
                        setCardChecked(heroCard, true);
                    } else {
                        setCardChecked(heroCard, false);
                    }
                    if (unit.getKind() != CharacterType.DEFAULT) {
                        heroCard.setAspectIcon(NotificationPref.ASPECT_SORT_ON.isEnabled(), UnitStats.getHeroTag(unit.getKind()), this.cardSize, 0.0f, 0.0f);
                        heroCard.setTypeIcon(NotificationPref.ROLE_SORT_ON.isEnabled(), UnitStats.getRole(unit.getKind()));
                    }
                    this.cardsByUnit.put(unit.getKind(), heroCard);
                    // The suffix is the zero-based position among shown hero cards, so the third
                    // shown card gets suffix 2.
                    ActorExtensions.setTutorialName(heroCard, ButtonId.HERO_LIST_VIEW_HERO_CHECKED.name() + (heroIndex - 1));
                    this.heroCards.add(heroCard);
                    heroGrid.add(this.heroCards.get(heroIndex - 1)).size(this.cardSize);
                    // The count covers all grid children, including the mercenary, hire and
                    // excluded cards. With 4 columns and a mercenary card, three heroes fill the
                    // first row.
                    if (heroGrid.getChildren().size % this.columns == 0) {
                        heroGrid.row();
                    }
                    heroIndex++;
                }
            }
            // A short first row is padded with empty cells up to a full row. For example, 2 cards
            // with 4 columns adds 2 empty cells.
            if (heroGrid.getChildren().size < this.columns) {
                int tempCols = this.columns - heroGrid.getChildren().size;
                for (int i = 0; i < tempCols; i++) {
                    heroGrid.add();
                }
            }
            // The trailing empty row spans every column and takes the spare width.
            heroGrid.row();
            heroGrid.add().expandX().colspan(this.columns);
        }
        return heroGrid;
    }

    /**
     * Returns the tutorial name of the first unchosen card found in cardsByUnit. HashMap order is
     * unspecified, so this is not tied to grid order. Only shown cards get names, and the result
     * is "" when no card qualifies.
     */
    public final String findTutorialName() {
        for (Map.Entry<CharacterType, HeroPortrait> entry : this.cardsByUnit.entrySet()) {
            if (!entry.getValue().isChooserSelected() && ActorExtensions.getTutorialName(entry.getValue()) != null) {
                return ActorExtensions.getTutorialName(entry.getValue());
            }
        }
        return "";
    }

    /**
     * Uses the selectedCard and selectedUnit set earlier in the same buildHeroGrid call. The stack
     * layers the highlight image, the portrait and, only when none is hired, the mercenary label.
     */
    private Stack buildMercenaryCard() {
        Stack mercenaryCardWrapper = new Stack();
        PressableStack mercenaryStack = new PressableStack();
        Label label = WidgetFactory.wrappedHeadingLabelSized(AboutLabels.mercenaryLabel, 14, 1);
        this.selectedCard.setSelectionState(this.cardListener);
        this.selectedCard.setRecruited(true);
        Table selectedCardLabelTable = new Table();
        // The label is as wide as the card, or 85% of its own width if that is larger.
        selectedCardLabelTable.add(label).width(Math.max(this.cardSize, label.getWidth() * 0.85f));
        Table selectedCardPortraitTable = new Table();
        selectedCardPortraitTable.add(new Image(this.skin.getDrawable("base/new_hero_chooser/hire_mercinary_highlight"), Scaling.fit)).size(this.cardSize * 1.2f).padTop(UiHelper.scaleDp(1.0f));
        mercenaryStack.add(selectedCardPortraitTable);
        mercenaryStack.add(this.selectedCard);
        if (this.selectedUnit.getKind().equals(CharacterType.DEFAULT)) {
            mercenaryStack.add(selectedCardLabelTable);
        } else if (HeroChooserScreen.expeditionModes.contains(this.mode)) {
            this.selectedCard.setHealthBarHidden(false);
            this.selectedCard.hideBars(this.selectedUnit.getItemTotal(this.mode) == 0);
        }
        // A pending choice grays the card and leaves it unchosen. A checked entry grays it and
        // marks it chosen. With neither, it is unchosen and its gray state is left as is.
        if (this.pendingByUnit.containsKey(this.selectedUnit.getKind()) && this.pendingByUnit.get(this.selectedUnit.getKind()).booleanValue()) {
            this.selectedCard.setGrayed(true);
            this.selectedCard.setChooserSelected(false);
        } else if (this.checkedByUnit.containsKey(this.selectedUnit.getKind()) && this.checkedByUnit.get(this.selectedUnit.getKind()).booleanValue()) {
            this.selectedCard.setGrayed(true);
            this.selectedCard.setChooserSelected(true);
        } else {
            this.selectedCard.setChooserSelected(false);
        }
        Table mercenaryCardTable = new Table();
        mercenaryCardTable.add(mercenaryStack).size(this.cardSize).pad(UiHelper.scaleDp(2.0f));
        mercenaryCardWrapper.add(mercenaryCardTable);
        return mercenaryCardWrapper;
    }

    /**
     * Ignores null and DEFAULT units. Units that are not mercenaries update their grid card. A mercenary
     * is applied to the mercenary card only.
     */
    public void setUnitChecked(UnitData unit, boolean gray, boolean select) {
        if (unit != null && !unit.getKind().equals(CharacterType.DEFAULT)) {
            if (!unit.isMercenary()) {
                // A non-mercenary kind with no card in cardsByUnit changes nothing.
                if (this.cardsByUnit.containsKey(unit.getKind())) {
                    this.cardsByUnit.get(unit.getKind()).setGrayed(gray);
                    this.checkedByUnit.put(unit.getKind(), gray);
                    // The kind matches, but the card may hold a different UnitData. Only an
                    // equal unit gets the requested selection. Otherwise the card and the pending
                    // entry are cleared.
                    if (this.cardsByUnit.get(unit.getKind()).getUnitData().equals(unit)) {
                        this.cardsByUnit.get(unit.getKind()).setChooserSelected(select);
                        if (unit.getKind().equals(this.selectedCard.getUnitData().getKind())) {
                            this.checkedByUnit.put(unit.getKind(), gray);
                            this.selectedCard.setGrayed(gray);
                        }
                        // Stores the chosen state so the next rebuild restores it.
                        this.pendingByUnit.put(unit.getKind(), select);
                        return;
                    }
                    this.cardsByUnit.get(unit.getKind()).setChooserSelected(false);
                    if (unit.getKind().equals(this.selectedCard.getUnitData().getKind())) {
                        this.selectedCard.setChooserSelected(false);
                        this.checkedByUnit.put(unit.getKind(), false);
                    }
                    this.pendingByUnit.put(unit.getKind(), false);
                    return;
                }
                return;
            }
            // The mercenary path writes gray under the unit's kind and applies both flags to
            // selectedCard, whatever unit that card holds.
            this.checkedByUnit.put(unit.getKind(), gray);
            this.selectedCard.setChooserSelected(select);
            this.selectedCard.setGrayed(gray);
        }
    }

    /**
     * For a kind that has a card, the card is always grayed, unchosen and shown with its banner,
     * and its pending entry is set to false. Kinds without a card are ignored. unit must not be
     * null.
     */
    public final void markUnitChecked(UnitData unit, boolean gray) {
        if (this.cardsByUnit.containsKey(unit.getKind())) {
            this.cardsByUnit.get(unit.getKind()).setGrayed(true);
            this.checkedByUnit.put(unit.getKind(), true);
            HeroPortrait card = this.cardsByUnit.get(unit.getKind());
            card.setChooserSelected(false);
            card.setBannerVisible(true);
            this.pendingByUnit.put(unit.getKind(), false);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (this.castleButtonTable != null) {
            // The castle button shows only during an active castle war when the player's own
            // castle has at least one defense lineup.
            this.castleButtonTable.setVisible(com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null && this.mode == BattleMode.CASTLE_WAR && com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().getCastleById(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()).getDefenseLineups().entries.items.size() > 0);
        }
    }

    /**
     * The checkbox itself does not take touches, so taps land on the row. The row's listeners run
     * in the order they were added, so the toggle listener runs before the sort listener.
     */
    private Actor buildCheckboxRow(CharSequence labelText, boolean checked, ClickTapListener listener) {
        Button checkbox = new Button(null, this.skin.getDrawable("common/common/icon_checkmark"), this.skin.getDrawable("common/common/icon_checkmark"));
        checkbox.setTouchable(Touchable.disabled);
        checkbox.addListener(listener);
        checkbox.setChecked(checked);
        Table checkboxBgTable = new Table();
        checkboxBgTable.add(new Image(this.skin.getDrawable("base/panels/long_tap")));
        Table checkboxTable = new Table();
        checkboxTable.add(checkbox).expand().fill().pad(UiHelper.scaleDp(4.0f)).size(UiHelper.scaleDp(20.0f));
        Stack checkboxStack = new Stack();
        checkboxStack.add(checkboxBgTable);
        checkboxStack.add(checkboxTable);
        Label checkboxLabel = WidgetFactory.headingLabelSized(labelText, 12);
        Table rowTable = new Table();
        rowTable.add(checkboxLabel).expandY();
        // The box is 1.8 times the label's preferred height, so it grows with the font.
        rowTable.add(checkboxStack).size(checkboxLabel.getPrefHeight() * 1.8f).padLeft(UiHelper.scaleDp(5.0f));
        rowTable.setTouchable(Touchable.enabled);
        rowTable.addListener(new ToggleCheckedListener(this, checkbox));
        rowTable.addListener(listener);
        return rowTable;
    }

    /**
     * Overridable hook that buildHeroGrid and selectPortrait use to set a card's chosen state.
     */
    protected void setCardChecked(HeroPortrait card, boolean checked) {
        card.setChooserSelected(checked);
    }

    /** Marks the tapped card as chosen. */
    final void selectPortrait(HeroPortrait portrait) {
        setCardChecked(portrait, true);
    }

    /**
     * The tier, formation and exclusion setters take effect only on the next rebuildGrid. A tier
     * change does not re-sort, because sorted is already true.
     */
    public final void setCurrentTier(int tier) {
        this.currentTier = tier;
    }

    public final void setBattleLine(LineupFormation line) {
        this.battleLine = line;
    }

    public final void setExcludedUnit(UnitData unit) {
        this.excludedUnit = unit;
    }
}
