/*
 * Builds a modal window from two parts: a header row and a stacked body. The header holds the
 * header image, the title, optional info and close buttons, and an optional resource bar. The body
 * stacks a background, a vertical scroll pane, the side, top and bottom content tables, a frame
 * and shadow strips. Subclasses shape the dialog by overriding protected hooks that the
 * constructor calls, and by filling topContent, scrollContent, sideContent and bottomContent.
 * animateOpen pops the root in and fades in the background, then a delayed
 * DialogShowFinishedRunnable calls notifyShown. animateClose reverses both, and
 * DialogHideFinishedRunnable removes the dialog from the stage.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import com.prirevik.voxelgo.game.dungeon.PlayerData;
import com.prirevik.voxelgo.game.combat.DungeonHelper;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.widgets.CurrencyMeter;
import com.prirevik.voxelgo.go_ui.widgets.StaminaMeter;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.network.messages.ResourceType;
import com.prirevik.voxelgo.errors.Language;

import java.util.EnumSet;
import aurelienribon.tweenengine.Tween;

public class ResourceDialog extends ModalWindow {

    protected Label titleLabel;
    /**
     * Captured once when the dialog is constructed; setTitle looks the player up again instead of
     * reading this field.
     */
    protected PlayerData playerProfile = com.prirevik.voxelgo.GameHolder.game.getPlayer();
    /**
     * Field initializers run before the constructor body, so the setTitle call made during
     * construction always sees false; a true value only affects later setTitle calls.
     */
    protected boolean wrapTitle = false;
    protected Object source;
    protected Image headerImage;
    protected Table topContent;
    protected Table bottomContent;
    public Table scrollContent;
    protected Table sideContent;
    public ScrollPane scrollPane;
    protected Table titleTable;
    protected Stack contentStack;
    /**
     * Holds the table built by buildResourceBar; it is shown only when getResourceTypes is
     * non-empty.
     */
    Container<WidgetGroup> bodyContainer;
    protected Stack sectionStack;
    Table rootTable;

    /**
     * The overridable hooks called here run before the subclass's own field initializers.
     * Overrides of getResourceTypes, hasCloseButton, getInfoListener, isTopAligned and
     * createHeader therefore must not depend on subclass instance fields.
     */
    private ResourceDialog(CharSequence title, NavigationTarget target, Object source) {
        super(getDefaultSkin());

        this.source = source;

        GradientBackground background = WidgetFactory.mainBackground(skin);
        headerImage = createHeader(skin);

        topContent = new Table();
        bottomContent = new Table();
        scrollContent = new Table();
        sideContent = new Table();

        Table scrollContentContainer = new Table();
        scrollContentContainer.add(scrollContent).expand().fill();
        scrollPane = new ScrollPane(scrollContentContainer);
        // Horizontal scrolling is off and vertical scrolling is on, so scrollContent is held to
        // the pane's width and only scrolls up and down.
        scrollPane.setScrollingDisabled(true, false);

        // Shared 100 dp minimum for the content cells; each of those cells is also capped at 80%
        // of the screen height.
        float minSize = UiHelper.scaleDp(100f);

        Table rectTop = new Table();
        float padLeft = UiHelper.scaleDp(8.0f);
        float padRight = UiHelper.scaleDp(8.0f);
        float padTop = UiHelper.scaleDp(10.0f);
        float padBottom = UiHelper.scaleDp(8.0f);
        rectTop.add(topContent).pad(padTop, padLeft, padBottom, padRight).minWidth(minSize).minHeight(minSize).maxHeight(UiHelper.percentOfHeight(80.0f)).expand().fill();

        Table rectBottom = new Table();
        rectBottom.add(bottomContent).pad(0f, 0f, 0f, 0f).minWidth(minSize).minHeight(minSize).maxHeight(UiHelper.percentOfHeight(80.0f)).expand().fill();

        Table rectMiddleTop = new Table();
        float padScrollLeft = UiHelper.scaleDp(8.0f);
        float padScrollRight = UiHelper.scaleDp(8.0f);
        float padScrollTop = UiHelper.scaleDp(2.0f);
        float padScrollBottom = UiHelper.scaleDp(0.0f);
        rectMiddleTop.add(scrollPane).pad(padScrollTop, padScrollLeft, padScrollBottom, padScrollRight).minHeight(minSize).maxHeight(UiHelper.percentOfHeight(80.0f)).expand().fill();

        Stack rectMiddle = new Stack();
        Table middleTable = new Table();
        middleTable.add(new Image()).expand().bottom().fillX().height(UiHelper.scaleDp(25f));
        rectMiddle.add(rectMiddleTop);

        Table scrollRectContainer = new Table();
        scrollRectContainer.add(sideContent).pad(0f, 0f, 0f, 0f).minWidth(minSize).minHeight(minSize).maxHeight(UiHelper.percentOfHeight(80.0f)).expand().fill();

        Stack borderStack = new Stack();
        titleTable = new Table();
        // Must come after headerImage and titleTable exist, because setTitle clears titleTable and
        // toggles headerImage's visibility.
        setTitle(title);

        contentStack = new Stack();
        contentStack.add(headerImage);

        // A null listener, the default, means no info button is made. With a close button, the
        // info button sits in its own layer at the right, padded 55 dp from the edge. Without one,
        // it is appended to the title row after a 35 dp left pad equal to its width, and any later
        // setTitle call clears the row and drops it.
        ClickTapListener infoListener = getInfoListener();
        if(infoListener != null) {
            Button button = WidgetFactory.iconButton(skin, UiHelper.scaleDp(35f), "common/common/icon_info", CircularButtonTheme.BLUE);
            button.addListener(new InfoButtonListener(this));
            button.addListener(infoListener);
            if(hasCloseButton()) {
                Table table = new Table();
                table.add(button).expand().right().size(UiHelper.scaleDp(35)).padRight(UiHelper.scaleDp(55f));
                contentStack.add(table);
            }
            else{
                titleTable.padLeft(UiHelper.scaleDp(35f));
                titleTable.add(button).size(UiHelper.scaleDp(35));
            }
        }
        contentStack.add(titleTable);

        Image coloredBorder = new Image(skin.getDrawable("base/panels/panel_shadow"));
        bodyContainer = new Container<WidgetGroup>();
        bodyContainer.fillX().padBottom(UiHelper.scaleDp(2.0f)).padTop(UiHelper.scaleDp(2.0f));
        Stack costAndBottomPanelStack = new Stack();
        // Opaque colour fill added first, so it draws beneath the resource bar.
        costAndBottomPanelStack.add(WidgetFactory.colorSquareRgba(skin, 29f / 255f, 34f / 255f, 40f / 255f, 1f));
        costAndBottomPanelStack.add(bodyContainer);
        // The negative bottom pad lets the shadow hang below this stack by 95% of its own height;
        // for example, a 20 px shadow overlaps the next row by 19 px.
        costAndBottomPanelStack.add(new Container<Image>(coloredBorder).bottom().fillX().padBottom(-coloredBorder.getPrefHeight() * 0.95f));

        bodyContainer.setActor(buildResourceBar());

        Table rectTopBorder = new Table();
        rectTopBorder.add(contentStack).expand().fill();
        // getResourceTypes is called a second time here, so an override must return the same set
        // on each call, or the bar and the row holding it can disagree.
        if (!getResourceTypes().isEmpty()) {
            rectTopBorder.row();
            rectTopBorder.add(costAndBottomPanelStack).expandX().fillX();
        }

        // Stack children draw in insertion order: background at the back, then the scroll area,
        // side content, top content, frame and bottom content, with the shadow strips on top.
        sectionStack = new Stack();
        sectionStack.add(background);
        sectionStack.add(rectMiddle);
        sectionStack.add(scrollRectContainer);

        sectionStack.add(rectTop);
        sectionStack.add(WidgetFactory.borderFrame(skin));
        sectionStack.add(rectBottom);

        Image borderTop = new Image(skin.getDrawable("common/common/shadow_top"));
        borderTop.getColor().a = 0.6f;
        Image borderBottom = new Image(skin.getDrawable("common/common/shadow_top"));
        borderBottom.getColor().a = 0.3f;
        Table borderTable = new Table();
        borderTable.add(borderTop).expand().top().fillX().height(UiHelper.scaleDp(5));
        borderTable.row();
        // The -5 dp bottom pad pushes this 5 dp shadow fully below the section's bottom edge.
        borderTable.add(borderBottom).expand().bottom().fillX().height(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(-5));
        sectionStack.add(borderTable);

        Table outerLayoutExperiment = new Table();
        // uniformX with fillX gives the header row and the section row the same width.
        outerLayoutExperiment.defaults().uniformX().fillX();

        outerLayoutExperiment.add(rectTopBorder);
        outerLayoutExperiment.row();
        outerLayoutExperiment.add(sectionStack);

        Table contentTable = new Table();
        contentTable.add(outerLayoutExperiment).expand().fill();
        // Moving the header row to the end of its parent's children draws it after sectionStack,
        // so the shadow hanging below it by negative padding stays visible on top.
        rectTopBorder.toFront();
        borderStack.add(contentTable);

        rootTable = new Table();
        // Top-aligned dialogs keep their preferred size and sit 15 dp below the top; all others
        // expand to fill the root.
        if(isTopAligned()) {
            rootTable.add(borderStack).expand().top().padTop(UiHelper.scaleDp(15f));
        }
        else {
            rootTable.add(borderStack).fill().expand();
        }

        borderStack.setTouchable(Touchable.enabled);
        borderStack.addListener(new OuterClickListener(this));
        rootTable.setTouchable(Touchable.enabled);
        // Clicks anywhere on the full-screen root are checked here; see DialogOutsideClickListener for
        // when they close the dialog.
        rootTable.addListener(new DialogOutsideClickListener(this));
        rootTable.setFillParent(true);
        addActor(rootTable);

        if (hasCloseButton()) {
            // -----------------------
            // Add close button
            // -----------------------
            Button closeButton = new Button(skin.getDrawable("base/retheme/button_square_closed_off"), skin.getDrawable("base/retheme/button_square_closed_on"));
            DialogCloseButtonListener closeListener = new DialogCloseButtonListener(this);
            ActorExtensions.disableClickSound(closeButton);
            closeButton.addListener(closeListener);
            Table tableContainer = new Table();
            tableContainer.add(closeButton).size(UiHelper.scaleDp(28f));
            Table container = new Table();
            // Applied as bottom padding: 5% of the title label's preferred height (40 gives 2), or
            // 0 when an empty title left titleLabel null.
            float padRightForShadow = titleLabel != null ? titleLabel.getPrefHeight() * 0.05f : 0;
            // The cell is sized to contentStack's preferred height as measured at this point, so
            // the close cell is as tall as the header; it is a fixed value that later title
            // changes do not update.
            container.add(tableContainer).size(contentStack.getPrefHeight()).expand().right().padBottom(padRightForShadow);
            ActorExtensions.setTutorialName(closeButton, ButtonId.CLOSE_WINDOW.name());
            contentStack.addActor(container);
        }
    }

    public ResourceDialog(CharSequence title) {
        this(title, null, null);
    }

    /**
     * An empty title makes setTitle hide the header image and add no label.
     */
    public ResourceDialog() {
        this("");
    }

    public ResourceDialog(CharSequence title, Object source) {
        this(title, null, source);
    }

    /**
     * Each cell's default width is the screen width divided by 3.15, about 31.7%, so a 1080 px
     * screen gives 342.9 px and three meters fit across. EnumSet iterates in enum declaration
     * order, which fixes the meters' left-to-right order.
     */
    protected Table buildResourceBar() {
        Table table = new Table();
        EnumSet<ResourceType> resourceTypes = getResourceTypes();

        if (!resourceTypes.isEmpty()) {
            table.defaults().width(UiHelper.percentOfWidth(100) / 3.15f).expandX();

            for (ResourceType resourceType : resourceTypes) {
                // GUILD_INFLUENCE gets a CurrencyMeter, and any type DungeonHelper marks as a mode
                // currency gets a TorchWidget. Every other type gets a StaminaMeter, told whether
                // it is a currency and whether it is STAMINA itself.
                table.add((Actor) (resourceType == ResourceType.GUILD_INFLUENCE ? new CurrencyMeter(skin, resourceType) : DungeonHelper.isCurrencyForMode(resourceType) ? new TorchWidget(skin, resourceType, false) : new StaminaMeter(skin, resourceType, isCurrencyResource(resourceType), resourceType == ResourceType.STAMINA)));
            }
        }

        return table;
    }

    /**
     * Empty by default, which leaves the resource bar empty and keeps its row out of the header.
     */
    protected EnumSet<ResourceType> getResourceTypes() {
        return EnumSet.noneOf(ResourceType.class);
    }

    /**
     * DIAMONDS, STAMINA and GOLD count as currencies; STAMINA also gets its own stamina flag in
     * buildResourceBar.
     */
    protected boolean isCurrencyResource(ResourceType resourceType) {
        return resourceType == ResourceType.DIAMONDS || resourceType == ResourceType.STAMINA || resourceType == ResourceType.GOLD;
    }

    /**
     * Called twice during construction, once for the info button's placement and once for the
     * close button, so an override should give the same answer both times.
     */
    protected boolean hasCloseButton() {
        return true;
    }

    protected boolean allowsOutsideClose() {
        return true;
    }

    /**
     * Called once in the constructor before setTitle, which then shows or hides the returned image
     * depending on whether the title is empty.
     */
    protected Image createHeader(AtlasSkin atlasSkin) {
        return new Image(atlasSkin.getDrawable("base/retheme/main_header"));
    }

    @Override
    public void onBackPressed() {
        close();
        // As a screen's own back: a screen is popped only when one lies beneath it.
        if (com.prirevik.voxelgo.GameHolder.game.getScreenManager().hasMultipleScreens()) {
            com.prirevik.voxelgo.GameHolder.game.getScreenManager().popScreen();
        }
    }

    protected ClickTapListener getInfoListener() {
        return null;
    }

    protected boolean isTopAligned() {
        return false;
    }

    /**
     * Null is treated as an empty title. Clearing titleTable first makes repeated calls replace
     * the title instead of stacking labels, but it also removes anything else placed in that row.
     * Returns this for chaining.
     */
    public final ModalWindow setTitle(CharSequence title) {
        if (title == null) {
            title = "";
        }
        titleTable.clearChildren();

        if (title.length() == 0) {
            headerImage.setVisible(false);
        } else {
            headerImage.setVisible(true);
            int size = 26;
            PlayerData playerData = com.prirevik.voxelgo.GameHolder.game.getPlayer();
            // Korean titles use inclusive thresholds and smaller sizes. For 19 characters, >=14
            // gives 19, >=18 gives 17 and >=20 fails, so the size is 17.
            if (playerData.getCurrentSession() == Language.KOREAN) {
                size = title.length() >= 14 ? 19 : 24;
                size = title.length() >= 18 ? 17 : size;
                size = title.length() >= 20 ? 15 : size;
                size = title.length() >= 24 ? 13 : size;
                size = title.length() >= 30 ? 11 : size;
            } else {
                // Other languages use strict thresholds. For 22 characters, >14 gives 22, >20
                // gives 18 and >24 fails, so the size is 18; exactly 14 characters keeps 26.
                size = title.length() > 14 ? 22 : 26;
                size = title.length() > 20 ? 18 : size;
                size = title.length() > 24 ? 16 : size;
                size = title.length() > 30 ? 14 : size;
            }
            titleLabel = WidgetFactory.titleLabelSized(title, size);
            titleLabel.setAlignment(Align.center);

            if (wrapTitle) {
                Table table = new Table();
                table.add(titleLabel).expand();

                // The label is centred in a fixed box 60% of the screen wide and 40 dp tall, with
                // 50 dp pads on each side.
                float w = UiHelper.percentOfWidth(60);
                float h = UiHelper.scaleDp(40);
                titleTable.add(table).width(w).height(h).padLeft(UiHelper.scaleDp(50)).padRight(UiHelper.scaleDp(50));
            } else {
                // The bottom pad is 30% of the label's preferred height; for example, 30 gives 9.
                titleTable.add(titleLabel).padLeft(UiHelper.scaleDp(50)).padRight(UiHelper.scaleDp(50)).padTop(UiHelper.scaleDp(5)).padBottom(titleLabel.getPrefHeight() * 0.3f);
            }
        }

        return this;
    }

    @Override
    protected final void animateOpen() {
        // Set the actor to be smaller first (so we can 'pop' in)
        rootTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        // Transform must be on for the scale and origin to affect how the table and its children
        // draw.
        rootTable.setTransform(true);
        rootTable.setScale(0.0f);

        // Tween type 2 on rootTable toward 1.0 over 0.125 s, registered with the game's shared
        // tween manager.
        Tween showRootTween = Tween
                .to(rootTable, 2, 0.125f)
                .target(1.0f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(showRootTween);

        // The inherited background's alpha is zeroed, then tween type 3 moves it toward 0.8 over
        // the same 0.125 s.
        background.getColor().a = 0;
        Tween showBackgroundTween = Tween.to(background, 3, 0.125f).target(0.8f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(showBackgroundTween);

        // The 0.225 s delay outlasts the 0.125 s tweens by 0.1 s before notifyShown runs.
        UiHelper.runAfterDelay(new DialogShowFinishedRunnable(this), 0.225f);
    }

    @Override
    protected void animateClose() {
        // Killing tweens on rootTable first stops a still-running open tween from acting on the
        // same target, so the close tween starts from the table's current state.
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(rootTable);
        rootTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        rootTable.setTransform(true);

        Tween showRootTween = Tween
                .to(rootTable, 2, 0.125f)
                .target(0.0f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(showRootTween);

        com.prirevik.voxelgo.GameHolder.game.getTweenManager().killTarget(background);

        Tween hideBackgroundTween = Tween.to(background, 3, 0.125f).target(0.0f);
        com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(hideBackgroundTween);
        // removeFromStage runs 0.225 s from now, 0.1 s after both 0.125 s tweens end.
        UiHelper.runAfterDelay(new DialogHideFinishedRunnable(this), 0.225f);
    }
}
