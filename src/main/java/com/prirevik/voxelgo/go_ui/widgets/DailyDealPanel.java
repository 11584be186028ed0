/*
 * Builds a store row for a monthly diamond deal from an IAPProductMessage and the current player's
 * settings. On the left, a square icon area shows a calendar, plus a checkmark and a days-left
 * banner when the player has remaining monthly days. On the right, a content table shows the
 * title, the daily diamond amount, an optional bonus block, an optional days note, and, when a
 * monthly diamond product is active, a purchase button. An info button is overlaid on the
 * content's top-right corner. DailyDealInfoListener opens the info dialog, and PurchaseListener
 * buys the deal, reading the package-private deal field.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.quests.QuestStats;
import com.prirevik.voxelgo.game.combat.MerchantTrader;
import com.prirevik.voxelgo.game.dungeon.PlayerFlag;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.PurchasingScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.IAPProductMessage;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import com.prirevik.voxelgo.GameHolder;

public final class DailyDealPanel extends ScrollRowPanel {

    private AtlasSkin context;
    /**
     * Package-private so that PurchaseListener can read the product id when the purchase button
     * fires.
     */
    IAPProductMessage deal;
    

    public DailyDealPanel( AtlasSkin context, IAPProductMessage deal, int width ) 
    {
        super(context, 0, false);
        this.context = context;
        this.deal = deal;
        
        PlayerData playerData = GameHolder.game.getPlayer();
        // This flag alone decides whether the purchase button is built.
        boolean hasProduct = MerchantTrader.isMonthlyDiamondActive(playerData);
        int monthlyPassDaysDiamonds = playerData.getSettingValue(PlayerFlag.MONTHLY_DIAMOND_DAYS);
        // Any nonzero day count adds the checkmark and the days-left banner over the calendar.
        boolean hasMonthlyDiamondPass = monthlyPassDaysDiamonds != 0;
        
        Stack iconContainer = new Stack();
        
        Image calendar = new Image(context.getDrawable("common/common/icon_calendar"), Scaling.fit);
        Image check = new Image(context.getDrawable("common/common/icon_checkmark"), Scaling.fit);

        Table calendarContainer = WidgetFactory.paddedCell(calendar, PurchasingScreen.headerHeight * 0.1f);

        Table checkmarkContainer = WidgetFactory.paddedCell(check, PurchasingScreen.headerHeight * 0.3f);
        
        // The same setting as monthlyPassDaysDiamonds, read again and used for the banner text and
        // the days-note check.
        int totalDays = GameHolder.game.getPlayer().getSettingValue(PlayerFlag.MONTHLY_DIAMOND_DAYS);
        int vipTickets = deal.baseVIPTickets;
        int baseDealDiamonds = deal.baseDiamonds;
        int bonusDiamonds = deal.bonusDiamonds;
        // The value starts at 120 and is replaced by the quantity of each DIAMONDS reward from
        // QuestStats.getRewards(1, ...). If several match, the last one wins; if none match, 120
        // remains.
        int monthlyDubDeal = 120;
        for (RewardDrop task : QuestStats.getRewards(1, GameHolder.game.getPlayer(), GameHolder.game.getGuild())) {
            if (task.resourceType == ResourceType.DIAMONDS) {
                monthlyDubDeal = task.quantity;
            }
        }
        
        Actor bannerDrawable = WidgetFactory.saleBanner(context, AboutLabels.monthlyDaysLeft.format(totalDays));
        Table bannerContainer = new Table();
        bannerContainer.add(bannerDrawable).expand().fillX().bottom().padLeft(UiHelper.scaleDp(5)).padRight(UiHelper.scaleDp(5)).padBottom(PurchasingScreen.headerHeight * 0.1f);
        
        iconContainer.add(calendarContainer);
        
        // The Stack overlays its children in order, so the checkmark and the banner draw on top of
        // the calendar.
        if (hasMonthlyDiamondPass){
            iconContainer.add(checkmarkContainer);
            iconContainer.add(bannerContainer);
        }
        
        TextLabel titleLabel = WidgetFactory.wrappedHeadingLabel( AboutLabels.monthlyDealTitle, 8 );
        Label dubsHeadingLabel = WidgetFactory.buttonLabelColored( AboutLabels.dailyDiamonds.format(UiHelper.formatCompactInt(monthlyDubDeal)), 16, "white" );
        // The ticket count becomes a string such as "x5" for five tickets.
        TextLabel dubsQtyLabel = WidgetFactory.buttonLabelColored( "x"+vipTickets, 16, "white" );
        Label baseDiamonds = WidgetFactory.buttonLabelColored( "x"+baseDealDiamonds, 16, "white" );
        TextLabel featuresLabel = WidgetFactory.wrappedContentLabel( AboutLabels.monthlyDealDaysInfo.format(3), 8 );
        
        Image diamonds = new Image(context.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)), Scaling.fit);
        Button infoBtn = WidgetFactory.iconButton(context, UiHelper.scaleDp( 35 ), "common/common/icon_info", CircularButtonTheme.BLUE);
        
        infoBtn.addListener(new DailyDealInfoListener( this ));
        
        Table contentContainer = new Table();
        contentContainer.defaults().padTop(UiHelper.scaleDp( 3 )).padBottom(UiHelper.scaleDp( 3 ));
        contentContainer.add( titleLabel ).colspan( 2 ).expandX().fillX();
        contentContainer.row();
        // The diamond icon is sized to the heading label's preferred height, so it matches the
        // text.
        contentContainer.add( diamonds ).size( dubsHeadingLabel.getPrefHeight() );
        contentContainer.add( dubsHeadingLabel ).expandX().fillX();
        
        // The bonus block is built only when the deal includes VIP tickets.
        if(vipTickets > 0){
            Image plusSign = WidgetFactory.iconImage( context, "common/common/icon_buy_plus" );
            plusSign.setColor(Colors.get("green"));
            Table bonusDealTable = new Table();
            
            if(bonusDiamonds > 0){
                // The red label shows the combined amount: base 300 plus bonus 150 reads as the
                // compact form of 450, while the base amount below is struck through.
                Label bonusLabel = WidgetFactory.buttonLabelColored( UiHelper.formatCompactInt(baseDealDiamonds+bonusDiamonds), 16, "red");
                // The empty first cell places the bonus total above the base-amount column. The
                // negative bottom padding pulls it down toward that amount.
                bonusDealTable.add();
                bonusDealTable.add( bonusLabel ).padBottom(bonusLabel.getPrefHeight() * -0.4f);
                bonusDealTable.row();
            }
                
            bonusDealTable.add( new Image(context.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS)), Scaling.fit) ).size( dubsHeadingLabel.getPrefHeight() *1.3f );
            if( bonusDiamonds > 0 )
                bonusDealTable.add( WidgetFactory.strikethroughLabel( context, baseDiamonds ) ).padLeft(UiHelper.scaleDp( 4 ));
            else
                bonusDealTable.add(baseDiamonds).padLeft(UiHelper.scaleDp( 4 ));
            
            bonusDealTable.add( plusSign ).size( baseDiamonds.getPrefHeight() * 0.7f ).space(UiHelper.scaleDp( 5 )).bottom();
            bonusDealTable.add( new Image(context.getDrawable(UiHelper.getResourceIconPath(ResourceType.VIP_TICKETS)), Scaling.fit) ).size( dubsHeadingLabel.getPrefHeight() *1.3f );
            bonusDealTable.add( dubsQtyLabel ).expandX().left().padLeft(UiHelper.scaleDp( 4 ));
            
            bonusDealTable.row();
            // The note spans the full width of the icon, amount, plus and ticket row above it.
            bonusDealTable.add(WidgetFactory.buttonLabelColored( AboutLabels.monthlyDealBonusNote, 14, "white" )).colspan(6);

            contentContainer.row();
            contentContainer.add( bonusDealTable ).colspan( 2 ).expandX().left();
           }
           contentContainer.row();
           
           // The days note appears only when more than three monthly days remain.
           if(totalDays > 3){
               contentContainer.add( featuresLabel ).expandX().fillX().colspan( 2);
           }
           
           
           
           if(hasProduct){   
               // The button label is the store price returned by the purchase service for this
               // product id.
               Button purchaseBtn = WidgetFactory.colorButton(context, GameHolder.game.getPurchaseService().getProductCost(deal.productId), StandardButtonTheme.GREEN);
               purchaseBtn.addListener(new PurchaseListener( this ));
               contentContainer.row();
               contentContainer.add(purchaseBtn).expandX().fillX().padRight(UiHelper.percentOfWidth( 15 )).colspan( 3 );
           }
        
        Table infoBtnContainer = new Table();
        // The container is added with addActor rather than as a cell, and fills its parent. The
        // info button therefore floats over contentContainer's top-right corner instead of taking
        // part in its layout.
        infoBtnContainer.setFillParent(true);
        float size = UiHelper.scaleDp(30);
      
        // The height is scaled from the button's up drawable for the 30 dp width, which keeps the
        // image's proportions.
        infoBtnContainer.add(infoBtn).size(
                size, 
                UiHelper.getScaledHeight(infoBtn.getStyle().up, size)).expand().top().right().padRight(UiHelper.scaleDp( 5 ));
        contentContainer.addActor(infoBtnContainer);
        
        Table topContainer = new Table();
        // The icon area is a square whose side is the purchasing screen's header height.
        topContainer.add(iconContainer).size(PurchasingScreen.headerHeight);
        topContainer.add(contentContainer).expand().fill().padLeft(UiHelper.scaleDp( 5 ));
        add(topContainer);
    }

}
