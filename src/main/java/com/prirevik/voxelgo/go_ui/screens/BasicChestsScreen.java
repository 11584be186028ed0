/*
 * Shows the chest shop as a scrolling list of chest cards and carries out chest rolls started from
 * it or from a roll item. A roll goes from rollChests to ChestHelper.openChest. It then goes
 * straight to sendChestRoll, or, when a hero reward brings up the chest roll message, through a
 * ChestRollRunnable that calls sendChestRoll later. sendChestRoll reports the result with a
 * BuyChests message and moves to ChestOpenScreen. onShowContent rebuilds the cards from a fresh
 * event snapshot, and the cards read their prices and extra chest from this screen's chestData.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.GameException;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.BuyChests;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.localization.GdxPools;

import java.util.EnumSet;
import java.util.Iterator;

public class BasicChestsScreen extends ResourceBarScreen {
    /**
     * Event snapshot shared with the cards, which read prices, the extra chest and its event from
     * it; it is replaced in onShowContent before any card is built.
     */
    com.prirevik.voxelgo.game.specialevent.EventView chestData = com.prirevik.voxelgo.game.combat.EventManager.getScheduledSnapshot();
    boolean rolling = false;

    /**
     * Set while a chest roll plays, so a second purchase waits; the roll is over when this screen
     * shows again after the open screen (onShowContent).
     */
    final void setRolling(boolean rolling) {
        this.rolling = rolling;
    }
    /**
     * Chest this screen was opened for, which picks the scroll target in onShowContent; null means
     * no scrolling.
     */
    private com.prirevik.voxelgo.network.messages.ChestType chestType = null;

    public BasicChestsScreen() {
        super("BasicChestsScreen", com.prirevik.voxelgo.go_ui.about.AboutLabels.aboutItem181);
    }

    public BasicChestsScreen(com.prirevik.voxelgo.network.messages.ChestType chestType) {
        super("BasicChestsScreen", com.prirevik.voxelgo.go_ui.about.AboutLabels.aboutItem181);
        this.chestType = chestType;
    }

    /**
     * Rolls the chest locally, then checks the rewards in order. At the first hero-category drop
     * for which showChestRollMessage returns true, sending is handed to a ChestRollRunnable and
     * this call returns without sending. With no hero drop, or when every such call returns false,
     * the roll is sent at once.
     */
    static void rollChests(com.prirevik.voxelgo.network.messages.ChestType type, int count, int cost, com.prirevik.voxelgo.network.messages.ItemType rollItem, com.prirevik.voxelgo.game.specialevent.EventView events) {
        try {
            com.prirevik.voxelgo.game.combat.ChestResult result = com.prirevik.voxelgo.game.combat.ChestHelper.openChest(com.prirevik.voxelgo.GameHolder.game.getPlayer(), type, count, cost, rollItem, events);
            Iterator iterator = result.rewards.iterator();

            while(iterator.hasNext()) {
                com.prirevik.voxelgo.network.messages.RewardDrop drop = (com.prirevik.voxelgo.network.messages.RewardDrop)iterator.next();
                // Drops outside the HERO category never trigger the message.
                if (ItemStats.getCategory(drop.itemType) != com.prirevik.voxelgo.game.data.item.ItemCategory.HERO) {
                    continue;
                }

                // When the hero reward is handled here, the runnable sends the roll later.
                if (com.prirevik.voxelgo.GameHolder.showChestRollMessage("InApp-ChestRoll", ItemStats.getUnitTypeOfItem(drop.itemType), new ChestRollRunnable(type, count, result, cost, rollItem, events))) {
                    return;
                }
            }

            sendChestRoll(type, count, result, cost, rollItem, events);
        } catch (GameException e) {
            // A failed openChest sends nothing and opens no screen; the error is printed and
            // passed to RequestDispatcher.abort.
            e.printStackTrace();
            com.prirevik.voxelgo.game.RequestDispatcher.abort(e);
        }

    }

    /**
     * Lowers the unacknowledged-chest allowance by one and copies every reward, the cost and the
     * event snapshot into a BuyChests request. It then sends the request and switches to
     * ChestOpenScreen with the same result, so each call counts, sends and shows one roll.
     */
    static void sendChestRoll(com.prirevik.voxelgo.network.messages.ChestType type, int count, com.prirevik.voxelgo.game.combat.ChestResult result, int cost, com.prirevik.voxelgo.network.messages.ItemType rollItem, com.prirevik.voxelgo.game.specialevent.EventView events) {
        --com.prirevik.voxelgo.GameHolder.game.allowedUnacknowledgedChests;
        BuyChests request = new BuyChests();
        request.chestType = type;
        request.count = count;
        request.rewardDrops.addAll(result.rewards);
        request.cost = cost;
        // A null roll item is sent as ItemType.DEFAULT.
        request.usedItem = rollItem == null ? com.prirevik.voxelgo.network.messages.ItemType.DEFAULT : rollItem;
        // The snapshot passed in, not the screen's current one, is written, so the request matches
        // the events the roll used.
        events.writeTo(request.specialEvents);
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(request);
        com.prirevik.voxelgo.GameHolder.game.getScreenManager().showScreen(new ChestOpenScreen(type, result, events));
    }

    /**
     * Rolls chests paid by a roll item at cost 0, and does nothing when
     * ChestHelper.syncChestCounts returns false. For example, GOLD_CHEST_ROLL_X1 maps to
     * ChestType.GOLD with count 1, and any other item maps to ChestType.DEFAULT with count 0.
     * rollItem must not be null, since a switch on null throws NullPointerException.
     */
    public static void startChestRoll(com.prirevik.voxelgo.network.messages.ItemType rollItem) {
        if (com.prirevik.voxelgo.game.combat.ChestHelper.syncChestCounts()) {
            com.prirevik.voxelgo.network.messages.ChestType type;
            switch(rollItem) {
                case GOLD_CHEST_ROLL_X1:
                    type = com.prirevik.voxelgo.network.messages.ChestType.GOLD;
                    break;
                case EVENT_CHEST_ROLL_X1:
                    type = com.prirevik.voxelgo.network.messages.ChestType.EVENT;
                    break;
                case SILVER_CHEST_ROLL_X1:
                    type = com.prirevik.voxelgo.network.messages.ChestType.SILVER;
                    break;
                default:
                    type = com.prirevik.voxelgo.network.messages.ChestType.DEFAULT;
            }

            byte count;
            switch(rollItem) {
                case SILVER_CHEST_ROLL_X1:
                case GOLD_CHEST_ROLL_X1:
                case EVENT_CHEST_ROLL_X1:
                    count = 1;
                    break;
                default:
                    count = 0;
            }

            int cost = 0;
            com.prirevik.voxelgo.game.specialevent.EventView events = com.prirevik.voxelgo.game.combat.EventManager.getScheduledSnapshot();
            rollChests(type, count, cost, rollItem, events);
        }
    }

    /**
     * EnumSet.of builds a new set on each call.
     */
    @Override
    protected final EnumSet<com.prirevik.voxelgo.network.messages.ResourceType> releaseFocus() {
        return EnumSet.of(com.prirevik.voxelgo.network.messages.ResourceType.DIAMONDS, com.prirevik.voxelgo.network.messages.ResourceType.GOLD, com.prirevik.voxelgo.network.messages.ResourceType.STAMINA);
    }

    @Override
    public final void onShowContent() {
        this.setRolling(false);
        // Old cards are removed and chestData refreshed before new cards are built, because each
        // ChestOptionCard reads the parent's chestData in its constructor.
        this.contentTable.clearChildren();

        this.chestData = com.prirevik.voxelgo.game.combat.EventManager.getScheduledSnapshot();
        Table table = new Table();
        table.defaults().space(UiHelper.scaleDp(10.0F)).expandX().fillX().pad(UiHelper.scaleDp(10.0F));
        // Flag for the event card; eventCard is non-null exactly when this is 1, which the GOLD
        // scroll case relies on.
        byte hasEventChest = 0;
        ChestOptionCard eventCard = null;
        if (this.chestData.getExtraChest() != null) {
            hasEventChest = 1;
            eventCard = new ChestOptionCard(this, com.prirevik.voxelgo.network.messages.ChestType.EVENT);
            table.add(eventCard);
            table.row();
        }

        ChestOptionCard goldCard = new ChestOptionCard(this, com.prirevik.voxelgo.network.messages.ChestType.GOLD);
        table.add(goldCard);
        table.row();
        table.add(new ChestOptionCard(this, com.prirevik.voxelgo.network.messages.ChestType.SILVER));
        table.row();
        // Empty cell that takes the spare height so the cards stay at the top.
        table.add().expandY();
        this.contentTable.add(table).expand().fill();
        Vector2 vector;
        // Scrolls to the card listed above the requested one: GOLD goes to the event card, only
        // when it exists, and SILVER to the gold card. Other chest types and null leave the pane
        // where it is.
        if (this.chestType != null) {
            switch(this.chestType) {
                case GOLD:
                    if (hasEventChest != 0) {
                        vector = GdxPools.obtainVector2();
                        // Validating first lays out the new table, so the card's position and size
                        // are current before they are converted.
                        this.scrollPane.validate();
                        // Converts the pooled vector from the card's coordinates into the scroll
                        // pane's, giving the target rectangle's corner.
                        eventCard.localToAscendantCoordinates(this.scrollPane, vector);
                        this.scrollPane.scrollTo(vector.x, vector.y, eventCard.getWidth(), eventCard.getHeight());
                        // The pooled vector goes back to the pool once the scroll target is set.
                        GdxPools.freeVector2(vector);
                    }
                    break;
                case SILVER:
                    vector = GdxPools.obtainVector2();
                    this.scrollPane.validate();
                    goldCard.localToAscendantCoordinates(this.scrollPane, vector);
                    this.scrollPane.scrollTo(vector.x, vector.y, goldCard.getWidth(), goldCard.getHeight());
                    GdxPools.freeVector2(vector);
            }
        }

    }

    /**
     * Scrolls to a rectangle the size of the whole content table, with its corner at the pooled
     * vector's coordinates.
     */
    public final void scrollToContent() {
        Vector2 vector = GdxPools.obtainVector2();
        this.scrollPane.validate();
        this.scrollPane.scrollTo(vector.x, vector.y, this.contentTable.getWidth(), this.contentTable.getHeight());
        GdxPools.freeVector2(vector);
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.CHESTS;
    }

}
