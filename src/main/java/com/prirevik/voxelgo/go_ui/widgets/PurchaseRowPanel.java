/*
 * Builds rows for the purchasing screen. One constructor makes the offerwall row. The other makes
 * an in-app product row: it scans running special events for one whose button destination names
 * the product, and picks diamond art by product id. It lays out diamond and VIP ticket amounts,
 * striking through the base values when bonuses apply, and wires the price button to
 * SendUuidListener. If the matched event is eligible, the row also gets a countdown label and a
 * highlighted button. showOfferwall opens the offerwall or reports why it cannot.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.OfferwallService;
import com.prirevik.voxelgo.game.combat.EventManager;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.specialevent.EventList;
import com.prirevik.voxelgo.game.specialevent.SpecialEvent;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.TimedCountdownLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;
import com.prirevik.voxelgo.network.messages.IAPProductMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;

public class PurchaseRowPanel extends ScrollRowPanel {

    /**
     * Offerwall row: the icon sits in a headerHeight square padded by a tenth of headerHeight, and
     * the button opens nothing directly but hands this panel to RefreshListener.
     */
    public PurchaseRowPanel(AtlasSkin skin, int index) {
        super(skin, index, false);
        Drawable tap = skin.getDrawable("common/common/icon_tapjoy");
        Image img = new Image(tap, Scaling.fit);
        Table imgTable = WidgetFactory.paddedCell(img, PurchasingScreen.headerHeight * .1f);
        TextLabel name = WidgetFactory.wrappedHeadingLabel("Tapjoy", 8);
        TextLabel desc = WidgetFactory.wrappedContentLabel(AboutLabels.tapjoyDescription, 8);
        Button button = WidgetFactory.colorButton(skin, AboutLabels.offerwallButtonText, StandardButtonTheme.GREEN);
        button.addListener(new RefreshListener(this));
        Table contentTable = new Table();
        contentTable.defaults().padTop(UiHelper.scaleDp(3f)).padBottom(UiHelper.scaleDp(3f));
        contentTable.add(name).colspan(2).expandX().fillX();
        contentTable.row();
        contentTable.add(desc).expandX().fillX().colspan(2);
        contentTable.row();

        // The button stops short of the right edge by 15 percent of width as computed by UiHelper;
        // the product row uses the same inset.
        contentTable.add(button).expandX().fillX().padRight(UiHelper.percentOfWidth(15));

        Table table = new Table();
        table.add(imgTable).size(PurchasingScreen.headerHeight);
        table.add(contentTable).expand().fill().padLeft(UiHelper.scaleDp(5f));
        add(table);
    }

    /**
     * Desktop builds always get a fixed error message. Elsewhere a null offerwall service produces
     * the localized unavailable message on the current screen.
     */
    public static void showOfferwall() {
        if (Gdx.app.getType() == ApplicationType.Desktop) {
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage("Not supported on desktop");
        } else {
            OfferwallService offerwall = GameHolder.game.getOfferwallService();
            if (offerwall != null) {
                offerwall.displayOfferwall();
            } else {
                GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.offerwallUnavailable);
            }
        }
    }

    /**
     * uuid and product are used only by SendUuidListener on the price button.
     */
    public PurchaseRowPanel(AtlasSkin skin, String uuid, IAPProductMessage product, int index) {
        super(skin, index, false);

        // Get active event associated with this row, if there is one
        SpecialEvent foundEvent = null;

        // Check the event set
        EventList liveEvents = EventManager.getEventSet();
        PlayerData pd = GameHolder.game.getPlayer();
        long now = TimeUtil.serverNow(); 
        // Every running event is checked and later matches overwrite earlier ones, so the last
        // matching event in the list wins.
        for (SpecialEvent event : liveEvents.getEvents()) {
            if (EventManager.isEventRunnable(pd, event, now)) {
                // Events lacking either button text or a destination can never be linked to a row.
                if (!event.buttonText.isEmpty() && !event.buttonDest.isEmpty()) {
                    String dest = event.buttonDest + "";

                    boolean matches = false;
                    // The prefix is 12 characters long. After it, the second slash-separated
                    // segment is the product id, and a destination with fewer than two segments
                    // never matches. Example: "example-app:shop/first_diamonds2" gives
                    // "first_diamonds2". If the player's named size for that id is above zero, it
                    // becomes "diamonds2". The match is a substring test on product.productId, so
                    // "diamonds2" matches both "diamonds2" and "first_diamonds2" products.
                    if (dest.startsWith("example-app:")) {
                        // skip the scheme prefix
                        String[] args = dest.substring(12).split("/");
                        if (args.length >= 2) {
                            String productID = args[1];
                            if (productID.contains("first_") && pd.getNamedSize(productID) > 0) {
                                productID = productID.replace("first_", "");
                            }
                            matches = product.productId.contains(productID);
                        }
                    }

                    if (matches) {
                        foundEvent = event;
                    }
                }
            }
        }

        // The stack layers the diamond art with an optional first-purchase banner on top.
        Stack image = new Stack();
        String diamondImage;
        // The tiers are tested in order by substring, so "first_diamonds3" gets tier 3 art, and
        // ids with no tier fall back to tier 1 art.
        if (product.productId.contains("diamonds1")) {
            diamondImage = "common/common/diamonds1";
        } else if (product.productId.contains("diamonds2")) {
            diamondImage = "common/common/diamonds2";
        } else if (product.productId.contains("diamonds3")) {
            diamondImage = "common/common/diamonds3";
        } else if (product.productId.contains("diamonds4")) {
            diamondImage = "common/common/diamonds4";
        } else if (product.productId.contains("diamonds5")) {
            diamondImage = "common/common/diamonds5";
        } else {
            // default to tier 1
            diamondImage = "common/common/diamonds1";
        }
        Drawable cmddrawable = skin.getDrawable(diamondImage);
        Image img = new Image(cmddrawable, Scaling.fit);
        // Tiers 3 and 4 and ids with no tier pass -8% of headerHeight to paddedCell, for example
        // -8 when headerHeight is 100; the other tiers pass 0.
        float padding;
        if (product.productId.contains("diamonds1")) {
            padding = 0f;
        } else if (product.productId.contains("diamonds2")) {
            padding = 0f;
        } else if (product.productId.contains("diamonds3")) {
            padding = PurchasingScreen.headerHeight * -.08f;
        } else if (product.productId.contains("diamonds4")) {
            padding = PurchasingScreen.headerHeight * -.08f;
        } else if (product.productId.contains("diamonds5")) {
            padding = 0f;
        } else {
            padding = PurchasingScreen.headerHeight * -.08f;
        }
        Table imgTable = WidgetFactory.paddedCell(img, padding);
        Table temp = new Table();
        temp.add(imgTable).size(PurchasingScreen.headerHeight);
        image.add(temp);

        // Only ids containing "first_diamonds" get the banner, pinned to the bottom of the image
        // and raised by a tenth of headerHeight.
        if (product.productId.contains("first_diamonds")) {
            Actor banner = WidgetFactory.saleBanner(skin, AboutLabels.firstPurchaseBanner);
            Table bannerTable = new Table();
            bannerTable.add(banner).expand().fillX().bottom()
            .padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5)).padBottom(PurchasingScreen.headerHeight * .1f);
            image.add(bannerTable);
        }
        String name = LocalizedStrings.getProductName(product.productId);
        
        TextLabel label = WidgetFactory.wrappedHeadingLabelSized(name, 16, 8);
        String cost = GameHolder.game.getPurchaseService().getProductCost(product.productId);
        // The cast picks the colorButton overload that takes a CharSequence for the price text.
        Button button = WidgetFactory.colorButton(skin, (CharSequence) cost, StandardButtonTheme.GREEN);
        button.addListener(new SendUuidListener(this, uuid, product));

        Table contentTable = new Table();
        contentTable.defaults().padTop(UiHelper.scaleDp(3f)).padBottom(UiHelper.scaleDp(3f));
        contentTable.add(label).expandX().fillX();
        contentTable.row();

        // There are four layouts: both bonuses, diamond bonus only, VIP bonus only, or none. With
        // a bonus, a red row of new totals (base plus bonus) sits above a row of base values, and
        // each value that has a bonus is struck through. Example: base 100 and bonus 20 show a red
        // compact 120 above a struck 100.
        if (product.bonusDiamonds > 0 && product.bonusVIPTickets > 0) {
            Label coinAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseDiamonds + product.bonusDiamonds), 16, "red");
            TextLabel vipAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseVIPTickets + product.bonusVIPTickets), 16, "red");

            Label oldCoinAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseDiamonds), 16, "white");
            Table oldAmountTable = new Table();
            // The left padding matches the coin icon cell, 1.25 times the label height, so the red
            // diamond total sits over the struck diamond count.
            oldAmountTable.add(coinAmount).padLeft(oldCoinAmount.getPrefHeight() * 1.25f);
            // Three label heights roughly span the struck count, the plus and the VIP icon.
            // Subtracting how much wider the red total is than the base value keeps the VIP total
            // over the struck VIP count.
            oldAmountTable.add(vipAmount).expandX().left()
                .padLeft(oldCoinAmount.getPrefHeight() * 3f - (coinAmount.getPrefWidth() - oldCoinAmount.getPrefWidth()));

            Drawable coinImage = skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS));
            Image coin = new Image(coinImage, Scaling.fit);

            TextLabel oldVipAmount = WidgetFactory.buttonLabelColored("x" + product.baseVIPTickets, 16, "white");
            Stack strikingCoinAmount = WidgetFactory.strikethroughLabel(skin, oldCoinAmount);
            Stack strikingVipAmount = WidgetFactory.strikethroughLabel(skin, oldVipAmount);

            Image plus = WidgetFactory.iconImage(skin, "common/common/icon_buy_plus");
            plus.setColor(Colors.get("green"));

            Image vipImage = WidgetFactory.iconImage(skin, "common/common/icon_vip");

            Table amountTable = new Table();
            amountTable.add(coin).size(oldCoinAmount.getPrefHeight() * 1.25f);
            amountTable.add(strikingCoinAmount);
            amountTable.add(plus).size(oldCoinAmount.getPrefHeight() * .7f).bottom().
                padLeft(UiHelper.scaleDp(4)).padRight(UiHelper.scaleDp(4));
            amountTable.add(vipImage).size(oldCoinAmount.getPrefHeight() * 1.25f);
            amountTable.add(strikingVipAmount).expandX().left();

            // The negative bottom padding of 0.4 label heights pulls the totals row down close to
            // the amounts row beneath it.
            contentTable.add(oldAmountTable).expandX().fillX().padTop(0).padBottom(oldCoinAmount.getPrefHeight() * -0.4f);
            contentTable.row();
            contentTable.add(amountTable).expandX().fillX();
            contentTable.row();
        } else if (product.bonusDiamonds > 0) {
            Label coinAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseDiamonds + product.bonusDiamonds), 16, "red");

            Label oldCoinAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseDiamonds), 16, "white");
            Table oldAmountTable = new Table();
            oldAmountTable.add(coinAmount).expandX().left().padLeft(oldCoinAmount.getPrefHeight() * 1.25f);

            Drawable coinImage = skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS));
            Image coin = new Image(coinImage, Scaling.fit);

            Stack strikingCoinAmount = WidgetFactory.strikethroughLabel(skin, oldCoinAmount);

            Image plus = WidgetFactory.iconImage(skin, "common/common/icon_buy_plus");
            plus.setColor(Colors.get("green"));

            Image vipImage = WidgetFactory.iconImage(skin, "common/common/icon_vip");
            TextLabel vipLabel = WidgetFactory.buttonLabelColored("x" + product.baseVIPTickets, 16, "white");

            Table amountTable = new Table();
            amountTable.add(coin).size(oldCoinAmount.getPrefHeight() * 1.25f);
            amountTable.add(strikingCoinAmount);
            amountTable.add(plus).size(oldCoinAmount.getPrefHeight() * .7f).bottom().
                padLeft(UiHelper.scaleDp(4)).padRight(UiHelper.scaleDp(4));
            amountTable.add(vipImage).size(oldCoinAmount.getPrefHeight() * 1.25f);
            amountTable.add(vipLabel).expandX().left();

            contentTable.add(oldAmountTable).expandX().fillX().padTop(0).padBottom(oldCoinAmount.getPrefHeight() * -0.4f);
            contentTable.row();
            contentTable.add(amountTable).expandX().fillX();
            contentTable.row();
        } else if (product.bonusVIPTickets > 0) {
            TextLabel vipAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseVIPTickets + product.bonusVIPTickets), 16, "red");

            // Here only VIP tickets have a bonus, so the base diamond label stays plain and also
            // sets the icon sizes. The red VIP total is pushed six label heights right to sit over
            // the VIP column.
            Label oldCoinAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseDiamonds), 16, "white");
            Table oldAmountTable = new Table();
            oldAmountTable.add(vipAmount).expandX().left().padLeft(oldCoinAmount.getPrefHeight() * 6f);

            Drawable coinImage = skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS));
            Image coin = new Image(coinImage, Scaling.fit);

            TextLabel oldVipAmount = WidgetFactory.buttonLabelColored("x" + product.baseVIPTickets, 16, "white");
            Stack strikingVipAmount = WidgetFactory.strikethroughLabel(skin, oldVipAmount);

            Image plus = WidgetFactory.iconImage(skin, "common/common/icon_buy_plus");
            plus.setColor(Colors.get("green"));

            Image vipImage = WidgetFactory.iconImage(skin, "common/common/icon_vip");

            Table amountTable = new Table();
            amountTable.add(coin).size(oldCoinAmount.getPrefHeight() * 1.25f);
            amountTable.add(oldCoinAmount);
            amountTable.add(plus).size(oldCoinAmount.getPrefHeight() * .7f).bottom().
                padLeft(UiHelper.scaleDp(4)).padRight(UiHelper.scaleDp(4));
            amountTable.add(vipImage).size(oldCoinAmount.getPrefHeight() * 1.25f);
            amountTable.add(strikingVipAmount).expandX().left();

            contentTable.add(oldAmountTable).expandX().fillX().padTop(0).padBottom(oldCoinAmount.getPrefHeight() * -0.4f);
            contentTable.row();
            contentTable.add(amountTable).expandX().fillX();
            contentTable.row();
        } else {
            // With no bonus there is a single white row of base amounts and no totals row.
            Label coinAmount = WidgetFactory.buttonLabelColored(UiHelper.formatCompactInt(product.baseDiamonds), 16, "white");
            Drawable coinImage = skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS));
            Image coin = new Image(coinImage, Scaling.fit);
            TextLabel vipLabel = WidgetFactory.buttonLabelColored("x" + product.baseVIPTickets, 16, "white");

            Image plus = WidgetFactory.iconImage(skin, "common/common/icon_buy_plus");
            plus.setColor(Colors.get("green"));

            Image vipImage = WidgetFactory.iconImage(skin, "common/common/icon_vip");

            Table amountTable = new Table();
            amountTable.add(coin).size(coinAmount.getPrefHeight() * 1.25f);
            amountTable.add(coinAmount);
            amountTable.add(plus).size(coinAmount.getPrefHeight() * .7f).bottom().
                padLeft(UiHelper.scaleDp(4)).padRight(UiHelper.scaleDp(4));
            amountTable.add(vipImage).size(coinAmount.getPrefHeight() * 1.25f);
            amountTable.add(vipLabel).expandX().left();

            contentTable.add(amountTable).expandX().fillX();
            contentTable.row();
        }

        // The price button always ends the content column, above any countdown label added next.
        contentTable.add(button).expandX().fillX().padRight(UiHelper.percentOfWidth(15));

        if (foundEvent != null) {
            // The matched event must also pass the eligibility check at the current server time;
            // otherwise the row shows no countdown or highlight.
            if (EventManager.isEventEligible(GameHolder.game.getPlayer(), foundEvent, TimeUtil.serverNow(), false)) {
                // The label counts down to the event's end time, and PopupCloseListener receives
                // this panel.
                TimedCountdownLabel limTimeLabel = WidgetFactory.numberBadge(foundEvent.endTime, FontStyle.Button, 14, "white");
                limTimeLabel.setListener(new PopupCloseListener(this));
                limTimeLabel.setWrap(true);
                limTimeLabel.setAlignment(Align.left);
                limTimeLabel.setText(AboutLabels.timedOfferFormat.format(foundEvent.title));
                limTimeLabel.setTimeFormat(2);
                contentTable.row();
                contentTable.add(limTimeLabel).expandX().fillX();
    
                // Add a highlight frame around that action button
                Table highFrameTable = new Table();
                // setFillParent stretches the border over the button it is added to, raised by 2
                // scaled dp at the top.
                highFrameTable.add(WidgetFactory.highlightBorder(skin)).expand().fill().padTop(UiHelper.scaleDp(-2));
                highFrameTable.setFillParent(true);
                button.addActor(highFrameTable);
            }
        }

        Table table = new Table();
        // The image column keeps its natural size while the content column takes the remaining
        // space.
        table.add(image);
        table.add(contentTable).expand().fill().padLeft(UiHelper.scaleDp(5f));
        add(table);
    }

}
