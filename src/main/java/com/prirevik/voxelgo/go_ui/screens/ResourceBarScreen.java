/*
 * Base for screens laid out as a header, an optional resource bar and optional panels above a
 * vertically scrolling content area. buildContent assembles the widget tree, calling
 * createSubtitleRow, acquireFocus and protected hooks that subclasses override to pick resources,
 * panels, subtitle info and a corner button. acquireFocus can be called again to rebuild the
 * meters inside resourceContainer, and durationFor replaces the subtitle text; both need
 * buildContent to have created those widgets first. Resource types come from releaseFocus and are
 * ordered with ResourceTypeComparator.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.ui.widgets.GradientBackground;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.ZeroSizeImage;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.widgets.CurrencyMeter;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ResourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

public abstract class ResourceBarScreen extends BaseScreen {

    protected ScrollPane scrollPane;
    protected Stack headerStack;
    protected Table rootTable;
    /**
     * Subclass content goes here; it sits inside the scroll pane above the gradient and texture
     * layers, with 5dp bottom padding.
     */
    protected Table contentTable;
    /**
     * Stacked over the scroll pane rather than inside it, so what is added here does not scroll
     * with the content.
     */
    protected Table overlayTable;
    protected Container<WidgetGroup> resourceContainer;
    /**
     * Holds only the StaminaMeter widgets of the current bar (the GUILD_INFLUENCE CurrencyMeter is
     * left out); acquireFocus clears and refills it.
     */
    protected List<StaminaMeter> resourceWidgets = new ArrayList<>();
    /**
     * Item group built from getTopWidget, or null when that hook returns null or the header
     * section is off.
     */
    public WidgetGroup extraWidget;
    private CharSequence subtitle;
    /**
     * Null until createSubtitleRow runs.
     */
    protected Label subtitleLabel;

    private Comparator<ResourceType> resourceComparator = new ResourceTypeComparator(this);

    public ResourceBarScreen(String name, CharSequence subtitle) {
        super(name);
        this.subtitle = subtitle;
    }

    /**
     * Source for the item group placed under the top bar; null adds none.
     */
    protected ExpeditionTextSource getTopWidget() {
        return null;
    }

    /**
     * Controls whether the border frame is stacked over the scrolling content.
     */
    protected boolean showHeaderButton() {
        return true;
    }

    @Override
    public void buildContent() {
        // headerStack must exist before createSubtitleRow, which adds the back button layer to it;
        // layers draw as background, header image, back button, then subtitle row.
        headerStack = new Stack();
        headerStack.add(WidgetFactory.mainBackground(skin));
        Image header = new Image(skin.getDrawable("base/retheme/main_header"));
        headerStack.add(header);
        Table headerTable = createSubtitleRow();
        headerStack.add(headerTable);
        
        rootTable = new Table();
        rootTable.setFillParent(true);
        
        contentTable = new Table();
        contentTable.padBottom(UiHelper.scaleDp(5f));

        overlayTable = new Table();
        
        Stack stack = new Stack();
        
        // Four rows each expand and fill with the texture image, repeating it down the whole stack
        // height; with rounding off, row bounds stay fractional.
        Table t2 = new Table();
        t2.setRound(false);
        for (int i = 0; i < 4; i++) {
            t2.add(new ZeroSizeImage(skin.getDrawable("base/retheme/main_bg_texture"))).expand().fill();
            t2.row();
        }

        // Layers bottom to top: gradient, texture rows, content, then the optional border frame.
        stack.add(new GradientBackground(new Color(0x254148FF), new Color(0x384F68FF)));
        stack.add(t2);
        stack.add(contentTable);
        
        // The border frame is inset by half a dp on the left, right and top.
        if (showHeaderButton()) {
            stack.add(new Container<>(WidgetFactory.borderFrame(skin)).fill().padRight(UiHelper.scaleDp(0.5f)).padLeft(UiHelper.scaleDp(0.5f)).padTop(UiHelper.scaleDp(0.5f)));
        }
                
        // Only vertical scrolling, with no overscroll at either end.
        scrollPane = new ScrollPane(stack);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setOverscroll(false, false);

        // Scroll pane at the bottom, overlay above it, and a 5dp shadow strip at 60% alpha pinned
        // to the top edge so it stays in place while content scrolls.
        Stack s = new Stack();
        s.add(scrollPane);
        s.add(overlayTable);
        Image iShadow = new Image(skin.getDrawable("common/common/shadow_top"));
        iShadow.getColor().a = 0.6f;
        Table shadow = new Table();
        shadow.add(iShadow).expand().top().fillX().height(UiHelper.scaleDp(5f));
        s.add(shadow);
        
        resourceContainer = new Container<>();
        resourceContainer.fillX().padBottom(UiHelper.scaleDp(2f)).padTop(UiHelper.scaleDp(2f));
        
        Stack resStack = new Stack();
        resStack.add(WidgetFactory.colorSquareRgba(skin, 0.11372549f, 0.13333334f, 0.15686275f, 1f));
        resStack.add(resourceContainer);
        resStack.setVisible(false);
        // Reset on each build so a widget from an earlier build is not brought to front at the
        // end.
        extraWidget = null;
        
        // When the header section is off, none of these rows are added and the screen holds only
        // the scroll area, though headerStack is still built.
        if (hasHeaderSection()) {
            rootTable.add(headerStack).expandX().fillX();
            rootTable.row();
            // The resource bar row appears only when there is at least one resource type and the
            // tutorial does not have HIDE_RESOURCE_BAR available; an empty set skips it without
            // consulting the tutorial.
            if (releaseFocus().size() > 0 && !TutorialManager.hasActAvailable(ActionId.HIDE_RESOURCE_BAR)) {
                rootTable.add(resStack).expandX().fillX();
                resStack.setVisible(true);
                rootTable.row();
            }
            // Rows stack as header, resource bar, top bar panel, extra widget, second panel, then
            // the scroll area; each optional panel gets 6dp vertical padding on a panel
            // background.
            Table bar = createTopBar();
            if (bar != null) {
                bar.padTop(UiHelper.scaleDp(6f)).padBottom(UiHelper.scaleDp(6f));
                Stack panel = WidgetFactory.panelBackground(skin);
                panel.add(bar);
                rootTable.add(panel).expandX().fillX();
                rootTable.row();
            }
            ExpeditionTextSource top = getTopWidget();
            if (top != null) {
                extraWidget = WidgetFactory.itemGroup(skin, top);
                rootTable.add(extraWidget).expandX().fillX();
                rootTable.row();
            }
            Table second = unregisterListeners();
            if (second != null) {
                second.padTop(UiHelper.scaleDp(6f)).padBottom(UiHelper.scaleDp(6f));
                Stack panel = WidgetFactory.panelBackground(skin);
                panel.add(second);
                rootTable.add(panel).expandX().fillX();
                rootTable.row();
            }
        }
        // Runs whether or not the bar row was added, so resourceWidgets is filled even when the
        // bar is not shown.
        acquireFocus();
        // The scroll area takes all remaining height, at the width percentOfWidth(100f) gives.
        rootTable.add(s).expandY().fillY().width(UiHelper.percentOfWidth(100f));
        // toFront moves each actor to the end of its parent's children so it draws after the
        // scroll area; extraWidget goes last so it draws above the header and resource bar.
        resStack.toFront();
        headerStack.toFront();
        if (extraWidget != null) {
            extraWidget.toFront();
        }
        foregroundStack.add(rootTable);
        if (hasCornerButton()) {
            Table closeWrapper = createCornerButton(); 
            foregroundStack.add(closeWrapper);
        }
    }

    /**
     * Close button pinned to the top-right corner by an expanding cell.
     */
    protected Table createCornerButton() {
        Actor closeButton = WidgetFactory.closeButton(skin);
        Table closeWrapper = new Table();
        closeWrapper.add(closeButton).expand().top().right();
        return closeWrapper;
    }

    // Rebuilds the resource bar from the sorted resource types.
    protected void acquireFocus() {
        // A fresh table is built each call and swapped in at the end, so old meters leave with the
        // old table; an empty type set leaves an empty table and an empty resourceWidgets.
        Container<WidgetGroup> container = resourceContainer;
        Table t = new Table();
        resourceWidgets.clear();
        EnumSet<ResourceType> primary = releaseFocus();
        if (!primary.isEmpty()) {
            // The EnumSet iterates by ordinal, so its contents are copied into a list to apply the
            // comparator; e.g. {DIAMONDS, STAMINA, GOLD} becomes GOLD, DIAMONDS, STAMINA.
            List<ResourceType> sorted = new ArrayList<>();
            sorted.addAll(releaseFocus());
            Collections.sort(sorted, resourceComparator);
            
            // Default cell width is percentOfWidth(100f) divided by 3.15; if that gives 1080, a
            // cell is about 342.9. The negative 3dp top and bottom pads squeeze the meters into
            // less height than their own.
            t.defaults().width(UiHelper.percentOfWidth(100f) / 3.15f).expandX().padTop(UiHelper.scaleDp(-3f)).padBottom(UiHelper.scaleDp(-3f));
            
            for (ResourceType r : sorted) {
                WidgetGroup g;
                // GUILD_INFLUENCE gets a CurrencyMeter and stays out of resourceWidgets; any other
                // type gets a StaminaMeter flagged with isDefaultResource and whether it is
                // STAMINA.
                if (r == ResourceType.GUILD_INFLUENCE) {
                    g = new CurrencyMeter(skin, r);
                } else {
                    StaminaMeter mr = new StaminaMeter(skin, r, isDefaultResource(r), r == ResourceType.STAMINA);
                    resourceWidgets.add(mr);
                    g = mr;
                }
                
                // A lone meter keeps the default width and expands; with two or more, each cell is
                // fixed at 100dp, overriding the default.
                if (primary.size() == 1) {
                    t.add(g).expandX();
                } else {
                    t.add(g).width(UiHelper.scaleDp(100f));
                }
            }
        }
        container.setActor(t);
    }

    protected Table createSubtitleRow() {
        // getInfoDefinition takes precedence over getInfoAction; with neither, the subtitle is a
        // wrapped, centered label with no info button.
        Table row = new Table();
        NavigationTarget definition = getInfoDefinition();
        ClickTapListener info = getInfoAction();
        WidgetGroup back = WidgetFactory.backButton(skin);
        if (definition != null) {
            subtitleLabel = WidgetFactory.titleLabelSized(subtitle, getSubtitleSize());
            Button infoButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(35f), 
                    "common/common/icon_info", CircularButtonTheme.BLUE);
            // This branch opens an InfoDialog and adds no tap sound, unlike the info action
            // branch.
            infoButton.addListener(new InfoButtonListener(this, definition));
            // Expanding empty cells on both sides center the label and button pair; the 50dp left
            // pad balances the 35dp button plus its 15dp right pad.
            row.add().expandX().padLeft(UiHelper.scaleDp(50f));
            row.add(subtitleLabel).right().pad(UiHelper.scaleDp(5f)).padBottom(UiHelper.scaleDp(10f));
            // Height comes from UiHelper.getScaledHeight on the button's up drawable for a 35dp
            // width.
            row.add(infoButton).size(UiHelper.scaleDp(35f), UiHelper.getScaledHeight(infoButton.getStyle().up, UiHelper.scaleDp(35f))).
                padRight(UiHelper.scaleDp(50f) - UiHelper.scaleDp(35f)).left();
            row.add().expandX();
        } else if (info != null) {
            subtitleLabel = WidgetFactory.titleLabelSized(subtitle, getSubtitleSize());
            
            Button infoButton = WidgetFactory.iconButton(skin, UiHelper.scaleDp(35f), 
                    "common/common/icon_info", CircularButtonTheme.BLUE);
            // The sound listener is added before the custom action, so it receives the tap first.
            infoButton.addListener(new PillButtonClickListener(this));
            infoButton.addListener(info);
            row.add().expandX().padLeft(UiHelper.scaleDp(50f));
            row.add(subtitleLabel).right().pad(UiHelper.scaleDp(5f)).padBottom(UiHelper.scaleDp(10f));
            row.add(infoButton).size(UiHelper.scaleDp(35f), UiHelper.getScaledHeight(infoButton.getStyle().up, UiHelper.scaleDp(35f))).
                padRight(UiHelper.scaleDp(50f) - UiHelper.scaleDp(35f)).left();
            row.add().expandX();
        } else {
            subtitleLabel = WidgetFactory.wrappedTitleLabel(subtitle, getSubtitleSize(), Align.center);
            // 50dp on each side matches the side spacing of the info button layouts.
            row.add(subtitleLabel).expandX().fillX().pad(UiHelper.scaleDp(5f)).padBottom(UiHelper.scaleDp(10f)).padLeft(UiHelper.scaleDp(50f)).padRight(UiHelper.scaleDp(50f));
        }
        // The back button goes in its own headerStack layer, left-aligned with 2dp padding, inside
        // the 50dp left margin that every branch leaves free.
        Table bt = new Table();
        bt.add(back).expand().fillY().left().padLeft(UiHelper.scaleDp(2f));
        headerStack.add(bt);
        return row;
    }

    /**
     * When true, buildContent stacks createCornerButton's table over the whole screen.
     */
    protected boolean hasCornerButton() {
        return false;
    }

    /**
     * Returning false drops the header, resource bar and all panels, leaving only the scroll area.
     */
    protected boolean hasHeaderSection() {
        return true;
    }

    /** The header at the top of the screen, above the content. */
    protected final Stack getResourceBar() {
        return headerStack;
    }

    /** The bar under the header; by default the screen's createHeader table, if any. */
    protected Table createTopBar() {
        return createHeader();
    }

    /** A header table shown as the top bar (DungeonLogScreen's torch and hero level). */
    protected Table createHeader() {
        return null;
    }

    /**
     * Supplies the second optional panel under the extra widget; null adds nothing.
     */
    protected Table unregisterListeners() {
        return null;
    }

    /**
     * Text size passed to the subtitle label factories in all three layouts.
     */
    protected int getSubtitleSize() {
        return 24;
    }

    /**
     * Needs createSubtitleRow to have run; before that subtitleLabel is null and this throws
     * NullPointerException.
     */
    protected void durationFor(CharSequence text) {
        subtitleLabel.setText(text);
    }

    protected NavigationTarget getInfoDefinition() {
        return null;
    }
    
    protected ClickTapListener getInfoAction() {
        return null;
    }

    /**
     * The default empty set keeps the bar row out and leaves it with no meters; buildContent calls
     * this once and acquireFocus twice per build.
     */
    protected EnumSet<ResourceType> releaseFocus() {
        return EnumSet.noneOf(ResourceType.class);
    }

    /**
     * Delegates to isTrackedStat (true for DIAMONDS, STAMINA and GOLD), so overriding
     * isTrackedStat alone changes this result too.
     */
    protected boolean isDefaultResource(ResourceType resourceType) {
        return isTrackedStat(resourceType);
    }

    /** The same hook under the name the war screens override (WarAttackTowerScreen). */
    protected boolean isTrackedStat(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS || resourceType == ResourceType.STAMINA || resourceType == ResourceType.GOLD;
    }
    
}
