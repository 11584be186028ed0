/*
 * Shows the diamond store: a VIP header, an optional daily-deal panel, one row per in-app product
 * and a closing row, all rebuilt from the app context's product list. buildContent must run first,
 * because it creates the content table that onShowContent and clearContent fill. The list is
 * rebuilt whenever a product-list or player-sync message arrives. The static doPurchase starts a
 * purchase: it throttles calls, reports the view to the server, checks the purchase service and
 * turns the store result into a message and a boolean.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.grunt.net.GruntException;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.CommandHandler;
import com.prirevik.voxelgo.game.RequestCallback;
import com.prirevik.voxelgo.game.dungeon.GuildView;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.DailyDealPanel;
import com.prirevik.voxelgo.go_ui.widgets.PurchaseRowPanel;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.IAPProductMessage;
import com.prirevik.voxelgo.network.messages.IAPProductsMessage;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ParamKey;
import com.prirevik.voxelgo.network.messages.PlayerSyncMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.ServerActionType;
import com.prirevik.voxelgo.purchase.PurchaseResult;
import com.prirevik.voxelgo.purchase.PurchaseService;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class PurchasingScreen extends ResourceBarScreen {
    
    /**
     * Static, so the five-second throttle in doPurchase is shared by every caller rather than kept
     * per screen instance.
     */
    private static long lastPurchaseTime;
    /**
     * Handed to each product row built in onShowContent.
     */
    private String entryPoint;

    public PurchasingScreen(String entryPoint) {
        super("PurchasingScreen", AboutLabels.purchasingTitle);
        this.entryPoint = entryPoint;
        
        // A GruntException here is passed to handleSilentException, and the screen is still
        // built.
        try {
            com.prirevik.voxelgo.GameHolder.game.getPurchaseService().setupGruntListeners();
        }
        catch (GruntException e) {
            com.prirevik.voxelgo.GameHolder.game.getPlatformServices().handleSilentException(e);
        }

        requireSounds(SoundId.purchase_diamonds);
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.PURCHASING;
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // Created here, after super.buildContent has set up contentTable. onShowContent and
        // clearContent dereference it, so they must not run before this.
        content = new Table();
        contentTable.add(content).expandX().fillX().padTop(UiHelper.scaleDp(5.0f));
    }
    
    /**
     * Builds and returns the header row: a VIP icon, an orange wrapped info label that takes the
     * spare width, and a button that opens the VIP screen, sized by the static constants below.
     */
    @Override
    protected final Table unregisterListeners() {
        Image imgVip = new Image(skin.getDrawable("common/common/icon_vip"), Scaling.fit);
        TextLabel lblVip = WidgetFactory.wrappedContentLabelColored(AboutLabels.vipInfo, 12, "orange", 8);
        Button btnVipPerks = WidgetFactory.blueButton(skin, AboutLabels.vipPerks);
        btnVipPerks.addListener(new VipButtonListener(this));

        Table headerTable = new Table();

        headerTable.add(imgVip).size(iconSize).padLeft(iconPadLeft);
        headerTable.add(lblVip).expandX().fillX().padLeft(UiHelper.scaleDp(5.0f));
        headerTable.add(btnVipPerks).width(buttonWidth).padRight(buttonPadRight);

        return headerTable;
    }
    
      @Override
    public final void onShowContent() {

        content.clearChildren();
        content.defaults().expandX().fillX();

        // When purchasing is disabled the content stays empty, since it was already cleared above.
        if (appContext.isPurchasingDisabled()) {
            return;
        }
        
        int displayIndex = 0;
        IAPProductMessage dailyDeal = null;
        // Only the first product whose id contains "daily" becomes the daily deal; it takes
        // display index 0 and shifts the regular rows up by one.
        for (IAPProductMessage p : appContext.getIapProducts().products) {
            String iapName = p.productId;
            if (iapName.contains("daily")) {
                dailyDeal = p;
                break;
            }
        }
        
        if (dailyDeal != null) {
            DailyDealPanel dailyDealPanel = new DailyDealPanel(skin, dailyDeal, displayIndex++);
            content.add(dailyDealPanel);
            content.row();
        }

        // Regular products; one is hidden when another product's id suffix contains its own
        for (IAPProductMessage p : appContext.getIapProducts().products) {
            String iapName = p.productId;
            if (!iapName.contains("daily") && !iapName.contains("level_tier_deal")) {
                String tag = "-";
                // realName is the id after the store prefix, or "+" when the prefix is missing.
                // For example, with suffixes gems_1 and gems_10, the tag gems_10 contains gems_1,
                // so the gems_1 row is hidden and gems_10 is shown.
                String realName = iapName.contains("com.prirevik.dungeontown.")
                        ? iapName.split("com.prirevik.dungeontown.")[1] : "+";
                boolean foundSimilar = false;

                for (IAPProductMessage prod : appContext.getIapProducts().products) {
                    String iapNameProd = prod.productId;
                    // A product without the prefix leaves tag at the last value set, which starts
                    // as "-".
                    if (iapNameProd.contains("com.prirevik.dungeontown.")) {
                        tag = iapNameProd.split("com.prirevik.dungeontown.")[1];
                    }

                    if (tag.contains(realName) && !prod.productId.equals(p.productId)) {
                        foundSimilar = true;
                    }
                }

                if (!foundSimilar) {
                    PurchaseRowPanel panel = new PurchaseRowPanel(skin, entryPoint, p, displayIndex);
                    content.add(panel);
                    content.row();
                }

                // The index advances even for a hidden product, so the shown rows can skip
                // indexes.
                ++displayIndex;
            }
        }

        // This closing row is appended whenever purchasing is enabled, even if the product list is
        // empty.
        PurchaseRowPanel panel = new PurchaseRowPanel(skin, displayIndex);
        content.add(panel);
        content.row();
    }

    @Override
    public final boolean onKeyEvent(Message ev) {
        // A product-list update rebuilds the list and consumes the message; a player sync rebuilds
        // it and still passes the message on to the base screen.
        if (ev instanceof IAPProductsMessage) {
            onShowContent();
            return true;
        } else if (ev instanceof PlayerSyncMessage) {
            onShowContent();
        }
        return super.onKeyEvent(ev);
    }
    
    public static boolean doPurchase(String entryPoint, String message, String productId) {
        // Prevent spam
        if (System.currentTimeMillis() - lastPurchaseTime < TimeUnit.SECONDS.toMillis(5)) {
            return false;
        } else {
            Gdx.app.log("PurchasingScreen", "doPurchase");
            lastPurchaseTime = System.currentTimeMillis();
        }
        
        // Report the store view to the server
        Map<ParamKey, String> props = new HashMap<>();
        props.put(ParamKey.ENTRY_POINT, entryPoint);
        props.put(ParamKey.ID, productId);
        props.put(ParamKey.PRODUCT_ID, message);
        
        CommandHandler.handlePlayerCommand(ServerActionType.VIEW_TREASURE, (CharacterType) null, (ItemType) null, 
                com.prirevik.voxelgo.GameHolder.game.getPlayer(), (GuildView) null, props, (RequestCallback) null);
        
        // A missing current screen, a missing purchase service or an unfinished store setup each
        // return false before any purchase starts. Only the setup case shows an error, with its
        // own text on iOS.
        BaseScreen screen = com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen();
        if (screen == null) {
            return false;
        } else {
            PurchaseService purchaseService = com.prirevik.voxelgo.GameHolder.game.getPurchaseService();
            if (purchaseService == null) {
                return false;
            } else {
                if (!purchaseService.isSetup()) {
                    if (Gdx.app.getType() == ApplicationType.iOS) {
                        screen.showErrorMessage(AboutLabels.storeUnavailableIos);
                    } else {
                        screen.showErrorMessage(AboutLabels.storeUnavailable);
                    }
                    return false;
                } else {

                    Set<String> pendingPurchases = purchaseService.getInProcessPurchases();
                    // A purchase is refused while the same message key is in the service's
                    // in-progress set; a null set counts as nothing pending.
                    if (pendingPurchases != null && pendingPurchases.contains(message)) {
                        screen.showErrorMessage(AboutLabels.purchaseAlreadyInProgress);
                        return false;
                    }

                    screen.showErrorMessageOnce(AboutLabels.purchaseStarting);
                    PurchaseResult result = purchaseService.startPurchase(message, entryPoint, productId);
                    // Only SUCCESS returns true; every other result, cancellation included,
                    // returns false after showing its message, if it has one.
                    switch(result) {
                    case FAILED:
                        screen.showErrorMessage(AboutLabels.purchaseFailed);
                        return false;
                    case SUCCESS:
                        if (productId.contains("daily")) {
                            // For daily products, the text after the first underscore in message
                            // must be an integer, which is stored as the monthly purchase flag:
                            // "deal_30" stores 30. If there is no underscore, the whole message is
                            // parsed.
                            int monthTime = Integer.parseInt(message.substring(message.indexOf("_")+1));
                            com.prirevik.voxelgo.GameHolder.game.getPlayer().setSettingValue(PlayerFlag.MONTHLY_PURCHASE, monthTime);
                        } 
                        return true;
                    case CANCELLED:
                        return false;
                    case PENDING:
                        screen.showErrorMessageOnce(AboutLabels.purchasePendingNotice);
                        return false;
                    case RESTRICTED:
                        screen.showErrorMessageOnce(AboutLabels.purchaseRestrictedNotice);
                        return false;
                    default:
                        return false;
                    }
                }
            }
        }
    }

    /**
     * Empties the product list without rebuilding it; content must already exist from
     * buildContent.
     */
    public final void clearContent() { content.clearChildren(); }
    /**
     * Returns diamonds as the only resource type; the default-resource check below answers false
     * for every currency.
     */
    @Override
    protected final EnumSet<ResourceType> releaseFocus() { return EnumSet.of(ResourceType.DIAMONDS); }
    @Override 
    protected final boolean isDefaultResource(ResourceType currency) {return false;}

    private Table content;

    static {
        // result unused
        UiHelper.scaleDp(60.0f);
    }

    /**
     * Header layout sizes, computed once at class load through UiHelper; the button width is
     * UiHelper.percentOfWidth(40).
     */
    public static final float buttonWidth = UiHelper.percentOfWidth(40f);
    public static final float buttonPadRight = UiHelper.scaleDp(5.0f);
    public static final float iconSize = UiHelper.scaleDp(35.0f);
    public static final float iconPadLeft = UiHelper.scaleDp(5.0f);
    public static final float headerHeight = UiHelper.percentOfWidth(28f);

}
