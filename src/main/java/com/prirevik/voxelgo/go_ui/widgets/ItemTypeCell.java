/*
 * Draws one item type as an icon cell. The layers are a rarity-tinted thin frame, an inner
 * container holding either the item image or a stack with a hero portrait, an optional thick
 * frame, a highlight border and count digits, plus three hand-placed overlays: scroll, hero shard
 * and red dot. setItem picks what the container holds and which layers are visible by item
 * category, then invalidates. layout() later sizes the count font, pads by category and positions
 * the overlays against the cell's current size. The slot flags are read only inside setCount, so
 * they must be set before setCount to have any effect.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.data.item.ItemCategory;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.DesaturableImage;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.ItemType;

import com.prirevik.voxelgo.GameHolder;

public class ItemTypeCell extends BaseInfoCell<ItemType> {

    protected Image heroShardIcon;
    protected DesaturableImage itemImage;
    protected DesaturableImage thinFrame;
    protected DesaturableImage scrollIcon;
    /**
     * Created on the first stone or hero item and kept after that, so switching back to a plain
     * item leaves it inside the stack; null means no portrait has been needed yet.
     */
    private HeroPortrait unitView;
    private Stack stack; // holds a possible unitView
    private TextLabel countLabel;
    private Container<Label> labelContainer;
    private Image highlightImage;
    private Image thickFrame;
    /**
     * Read only by setCount: while false, a count of 1 (or 0 for the other flag) shows an empty
     * label instead of the digit.
     */
    private boolean slotOneUnlocked = false;
    private boolean slotZeroUnlocked = false;
    private Image redIcon;

    /**
     * Sends the base data setter through setItem so the visuals follow every data change; setItem
     * stores the item with super.setData, so this does not recurse.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void setData(ItemType data) {
        this.setItem((ItemType) data);
    }

    public ItemTypeCell(AtlasSkin context) {
        this(context, null);
    }

    public ItemTypeCell(AtlasSkin context, ItemType item) { this(context, item, 0); }

    /**
     * Both slot flags are still false when setCount runs here, so a count of 0 or 1 starts out
     * blank.
     */
    public ItemTypeCell(AtlasSkin context, ItemType item, int count) {
        super(context);
        if (item != null) {
            this.setItem(item);
        }
        // The cell must take touches itself so that selection can produce the detail panel in
        // getInfoWidget.
        setTouchable(Touchable.enabled);
        this.setCount(count);
    }

    public final void setSlotOneUnlocked(boolean value) {
        this.slotOneUnlocked = value;
    }

    public final void setSlotZeroUnlocked(boolean value) {
        this.slotZeroUnlocked = value;
    }

    @Override
    protected final void initContainer() {
        super.initContainer();

        // holds a possible unitView
        stack = new Stack();

        // the hero shard cube identifier (above the frame)
        heroShardIcon = new ZeroPrefImage(this, context.getDrawable("common/common/icon_hero_shard"), Scaling.fill);

        // the scroll overlay for reels and shards
        scrollIcon = new ZeroPrefIcon(this);
        scrollIcon.setScaling(Scaling.fit);

        // gear icon frame
        thickFrame = new Image(context.getDrawable("base/gear_state/item_frame_thick"));

        // red icon, sat in corner
        redIcon = new Image(context.getDrawable("common/common/icon_red"), Scaling.fit);
        redIcon.setVisible(false);

        // image of the item being represented
        itemImage = new DesaturableImage();
        itemImage.setScaling(Scaling.fit);

        // digits for stack size
        labelContainer = new Container<Label>().bottom().right().padRight(UiHelper.scaleDp(4)).padBottom(UiHelper.scaleDp(2));
        // A CountLabel, so a change of digits invalidates only the label and not this whole cell.
        countLabel = new CountLabel(this, "", WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), 12, "white", true), GameHolder.game.getFontProvider());
        labelContainer.setActor(countLabel);

        // thin item frame
        thinFrame = new DesaturableImage(context.getDrawable("base/gear_state/item_frame_thin"));

        highlightImage = new Image(context.getDrawable("base/gear_state/border_highlight"));
        this.setHighlight(false);

        // Group children draw in the order they are added, so frames, highlight and digits sit
        // over the item. The three overlays added with addActor draw last and are the ones
        // layout() places by hand.
        add(thinFrame);
        add(container);
        add(thickFrame);
        add(highlightImage);
        addActor(scrollIcon);
        add(labelContainer);
        addActor(heroShardIcon);
        addActor(redIcon);
    }
 
    @Override
    public void layout() {
        // Starts at half scale and grows in 0.1 steps until the label's preferred height reaches a
        // quarter of the cell height; a 100-high cell stops at the first scale giving 25 or more.
        // A zero-height cell exits at once.
        countLabel.setFontScale(.5f);
        while (countLabel.getPrefHeight() < this.getHeight() * 0.25f) {
            countLabel.setFontScale(countLabel.getFontScaleY() + .1f);
        }

        // Framed categories inset the content by the thick frame drawable's borders, stones and
        // heroes fill the cell, and others get proportional insets; a 100×100 cell in the default
        // case pads 7 top, 5 left, 6 bottom, 5 right.
        switch (ItemStats.getCategory((ItemType) this.getData())) {
            case REEL:
            case SHARD:
            case GEAR:
            case MISC:
            case TRASH:
                Drawable d = thickFrame.getDrawable();
                container.pad(d.getTopHeight(), d.getLeftWidth(), d.getBottomHeight(), d.getRightWidth());
                labelContainer.padRight(this.getWidth() * 0.075f).padBottom(this.getHeight() * 0.07f);
                thickFrame.setVisible(true);
                break;
            case STONE:
            case HERO:
                container.pad(0.0f);
                labelContainer.padRight(this.getWidth() * 0.07f).padBottom(0.0f);
                thickFrame.setVisible(false);
                break;
            default:
                container.pad(this.getHeight() * 0.07f, this.getWidth() * 0.05f, this.getHeight() * 0.06f, this.getWidth() * 0.05f);
                labelContainer.padRight(this.getWidth() * 0.075f).padBottom(this.getHeight() * 0.07f);
                thickFrame.setVisible(false);
                break;
        }
        labelContainer.layout(); // the table will assume the size of the label, so update

        super.layout();  // now that the label's laid out, let the container do its thing

        // The overlay is half the cell in each axis; after its own layout it is moved left by an
        // eighth of its drawn width and to y = height − 0.8 × drawn height, e.g. 100 − 0.8 × 40 =
        // 68.
        scrollIcon.setSize(this.getWidth() * .5f, this.getHeight() * .5f);
        scrollIcon.layout();
        scrollIcon.setPosition(scrollIcon.getImageWidth() / -8.0f, this.getHeight() - scrollIcon.getImageHeight() * .8f);

        // The shorter side keeps the red icon square and in proportion in non-square cells.
        float minDimension = this.getWidth() > this.getHeight() ? this.getHeight() : this.getWidth();

        if (unitView != null) { // if is supposed to be overlaid, resize it and move into position
            // The badge is 38% of the portrait frame, lined up with the frame's x and raised by 5%
            // of its own drawn height.
            heroShardIcon.setSize(unitView.getFrameWidth() * .38f, unitView.getFrameHeight() * .38f);
            heroShardIcon.layout();
            heroShardIcon.setPosition(unitView.getFrameX(), heroShardIcon.getImageHeight() * .05f);
            invalidate();
        }

        float iconWidth = minDimension * 0.3f;
        redIcon.setSize(iconWidth, iconWidth);
        redIcon.layout();
        // Half the icon sticks out past the right edge and it sits 60% of its size below the top;
        // a 100×80 cell gives icon 24 at (88, 65.6).
        redIcon.setPosition(this.getWidth() - iconWidth * 0.5f, this.getHeight() - iconWidth * 0.6f);
    }

    public final void setItem(ItemType item) {
        // The monthly stone resolves to the stone for the current sign-in reward tier before
        // storing, so getItem returns the resolved stone.
        if (item == ItemType.MONTHLY_HERO_STONE) {
            item = UnitStats.getStoneItemType(DailySignin.getCurrentRewardTier());
        }
        super.setData(item);

        if (ItemStats.isSkin(item)) {
            // Skins only log here; the data is stored but the visible layers keep what the
            // previous item set.
            Gdx.app.error("ItemIcon", "skins are not supported, adjust UnitView to handle skins");
        } else if (ItemStats.getCategory(item) == ItemCategory.STONE) {
            if (unitView == null) {
                unitView = new HeroPortrait(context, RankDisplayStyle.PLAIN);
                stack.add(unitView);
            }
            UnitData hero = createUnitInfo(item);
            unitView.setUnitData(hero, null, true);

            container.setActor(stack);
            heroShardIcon.setVisible(true);
            thinFrame.setVisible(false);
            scrollIcon.setVisible(false);
        } else if (ItemStats.getCategory(item) == ItemCategory.HERO) {
            if (unitView == null) {
                unitView = new HeroPortrait(context, RankDisplayStyle.PLAIN);
                stack.add(unitView);
            }
            UnitData hero = createUnitInfo(item);
            unitView.setUnitData(hero, null, true);

            container.setActor(stack);
            heroShardIcon.setVisible(false);
            thinFrame.setVisible(false);
            scrollIcon.setVisible(false);
        } else {
            switch(ItemStats.getCategory(item)) { // scroll overlay by category
                case REEL:
                    scrollIcon.setDrawable(context.getDrawable("base/gear_state/item_scroll"));
                    scrollIcon.setVisible(true);
                    break;
                case SHARD:
                    // A shard whose target item is a REEL gets the scroll-scrap overlay; any other
                    // shard gets the fragment overlay.
                    boolean isForScroll = ItemStats.getCategory(ItemStats.getHeroOfShard(item)) == ItemCategory.REEL;
                    if (isForScroll) {
                        scrollIcon.setDrawable(context.getDrawable("base/gear_state/item_scroll_scrap"));
                    } else {
                        scrollIcon.setDrawable(context.getDrawable("base/gear_state/item_frament"));
                    }
                    scrollIcon.setVisible(true);
                    break;
                case TRASH:
                case MISC:
                case GEAR:
                default:
                    scrollIcon.setVisible(false);
            }

            itemImage.setDrawable(context.getDrawable(UiHelper.getItemIconPath(context, item)));
            // make sure to show the item
            heroShardIcon.setVisible(false);
            container.setActor(itemImage); // may have been a stack or portrait previously
            container.fill();
            thinFrame.setVisible(true);
            // Both frames take the rarity colour; the stone and hero branches leave frame colours
            // as they were.
            thinFrame.setColor(tintColor(item));
            thickFrame.setColor(tintColor(item));
        }
        // Marks the parents for relayout so layout() reapplies the category padding and overlay
        // positions.
        this.invalidateHierarchy();
    }

    protected Color tintColor(ItemType type) {
        // Uses the rarity icon path string as a key into libGDX's named Colors registry, which
        // returns null for a key that was never registered.
        return Colors.get(UiHelper.getRarityIconPath(UnitStats.normalizeRarity(ItemStats.getRarity(type))));
    }

    /** The item shown, or null before setItem. */
    public final ItemType getItem() {
        return (ItemType) this.getData();
    }

    public final void setCount(int count) {
        // With both flags false, 0 and 1 blank the label while 5 shows its value; the text is
        // reset only when it is not already empty.
        if (((!slotOneUnlocked && count == 1) || (!slotZeroUnlocked && count == 0))) {
           if (countLabel.getText().length() > 0) countLabel.setText("");
        } else {
            countLabel.setValue(count, false, 0);
        }
    }

    // The names the dialogs use.

    public final void setCountHidden(boolean hidden) {
        this.countLabel.setVisible(!hidden);
    }

    public final void setCountVisible(boolean visible) {
        this.countLabel.setVisible(visible);
    }

    /** Shows or hides the label area under the icon. */
    public final void setNameVisible(boolean visible) {
        // labelContainer holds only countLabel, so hiding it also hides the count digits, whatever
        // setCountVisible last set.
        this.labelContainer.setVisible(visible);
    }

    public final void setDimmed(boolean dimmed) {
        // Only the item image, thin frame and scroll overlay grey out; the portrait, thick frame
        // and badges keep their colour.
        itemImage.setDesaturated(dimmed);
        thinFrame.setDesaturated(dimmed);
        if (scrollIcon != null) {
            scrollIcon.setDesaturated(dimmed);
        }
    }

    public final void setHighlight(boolean highlight) {
        switch (ItemStats.getCategory((ItemType) this.getData())) {
            case REEL:
            case SHARD:
            case GEAR:
                highlightImage.setVisible(highlight);
                break;
            // Stones and heroes show selection on the portrait and hide the border image; with no
            // portrait yet, nothing changes.
            case STONE:
            case HERO:
                if (unitView != null) {
                    unitView.setSelectedVisible(highlight);
                    highlightImage.setVisible(false);
                }
                break;
            default:
                highlightImage.setVisible(highlight);
                break;

        }
    }

    public final boolean isHighlighted() {
        // Covers both display paths of setHighlight, so it works for every category.
        return highlightImage.isVisible() || (unitView != null && unitView.isSelectedVisible());
    }

    public final void setRedDotVisible(boolean visible) {
        this.redIcon.setVisible(visible);
    }

    @Override
    public InfoWidget getInfoWidget() {
        // Only a selected cell yields a detail panel; the flag passed is whether the info
        // position's y lies above UiHelper.percentOfHeight(50).
        return selected ? ItemDetailPanel.create(context, (ItemType)data, this.getInfoPosition().y > UiHelper.percentOfHeight(50), null) : null;
    }

    @Override
    public final boolean isAnchored() {
        return false;
    }
}
