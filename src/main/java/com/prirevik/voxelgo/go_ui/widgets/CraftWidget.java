/*
 * Panel for one recipe: the product cell on top, then an arrow, a bar, a count label per
 * ingredient, the ingredient cells, and a craft button priced from CraftingStats. Each count label
 * subtracts amounts already claimed by earlier rows of the same part type. refresh repeats that
 * calculation with current player data and rebuilds the button. Ingredient taps go through
 * IngredientToggleListener to the host queue, and the button goes through CraftButtonListener,
 * whose callbacks read the package-private fields here.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CraftWidget extends Stack {
    
    /**
     * Side length of each item cell, used for the product and the ingredients alike.
     */
    private final float cellSize = UiHelper.scaleDp(50);
    // Widget for crafting a hero from its parts
    AtlasSkin uiContext;
    ItemType hero;
    
    private Table ingredientTable;
    
    /**
     * One cell per ingredient in recipe order; CraftButtonListener animates a copy of each one.
     */
    List<ItemTypeCell> ingredientRows;
    
    /**
     * Owner of the shared craft queue and of the sibling widgets that are refreshed after a craft.
     */
    CraftHost host;
    /**
     * Count label per ingredient index, so refresh can update the text without rebuilding the
     * table.
     */
    private Map<Integer, Label> labelsByIndex = new HashMap<>();
    private List<Pair<ItemType, Integer>> ingredients;
    private Container<Actor> buttonContainer;
    /**
     * Hero widget at the top of the panel; it is refreshed after a craft.
     */
    CraftHeroWidget craftSource;
    /**
     * Product cell. Its item is what gets crafted, and its position is the target of the flying
     * copies and of the flash.
     */
    ItemTypeCell heroRow;
    
    /**
     * Reads the type and quantity of part i for each i from 0 to getPartCount - 1. A type used
     * twice yields two entries, which the count logic below relies on.
     */
    private static List<Pair<ItemType, Integer>> getIngredients(ItemType hero) {
        List<Pair<ItemType, Integer>> ret = new ArrayList<>();
        
        int parts = CraftingStats.getPartCount(hero);
        
        for (int i = 0; i < parts; i++) {
            ret.add(new Pair<>(CraftingStats.getPartType(hero, i), CraftingStats.getPartQuantity(hero, i)));
        }
        
        return ret;
    }
    
    public CraftWidget(final AtlasSkin uiContext, CraftHost host, ItemType hero, int order, CraftHeroWidget craftSource) {
        this.uiContext = uiContext;
        this.hero = hero;
        this.craftSource = craftSource;
        
        this.host = host;
        
        Table background = new Table();
        background.pad(UiHelper.scaleDp(10));
        
        ingredientTable = new Table();
        ingredientTable.defaults().spaceLeft(UiHelper.scaleDp(10)).spaceRight(UiHelper.scaleDp(10));
        
        ingredients = getIngredients(hero);
        
        ingredientRows = new ArrayList<>();
        
        Image arrow = new Image(uiContext.getDrawable("base/crafting/crafting_arrow"), Scaling.fit, Align.bottom);
        // The arrow is fitted into a 40dp-wide, 1000-tall box and then laid out, so that
        // getImageWidth and getImageHeight return the fitted size used for the arrow's cell.
        arrow.setSize(UiHelper.scaleDp(40), 1000);
        arrow.layout();
        
        ingredientTable.add(arrow).size(arrow.getImageWidth(), arrow.getImageHeight()).colspan(ingredients.size());
        ingredientTable.row();
        
        Container<Image> bar = new Container<>();
        bar.fillX();
        // The connecting bar is only needed with two or more ingredients; its width is set after
        // layout below.
        if (ingredients.size() > 1) {
            bar.setActor(new Image(uiContext.getDrawable("base/crafting/crafting_path_patch"), Scaling.stretch));
            ingredientTable.add(bar).colspan(ingredients.size()).fillX();
            ingredientTable.row();
        }
        
        Stack firstPatch = null, lastPatch = null;
        int i = 0;
        
        Map<ItemType, Integer> partUsage = new HashMap<>();
        
        for (Pair<ItemType, Integer> p : ingredients) {
            int n = 0;
            if (partUsage.containsKey(p.getFirst())) {
                n = partUsage.get(p.getFirst()).intValue();
            }
            // The owned count is reduced by what earlier rows of the same type already claimed.
            // For example, with 5 of A and recipe entries A×3 then A×4, the labels read 5/3 in
            // green and 2/4 in red.
            int ownedQuantity = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(p.getFirst()) - n;
            int neededQuantity = p.getSecond().intValue();
            
            // Stores the running total claimed for this type, which is 7 after both A entries in
            // that example.
            partUsage.put(p.getFirst(), p.getSecond() + n);
            
            TextLabel label = WidgetFactory.contentLabelSized(AboutLabels.craftPartCount.format(UiHelper.formatCompactInt(ownedQuantity),
                    UiHelper.formatCompactInt(neededQuantity), (ownedQuantity >= neededQuantity) ? "green" : "red"), 12);

            labelsByIndex.put(Integer.valueOf(i), label);
            
            Stack bank = new Stack();
            bank.add(new Image(uiContext.getDrawable("base/crafting/crafting_path_patch")));
            
            bank.add(new Container<Actor>(label).pad(UiHelper.scaleDp(3)));
            
            ingredientTable.add(bank).width(UiHelper.scaleDp(40));
            // The first and last count patches mark the span the bar must cover.
            if (firstPatch == null) {
                firstPatch = bank;
            }
            i+= 1;
            if (i == ingredients.size()) {
                lastPatch = bank;
            }
        }
        
        // At least one ingredient is required, because the bar width below reads both patches.
        assert firstPatch != null;
        assert lastPatch != null;
        
        ingredientTable.row();
        
        for (Pair<ItemType, Integer> p : ingredients) {
            ItemTypeCell ii = new ItemTypeCell(uiContext, p.getFirst());
            ingredientRows.add(ii);
            ii.addListener(new IngredientToggleListener(this, order, ii));
            
            List<ItemType> queue = host.getQueue();
            // The queue entry after this widget's position holds the ingredient chosen here, so
            // the matching cell is highlighted. If there is no such entry, nothing is highlighted.
            if (queue.size() > order + 1) {
                ii.setHighlight(queue.get(order + 1) == ii.getItem());
            }
            ingredientTable.add(ii).size(cellSize);
        }
        
        CountBadge craftButton = createCraftButton();
        
        buttonContainer = new Container<>();
        buttonContainer.setActor(craftButton);
        
        // Stack layering puts the panel background first and the content table over it.
        add(WidgetFactory.panelBackground(uiContext));
        
        add(background);
        
        ItemType kind = hero;
        heroRow = new ItemTypeCell(uiContext, kind);
        background.add(heroRow).size(cellSize).padTop(UiHelper.scaleDp(5));
        
        background.row();
        background.add(ingredientTable);
        background.row();
        background.add(buttonContainer).padTop(UiHelper.scaleDp(20));

        // Layout runs first so that the patch positions used for the bar width are set.
        background.layout();
                
        // The bar runs from the left edge of the first patch to the right edge of the last; toBack
        // draws it behind the patches.
        bar.width(lastPatch.getRight() - firstPatch.getX());
        bar.toBack();
        
    }
    
    private CountBadge createCraftButton() {
        // The button is green when a craft is possible now and gray otherwise; no error is shown
        // here.
        boolean canCraft = canCraft(false, hero);
        CountBadge craftButton = new CountBadge(uiContext, CraftingStats.getCraftingCurrency(), CraftingStats.getGoldCost(hero), canCraft ? StandardButtonTheme.GREEN : StandardButtonTheme.GRAY);
        ActorExtensions.setTutorialName(craftButton, ButtonId.CRAFT_BUTTON.toString());
        craftButton.setTitle(AboutLabels.craftButtonLabel);
        craftButton.getNormalBadge().addListener(new CraftButtonListener(this, craftButton));
        return craftButton;
    }
    
    /**
     * Called after any craft for every widget in the host, because counts of shared parts may
     * change.
     */
    public final void refresh() {
        
        Map<ItemType, Integer> partUsage = new HashMap<>();
        // Update the owned/needed counts
        for (Map.Entry<Integer, Label> p : labelsByIndex.entrySet()) {
            // Map keys are ingredient indices, so they index ingredients directly and feed the
            // same claimed-amount calculation as the constructor.
            Pair<ItemType, Integer> ingredient = ingredients.get(p.getKey().intValue());
            
            int n = 0;
            if (partUsage.containsKey(ingredient.getFirst())) {
                n = partUsage.get(ingredient.getFirst()).intValue();
            }
            int ownedQuantity = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCountOfTier(ingredient.getFirst()) - n;
            int neededQuantity = ingredient.getSecond().intValue();
            
            partUsage.put(ingredient.getFirst(), ingredient.getSecond() + n);
            
            p.getValue().setText(AboutLabels.craftPartCount.format(UiHelper.formatCompactInt(ownedQuantity),
                    UiHelper.formatCompactInt(neededQuantity), (ownedQuantity >= neededQuantity) ? "green" : "red"));
        }
        
        // A fresh button replaces the old one so its color and listener match the new state.
        CountBadge button = createCraftButton();
        
        buttonContainer.setActor(button);
    }
    
    /**
     * Checks currency before parts, so when both are lacking only the currency error appears. With
     * showError false it only answers; with true, the first unmet requirement is shown as a sticky
     * error on the current screen. It returns true only when both checks pass.
     */
    public static boolean canCraft(boolean showError, ItemType hero) {
        PlayerData pd = com.prirevik.voxelgo.GameHolder.game.getPlayer();
        
        int goldCost = CraftingStats.getGoldCost(hero);
        ResourceType craftCost = CraftingStats.getCraftingCurrency();
        
        if (!pd.hasCurrency(craftCost, goldCost)) {
            if (showError) {
                com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()
                        .showErrorMessageSticky(
                                AboutLabels.craftMissingRequirement
                                        .format(LocalizedStrings.getResourceName(craftCost)),
                                false);
            }
            return false;
        } else {
            // A null result means every part is available.
            ItemType missing = GameHelper.findMissingPart(pd, hero);
            if (missing == null) {
                return true;
            } else {
                if (showError) {
                    com.prirevik.voxelgo.GameHolder.game.getScreenManager().getCurrentScreen()
                            .showErrorMessageSticky(
                                    AboutLabels.craftMissingRequirement.format(LocalizedStrings
                                            .getItemDisplayName(missing)), false);
                }
                return false;
            }
        }
    }
    
    /**
     * Returns the item of the first highlighted ingredient cell, or null when no cell is
     * highlighted.
     */
    public final ItemType getSelectedHero() {
        for (ItemTypeCell r : ingredientRows) {
            if (r.isHighlighted()) {
                return (ItemType) r.getItem();
            }
        }
        
        return null;
    }
}
