/*
 * Slides in from the right a list of campaign boosts that are still running. collectRewardEntries
 * gathers each campaign boost item whose end time is after server time or equals -1, and sorts
 * them by that time. rebuild turns that list into rows, or into a dimmed placeholder when the list
 * is empty. The constructor builds the fixed frame and fills it once. After that, act re-collects
 * the list each second and rebuilds only when the number of entries differs from the count stored
 * by the last rebuild.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.GameHolder;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.ItemUsage;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.specialevent.EventView;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.screens.MainMenuScreen;
import com.prirevik.voxelgo.go_ui.widgets.ItemTypeCell;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.simulation.ai.Direction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class RewardHistoryMenu extends SlidingPanel {

    /**
     * Shared by all menus; it sorts entries by ascending end time, so -1 entries come before dated
     * ones.
     */
    private static final Comparator<RewardEntry> valueComparator = new ValueComparator();
    /**
     * Width of the content column: the full screen width minus scaled40, which is left for the tab
     * column. It is computed once, when the class loads.
     */
    private static final float columnWidth = UiHelper.percentOfWidth(100.0F) - UiHelper.scaled40;

    private Table contentTable;
    /**
     * Zero makes the first act call run the check at once.
     */
    private long lastRefreshTime = 0L;
    /**
     * Entry count seen by the last rebuild; act compares fresh counts against it.
     */
    private int entryCount = 0;

    public RewardHistoryMenu() {
        super(Direction.RIGHT);
        // An 80% opaque black square; added first to the Stack, so it is drawn under contentTable.
        Image background = WidgetFactory.colorSquareRgba(this.skin, 0.0F, 0.0F, 0.0F, 0.8F);
        this.contentTable = new Table();
        Stack panelStack = new Stack();
        panelStack.add(background);
        panelStack.add(this.contentTable);
        Table tabTable = new Table();
        Button tabButton = WidgetFactory.buffTabButton(this.skin);
        // Tapping the tab closes the menu.
        tabButton.addListener(new RebuildOnChangeListener(this));
        tabTable.add(tabButton).expand().bottom().right().padBottom(UiHelper.scaled95).width(UiHelper.scaled40)
                .height(UiHelper.scaled37);
        Table layout = new Table();
        // The tab column gets the width left beside columnWidth, which is scaled40, so the two
        // columns together span the screen width.
        layout.add(tabTable).width(UiHelper.percentOfWidth(100.0F) - columnWidth).expandY().fillY();
        // The content column stops 20 dp short of the full height and sits at the top.
        layout.add(panelStack).height(UiHelper.percentOfHeight(100.0F) - UiHelper.scaleDp(20.0F)).top()
                .width(columnWidth);
        this.content.getContent().add(layout).expand().fill();
        // Fills the content and sets entryCount before any act call.
        this.rebuild();
        // The list above was built before this request; if the boost count later differs, act
        // rebuilds it.
        ServerRequests.refreshSpecialEvents();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Checked at most once a second; the list is rebuilt only when its size changed
        if (System.currentTimeMillis() - this.lastRefreshTime >= 1000L) {
            List<RewardEntry> entries = collectRewardEntries();
            // Only the size is compared. If one boost ends and another starts within the same
            // second, the count is unchanged and the rows are not rebuilt.
            if (entries.size() != this.entryCount) {
                this.rebuild();
            }

            // Taken after any rebuild, so the next check comes a full second after this one
            // finishes.
            this.lastRefreshTime = System.currentTimeMillis();
        }

    }

    private void rebuild() {
        // Old rows are dropped before the new ones are added, so repeated rebuilds never stack
        // content.
        this.contentTable.clearChildren();
        this.contentTable.setTouchable(Touchable.enabled);
        this.contentTable.top();
        Stack titleStack = new Stack();
        titleStack.add(WidgetFactory.colorSquareRgba(this.skin, 0.0F, 0.0F, 0.0F, 0.4F));
        // The title sits over a 40% black strip that spans the column width.
        TextLabel titleLabel = WidgetFactory.wrappedTitleLabel(AboutLabels.ACTIVE_BOOSTS, 24, 1);
        Table titleTable = new Table();
        titleTable.add(titleLabel).expandX().fillX().pad(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(10.0F));
        titleStack.add(titleTable);
        this.contentTable.add(titleStack).width(columnWidth);
        this.contentTable.row();
        List<RewardEntry> entries = collectRewardEntries();
        // Stored so that act can tell when the number of boosts changes.
        this.entryCount = entries.size();
        // Empty case: two dimmed basic double-drop icons sit above a no-boosts message, pushed
        // down by 20% of the screen height.
        if(entries.isEmpty()) {
            ItemTypeCell leftIcon = new ItemTypeCell(this.skin, ItemType.DOUBLE_DROPS_CAMPAIGN_BASIC);
            leftIcon.setDimmed(true);
            ItemTypeCell rightIcon = new ItemTypeCell(this.skin, ItemType.DOUBLE_DROPS_CAMPAIGN_BASIC);
            rightIcon.setDimmed(true);
            TextLabel emptyLabel = WidgetFactory.wrappedContentLabel(AboutLabels.NO_ACTIVE_BOOSTS, 1);
            Table iconTable = new Table();
            iconTable.add(leftIcon).size(UiHelper.percentOfWidth(15.0F)).padRight(UiHelper.scaleDp(10.0F));
            iconTable.add(rightIcon).size(UiHelper.percentOfWidth(15.0F)).padLeft(UiHelper.scaleDp(10.0F));
            this.contentTable.add(iconTable).expandX().padTop(UiHelper.percentOfHeight(20.0F));
            this.contentTable.row();
            this.contentTable.add(emptyLabel).expand().fillX().pad(UiHelper.scaleDp(10.0F)).top();
        } else {
            Table listTable = new Table();
            listTable.top();
            for (RewardEntry entry : entries) {
                // Rows without an item type, or with amount 0, are skipped, yet they still count
                // toward entryCount.
                if (entry.itemType != null && entry.amount != 0L) {
                    Table rowTable = new Table();
                    rowTable.add(new ItemTypeCell(this.skin, entry.itemType)).size(UiHelper.percentOfWidth(15.0F)).top()
                            .padTop(UiHelper.scaleDp(3.0F));
                    Label nameLabel = WidgetFactory.wrappedButtonLabel(LocalizedStrings.getItemDisplayName(entry.itemType), 8);
                    TimedCountdownLabel countdownLabel = null;
                    TextLabel noExpiryLabel = null;
                    // A positive amount is an end time and gets a green countdown badge. Any other
                    // value, such as the -1 that collectRewardEntries keeps, gets green no-expiry
                    // text instead.
                    if(entry.amount > 0L) {
                        countdownLabel = WidgetFactory.plainNumberBadge(entry.amount, FontStyle.Content, 14, "green");
                    } else {
                        noExpiryLabel = WidgetFactory.wrappedContentLabelColored(AboutLabels.NO_EXPIRY, 14, "green", 8);
                    }

                    TextLabel descriptionLabel = WidgetFactory.wrappedContentLabel(LocalizedStrings.getItemDescription(entry.itemType), 8);
                    Table textTable = new Table();
                    textTable.add(nameLabel).expandX().fillX();
                    textTable.row();
                    textTable.add(descriptionLabel).expandX().fillX();
                    textTable.row();
                    // Exactly one of the two labels was created above, so every row has a third
                    // line.
                    if(countdownLabel != null) {
                        textTable.add(countdownLabel).expandX().left();
                    } else {
                        textTable.add(noExpiryLabel).expandX().left();
                    }

                    rowTable.add(textTable).expand().fill().padLeft(UiHelper.scaleDp(10.0F));
                    listTable.add(rowTable).expandX().fillX().padLeft(UiHelper.scaleDp(20.0F))
                            .padTop(UiHelper.scaleDp(10.0F))
                            .padRight(UiHelper.scaleDp(5.0F));
                    listTable.row();
                    // Each row is followed by a 1 dp divider 20 dp narrower than the column;
                    // setRound(false) stops that fractional height from being rounded.
                    Image divider = new Image(this.skin.getDrawable("common/common/divider_horiz"), Scaling.stretch);
                    Table dividerTable = new Table();
                    dividerTable.add(divider).height(UiHelper.scaleDp(1.0F)).expandX()
                            .width(columnWidth - UiHelper.scaleDp(20.0F));
                    dividerTable.setRound(false);
                    listTable.add(dividerTable).padTop(UiHelper.scaleDp(10.0F));
                    listTable.row();
                }
            }
            ScrollPane pane = new ScrollPane(listTable);
            // Horizontal scrolling is off, so the list scrolls only vertically.
            pane.setScrollingDisabled(true, false);
            this.contentTable.add(pane).expand().fill();
        }

    }

    @Override
    protected final void setContentVisible(boolean visible) {
        BaseScreen screen = GameHolder.game.getScreenManager().getCurrentScreen();
        if(screen instanceof MainMenuScreen) {
            ((MainMenuScreen)screen).getBottomBar().refreshVisibility();
        }

    }

    @Override
    protected final void playOpenSound() {
        GameHolder.game.getSoundManager().play(SoundId.ui_reward_menu_open);
    }

    @Override
    protected final void playCloseSound() {
        GameHolder.game.getSoundManager().play(SoundId.ui_reward_menu_close);
    }

    @Override
    protected final boolean isPastThreshold(float position) {
        return position < UiHelper.scaled40;
    }

    /**
     * Static so it needs no menu instance; act and rebuild both call it, so it runs about once a
     * second while the menu acts.
     */
    public static List<RewardEntry> collectRewardEntries() {
        // One snapshot serves the whole loop, so every item's end time is measured against the
        // same events.
        EventView events = EventManager.getScheduledSnapshot();
        List<RewardEntry> entries = new ArrayList<>();

        for (ItemType itemType : ItemType.getValues()) {
            if(ItemStats.isCampaignBoost(itemType)) {
                // This value becomes the entry's amount. Example: with server time 1000, an end
                // time of 1500 is kept, 900 is dropped and -1 is kept.
                long endTime = ItemUsage.getItemEndTime(GameHolder.game.getPlayer(), itemType, events);
                // Boosts ending in the future are listed, as well as those with the value -1
                if(endTime > TimeUtil.serverNow() || endTime == -1L) {
                    RewardEntry entry = new RewardEntry();
                    entry.itemType = itemType;
                    entry.amount = endTime;
                    entries.add(entry);
                }
            }
        }

        // The sort is ascending: amounts -1, 5000, 3000 come out as -1, 3000, 5000, so -1 entries
        // lead and the soonest ending follows.
        Collections.sort(entries, valueComparator);
        return entries;
    }
}
