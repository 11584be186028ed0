/*
 * Screen that shows one hero from a list, with a header that cycles through the list and four tabs
 * that swap one panel at a time into a shared content table. Panels and tabs exist only after
 * buildContent, which then calls setHero with the constructor's hero. Event listeners and tab or
 * header callbacks read and drive the package-visible fields directly. Two repeating tweens start
 * looping selector sounds on show, and hide stops them and snapshots the equip selection and
 * scroll position. onShowContent restores that snapshot after re-applying the hero.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import aurelienribon.tweenengine.Tween;

import java.util.EnumSet;
import java.util.List;

public class HeroDetailScreen extends ResourceBarScreen {
    /**
     * Each tab owns one panel: gear shows equipPanel, stats shows statsPanel, skills shows
     * skillsPanel and promote shows evolvePanel. All four get the hero in setHero whichever tab is
     * active.
     */
    com.prirevik.voxelgo.go_ui.widgets.HeroInfoPanel equipPanel;
    com.prirevik.voxelgo.go_ui.widgets.HeroProgressPanel statsPanel;
    com.prirevik.voxelgo.go_ui.widgets.SkillUpgradePanel skillsPanel;
    com.prirevik.voxelgo.go_ui.widgets.HeroStatsPanel evolvePanel;

    com.prirevik.voxelgo.go_ui.widgets.HeroDetailPanel heroHeader;

    Button statsTab;
    Button skillsTab;
    Button gearTab;
    Button promoteTab;

    /**
     * Red-dot badge on the gear tab; render recomputes its visibility every frame.
     */
    private WidgetGroup lockedOverlay;

    /**
     * Red-dot badge on the stats tab. It is still null during the first setHero inside
     * buildContent, so its visibility is first set on a later setHero. Selecting the stats tab
     * hides it.
     */
    Table statsInfoTable;

    /**
     * Holds exactly one tab panel at a time; TabChangeListener clears it and adds the panel for
     * the checked tab.
     */
    Table tabContentTable;
    /**
     * Read directly by the listeners; set only through setHero.
     */
    com.prirevik.voxelgo.game.dungeon.UnitData currentHero;
    /**
     * List order drives HeroSwitchListener's next and previous cycling.
     */
    List<com.prirevik.voxelgo.game.dungeon.UnitData> heroList;
    private boolean startOnSkillsTab;
    private com.prirevik.voxelgo.game.dungeon.UnitData initialHero;
    /**
     * Snapshot written by saveState and replayed by onShowContent; savedEquipment being non-null
     * is what triggers the restore.
     */
    private com.prirevik.voxelgo.network.messages.StarLevel savedEquipment;
    private float savedScrollPercent;
    private List<com.prirevik.voxelgo.network.messages.ItemType> savedEquipList;
    /**
     * Created in show and killed unconditionally in hide, so hide must follow a show.
     */
    private Tween selectorAnimation1;
    private Tween selectorAnimation2;
    /**
     * Written by the selector tween callbacks each time they fire; hide fades out whichever
     * instance each field holds.
     */
    com.prirevik.voxelgo.localization.PlayingSound selectorHandle1;
    com.prirevik.voxelgo.localization.PlayingSound selectorHandle2;

    /**
     * Only stores the arguments and registers listeners and sounds; no widget exists until
     * buildContent runs. Listeners are keyed by event class: EmptyEvent is ignored, MessageEvent
     * refreshes the header, and CounterAction refreshes skills.
     */
    public HeroDetailScreen(com.prirevik.voxelgo.game.dungeon.UnitData state, List<com.prirevik.voxelgo.game.dungeon.UnitData> list, boolean startOnSkillsTab) {
        super("HeroDetailScreen", com.prirevik.voxelgo.go_ui.about.AboutLabels.HERO_DETAIL_TITLE);
        this.heroList = list;
        this.startOnSkillsTab = startOnSkillsTab;
        this.initialHero = state;

        registerListener(com.prirevik.voxelgo.game.events.EmptyEvent.class, new VoidEventListener(this));
        registerListener(com.prirevik.voxelgo.game.events.MessageEvent.class, new HeroEquipListener(this));
        registerListener(com.prirevik.voxelgo.game.events.CounterAction.class, new SkillPointsListener(this));

        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_equip_1);

        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_promote);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_evolve);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_promote_sequence);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_craft);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_level_up);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_level_up_add1);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_level_up_add2);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_level_up_add3);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.hero_level_up_add4);
        requireSounds(com.prirevik.voxelgo.asset.SoundId.skills_level_up);
    }

    @Override
    protected final ClickTapListener getInfoAction() {
        return new OpenPanelListener(this);
    }

    @Override
    public void show() {
        // Music starts before super.show().
        GameHolder.game.getSoundManager().playMusic(com.prirevik.voxelgo.asset.SoundId.main_screen_music.getPath());

        super.show();

        // Keep the hero XP meter animated; this runs after super.show().
        for (com.prirevik.voxelgo.go_ui.widgets.StaminaMeter w : this.resourceWidgets) {
            if (w.getResourceType() == com.prirevik.voxelgo.network.messages.ResourceType.HERO_XP) {
                w.disableAnimation(false);
            }
        }

        // The show callback fires at time 0 and repeats forever 8 units apart. The load callback
        // below starts after 4, so the two alternate every 4 units of the updater's time (0, 4, 8,
        // 12 and so on).
        this.selectorAnimation1 = Tween.call(new HeroSelectorShowCallback(this)).delay(0).repeat(-1, 8);
        this.updater.add(this.selectorAnimation1);

        this.selectorAnimation2 = Tween.call(new HeroSelectorLoadCallback(this)).delay(4).repeat(-1, 8);
        this.updater.add(this.selectorAnimation2);
    }

    @Override
    public void hide() {
        // saveState must run before clearSelection, otherwise the saved equipment would always be
        // the cleared selection.
        super.hide();
        if (this.selectorHandle1 != null) {
            GameHolder.game.getSoundManager().fadeOutSound(this.selectorHandle1, com.prirevik.voxelgo.localization.SoundManager.fadeDuration);
        }
        if (this.selectorHandle2 != null) {
            GameHolder.game.getSoundManager().fadeOutSound(this.selectorHandle2, com.prirevik.voxelgo.localization.SoundManager.fadeDuration);
        }
        this.selectorAnimation1.kill();
        this.selectorAnimation2.kill();

        saveState();
        this.equipPanel.clearSelection();
    }

    @Override
    protected final EnumSet<com.prirevik.voxelgo.network.messages.ResourceType> releaseFocus() {
        return EnumSet.of(com.prirevik.voxelgo.network.messages.ResourceType.DIAMONDS, com.prirevik.voxelgo.network.messages.ResourceType.GOLD, com.prirevik.voxelgo.network.messages.ResourceType.HERO_XP);
    }


    @Override
    public void render(float delta) { //invoked on screen every frame.
        super.render(delta);

        if (currentHero != null) {
            // Shown only when the gear tab is not active and HeroActions.hasAllGear reports true
            // for the hero's kind. The null check skips frames before a hero is set.
            lockedOverlay.setVisible(!gearTab.isChecked() && com.prirevik.voxelgo.game.combat.HeroActions.hasAllGear(currentHero.getKind(), gameSession));
        }
    }

    @Override
    public final void buildContent() {
        super.buildContent();

        Stack stack = new Stack();

        // The Stack handed to the equip panel is added to foregroundStack further down, so the
        // panel can place widgets above the scrolled content.
        this.equipPanel = new com.prirevik.voxelgo.go_ui.widgets.HeroInfoPanel(this.skin, stack);
        this.equipPanel.setListener(new GearChangeListener(this));
        this.equipPanel.setForwarder(new EquipItemCallback(this));
        this.statsPanel = new com.prirevik.voxelgo.go_ui.widgets.HeroProgressPanel(this.skin, new HeroRemovedHandler(this));

        this.skillsPanel = new com.prirevik.voxelgo.go_ui.widgets.SkillUpgradePanel(this.skin);
        this.evolvePanel = new com.prirevik.voxelgo.go_ui.widgets.HeroStatsPanel(this.skin);
        this.tabContentTable = new Table();
        // The gear panel goes in up front, so content is shown before any tab change event fires.
        this.tabContentTable.add(this.equipPanel).expand().fill();

        ButtonGroup<Button> buttonGroup = new ButtonGroup<>();
        ChangeListener tabChangeListener = new TabChangeListener(this);

        this.gearTab = createTabButton(this.skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.GEAR_TAB, buttonGroup, tabChangeListener);
        this.lockedOverlay = WidgetFactory.redDotBadge(this.skin, gearTab);

        ActorExtensions.setTutorialName(this.gearTab, com.prirevik.voxelgo.game.tutorial.ButtonId.HERO_DETAIL_GEAR_TAB.toString());
        this.statsTab = createTabButton(this.skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.STATS_TAB, buttonGroup, tabChangeListener);
        ActorExtensions.setTutorialName(this.statsTab, com.prirevik.voxelgo.game.tutorial.ButtonId.HERO_DETAIL_STATS_TAB.name());
        this.skillsTab = createTabButton(this.skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.SKILLS_TAB, buttonGroup, tabChangeListener);
        ActorExtensions.setTutorialName(this.skillsTab, com.prirevik.voxelgo.game.tutorial.ButtonId.HERO_DETAIL_SKILLS_TAB.name());
        this.promoteTab = createTabButton(this.skin, com.prirevik.voxelgo.go_ui.about.AboutLabels.PROMOTE_TAB, buttonGroup, tabChangeListener);

        Table tabTable = new Table();
        // Each of the four tabs is 20 percent of the width, so the row is 80 percent plus three 5
        // dp gaps. The -1 dp bottom pad lets the tabs overlap the edge below them by one dp.
        float width = UiHelper.percentOfWidth(20.0f);
        tabTable.defaults().width(width).space(UiHelper.scaleDp(5.0f)).expandY().bottom();
        tabTable.padBottom(UiHelper.scaleDp(-1.0f));

        tabTable.add(this.gearTab);
        tabTable.add(this.statsTab);
        tabTable.add(this.skillsTab);
        tabTable.add(this.promoteTab);

        this.heroHeader = new com.prirevik.voxelgo.go_ui.widgets.HeroDetailPanel(this.skin, new HeroSwitchListener(this));

        Table headerTable = new Table();
        // Bottom padding equal to the tab row's preferred height keeps the header clear of the
        // tabs, which share the same Stack.
        headerTable.add(this.heroHeader).expand().fill().padBottom(tabTable.getPrefHeight()).padTop(UiHelper.scaleDp(5.0f));

        Stack boxStack = new Stack();

        Image shadowImg = new Image(this.skin.getDrawable("base/panels/panel_shadow"));
        Table shadowTab = new Table();
        // A negative bottom pad of its own height pushes the shadow fully below the box's bottom
        // edge.
        shadowTab.add(shadowImg).expand().bottom().fillX().padBottom(-shadowImg.getPrefHeight());

        Table gradientTab = new Table();
        // The negative top pad stretches the gradient 7 percent of the height above its cell.
        gradientTab.add(new Image(this.skin.getDrawable("base/panels/background_gradient_texture"), Scaling.fill)).expand().fill().padTop(-UiHelper.percentOfHeight(7.0f));

        // Stack draws children in add order, so the gradient sits at the back, then the header,
        // then the tabs, and the shadow is drawn last.
        boxStack.add(gradientTab);
        boxStack.add(headerTable);
        boxStack.add(tabTable);
        boxStack.add(shadowTab);

        Table topTable = new Table();
        // The header block is 40 percent of the height and full width; the tab content below takes
        // the rest and is 20 dp narrower.
        topTable.add(boxStack).height(UiHelper.percentOfHeight(40.0f)).width(UiHelper.percentOfWidth(100.0f)).fill();

        topTable.row();
        topTable.add(this.tabContentTable).expandY().fillY().width(UiHelper.percentOfWidth(100.0f)- UiHelper.scaleDp(20.0f));

        this.contentTable.add(topTable).expand().fill();
        this.scrollPane.setOverscroll(false, false);

        this.foregroundStack.add(stack);
        // Uses the constructor's hero and list. Because tab buttons emit programmatic change
        // events, setChecked on the skills tab runs TabChangeListener, which swaps in the skills
        // panel.
        setHero(this.initialHero, this.heroList);
        if (this.startOnSkillsTab) {
            this.skillsTab.setChecked(true);
        }
        // Created only after setHero, and only once even if buildContent runs again.
        if (this.statsInfoTable == null) {
            this.statsInfoTable = WidgetFactory.redDotBadge(this.skin, this.statsTab);
        }
    }

    /**
     * Programmatic change events are turned on so that setChecked calls from code reach the tab
     * listener just like taps do.
     */
    private static Button createTabButton(com.prirevik.voxelgo.go_ui.AtlasSkin ss, CharSequence text, ButtonGroup<Button> grp, ChangeListener chl) {
        Button tabb = WidgetFactory.tabButton(ss, text, 14, grp);
        tabb.setProgrammaticChangeEvents(true);
        tabb.addListener(chl);
        return tabb;
    }

    /**
     * Updates every panel and the header whatever tab is active, so switching tabs later shows the
     * new hero. hero must be non-null once statsInfoTable exists, because getKind is called on it.
     */
    public final void setHero(com.prirevik.voxelgo.game.dungeon.UnitData hero, List<com.prirevik.voxelgo.game.dungeon.UnitData> heroList) {
        this.currentHero = hero;
        this.heroList = heroList;
        this.equipPanel.setUnit(this.currentHero);
        this.statsPanel.setUnit(this.currentHero);
        this.skillsPanel.update(this.currentHero);
        this.evolvePanel.setUnit(this.currentHero);
        this.heroHeader.setUnit(this.currentHero, false);

        // The stats badge is shown only when HeroActions.canEvolveHero is true for this hero's
        // kind.
        if (this.statsInfoTable != null) {
            this.statsInfoTable.setVisible(com.prirevik.voxelgo.game.combat.HeroActions.canEvolveHero(this.currentHero.getKind(), this.gameSession));
        }

        EventBus.post(EventFactory.newContextEvent(this.appContext.getPlayer(), com.prirevik.voxelgo.game.tutorial.TutorialEvent.HERO_DETAIL_HERO_CHANGE));
    }

    @Override
    public final boolean isIdle() {
        return false;
    }

    public final void refreshGearPanel() {
        this.equipPanel.refresh();
    }

    /**
     * Checked in tab order (gear, stats, skills, promote); returns 0 if no tab is checked.
     */
    public final int getSelectedTabIndex() {
        if (this.gearTab.isChecked()) {
            return HeroDetailTab.GEAR;
        }
        if (this.statsTab.isChecked()) {
            return HeroDetailTab.STATS;
        }
        if (this.skillsTab.isChecked()) {
            return HeroDetailTab.SKILLS;
        }
        if (this.promoteTab.isChecked()) {
            return HeroDetailTab.PROMOTE;
        }

        return 0;
    }

    public final com.prirevik.voxelgo.game.dungeon.UnitData getHero() {
        return this.currentHero;
    }

    /**
     * Returns the equip panel's current selection, which may be null.
     */
    public final com.prirevik.voxelgo.network.messages.StarLevel getEquipment() {
        return this.equipPanel.getSelectedItem();
    }

    /**
     * The null check covers calls made before buildContent has created the header; the same holds
     * for the two methods below.
     */
    public final void pauseHeader() {
        if (heroHeader != null) {
            this.heroHeader.playLevelUpEffect();
        }
    }

    public final void resumeHeader() {
        if (heroHeader != null) {
            this.heroHeader.playXpEffect();
        }
    }

    public final void resetHeader() {
        if (heroHeader != null) {
            this.heroHeader.resetLevelUpStep();
        }
    }

    /**
     * Captures the selected item, the vertical scroll percent and the equip panel's item list, so
     * onShowContent can put all three back.
     */
    private void saveState() {
        this.savedEquipment = this.equipPanel.getSelectedItem();
        this.savedScrollPercent = this.scrollPane.getScrollPercentY();
        this.savedEquipList = this.equipPanel.getItems();
    }

    @Override
    public final void onShowContent() {
        if (this.equipPanel.getSelectedItem() != null) {
            saveState();
        }
        setHero(this.currentHero, this.heroList);
        if (this.savedEquipment != null) {
            this.equipPanel.setUnit(this.currentHero, this.savedEquipment,
                    UnitStats.compute(this.currentHero.getKind(), this.currentHero.getLevel(), this.savedEquipment));
            this.equipPanel.setItems(this.savedEquipList);
            this.scrollPane.setScrollPercentY(this.savedScrollPercent);
            this.scrollPane.updateVisualScroll();
        }
    }
}
