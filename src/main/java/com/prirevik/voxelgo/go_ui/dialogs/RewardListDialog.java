/*
 * Shows special events one card at a time in a sliding panel, with arrow buttons to page, a row of
 * page bullets and a tab button. Cards come from the array given to the constructor or, when none
 * is given, from the event manager's runnable events plus two built-in entries, sorted each time
 * the list is read. refresh rebuilds the current card, the bullets and the arrow visibility from
 * the shared index; it runs at the end of setup and again from the counter listener. Showing the
 * panel also records the event view time for the player.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.UINavHelper;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Sort;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.game.events.WaitAction;
import com.prirevik.voxelgo.game.specialevent.EventList;
import com.prirevik.voxelgo.game.specialevent.EventType;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UnitComparators;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.DurationKind;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.simulation.panel.PanelStyle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class RewardListDialog extends SlidingPanel {

    /**
     * Side length of each page bullet, 15 dp scaled, set in the static block.
     */
    private static final float bulletSize;
    /**
     * Width of the card column. Because it is the full width less scaled40, the tab column beside
     * it, sized as 100 percent minus columnWidth, ends up exactly scaled40 wide.
     */
    static final float columnWidth;
    /**
     * Built-in entry for all events, added first to the generated list before it is sorted.
     */
    private SpecialEvent allEntry;
    /**
     * Built-in team level entry, added to the generated list only when the player's
     * TEAM_LEVEL_TIER setting is on.
     */
    private SpecialEvent teamLevelEntry;
    private Stack tierStack;
    private Table cardArea;
    /**
     * Position of the shown card in the list from getEntries. refresh clamps it into range, and it
     * is package-visible so other classes in this package can read or set it.
     */
    int index;
    private WidgetGroup prevButton;
    private WidgetGroup nextButton;
    /**
     * Lit bullets, one per card, rebuilt by refresh; the list stays empty when there is at most
     * one card.
     */
    private List<Image> bullets = new ArrayList<>();
    /**
     * Fixed card list from the second constructor. When it is null, getEntries builds a new list
     * on every call.
     */
    private Array<SpecialEvent> entries;
    /**
     * Id of the event to open on. It stays 0 with the no-argument constructor, which makes
     * initWidgets skip the search.
     */
    private long targetId;

    /**
     * Follows the event's button link: a game link opens its screen, any other the browser. The
     * events window is named as where the player came from, as for its purchases.
     */
    final void openEventLink(SpecialEvent event) {
        UINavHelper.handleLink(event.buttonDest, "EventsWindow");
    }

    /**
     * Opens a one-button dialog with the event info title and button text that shows the event's
     * details.
     */
    static void showEventInfo(RewardListDialog dialog, SpecialEvent event) {
        new OneButtonDialog(AboutLabels.eventInfoTitle, true).setText(event.details).setButtonText(AboutLabels.eventInfoButtonText).show();
    }

    public RewardListDialog() {
        super(PanelStyle.DEFAULT);
        this.initWidgets();
    }

    /**
     * Both fields are assigned before initWidgets runs, because that method reads targetId and
     * getEntries reads entries. Only this constructor registers the RefreshListener.
     */
    public RewardListDialog(long targetId, Array<SpecialEvent> entries) {
        super(PanelStyle.DEFAULT);
        this.entries = entries;
        this.targetId = targetId;
        this.initWidgets();
        this.registerListener(CounterAction.class, new RefreshListener(this));
    }

    static {
        // Worked example: if percentOfWidth(100) gives 400 and scaled40 is 40, columnWidth is 360
        // and the tab column is 40.
        bulletSize = UiHelper.scaleDp(15.0f);
        columnWidth = UiHelper.percentOfWidth(100.0f) - UiHelper.scaled40;
    }

    @Override
    protected final boolean isPastThreshold(float offset) {
        boolean past;
        // Returns true only when the offset is below scaled40. For example, with scaled40 at 40,
        // an offset of 30 counts as past the threshold and an offset of 50 does not.
        if(offset < UiHelper.scaled40) {
            past = true;
        } else {
            past = false;
        }

        return past;
    }

    @Override
    protected final void playOpenSound() {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_reward_menu_open);
    }

    @Override
    protected final void playCloseSound() {
        com.prirevik.voxelgo.GameHolder.game.getSoundManager().play(SoundId.ui_reward_menu_close);
    }

    /**
     * Builds the two built-in entries, then the card stack (dim backdrop, card area, arrows and
     * bullet strip) beside the tab column. It then picks the starting card, draws it and asks the
     * server for fresh events.
     */
    private void initWidgets() {
        this.allEntry = new SpecialEvent();
        // Both built-in ids are negative as longs, so the search below, which runs only for a
        // positive targetId, can never select them.
        this.allEntry.id = Long.valueOf(0xFFFFFFFFFFFFFFFFL);
        this.allEntry.kind = EventType.GENERIC;
        // endTime is Long.MAX_VALUE and sortIndex is Integer.MAX_VALUE for both built-in entries.
        this.allEntry.endTime = 9223372036854775807L;
        this.allEntry.sortIndex = 2147483647;
        this.allEntry.title = AboutLabels.allEventsText.toString();
        this.teamLevelEntry = new SpecialEvent();
        this.teamLevelEntry.id = Long.valueOf(0xFFFFFFFFFFFFFFFEL);
        this.teamLevelEntry.kind = EventType.GENERIC;
        this.teamLevelEntry.endTime = 9223372036854775807L;
        this.teamLevelEntry.sortIndex = 2147483647;
        this.teamLevelEntry.title = AboutLabels.teamLevelText.toString();
        this.teamLevelEntry.image = "common/common/icon_team_level";
        // Every instance registers this, since both constructors call this method.
        this.registerListener(WaitAction.class, new RefreshCallback(this));
        Image background = WidgetFactory.colorSquareRgba(this.skin, 0f, 0f, 0f, 0.8f);
        this.cardArea = new Table();
        Table arrowTable = new Table();
        this.prevButton = WidgetFactory.arrowButton(this.skin, true);
        this.prevButton.addListener(new DecrementPageListener(this));
        this.nextButton = WidgetFactory.arrowButton(this.skin, false);
        this.nextButton.addListener(new IncrementPageListener(this));
        // The negative pads let the arrows reach a little past the edges of the card column.
        arrowTable.add(this.prevButton).size(UiHelper.scaleDp(45.0f), UiHelper.scaleDp(50.0f)).expand().left().padLeft(UiHelper.scaleDp(-2.0f));
        arrowTable.add(this.nextButton).size(UiHelper.scaleDp(45.0f), UiHelper.scaleDp(50.0f)).expand().right().padRight(UiHelper.scaleDp(-8.0f));
        // Stack children draw in the order they are added: backdrop, card area, arrows, then the
        // bullet strip on top.
        Stack cardStack = new Stack();
        cardStack.add(background);
        cardStack.add(this.cardArea);
        cardStack.add(arrowTable);
        this.tierStack = new Stack();
        Table bulletTable = new Table();
        Stack bulletStack = new Stack();
        bulletStack.add(WidgetFactory.colorSquareRgba(this.skin, 0f, 0f, 0f, 0.95f));
        bulletStack.add(new Container<>(this.tierStack));
        // The bullet strip sits at the bottom of the card and spans its full width.
        bulletTable.add(bulletStack).bottom().expand().fillX();
        cardStack.add(bulletTable);
        Table tabTable = new Table();
        float tabPad = UiHelper.scaled95;
        Button tabButton = WidgetFactory.eventTabButton(this.skin);
        tabButton.addListener(new RefreshChangeListener(this));
        tabTable.add(tabButton).expand().bottom().right().padBottom(tabPad).width(UiHelper.scaled40).height(UiHelper.scaled37);
        Table layoutTable = new Table();
        // The tab column takes the width that columnWidth leaves over, which is scaled40, the same
        // as the tab button width.
        layoutTable.add(tabTable).width(UiHelper.percentOfWidth(100.0f) - RewardListDialog.columnWidth).expandY().fillY();
        layoutTable.add(cardStack).height(UiHelper.percentOfHeight(100.0f) - UiHelper.scaleDp(20.0f)).top()
                .width(RewardListDialog.columnWidth);
        this.content.getContent().add(layoutTable).expand().fill();
        // Matches entries by id. If several entries share the id, the last one wins; if none
        // matches, index stays 0.
        if(this.targetId > 0) {
            Array<SpecialEvent> events = this.getEntries();
            int i = 0;
            while(i < events.size) {
                if(events.get(i).id.equals(Long.valueOf(this.targetId))) {
                    this.index = i;
                }

                ++i;
            }
        }

        // The chosen card is drawn before the server is asked to refresh the special events.
        this.refresh();
        ServerRequests.refreshSpecialEvents();
    }

    /**
     * Rebuilds the card, bullets and arrows entirely from index and the current entries, replacing
     * whatever was shown before.
     */
    final void refresh() {
        this.cardArea.clearChildren();
        this.cardArea.setTouchable(Touchable.enabled);
        this.cardArea.pad(UiHelper.scaleDp(5.0f));
        Array<SpecialEvent> events = this.getEntries();
        // The clamp keeps index valid when the list has shrunk; for example, index 4 with 3
        // entries becomes 2. The generated list always contains the all-events entry, so it is
        // never empty.
        this.index = MathUtils.clamp(this.index, 0, events.size - 1);
        EventPanel panel = new EventPanel(this, this.skin);
        panel.populate(events.get(this.index));
        this.cardArea.add(panel).expand().fill();
        int count = events.size;
        this.tierStack.clearChildren();
        this.bullets.clear();
        // Builds two overlaid rows: every dim bullet at alpha 0.2, and a matching row of hidden
        // lit bullets. With a single card no bullets are built.
        if(count > 1) {
            Table dimBullets = new Table();
            Table litBullets = new Table();
            for(int i = 0; i < count; ++i) {
                Image dimBullet = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
                dimBullet.getColor().a = 0.2f;
                dimBullets.add(dimBullet).size(RewardListDialog.bulletSize);
                Image litBullet = new Image(this.skin.getDrawable("common/common/bullet_point_white"), Scaling.fit);
                litBullet.setVisible(false);
                this.bullets.add(litBullet);
                litBullets.add(litBullet).size(RewardListDialog.bulletSize);
            }

            this.tierStack.add(dimBullets);
            this.tierStack.add(litBullets);
        }

        // Only the lit bullet at index is shown. For example, with 3 cards and index 1, the second
        // bullet lights over its dim twin.
        int i = 0;
        while(i < this.bullets.size()) {
            this.bullets.get(i).setVisible(i == this.index);
            ++i;
        }

        // Arrows hide at the ends. With 3 cards, index 0 shows only next and index 2 shows only
        // prev.
        this.nextButton.setVisible(this.index < events.size - 1);
        this.prevButton.setVisible(this.index > 0);
    }

    @Override
    public final ModalWindow show() {
        Map<ParamKey, String> params = new EnumMap<>(ParamKey.class);
        params.put(ParamKey.TYPE, DurationKind.LAST_EVENT_VIEW_TIME.name());
        params.put(ParamKey.TIME, Long.toString(TimeUtil.serverNow()));
        CommandHandler.handlePlayerCommand(ServerActionType.UPDATE_TIME, null, null, com.prirevik.voxelgo.GameHolder.game.getPlayer(), null, params, null);
        return super.show();
    }

    @Override
    public final void close() {
        super.close();
    }

    /**
     * Returns the fixed array as given when there is one. Otherwise it builds a new array on each
     * call: the all-events entry, the team level entry when that setting is on, then every event
     * runnable for the player at the current server time, sorted with byTimedQuality.
     */
    private Array<SpecialEvent> getEntries() {
        Array<SpecialEvent> result;
        if(this.entries != null) {
            result = this.entries;
        } else {
            EventList eventSet = EventManager.getEventSet();
            PlayerData player = com.prirevik.voxelgo.GameHolder.game.getPlayer();
            long now = TimeUtil.serverNow();
            result = new Array<>();
            result.add(this.allEntry);
            if(player.isSettingEnabled(PlayerFlag.TEAM_LEVEL_TIER)) {
                result.add(this.teamLevelEntry);
            }

            for(SpecialEvent event : eventSet.getEvents()) {
                if(EventManager.isEventRunnable(player, event, now)) {
                    result.add(event);
                }
            }

            Sort.instance().sort(result, UnitComparators.byTimedQuality);
        }

        return result;
    }

    @Override
    protected final void setContentVisible(boolean visible) {
        BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
        if(screen instanceof MainMenuScreen) {
            ((MainMenuScreen)screen).getBottomBar().refreshVisibility();
        }
    }
}
