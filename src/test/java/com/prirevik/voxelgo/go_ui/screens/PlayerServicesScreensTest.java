/*
 * Runs player-service jobs through their screens on the headless host and checks the PlayerData
 * left behind. setUp builds a team-level-12 player with 5000 gold, 300 free diamonds and 10
 * stamina, installs it in the host and clears special events. tearDown closes modals and removes
 * any ModalWindow still on the stage. Buttons are pressed with tap(), which calls each
 * ClickListener's clicked directly instead of sending touches, and widgets are located with find()
 * and button(), which search the actor tree depth-first. Some tests swap host services by name
 * through UiTestHost.set, and the store test resets its purchase service at the end.
 */
package com.prirevik.voxelgo.go_ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.virtuallist.VirtualListPane;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.assetupdate.AssetUpdater;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.combat.PowerRankings;
import com.prirevik.voxelgo.game.dungeon.Mail;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.go_ui.ErrorWindow;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.widgets.PurchaseRowPanel;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.go_ui.ScreenManager;
import com.prirevik.voxelgo.go_ui.ScreenType;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.MerchantPurchaseDialog;
import com.prirevik.voxelgo.go_ui.dialogs.StaminaPurchaseDialog;
import com.prirevik.voxelgo.network.messages.ContestRankingRow;
import com.prirevik.voxelgo.network.messages.ContestRankings;
import com.prirevik.voxelgo.network.messages.GuildMemberProfile;
import com.prirevik.voxelgo.network.messages.IAPProductMessage;
import com.prirevik.voxelgo.network.messages.IAPProductsMessage;
import com.prirevik.voxelgo.network.messages.InventoryData;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.MailMessage;
import com.prirevik.voxelgo.network.messages.MerchantItemData;
import com.prirevik.voxelgo.network.messages.MerchantType;
import com.prirevik.voxelgo.network.messages.MerchantUpdate;
import com.prirevik.voxelgo.network.messages.MessageFactory;
import com.prirevik.voxelgo.network.messages.PlayerProfileData;
import com.prirevik.voxelgo.network.messages.PlayerRankings;
import com.prirevik.voxelgo.network.messages.RankingType;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;
import com.prirevik.voxelgo.network.messages.SpecialEventRawMessage;
import com.prirevik.voxelgo.network.messages.WalletData;
import com.prirevik.voxelgo.purchase.ProductId;

/**
 * The jobs of the player's services, each through its screen on the headless host as a player
 * taps it: claiming an achievement, claiming a mail attachment, buying stamina with diamonds,
 * buying from the merchant, a store purchase that the unpaid store refuses, and the debug screen.
 * The contest rankings list the top players of rankings that arrive while they are shown.
 */
public class PlayerServicesScreensTest {
    private GameMain game;
    private ScreenManager manager;
    /**
     * The state set in setUp. Screens read it through the host, and the assertions read it
     * directly.
     */
    private PlayerData player;

    @Before
    public void setUp() throws Exception {
        game = UiTestHost.start();
        manager = game.getScreenManager();
        // A player of team level 12 with gold and diamonds, built as the boot data builds it.
        PlayerProfileData profile = new PlayerProfileData();
        profile.basicInfo.teamLevel = 12;
        InventoryData extra = new InventoryData();
        extra.quantities.put(ResourceType.GOLD, 5000);
        extra.quantities.put(ResourceType.FREE_DIAMONDS, 300);
        extra.quantities.put(ResourceType.STAMINA, 10);
        player = GameHelper.buildAccountState(profile, extra, "test");
        // Installed under the host's player state, so every screen below acts on this player.
        UiTestHost.set("playerState", player);
        // No special event runs (another test may have left some).
        EventManager.setEventSet(new WalletData(), 0);
    }

    /** The windows the jobs opened go, so that the next test finds the stage bare. */
    @After
    public void tearDown() {
        // Dialogs opened with show(), such as the stamina dialog, can stay on the stage after
        // clearModals. They are removed one by one.
        manager.clearModals();
        for (ModalWindow window : find(game.getMainStage().getRoot(), ModalWindow.class)) {
            window.remove();
        }
    }

    @Test
    public void achievementClaimGivesItsRewardOnceAndOpensTheNext() {
        AchievementScreen screen = new AchievementScreen();
        manager.showScreen(screen);
        int diamonds = player.getCurrencyAmount(ResourceType.DIAMONDS);

        // Presses the first shown claim button.
        tap(button(screen.getRootGroup(), AboutLabels.claimText, 0));

        // The first achievement pays 100 diamonds.
        assertEquals(diamonds + 100, player.getCurrencyAmount(ResourceType.DIAMONDS));
        // The claimed one is gone; the one after it (team level 10) is claimable now, beside the
        // first campaign achievement (no level won yet).
        assertEquals(2, find(screen.getRootGroup(), DungeonAvailabilityButton.class).size());
        // The next claim pays 200 more, so the total gain is 300 - 100 = 200 on top of the first
        // 100.
        tap(button(screen.getRootGroup(), AboutLabels.claimText, 0));
        assertEquals(diamonds + 300, player.getCurrencyAmount(ResourceType.DIAMONDS));
        // Only the campaign achievement is left.
        assertEquals(1, find(screen.getRootGroup(), DungeonAvailabilityButton.class).size());
    }

    @Test
    public void mailClaimGivesTheAttachmentsAndRemovesTheMessage() {
        MailMessage mail = new MailMessage();
        mail.messageId = 7;
        mail.subject = "Gift";
        // Expires a minute after now, so the mail is still claimable during the test.
        mail.expiration = System.currentTimeMillis() + 60_000L;
        RewardDrop gold = new RewardDrop();
        gold.resourceType = ResourceType.GOLD;
        gold.quantity = 2000;
        // A mutable list is wrapped around the single attachment.
        mail.extra.attachments = new ArrayList<>(Collections.singletonList(gold));
        player.setMails(Collections.singletonList(mail));
        // The mailbox is shown first, and the message screen opens over it, as a player reaches
        // it.
        manager.showScreen(new MailboxScreen());
        // The claim screen takes the Mail the player holds, not the MailMessage built above.
        Mail message = player.getMails().iterator().next();
        MailMessageScreen screen = new MailMessageScreen(message);
        manager.showScreen(screen);

        tap(button(screen.getRootGroup(), AboutLabels.MAIL_CLAIM, 0));

        // 5000 starting gold + 2000 attached = 7000.
        assertEquals(7000, player.getCurrencyAmount(ResourceType.GOLD));
        // The claimed mail leaves the player's list.
        assertFalse(player.getMails().iterator().hasNext());
    }

    @Test
    public void staminaIsBoughtWithDiamonds() {
        manager.showScreen(new MailboxScreen());
        StaminaPurchaseDialog dialog = new StaminaPurchaseDialog(null);
        // show() puts the dialog on the stage. tearDown removes it afterwards.
        dialog.show();
        int diamonds = player.getCurrencyAmount(ResourceType.DIAMONDS);
        int stamina = player.getCurrencyAmount(ResourceType.STAMINA);

        tap(button(dialog, AboutLabels.buyText, 0));

        // Only a decrease is checked; the diamond price is not fixed here.
        assertTrue(player.getCurrencyAmount(ResourceType.DIAMONDS) < diamonds);
        // One purchase gives 120 stamina.
        assertEquals(stamina + 120, player.getCurrencyAmount(ResourceType.STAMINA));
    }

    @Test
    public void merchantSellsAnOfferForItsPrice() throws Exception {
        MerchantUpdate stock = new MerchantUpdate();
        stock.type = MerchantType.NORMAL;
        // The next refresh is an hour ahead.
        stock.data.nextAutoRefresh = System.currentTimeMillis() + 3_600_000L;
        MerchantItemData offer = new MerchantItemData();
        offer.item.itemType = ItemType.BOOT_KNIFE;
        offer.item.quantity = 2;
        offer.currency = ResourceType.GOLD;
        offer.cost = 800;
        stock.data.inventory.add(offer);
        // The stock as it comes off the wire, handed to the player as its handler does.
        MerchantUpdate received = (MerchantUpdate) MessageFactory.getInstance().readMessage(new ByteSource(stock.serialize()));
        player.setResourceState(received.type, received.data);
        MerchantScreen screen = new MerchantScreen(MerchantType.NORMAL);
        manager.showScreen(screen);
        // The first RewardRow is the one offer in stock.
        RewardRow row = find(screen.getRootGroup(), RewardRow.class).get(0);

        // Tapping the row opens a MerchantPurchaseDialog on the stage.
        tap(row);
        // The buy button shows the price beside the currency's icon.
        for (LabeledButton buy : find(find(game.getMainStage().getRoot(), MerchantPurchaseDialog.class).get(0), LabeledButton.class)) {
            if (buy.getUserObject() instanceof Label) {
                tap(buy);
            }
        }

        // 5000 - 800 = 4200.
        assertEquals(4200, player.getCurrencyAmount(ResourceType.GOLD));
        assertEquals(2, player.getCountOfTier(ItemType.BOOT_KNIFE));
        // The bought offer, the first entry of the normal merchant's stock, is now locked.
        assertTrue(player.getSquad(MerchantType.NORMAL).get(0).isLocked());
    }

    @Test
    public void storePurchaseAnswersUnpaidAndTheScreenSaysSo() throws Exception {
        // The desktop's store, set up as the server's product list arrives.
        java.lang.reflect.Constructor<?> desktop = Class.forName("com.prirevik.voxelgo.desktop.DesktopPlatform").getDeclaredConstructor();
        desktop.setAccessible(true);
        UiTestHost.set("platformServices", desktop.newInstance());
        UiTestHost.set("purchaseService", null);
        IAPProductsMessage products = new IAPProductsMessage();
        IAPProductMessage pack = new IAPProductMessage();
        pack.productId = ProductId.DIAMONDS_1.getProductId();
        pack.baseDiamonds = 50;
        products.products.add(pack);
        // The server's product list, holding one pack with 50 base diamonds, is placed where
        // purchasing reads boot data.
        UiTestHost.set("bootUpdate", products);
        // Sets up purchasing over the game's network connection from the products installed above.
        game.getPurchaseService().initializePurchasing(game.getNetwork());
        PurchasingScreen screen = new PurchasingScreen("test");
        manager.showScreen(screen);
        int diamonds = player.getCurrencyAmount(ResourceType.DIAMONDS);
        // The pack, then the offerwall's row.
        assertEquals(2, find(screen.getRootGroup(), PurchaseRowPanel.class).size());

        // The pack's buy button is the one whose text is the pack's default cost.
        tap(button(screen.getRootGroup(), ProductId.DIAMONDS_1.getDefaultCost(), 0));

        List<String> shown = new ArrayList<>();
        // Gathers the text of every label in every ErrorWindow on the stage.
        for (ErrorWindow window : find(game.getMainStage().getRoot(), ErrorWindow.class)) {
            for (Label label : find(window, Label.class)) {
                shown.add(label.getText().toString());
            }
        }
        assertTrue(shown.toString(), shown.contains(AboutLabels.purchaseFailed.toString()));
        // The refused purchase leaves diamonds unchanged.
        assertEquals(diamonds, player.getCurrencyAmount(ResourceType.DIAMONDS));
        // Cleared again, so later tests do not keep this store's purchase service.
        UiTestHost.set("purchaseService", null);
    }

    @Test
    public void contestShowsItsProgressAndRankRewards() {
        long now = System.currentTimeMillis();
        WalletData events = new WalletData();
        SpecialEventRawMessage contest = new SpecialEventRawMessage();
        contest.eventID = 5;
        // A contest running from a minute ago to an hour ahead. It has one task, a rank reward of
        // 200 diamonds for rank 1, and a progress reward of 1000 gold at 50 points.
        contest.jsonString = "{kind:CONTEST,id:5,timeRange:[{serverFilter:\"0-9\",start:" + (now - 60_000L) + ",end:" + (now + 3_600_000L)
                + ",visibleAfter:0}],displayInfo:{sortIndex:1,hidden:false,title:Contest,image:\"\",summary:Spend},"
                + "contestInformation:{title:Contest,summary:Spend},contestTask:[{maxTimes:9,pointsEarned:5,taskIndex:0,"
                + "taskItem:{type:RESOURCE_BURN,taskData:STAMINA,countNeeded:10}}],"
                + "contestRankRewards:[{kind:RANK,rank:1,rewardItem:[{kind:RESOURCE,resourceType:DIAMONDS,quantity:200}]}],"
                + "contestProgressRewards:[{pointsRequired:50,rewardItem:[{kind:RESOURCE,resourceType:GOLD,quantity:1000}]}]}";
        events.events.add(contest);
        EventManager.setEventSet(events, 0);
        // A screen is shown first, so that getCurrentScreen() below has a skin to lend.
        manager.showScreen(new MailboxScreen());

        // As the CONTESTS navigation opens it.
        manager.showScreen(new ContestsScreen(manager.getCurrentScreen().getSkin(), EventManager.getActiveContest()));

        // The progress reward and the rank reward.
        assertEquals(2, find(manager.getCurrentScreen().getRootGroup(), RewardIcon.class).size());
    }

    @Test
    public void rankingsListTheRankingTheServerSends() {
        RankingsScreen screen = new RankingsScreen();
        manager.showScreen(screen);
        PlayerRankings rankings = new PlayerRankings();
        rankings.rankType = RankingType.TOTAL_POWER;
        // Two empty profiles, so only the count of entries matters.
        rankings.topPlayers.add(new GuildMemberProfile());
        rankings.topPlayers.add(new GuildMemberProfile());

        // As the rankings' handler applies them.
        PowerRankings.applyRankingsUpdate(rankings);
        EventBus.post(EventFactory.newPacketEvent(rankings.rankType, false));

        // The screen lists both players it was sent.
        assertEquals(2, screen.playerRankings.size());
    }

    @Test
    public void contestRankingsListTheTopPlayersOfRankingsThatArrive() {
        manager.showScreen(new MailboxScreen());
        // Opened before any rankings came, as the contest screen opens it then.
        ContestRankingsScreen screen = new ContestRankingsScreen(null);
        manager.showScreen(screen);
        ContestRankings rankings = new ContestRankings();
        ContestRankingRow top = new ContestRankingRow();
        top.playerRow.info.name = "Topper";
        top.points = 50L;
        rankings.topPlayers.add(top);

        // The screen reports the rankings message as handled.
        assertTrue(screen.onServerMessage(rankings));

        VirtualListPane list = find(screen.getRootGroup(), VirtualListPane.class).get(0);
        // The list is drawn once with the stage's batch before its labels are read.
        list.draw(game.getMainStage().getBatch(), 1f);
        List<String> shown = new ArrayList<>();
        for (Label label : find(list, Label.class)) {
            shown.add(label.getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("Topper"));
    }

    @Test
    public void debugOpensTheDebugScreen() throws Exception {
        // The host's event logger is replaced with an AssetUpdater.
        UiTestHost.set("eventLogger", new AssetUpdater());
        manager.showScreen(new MailboxScreen());

        UINavHelper.navigateTo(ScreenType.DEBUG);

        assertTrue(manager.getCurrentScreen() instanceof DebugMenuScreen);
    }

    /** Taps an actor: its click listeners get the click that a touch down and up on it makes. */
    static void tap(Actor actor) {
        // A missing actor fails here with an assertion error.
        assertNotNull(actor);
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                // Each ClickListener gets a fresh touch-up event aimed at the actor, and its
                // clicked is called at local point (1, 1). Listeners of other kinds get nothing.
                InputEvent event = new InputEvent();
                event.setType(InputEvent.Type.touchUp);
                event.setTarget(actor);
                event.setListenerActor(actor);
                event.setStage(actor.getStage());
                ((ClickListener) listener).clicked(event, 1, 1);
            }
        }
    }

    /** The index-th shown button whose text is the given text. */
    static LabeledButton button(Group root, CharSequence text, int index) {
        for (LabeledButton b : find(root, LabeledButton.class)) {
            // The post-decrement counts only buttons that are shown and whose text matches,
            // because of the short-circuit. With index 1, the first match tests 1 == 0 and leaves
            // index at 0, and the second match is returned. If fewer match, the result is null.
            if (b.isVisible() && b.getText().toString().equals(text.toString()) && index-- == 0) {
                return b;
            }
        }
        return null;
    }

    /**
     * Returns every descendant of the given type in depth-first order, without the root itself. A
     * matching group is still searched, so matches nested inside it are included too.
     */
    static <T> List<T> find(Group group, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Group) {
                found.addAll(find((Group) child, type));
            }
        }
        return found;
    }
}
