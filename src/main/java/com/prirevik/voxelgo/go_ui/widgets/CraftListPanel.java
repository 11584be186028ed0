/*
 * Vertical list showing the crafting chain for a queue of item types: a hero widget for the first
 * item, then one row per queued item, separated by small dark squares. The queue is shared with
 * each CraftWidget through CraftHost. Ingredient taps edit it and call refreshQueue, which
 * rebuilds every child from the queue. refresh resets the queue to a single item, while setQueue
 * keeps the head and replaces the rest.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.data.item.CraftingStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CraftListPanel extends Table implements CraftHost {
    
    // Represent these so we can refresh as needed
    private UnitData inventory;
    private StarLevel player;
    
    /**
     * Index 0 is the item shown by the hero widget, and each later entry is the ingredient picked
     * in the row above it. setQueue replaces this list instead of editing it.
     */
    private LinkedList<ItemType> queue;
    /**
     * Holds only rows that have a recipe, and is cleared on every rebuild.
     */
    private List<CraftWidget> craftWidgets;
    
    private CraftListListener listener;
    private CraftHeroWidget focusedCraft;
    private AtlasSkin context;
    
    public CraftListPanel(AtlasSkin context, ItemType kind, UnitData inventory, StarLevel player) {
        this.context = context;
        
        this.queue = new LinkedList<>();
        this.craftWidgets = new ArrayList<>();
        
        // This call runs with an empty queue, so rebuild returns early and no listener is
        // notified.
        refresh(null, null, null);
    }
    
    public final void refresh(ItemType type, UnitData unitInventory, StarLevel player) {
        
        // True when any old or new value is missing or when the inventory kind or star level
        // differs. For example, it is true on the first real call after construction, where the
        // old values are null.
        boolean isEqual = this.inventory == null || this.player == null || unitInventory == null || player == null || this.inventory.getKind() != unitInventory.getKind() || this.player != player;
        
        queue.clear();
        if (type != null) {
            queue.add(type);
        }
        
        this.inventory = unitInventory;
        this.player = player;
        
        rebuild(false, isEqual);
    }
    
    private void rebuild(boolean update, boolean itemChanged) {
        craftWidgets.clear();
        clearChildren();
        
        // An empty queue leaves the panel blank and also skips onChanged.
        if (queue.size() == 0) {
            return;
        }
        
        defaults().expandX().fillX();
        // focusedCraft is set only here, so getFocusedItem needs an earlier rebuild with a
        // non-empty queue.
        focusedCraft = new CraftHeroWidget(context, inventory, player, queue.getFirst(), listener);
        add(focusedCraft).padTop(UiHelper.scaleDp(10));
        row();
        
        add(WidgetFactory.colorSquareRgba(context, 0, 0, 0, 0.5f)).size(UiHelper.scaleDp(10), UiHelper.scaleDp(20)).space(0).padTop(0);
        row();
        
        
        int i = 0;
        
        for (ItemType t : queue) {
            Stack craftTarget;
            if (CraftingStats.hasRecipe(t)) {
                craftWidgets.add((CraftWidget) (craftTarget = new CraftWidget(context, this, t, i, focusedCraft)));
            } else {
                // No recipe; show a plain item row instead.
                craftTarget = new ShardItemRow(context, t);
            }
            add(craftTarget).padTop(UiHelper.scaleDp(-2));
            row();
            
            // Separators go only between rows: with three entries, squares follow indices 0 and 1.
            if (i < queue.size() - 1) {
                add(WidgetFactory.colorSquareRgba(context, 0, 0, 0, 0.5f)).size(UiHelper.scaleDp(10), UiHelper.scaleDp(20)).space(0).padTop(0);
                row();
            }
            
            // When update is set, the last row gets focus, for example after an ingredient tap
            // appends to the queue.
            if (i + 1 >= queue.size() && update) {
                UiHelper.focusActor(craftTarget);
            }
            
            i++;
        }
        
        // This empty expanding cell pushes the rows to the top.
        add().expandY();
        
        if (listener != null && itemChanged) {
            listener.onChanged();
        }
    }
    
    public final void setListener(CraftListListener craftListListener) {
        this.listener = craftListListener;
    }

    public final ItemTypeCell getFocusedItem() {
        return focusedCraft.getItemIcon();
    }
    
    @Override
    public final LinkedList<ItemType> getQueue() {
        return queue;
    }
    
    @Override
    public final void refreshQueue(boolean focusLast) {
        rebuild(focusLast, true);
    }

    @Override
    public final List<CraftWidget> getCraftWidgets() {
        return craftWidgets;
    }

    /**
     * Collects the highlighted ingredient of each craft row in queue order, skipping rows with
     * nothing highlighted.
     */
    public final List<ItemType> getSelectedHeroes() {
        List<ItemType> heroes = new ArrayList<>();
        for (CraftWidget w : craftWidgets) {
            ItemType hh = w.getSelectedHero();
            if (hh != null) {
                heroes.add(hh);
            }
        }
        return heroes;
    }
    
    /**
     * Empty input is ignored. Otherwise the current head is kept: queue [H, A] with q [X, Y]
     * becomes [H, X, Y], and an empty queue simply becomes q. Lists obtained earlier from getQueue
     * still refer to the old object.
     */
    public final void setQueue(List<ItemType> q) {
        if (!q.isEmpty()) {
            LinkedList<ItemType> queue = new LinkedList<>();
            if (!this.queue.isEmpty()) {
                queue.add(this.queue.getFirst());
            }
            for (ItemType t : q) {
                queue.add(t);
            }
            this.queue = queue;
            refreshQueue(false);
        }
    }
}
