/*
 * Shows every VIP level as a stacked card in a vertical scroll list, under a top bar with ticket
 * progress toward the next level. buildContent builds one card per level from
 * GameHelper.buildVipPerks, records it in actors by level, and marks the card matching the
 * player's priority with a gold heading and a visible glow. scrollToCurrent picks the target card
 * from startLevel, or from the player's level plus one when startAhead is set. It runs after the
 * cards are built and again on every show. The purchase button goes to the purchasing screen.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.common.ui.widgets.GradientBackground;
import com.prirevik.voxelgo.game.data.misc.VIPStats;
import com.prirevik.voxelgo.game.combat.StringListBundle;
import com.prirevik.voxelgo.go_ui.RichTextTable;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.EnumSet;

public final class VipScreen extends ResourceBarScreen {

    /**
     * Maps each VIP level, 1 up to the maximum, to its card; scrollToCurrent looks the target up
     * here.
     */
    private IntMap<Actor> actors = new IntMap();
    private boolean startAhead = false;
    /**
     * -1 means no explicit level; scrollToCurrent uses startLevel only when it is above 0.
     */
    private int startLevel = -1;
    private ScrollPane scrollPane4;

    /**
     * A level above the maximum is clamped in scrollToCurrent; 0 or less falls back to the
     * player's own level.
     */
    public VipScreen(int startLevel) {
        super("VIPScreen", AboutLabels.vipScreenTitle);
        this.startLevel = startLevel;
    }

    /**
     * true targets the card one level above the player's own.
     */
    public VipScreen(boolean startAhead) {
        super("VIPScreen", AboutLabels.vipScreenTitle);
        this.startAhead = startAhead;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        com.prirevik.voxelgo.GameHolder.game.getPlayer();
        Table table = new Table();
        table.defaults().space(UiHelper.scaleDp(5.0F)).padLeft(UiHelper.scaleDp(10.0F)).padRight(UiHelper.scaleDp(10.0F)).padTop(UiHelper.scaleDp(10.0F));

        // Levels run from 1 to the maximum inclusive; index is the zero-based position used to
        // alternate backgrounds.
        for(int level = 1; level <= VIPStats.getMaxLevel(); ++level) {
            StringListBundle perks = GameHelper.buildVipPerks(level);
            int index = level - 1;
            Drawable glowDrawable = this.skin.getDrawable("base/buttons/glow_vip");
            Image glow = new Image(glowDrawable);
            boolean current;
            // A card counts as current when the player's priority equals perks.count, the same
            // number shown in the heading and used for the ticket cost.
            if(com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority() == perks.count) {
                current = true;
            } else {
                current = false;
            }

            Stack stack = new Stack();
            Table content = new Table();
            content.defaults().left();
            content.add(WidgetFactory.headingLabelColored(AboutLabels.aboutVipLevel.format(new Object[]{Integer.valueOf(perks.count)}), 18, current?"gold":"white"));
            content.row();
            // The three sections, diamond perks with an inline diamond icon, items and labels as
            // bullet lines, are added only when their list is non-empty.
            if(!perks.keys.isEmpty()) {
                content.add(WidgetFactory.contentLabelSized(AboutLabels.vipDiamondPerksHeader, 16));
                content.row();
                for(String key : perks.keys) {
                    RichTextTable line = WidgetFactory.contentBlock(key, 12, "white", UiHelper.percentOfWidth(62.0F));
                    line.setContent(key, new Drawable[]{this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.DIAMONDS))});
                    Table lineTable = new Table();
                    lineTable.add(line).expandX().left().width(UiHelper.scaleDp(200.0F)).padLeft(UiHelper.scaleDp(20.0F));
                    content.add(lineTable).expandX().fillX();
                    content.row();
                }
            }

            content.row();
            if(!perks.items.isEmpty()) {
                content.add(WidgetFactory.contentLabelSized(AboutLabels.vipItemsHeader, 16));
                content.row();
                for(String item : perks.items) {
                    content.add(this.createBulletLine(WidgetFactory.wrappedContentLabelSized(item, 12, 8))).expandX().fillX();
                    content.row();
                }
            }

            content.row();
            if(!perks.labels.isEmpty()) {
                content.add(WidgetFactory.contentLabelSized(AboutLabels.vipLabelsHeader, 16));
                content.row();
                for(String label : perks.labels) {
                    content.add(this.createBulletLine(WidgetFactory.wrappedContentLabelSized(label, 12, 8))).expandX().fillX();
                    content.row();
                }
            }

            content.row();
            // An empty cell that expands vertically pushes the sections to the top of the card.
            content.add().expandY();
            glow.setVisible(current);
            // Each glow inset is the drawable's border size plus 2dp; the insets become negative
            // padding so the glow reaches past the card edges, and they push the ticket box inward
            // by the same top and right amounts.
            float glowTop = glowDrawable.getTopHeight() + UiHelper.scaleDp(2.0F);
            float glowBottom = glowDrawable.getBottomHeight() + UiHelper.scaleDp(2.0F);
            float glowLeft = glowDrawable.getLeftWidth() + UiHelper.scaleDp(2.0F);
            float glowRight = glowDrawable.getRightWidth() + UiHelper.scaleDp(2.0F);
            Table ticketTable = new Table();
            // The card shows getTicketCount(perks.count - 1), the same count createTopBar uses as
            // the requirement at the level below: a level-2 player's bar needs getTicketCount(2),
            // which the level-3 card shows.
            Label ticketLabel = WidgetFactory.headingLabelSized(UiHelper.formatCompactInt(VIPStats.getTicketCount(perks.count - 1) + 0), 18);
            // The ticket icon is sized to 1.25 times the label's preferred height.
            ticketTable.add(new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.VIP_TICKETS)))).size(ticketLabel.getPrefHeight() * 1.25F);
            ticketTable.add(ticketLabel).padLeft(UiHelper.scaleDp(3.0F)).padTop(UiHelper.scaleDp(-3.0F));
            // alternate the row background colours
            if(index % 2 == 0) {
                stack.add(new GradientBackground(new Color(540425983), new Color(775902719), this.skin.getDrawable("base/retheme/main_bg_texture")));
            } else {
                stack.add(new GradientBackground(new Color(625035775), new Color(927951103), this.skin.getDrawable("base/retheme/main_bg_texture")));
            }

            // Later children draw on top: background, content, ticket box, border frame, then the
            // glow above everything.
            stack.add((new Container(content)).pad(UiHelper.scaleDp(10.0F)).fill());
            stack.add((new Container(ticketTable)).top().right().padTop(UiHelper.scaleDp(5.0F) + glowTop).padRight(UiHelper.scaleDp(5.0F) + glowRight));
            stack.add(WidgetFactory.borderFrame(this.skin));
            stack.add((new Container(glow)).fill().pad(-glowTop, -glowLeft, -glowBottom, -glowRight));
            this.actors.put(level, stack);
            table.add(stack).expandX().fillX();
            table.row();
        }

        // A spacer cell is left at the bottom of the list.
        table.add().height(UiHelper.scaledNeg2Point5 + UiHelper.scaled30);
        this.scrollPane4 = new ScrollPane(table);
        // Horizontal scrolling is off and vertical scrolling stays on.
        this.scrollPane4.setScrollingDisabled(true, false);
        this.overlayTable.add(this.scrollPane4).expandX().fillX();
        this.scrollToCurrent();
    }

    @Override
    protected final Table createTopBar() {
        Table table = new Table();
        // The level is clamped so that a priority above the maximum still shows the max-level
        // state.
        int level = Math.min(this.gameSession.getPriority(), VIPStats.getMaxLevel());
        int tickets = this.gameSession.getCurrencyAmount(ResourceType.VIP_TICKETS);
        ProgressBar progressBar = WidgetFactory.progressBar(this.skin, "magenta");
        Button button = WidgetFactory.blueButton(this.skin, AboutLabels.vipPurchaseButtonText);
        button.addListener(new VipPurchaseListener(this));
        Image icon = new Image(this.skin.getDrawable(UiHelper.getResourceIconPath(ResourceType.VIP_TICKETS)), Scaling.fit);
        Stack stack = new Stack();
        stack.add(progressBar);
        // At the maximum, the bar is left without progress and only the max-level label is shown.
        if(level == VIPStats.getMaxLevel()) {
            stack.add(new Container(WidgetFactory.contentLabelSized(AboutLabels.aboutMaxLevel, 16)));
        } else {
            int required = VIPStats.getTicketCount(level);
            // tickets is cast to float, so 150 of 300 gives 0.5 and is not cut down by integer
            // division.
            progressBar.setProgressInstant((float)tickets / required);
            stack.add(new Container(WidgetFactory.contentLabelSized(AboutLabels.aboutTicketsFormat.format(new Object[]{Integer.valueOf(tickets), Integer.valueOf(required)}), 16)));
        }

        table.add(icon).size(PurchasingScreen.iconSize).padLeft(PurchasingScreen.iconPadLeft);
        table.add(stack).expand().fillX().padRight(UiHelper.scaleDp(10.0F));
        table.add(button).width(PurchasingScreen.buttonWidth).padRight(PurchasingScreen.buttonPadRight);
        return table;
    }

    @Override
    public final void onShowContent() {
    }

    @Override
    public final void show() {
        super.show();
        // Runs again on each show, so the list lands on the target card every time the screen
        // appears.
        this.scrollToCurrent();
    }

    private void scrollToCurrent() {
        int level;
        // With a maximum of 15, a startLevel of 20 gives 15; otherwise a level-4 player with
        // startAhead gets 5, and a player already at the maximum stays on it.
        if(this.startLevel > 0) {
            level = Math.min(VIPStats.getMaxLevel(), this.startLevel);
        } else {
            int maxLevel = VIPStats.getMaxLevel();
            int vipLevel = com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority();
            level = Math.min(maxLevel, (this.startAhead?1:0) + vipLevel);
        }

        Actor actor = this.actors.get(level);
        // No card exists for level 0 (priority 0 without startAhead), so in that case no scroll
        // happens.
        if(actor != null) {
            // Layouts are validated first so the card's position is current before coordinates are
            // converted; without this the position could be stale.
            this.foregroundStack.validate();
            ((WidgetGroup)this.scrollPane.getWidget()).validate();
            this.scrollPane4.layout();
            Vector2 position = actor.localToAscendantCoordinates(this.scrollPane4.getWidget(), new Vector2());
            int levelsAhead = level - com.prirevik.voxelgo.GameHolder.game.getPlayer().getPriority();
            // When the target is ahead of the player's level, the scroll area height is a tenth of
            // the card height per level ahead (2 levels ahead of a 200-unit card gives 40);
            // otherwise it is the full card height. Both axes are centred.
            this.scrollPane4.scrollTo(0.0F, position.y, 0.0F, levelsAhead > 0 ? 0.1F * (actor.getHeight() * levelsAhead) : actor.getHeight(), true, true);
        }

    }

    /**
     * Builds one bullet line: an 8dp bullet indented 15dp, followed by the label filling the
     * remaining width.
     */
    private Table createBulletLine(Label label) {
        Table table = new Table();
        table.add(new Image(this.skin.getDrawable("common/common/bullet_point_white"))).size(UiHelper.scaleDp(8.0F)).padLeft(UiHelper.scaleDp(15.0F));
        table.add(label).expandX().fillX().padLeft(UiHelper.scaleDp(2.0F));
        return table;
    }

    @Override
    protected final EnumSet<ResourceType> releaseFocus() {
        return EnumSet.of(ResourceType.DIAMONDS);
    }

    @Override
    protected final boolean isDefaultResource(ResourceType type) {
        return false;
    }

    @Override
    protected final NavigationTarget getInfoDefinition() {
        return NavigationTarget.VIP;
    }

}
