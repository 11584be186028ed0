/*
 * Shows one day of the daily sign-in rewards as an item cell. setDay looks up the player's reward
 * and claim status for that day and fills the icon from either an item or a resource. It adds a
 * VIP badge when the day carries a credit, then calls updateClaimState. updateClaimState swaps a
 * checkmark overlay or a VIP overlay into contentContainer and can animate it. getInfoWidget and
 * getInfoPosition use the cell's stage position to place a detail popup on the side of the cell
 * facing the middle of the stage.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.serial.Pair;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.game.combat.DailySignin;
import com.prirevik.voxelgo.game.combat.HeroActions;
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UiInterpolations;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.network.messages.ItemType;
import com.prirevik.voxelgo.network.messages.PlayerRewardClaimState;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.List;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

/** Cell in the daily sign in view. */
public final class DailySigninCell extends ItemTypeCell {
    private Image checkmark;
    /**
     * claimedTable holds the checkmark; vipClaimedTable holds vipStack; badgeTable receives the
     * VIP credit icon added in setDay.
     */
    private Table claimedTable, vipClaimedTable, badgeTable;
    private Stack vipStack;
    private Label multiplierLabel;
    private Image vipIcon;
    /**
     * Holds whichever overlay matches the claim state (claimedTable, vipClaimedTable or nothing)
     * and is laid over the cell's content.
     */
    private Container<Table> contentContainer;

    private RewardDrop reward;
    private int dayIndex;
    /**
     * Assigned only for item rewards and passed on to ItemDetailPanel; a resource day leaves the
     * previous value in place, which is null on a fresh cell.
     */
    private List<Pair<CharacterType, Boolean>> heroes;

    public DailySigninCell(AtlasSkin skin) {
        super(skin);

        vipClaimedTable = new Table();
        claimedTable = new Table();
        badgeTable = new Table();

        checkmark = new Image(skin.getDrawable("common/common/icon_checkmark"), Scaling.fit);
        // Taps pass through the checkmark to the cell underneath.
        checkmark.setTouchable(Touchable.disabled);
        checkmark.setVisible(false);

        claimedTable.add(checkmark).expand().fill().pad(UiHelper.scaleDp(7));

        multiplierLabel = WidgetFactory.headingLabel("2x");
        vipIcon = new Image(skin.getDrawable("common/common/icon_vip_clamed"), Scaling.fit);
        vipStack = new Stack();
        vipStack.add(new Container<Label>(multiplierLabel).top().right().padRight(UiHelper.scaleDp(4)));
        vipStack.add(new Container<Image>(vipIcon).padLeft(UiHelper.scaleDp(6)).padRight(UiHelper.scaleDp(6)).fill());
        vipClaimedTable.add(vipStack).expand().fill();
        // Clipping hides vipStack while it sits a full cell height above its place during the
        // slide-in animation in updateClaimState.
        vipClaimedTable.setClip(true);

        contentContainer = new Container<Table>();
        contentContainer.fill();

        // The -1 scaled-dp padding pushes the badge just past the cell's top-left corner.
        add(new Container<Table>(badgeTable).top().left().padTop(UiHelper.scaleDp(-1)).padLeft(UiHelper.scaleDp(-1)));
        add(contentContainer);
    }

    /**
     * day is zero-based: getInfoWidget formats dayIndex + 1 as the ordinal, so day 0 reads as the
     * first day.
     */
    public void setDay(int day) {
        PlayerData pd = GameHolder.game.getPlayer();

        dayIndex = day;
        reward = DailySignin.getRewardAt(pd, day);

        // Cleared first so a resource reward never keeps a red dot; for an item it shows only when
        // at least one hero can equip it.
        setRedDotVisible(false);
        if (ItemType.DEFAULT != reward.itemType) {
            heroes = HeroActions.getHeroesWhoCanEquip(GameHolder.game.getPlayer(), reward.itemType, GameMain.getContentUpdate());
            setRedDotVisible(!heroes.isEmpty());
            setItem(reward.itemType);
        } else {
            // Resource rewards fill the cell by hand: they hide the scroll and hero-shard icons,
            // show the resource icon, and show a white thin frame.
            ResourceType type = reward.resourceType;
            scrollIcon.setVisible(false);
            itemImage.setDrawable(context.getDrawable(UiHelper.getResourceIconPath(type)));
            heroShardIcon.setVisible(false);
            container.setActor(itemImage);
            container.fill();
            thinFrame.setVisible(true);
            thinFrame.setColor(Colors.get("white"));
        }
        setCount(reward.quantity);

        // A credit above zero chooses which VIP icon marks the day; zero or less adds no badge.
        int daysCredit = DailySignin.getDaysCredit(day);
        if (daysCredit > 0) {
            badgeTable.add(new Image(context.getDrawable(UiHelper.getVipIconPath(daysCredit))));
        }

        // The initial state is applied without animation, so the cell appears in its final look at
        // once.
        PlayerRewardClaimState state = DailySignin.getClaimStatus(pd, day);
        updateClaimState(state, false);
    }

    public void updateClaimState(PlayerRewardClaimState state, boolean withAnimation) {
        // Hidden up front so that every state except the two claimed ones shows no checkmark.
        checkmark.setVisible(false);
        switch (state) {
        case UNCLAIMABLE_REQUIRES_VIP:
        case UNCLAIMABLE_ALREADY_CLAIMED:
            setDimmed(true);
            contentContainer.setActor(claimedTable);
            contentContainer.setVisible(true);
            if (withAnimation) {
                checkmark.setVisible(true);
                claimedTable.setOrigin(getWidth() / 2, getHeight() / 2);
                // scene2d groups only apply scale when transform is on, so the 2x enlargement
                // would be ignored without this.
                claimedTable.setTransform(true);
                claimedTable.setScale(2.0f);
                // tween the checkmark table back down from double scale
                Tween scaleTween = Tween.to(claimedTable, 2, 0.15f).
                        ease(Linear.INOUT).
                        target(1.0f);
                // The game's tween manager drives the tween after this method returns.
                GameHolder.game.getTweenManager().add(scaleTween);
            } else {
                checkmark.setVisible(true);
            }
            break;
        case BOTH_CLAIMABLE:
        // Claimable states hide the overlay but keep its actor, so a later claimed state only
        // needs to swap the actor and show it again.
        case NORMAL_CLAIMABLE:
            setDimmed(false);
            contentContainer.setVisible(false);
            break;
        case VIP_CLAIMABLE:
            setDimmed(false);
            contentContainer.setVisible(false);
            break;
        case UNCLAIMABLE_ALREADY_VIP_CLAIMED:
            setDimmed(true);
            contentContainer.setActor(vipClaimedTable);
            contentContainer.setVisible(true);
            if (withAnimation) {
                // Layout runs first so getHeight reflects the cell's real size. The stack then
                // jumps up by that height and slides back down over 0.5 s.
                validate();
                vipStack.addAction(Actions.sequence(Actions.moveBy(0, getHeight()),
                                Actions.moveBy(0, -getHeight(), .5f, UiInterpolations.SLIDE)));
            }
            break;
        case UNCLAIMABLE_TODAY:
            setDimmed(false);
            // The overlay actor is removed, but the container's visibility is left as it was.
            contentContainer.setActor(null);
            break;
        default:
            break;
        }
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public RewardDrop getReward() {
        return reward;
    }

    public void showThinFrame() {
        thinFrame.setVisible(true);
        thinFrame.setColor(Colors.get("white"));
    }

    @Override
    public InfoWidget getInfoWidget() {
        // Returns null unless the cell is selected. onTop is true when the cell's bottom-left
        // corner lies in the upper half of the stage. A reward that is neither an item nor a
        // currency also yields null.
        if (!selected) {
            return null;
        }
        InfoWidget content = null;

        Vector2 point = localToStageCoordinates(new Vector2());
        float screenHeight = GameHolder.game.getMainStage().getHeight();
        boolean onTop = point.y > screenHeight / 2;

        if (GameHelper.isItemReward(reward)) {
            content = ItemDetailPanel.create(context, reward.itemType, onTop, dayIndex, heroes);
        }
        else if (GameHelper.isCurrencyReward(reward)) {
            String ordinal = LocalizedStrings.formatOrdinal(dayIndex + 1);
            String name = AboutLabels.dayRewardFormat.format(ordinal);
            content = new RewardInfoPanel(context, name, onTop, reward.resourceType);
        }

        return content;
    }

    @Override
    public Vector2 getInfoPosition() {
        // On a stage 800 high, a cell at y = 300 with height 100 is in the lower half, so the
        // anchor moves to y = 400 (its top edge). A cell in the upper half keeps its bottom edge.
        // x always moves to the horizontal centre.
        Vector2 point = localToStageCoordinates(new Vector2());
        float screenHeight = GameHolder.game.getMainStage().getHeight();

        if (point.y < screenHeight / 2) {
            point.y += getHeight();
        }

        point.x += getWidth() / 2;
        return point;
    }
}
