/*
 * Builds the icon for one reward drop as a stack: an item or currency widget at the bottom, then
 * an optional double-drop badge and a red badge that layout pins to the top-right corner.
 * playPressAnimation rebuilds every child from the current reward and flags, and setDoubleDrop and
 * setBaseIconHidden call it again after changing a flag. As an InfoWidgetHost it supplies a detail
 * panel and its anchor once enableInfo has run. getInfoWidget picks the panel by reward kind and
 * points it by whether the anchor lies above the UiHelper.percentOfHeight(70) threshold.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;

/**
 * Icon for one RewardDrop. Item rewards use ItemTypeCell and currency rewards use ItemIconWidget; any
 * other reward shows only the overlay badges. It also hosts an info popup that stays off until
 * enableInfo is called.
 */
public class RewardIcon extends PressableStack implements InfoWidgetHost {
    /**
     * Set only for item rewards, as itemWidget is only for currency rewards. Both stay null for
     * any other reward, so the setters below do nothing then.
     */
    private ItemTypeCell unitWidget;
    private ItemIconWidget itemWidget;
    /**
     * Heroes who can equip the item, filled only for item rewards when loadDrops is true, and
     * passed on to ItemDetailPanel.
     */
    private List<Pair<CharacterType, Boolean>> dropInfos;

    private Image redIcon;
    private Image doubleDropIcon;

    /**
     * Starts as an empty RewardDrop, so a null reward argument still leaves a non-null field for
     * the build.
     */
    private RewardDrop reward = new RewardDrop();
    /**
     * Once true, rebuilt widgets keep their default count instead of the reward quantity.
     */
    private boolean forceDefault = false;
    private boolean infoReady = false;
    private boolean loadDrops = true;
    private boolean showDoubleDrop = false;
    private AtlasSkin context;

    public RewardIcon(AtlasSkin context, RewardDrop reward, boolean loadDrops) {
        this.context = context;
        this.loadDrops = loadDrops;
        this.setTouchable(Touchable.enabled);
        animated = false;
        if (reward != null) {
            this.reward = reward;
        }
        // Children are built only after the fields above are set, because the build reads reward,
        // loadDrops and context.
        playPressAnimation();
    }

    public RewardIcon(AtlasSkin context, RewardDrop reward) {
        this(context, reward, true);
    }

    /** An icon of the given size in dp (UiHelper's reward rows). */
    public RewardIcon(AtlasSkin context, RewardDrop reward, int size, boolean loadDrops) {
        this(context, reward, loadDrops);
        // The size in dp is converted by UiHelper.scaleDp and applied after the children exist.
        setSize(UiHelper.scaleDp(size), UiHelper.scaleDp(size));
    }


    public final void setLevel(int level) {
        if (unitWidget != null) {
            unitWidget.setCount(level);
        }

        if (itemWidget != null) {
            itemWidget.setCount(level);
        }
    }

    public final void setHighlighted(boolean override) {
        if (unitWidget != null) {
            unitWidget.setDimmed(override);
        }

        if (itemWidget != null) {
            itemWidget.setIconActive(override);
        }
    }

    public final void setInactive(boolean override) {
        if (unitWidget != null) {
            unitWidget.setSlotOneUnlocked(true);
        }
    }

    private void playPressAnimation() {
        // Clearing first lets repeated calls replace every child instead of piling new ones on
        // top.
        clearChildren();
        // Both badges start hidden; the red one is shown only when at least one hero can equip the
        // item.
        redIcon = new Image(context.getDrawable("common/common/icon_red"), Scaling.fit);
        redIcon.setVisible(false);
        doubleDropIcon = new Image(context.getDrawable("common/common/icon_double_drop"), Scaling.fit);
        doubleDropIcon.setVisible(false);

        if (GameHelper.isItemReward(reward)) {
            unitWidget = new ItemTypeCell(context, reward.itemType);
            if (!forceDefault) {
                unitWidget.setCount(reward.quantity);
            }
            unitWidget.setTouchable(Touchable.disabled);
            add(unitWidget);
            if (loadDrops == true) {
                // Asks which heroes of the current player can equip this item type, given the
                // current content update.
                dropInfos = HeroActions.getHeroesWhoCanEquip(com.prirevik.voxelgo.GameHolder.game.getPlayer(), reward.itemType, GameMain.getContentUpdate());
                redIcon.setVisible(!dropInfos.isEmpty());
            }
        } else if (GameHelper.isCurrencyReward(reward)) {
            itemWidget = new ItemIconWidget(context, reward.resourceType);
            if (!forceDefault) {
                itemWidget.setCount(reward.quantity);
            }
            itemWidget.setTouchable(Touchable.disabled);
            add(itemWidget);
        }
        // Each rebuild starts ungrayed, so an earlier setGrayed(true) must be applied again after
        // setDoubleDrop or setBaseIconHidden.
        setGrayed(false);

        if (showDoubleDrop) {
            doubleDropIcon.setVisible(true);
            add(doubleDropIcon);
        }

        // Added last so it draws over the other children, and added even when hidden so layout can
        // place it.
        addActor(redIcon);
    }

    public final void setGrayed(boolean gray) {
        if (unitWidget != null) {
            unitWidget.setHighlight(gray);
        }

        if (itemWidget != null) {
            itemWidget.setHighlighted(gray);
        }
    }


    @Override
    public void layout() {
        // super.layout sizes every child to the whole stack; the badges are then resized and moved
        // on top of that.
        super.layout();

        // Aligns the red icon in the top right of the component
        if (redIcon != null) {
            float iconSize = (this.getWidth() * .30f);
            redIcon.setWidth(iconSize);
            redIcon.setHeight(iconSize);
            // Half the badge sticks out past the right and top edges; a width of 100 gives a
            // 30-wide badge at x 85.
            redIcon.setX(this.getWidth() - (iconSize * 0.5f));
            redIcon.setY(this.getHeight() - (iconSize * 0.5f));
            redIcon.layout();
        }

        // Aligns the double drop icon in the top right of the component, next to the red icon when it is visible
        if (doubleDropIcon != null) {
            float iconSize = (this.getWidth() * .60f);
            doubleDropIcon.setWidth(iconSize);
            doubleDropIcon.setHeight(iconSize);
            if (redIcon != null && redIcon.isVisible()) {
                // For width 100 the badge is 60 wide: with the red badge visible it moves left to
                // x 100 - 69 = 31, otherwise it sits at x 70, half outside.
                doubleDropIcon.setX(this.getWidth() - (iconSize * 1.15F));
            } else {
                doubleDropIcon.setX(this.getWidth() - (iconSize * 0.5f));
            }
            doubleDropIcon.setY(this.getHeight() - (iconSize * 0.5f));
            doubleDropIcon.layout();
        }
    }

    public final void setDoubleDrop(boolean b) {
        this.showDoubleDrop = b;
        playPressAnimation();
    }

    public final void setBaseIconHidden(boolean hide) {
        this.forceDefault = true;
        playPressAnimation();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final InfoWidget getInfoWidget() {
        // No panel is returned until enableInfo has run.
        if (!infoReady) {
            return null;
        }

        // The monthly hero stone is checked before the general item case and shows the stone item
        // type for the current sign-in tier.
        if (reward.itemType == ItemType.MONTHLY_HERO_STONE) {
            return ItemDetailPanel.create(context, UnitStats.getStoneItemType(DailySignin.getCurrentRewardTier()), getInfoPosition().y > UiHelper.percentOfHeight(70), dropInfos);
        } else if (GameHelper.isItemReward(reward)) {
            return ItemDetailPanel.create(context, reward.itemType, getInfoPosition().y > UiHelper.percentOfHeight(70), dropInfos);
        } else if (GameHelper.isCurrencyReward(reward)) {
            return ResourceInfoPanel.create(context, reward.resourceType, getInfoPosition().y > UiHelper.percentOfHeight(70));
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isClosable() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public final Vector2 getInfoPosition() {
        // The anchor is the icon's horizontal middle in stage coordinates, and below the threshold
        // it moves up by 0.8 of the height. A 50-high icon at stage y 100, when 100 is under the
        // threshold, gets y 140.
        Vector2 out = this.localToStageCoordinates(new Vector2());
        out.x += this.getWidth() * 0.5f;
        if (out.y < UiHelper.percentOfHeight(70.0F)) {
            out.y += this.getHeight() * 0.8f;
        }
        return out;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isAnchored() {
        return false;
    }

    public final void enableInfo(boolean b) {
        // Once set, infoReady stays true within this class.
        infoReady = true;
    }
}
