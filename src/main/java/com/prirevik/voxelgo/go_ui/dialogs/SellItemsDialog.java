/*
 * Builds a dialog listing drops to sell. Each row shows the icon, name, gold vend value per unit
 * and quantity, and the list ends with the total gold and a Sell All button. Rows come from a copy
 * sorted by VendValueComparator, lowest value first, and the total is summed in the same loop.
 * SellAllListener receives the caller's original collection, so sell requests follow its order,
 * not the display order.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.RewardIcon;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public final class SellItemsDialog extends ResourceDialog {
   private Table rewardTable = new Table();
   private LabeledButton sellAllButton;
   /**
    * One comparator instance serves every dialog; the comparator has no fields.
    */
   private static Comparator<RewardDrop> valueComparator = new VendValueComparator();

   public SellItemsDialog(Collection<RewardDrop> drops) {
      super(AboutLabels.SELL_ITEMS_TITLE.toString());
      // Sorting a copy leaves the order of the caller's collection unchanged, since that
      // collection is later passed as is to SellAllListener.
      ArrayList<RewardDrop> sorted = new ArrayList<RewardDrop>();
      sorted.addAll(drops);
      Collections.sort(sorted, valueComparator);
      int total = 0;

      for (RewardDrop drop : sorted) {
         new Table();
         new Table();
         new Stack();
         Stack background = WidgetFactory.panelBackground(this.skin);
         TextLabel nameLabel = WidgetFactory.headingLabelSized(LocalizedStrings.getItemDisplayName(drop.itemType), 18);
         RewardIcon icon = new RewardIcon(this.skin, drop);
         icon.setLevel(1);
         // Shows the vend value of a single unit, formatted as a float; the quantity appears
         // separately.
         TextLabel valueLabel = WidgetFactory.contentLabelSized(UiHelper.formatCompactFloat(ItemStats.getValue(drop.itemType, ItemStat.VEND_VALUE)), 16);
         Table valueTable = new Table();
         // The negative top pads of -5 dp lift the gold icon and value text within the row.
         valueTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)))).size(UiHelper.scaleDp(20.0F)).padRight(UiHelper.scaleDp(2.0F)).padTop(UiHelper.scaleDp(-5.0F));
         valueTable.add(valueLabel).expandX().fillX().left().padTop(UiHelper.scaleDp(-5.0F)).padRight(UiHelper.scaleDp(10.0F));
         TextLabel quantityTitle = WidgetFactory.headingLabelSized(AboutLabels.QUANTITY_LABEL, 16);
         TextLabel quantityLabel = WidgetFactory.headingLabelColored(String.valueOf(drop.quantity), 16, "bright_blue");
         Table quantityTable = new Table();
         quantityTable.add(quantityTitle).padTop(UiHelper.scaleDp(-5.0F)).padRight(UiHelper.scaleDp(0.0F));
         quantityTable.add(quantityLabel).padTop(UiHelper.scaleDp(-5.0F));
         Table detailsRow = new Table();
         detailsRow.add(valueTable).expandX().left();
         detailsRow.add(quantityTable).expandX().right();
         Table textTable = new Table();
         textTable.add(nameLabel).expand().left();
         textTable.row();
         textTable.add(detailsRow).fillX().expandX().padTop(UiHelper.scaleDp(5.0F));
         Table entryTable = new Table();
         entryTable.padRight(UiHelper.scaleDp(5.0F));
         entryTable.add(icon).size(UiHelper.scaleDp(55.0F)).pad(UiHelper.scaleDp(5.0F));
         entryTable.add(textTable).expand().fill();
         background.add(entryTable);
         this.rewardTable.add(background).expandX().fillX().space(UiHelper.scaleDp(5.0F));
         this.rewardTable.row();
         // The int total gains quantity times unit value, and the compound assignment drops the
         // fraction after each add: with a total of 10, quantity 3 and value 2.5, the total
         // becomes 17, not 17.5.
         float quantity = drop.quantity;
         total += quantity * ItemStats.getValue(drop.itemType, ItemStat.VEND_VALUE);
      }

      Table totalTitleTable = new Table();
      TextLabel totalTitle = WidgetFactory.headingLabel(AboutLabels.TOTAL_VALUE + ":");
      // The -75 dp left pad shifts the title leftward.
      totalTitleTable.add(totalTitle).padTop(UiHelper.scaleDp(10.0F)).padLeft(UiHelper.scaleDp(-75.0F));
      this.sellAllButton = WidgetFactory.colorButton(this.skin, AboutLabels.SELL_ALL, StandardButtonTheme.GREEN);
      this.sellAllButton.addListener(new SellAllListener(this, drops));
      TextLabel totalLabel = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(total), 20);
      Table totalGoldTable = new Table();
      // The total row repeats each entry's gold icon layout, with an extra 10 dp gap after the
      // title.
      totalGoldTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD)))).size(UiHelper.scaleDp(20.0F)).padRight(UiHelper.scaleDp(2.0F)).padLeft(UiHelper.scaleDp(10.0F)).padTop(UiHelper.scaleDp(-5.0F));
      totalGoldTable.add(totalLabel).expandX().fillX().left().padTop(UiHelper.scaleDp(-5.0F)).padRight(UiHelper.scaleDp(10.0F));
      Table totalRow = new Table();
      totalRow.add(totalTitle);
      totalRow.add(totalGoldTable);
      Table footer = new Table();
      // Ends the last entry row so the footer sits on its own row below the entries.
      this.rewardTable.row();
      footer.add(totalRow).expandX().fillX().center().padTop(UiHelper.scaleDp(5.0F));
      footer.row();
      // The sell button is fixed at 100 dp wide and centered under the total.
      footer.add(this.sellAllButton).width(UiHelper.scaleDp(100.0F)).expandX().center().padTop(UiHelper.scaleDp(15.0F));
      this.rewardTable.add(footer).center();
      // The info text wraps within a cell 60 percent of the screen width and sits above the entry
      // list.
      TextLabel infoLabel = WidgetFactory.wrappedContentLabelSized(AboutLabels.SELL_ITEMS_INFO, 14, 1);
      Table infoTable = new Table();
      infoTable.add(infoLabel).padTop(UiHelper.scaleDp(-5.0F)).width(UiHelper.percentOfWidth(60.0F));
      this.scrollContent.add(infoTable).padTop(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(10.0F));
      this.scrollContent.row();
      this.scrollContent.add(this.rewardTable).padBottom(UiHelper.scaleDp(30.0F));
   }
}
