/*
 * Debug screen for editing the player's resource balances. buildContent creates a grid of amount
 * buttons above a scrolling list of single-choice toggles, one toggle per tradable resource.
 * Checking a toggle (ResourceSelectListener) or any CounterAction event (CounterRefreshListener)
 * calls onShowContent, which rebuilds the grid for the selected resource. Each step button's
 * AmountClickListener asks GameHolder to give that amount. buildContent must run before
 * onShowContent, because only buildContent creates amountGrid.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.combat.ResourceHelper;
import com.prirevik.voxelgo.game.data.item.ResourceStats;
import com.prirevik.voxelgo.game.events.CounterAction;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ResourceType;

public final class DebugGiveResourceScreen extends ResourceBarScreen {
    private Table amountGrid;
    /**
     * Resource the grid is built for; it starts as DIAMONDS, and ResourceSelectListener writes it,
     * which is why it is package-private.
     */
    ResourceType selectedResource = ResourceType.DIAMONDS;

    public DebugGiveResourceScreen() {
        super("DebugGiveResourceWindow", "Edit Resources");
        registerListener(CounterAction.class, new CounterRefreshListener(this));
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        Table resourceTable = new Table();
        this.amountGrid = new Table();
        // At most one resource toggle can be checked, and the group never lets the last checked
        // one be unchecked.
        ButtonGroup<LabeledButton> group = new ButtonGroup<>();
        group.setMinCheckCount(1);
        group.setMaxCheckCount(1);

        for (ResourceType res : ResourceType.values()) {
            // Only tradable resources get a toggle.
            if(ResourceStats.isTradable(res)) {
                LabeledButton button = WidgetFactory.blueFilterButton(this.skin, LocalizedStrings.getResourceName(res));
                button.addListener(new ResourceSelectListener(this, button, res));
                Image image = new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(res)), Scaling.fit);
                Table tableForImage = new Table();
                tableForImage.setFillParent(true);
                // The icon sits in a full-size overlay table and is pinned 5 dp from the button's
                // left edge.
                tableForImage.add(image).size(UiHelper.scaleDp(20.0f)).expand().left().padLeft(UiHelper.scaleDp(5.0f));
                button.addActor(tableForImage);
                group.add(button);
                resourceTable.row();
                resourceTable.add(button).uniform().fillX().expand();
            }
        }
        resourceTable.row();
        // An empty trailing cell leaves 50 dp of space after the last toggle.
        resourceTable.add().padBottom(UiHelper.scaleDp(50.0f));
        ScrollPane sp = new ScrollPane(resourceTable);
        // The list scrolls vertically only.
        sp.setScrollingDisabled(true, false);
        // amountGrid already exists here, so it is filled before it is added to the overlay above
        // the list.
        onShowContent();
        this.overlayTable.add(this.amountGrid).expandX().fill();
        this.overlayTable.row();
        this.overlayTable.add(sp).expandX().fill();
        this.overlayTable.pad(UiHelper.scaleDp(10.0f));
    }

    @Override
    public final void onShowContent() {
        // Each call rebuilds the grid from scratch, discarding the old buttons together with their
        // listeners.
        this.amountGrid.clearChildren();
        // There are 15 fixed steps, six negative and nine positive, laid out three to a row.
        int[] primes = {-1000000000, -10000, -1000, -100, -10, -1, 1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};
        int primeLength = primes.length;

        for (int i = 0; i < primeLength; i++) {
            int amount = primes[i];
            // A step that would take the resource below zero removes exactly what is left
            if((this.user.getCurrencyAmount(this.selectedResource) + amount) < 0) {
                // Example: with a balance of 40, both the -100 and the -1000 steps become -40;
                // with a balance of 0, every negative step becomes 0.
                amount = -this.user.getCurrencyAmount(this.selectedResource);
            }
            StandardButtonTheme theme = StandardButtonTheme.BLUE;
            // Negative steps are orange, steps clamped to zero are gray, and positive steps are
            // blue.
            if (amount < 0) {
                theme = StandardButtonTheme.ORANGE;
            } else if (amount == 0) {
                theme = StandardButtonTheme.GRAY;
            }
            Button button = WidgetFactory.colorButton(this.skin, UiHelper.formatSignedInt(amount), theme);
            button.addListener(new AmountClickListener(this, amount));
            // A new row starts before indices 0, 3, 6, 9 and 12, which gives five rows of three.
            if (i % 3 == 0) {
                this.amountGrid.row();
            }
            this.amountGrid.add(button).uniform().expandX().fill();
        }
        int generationCap = ResourceHelper.getGenerationCap(this.selectedResource, GameHolder.game.getPlayer());
        this.amountGrid.row();
        // The meter spans all three columns; its last argument is true only when the resource's
        // generation cap is not Integer.MAX_VALUE.
        this.amountGrid.add(new StaminaMeter(this.skin, this.selectedResource, false, generationCap != Integer.MAX_VALUE)).colspan(3).expandX().fill();
    }
}
