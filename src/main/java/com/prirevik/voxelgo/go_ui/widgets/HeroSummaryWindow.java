/*
 * Shows a hero's gear slots in a grid with the promote controls beneath, and holds the shared
 * state of the promotion sequence. rebuildSlots rebuilds the slots and the promote button whenever
 * a hero is set, and layout places the slots. Once a sequence starts, act pulls the cards toward
 * their vortex orbit points at orbitSpeed; it also updates the red-dot badge every frame. The
 * listeners and callbacks in this package read and write the package-private fields stack,
 * fanLayout, cards, orbitSpeed, savedVolume and chestFlash, and clearCards tears the sequence
 * down.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.text.TextKey;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.combat.PromotionCheck;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.StarLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HeroSummaryWindow extends UnitSlotGroup {
    UnitData hero;
    private float sideMargin = UiHelper.scaleDp(60);
    private float topMargin = UiHelper.scaleDp(10);
    private float cellSpacing = UiHelper.scaleDp(30);
    /**
     * Gear slots lifted onto the stage during the promotion sequence; act moves them, and
     * clearCards and SlotClickListener remove them.
     */
    List<Actor> cards = new ArrayList<>();
    VortexGroup fanLayout;
    Stack stack;
    /**
     * Interpolation rate used in act; the sequence's tween callbacks set it to 0, then 2, then 3.
     */
    float orbitSpeed = 2f;
    /**
     * Music volume saved before the sequence fades it, restored by CloseWindowCallback.
     */
    float savedVolume;
    PooledEffectWidget chestFlash;
    /**
     * Red-dot badge wrapped around the promote button, created only for heroes above level 0.
     */
    private WidgetGroup promoteGroup;
    /**
     * Receives selection changes; GearSlotToggleHandler checks it for null before calling it.
     */
    MessageHandler selectionListener;
    /**
     * In layout, children per row equal the child count divided by this value.
     */
    private int columns = 2;
    private Table table;
    private MessageHandler slotListener = new GearSlotToggleHandler(this);

    public HeroSummaryWindow(AtlasSkin uiContext, Table promoteContainer, Stack stack, MessageHandler selectionListener) {
        super(uiContext, true);
        this.stack = stack;
        this.table = promoteContainer;
        this.selectionListener = selectionListener;
    }

    /**
     * Selects only the slot whose key is the same object as star, and deselects every other slot.
     */
    public final void setSelected(StarLevel star) {
        for (Map.Entry entry : this.slots.entrySet()) {
            ((GearSlot) entry.getValue()).setSelected(star == entry.getKey());
        }
    }

    public final GearSlot getSlot(StarLevel star) {
        return (GearSlot) this.slots.get(star);
    }

    @Override
    public final void rebuildSlots(UnitData hero) {
        // Set before the superclass rebuild so that createSlot, which reads this.hero, sees this
        // hero if it is called during the rebuild.
        this.hero = hero;
        super.rebuildSlots(hero);
        int i = 0;
        // Tutorial names follow StarLevel.getValues() order, so the first slot is named
        // HERO_DETAIL_GEAR_SLOT0, the next HERO_DETAIL_GEAR_SLOT1, and so on.
        for (StarLevel starLevel : StarLevel.getValues()) {
            ActorExtensions.setTutorialName((GearSlot) this.slots.get(starLevel), ButtonId.HERO_DETAIL_GEAR_SLOT.name() + i);
            i++;
        }
        // Cleared on every rebuild so promote rows from an earlier hero do not pile up.
        this.table.clearChildren();
        if (hero.getLevel() > 0 && hero != null) {
            boolean isGreen;
            TextKey textKey = AboutLabels.PROMOTE;
            // The button is green only when gold covers the promote cost and the hero either has
            // all gear or can be auto-promoted. Otherwise it is gray but keeps its click listener.
            if (UnitStats.getPromoteCost(hero.getRarity()) <= GameHolder.game.getPlayer().getCurrencyAmount(ResourceType.GOLD)) {
                PromotionCheck checkAutoPromote = HeroActions.checkAutoPromote(hero.getKind(), GameHolder.game.getPlayer());
                isGreen = HeroActions.hasAllGear(hero.getKind(), GameHolder.game.getPlayer()) || checkAutoPromote.success;
            } else {
                isGreen = false;
            }
            Button colorButton = WidgetFactory.colorButton(this.uiContext, textKey, isGreen ? StandardButtonTheme.GREEN : StandardButtonTheme.GRAY);
            this.promoteGroup = WidgetFactory.redDotBadge(this.uiContext, colorButton);
            // Hidden here; act shows it whenever the hero has all gear.
            this.promoteGroup.setVisible(false);
            colorButton.addListener(new PromoteClickListener(this));
            int goldCost = UnitStats.getPromoteCost(hero.getRarity());
            this.table.add(colorButton).minWidth(UiHelper.percentOfWidth(30)).expandX();
            // The cost row is added only for a positive cost. Its negative top pad pulls it up
            // under the button.
            if (goldCost > 0) {
                Drawable drawable = this.uiContext.getDrawable(UiHelper.getResourceIconPath(ResourceType.GOLD));
                Image image = new Image(drawable, Scaling.fit);
                Table table = new Table();
                table.add(image).size(UiHelper.scaleDp(25)).expand().right().padRight(UiHelper.scaleDp(1.5f));
                table.add(WidgetFactory.contentLabelSized(LocalizedStrings.formatAbbreviated(goldCost), 14));
                this.table.row();
                this.table.add(table).padTop(UiHelper.scaleDp(-4));
            }
            TextLabel contentLabelColored = WidgetFactory.contentLabelColored(AboutLabels.PROMOTE_INFO, 14, "bright_blue");
            this.table.row();
            this.table.add(contentLabelColored).expandX().padTop(UiHelper.scaleDp(5));
        }
        invalidate();
    }

    @Override
    protected final GearSlot createSlot(UnitData hero, StarLevel starLevel) {
        GearSlot gearSlot = new GearSlot(this.uiContext, this.compact, hero, starLevel, true);
        // Only heroes above level 0 get the toggle listener on their slots.
        if (this.hero.getLevel() > 0) {
            gearSlot.setListener(this.slotListener);
        }
        return gearSlot;
    }

    @Override
    public final void layout() {
        if (getChildren().size > 0) {
            // Children per row: with 6 children and columns 2, size is 3 and there are two rows.
            int size = getChildren().size / this.columns;
            int size2 = getChildren().size / this.columns;
            // Example with width 600, height 400, sideMargin 60, cellSpacing 30, topMargin 10 and
            // 3 per row: width = 600 - 60 - 60 = 480 and cellWidth = 160. sideMargin stays 60,
            // cellSize = min(390 / 2, 160) = 160, x starts at 30 and y at 230.
            float width = (getWidth() - this.sideMargin) - (this.cellSpacing * ((float) (size2 - 1)));
            float height = getHeight() - this.topMargin;
            if (size > 0) {
                float cellWidth = width / ((float) size);
                // Recomputed for three cells per row and kept in the field, so it also feeds the
                // next layout pass.
                this.sideMargin = getWidth() - ((3.0f * cellWidth) + (this.cellSpacing * 2.0f));
                float cellSize = Math.min(height / ((float) this.columns), cellWidth);
                float x = ((cellWidth - cellSize) / 2.0f) + (this.sideMargin / 2.0f);
                Iterator<Actor> iterator = getChildren().iterator();
                float y = height - cellSize;
                int i = 0;
                while (iterator.hasNext()) {
                    Actor actor = iterator.next();
                    // Start a new row
                    if (i % size == 0 && i != 0) {
                        // In the example a new row resets x to 30 and lowers y by 10 + 160 = 170,
                        // to 60.
                        x = (this.sideMargin / 2.0f) + ((cellWidth - cellSize) / 2.0f);
                        y -= this.topMargin + cellSize;
                    }
                    actor.setBounds(x, y, cellSize, cellSize);
                    // Next cell in the row: in the example x goes 30, 220, 410.
                    x += this.cellSpacing + cellSize + ((cellWidth - cellSize) / 2.0f);
                    i++;
                }
            }
        }
    }

    @Override
    public final void act(float f) {
        super.act(f);
        // Pull the flying gear slots towards their positions on the vortex
        if (!(this.fanLayout == null || this.cards.size() <= 0)) {
            // Only the first six cards are moved, each toward orbit point i of the vortex.
            for (int i = 0; i < 6; i++) {
                if (i < this.cards.size()) {
                    Actor actor = (Actor) this.cards.get(i);
                    Vector2 pointOnOrbit = this.fanLayout.pointOnOrbit(i);
                    // Half the actor's size is subtracted so that the orbit point becomes the
                    // actor's centre rather than its corner.
                    pointOnOrbit.x -= actor.getWidth() / 2.0f;
                    pointOnOrbit.y -= actor.getHeight() / 2.0f;
                    // The lerp factor is orbitSpeed times frame time. At speed 2 and 1/60 s, each
                    // frame covers about 3.3% of the remaining distance; at 0 the cards stay put.
                    actor.setX(MathUtils.lerp(actor.getX(), pointOnOrbit.x, this.orbitSpeed * f));
                    actor.setY(MathUtils.lerp(actor.getY(), pointOnOrbit.y, this.orbitSpeed * f));
                }
            }
        }
        // promoteGroup exists only when rebuildSlots saw a level above 0, which is the same test
        // used here.
        if (this.hero != null && this.hero.getLevel() > 0) {
            this.promoteGroup.setVisible(HeroActions.hasAllGear(this.hero.getKind(), GameHolder.game.getPlayer()));
        }
    }

    /**
     * Removes the overlay, vortex and lifted cards; CloseWindowCallback calls this when the
     * sequence ends.
     */
    public final void clearCards() {
        // clearChildren removes every child of the shared stack, not only the overlay.
        this.stack.clearChildren();
        if (this.fanLayout != null) {
            this.fanLayout.remove();
        }
        for (Actor remove : this.cards) {
            remove.remove();
        }
        this.cards.clear();
    }
}
