/*
 * Builds a modal popup with a titled header and a layered body, then animates it in and out. The
 * constructor nests a full-screen root table around a content table with two rows. The first row
 * stacks the header (image plus title table) under a narrator frame. The second row is the main
 * stack: background, scrollable content, bottom panel, left panel, border frame, right panel and
 * shadows. Subclasses fill the exposed panels and override hasCloseButton, canCloseOnOutsideClick
 * and createNarratorFrame; the first and third run during construction. Opening and closing tween
 * the root table and background, and deferred tasks report the end of each animation.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.ui.widgets.GradientBackground;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;

/**
 * Base class for all popup windows that need title support
 */
public class TitledPopupWindow extends ModalWindow {

    /**
     * Overlay inside the header stack; setTitle clears and refills it, and subclasses may add
     * further rows to it.
     */
    protected Table titleTable;

    /**
     * Package-visible so OutsideClickListener can add its height to the window's vertical bounds.
     */
    Stack headerStack;

    /**
     * Clicks whose target lies inside this stack never count as outside clicks.
     */
    protected Stack mainStack;

    protected Image headerImage;

    /**
     * Set only when a non-empty title is applied; an empty title leaves any earlier label
     * reference in place.
     */
    protected Label titleLabel;

    /**
     * Clicks landing in rightPanel are also exempt from outside closing.
     */
    protected Table leftPanel, rightPanel;
    private Table scrollContent;
    private Table bottomPanel;

    /**
     * Fills the window; it carries the outside-click listener, is scaled by the open and close
     * animations, and its preferred width gives the window's horizontal bounds.
     */
    Table rootTable;
    private ScrollPane contentScroll;
    
    public TitledPopupWindow(CharSequence title) {
        this(title, null, null);
    }
    
    private TitledPopupWindow(CharSequence title, NavigationTarget targetEnum, Object targetData) {
        super(getDefaultSkin());
        
        GameHolder.game.getPlayer();
        
        // background
        GradientBackground mainBackground = WidgetFactory.mainBackground(skin);

        // header
        headerImage = new Image(skin.getDrawable("base/retheme/main_header"));
        leftPanel = new Table();
        rightPanel = new Table();
        scrollContent = new Table();
        {
            Table st = new Table();
            st.add(scrollContent).expand().fill();

            contentScroll = new ScrollPane(st);
            // Only vertical scrolling is allowed, so wide content is not scrolled sideways.
            contentScroll.setScrollingDisabled(true, false);

            bottomPanel = new Table();
        }

        // Minimum sizes for the side, middle and bottom panel cells; each of those cells is also
        // capped at 80% of screen height.
        float defaultContentWidth = UiHelper.scaleDp(100);
        float defaultContentHeight = UiHelper.scaleDp(100);

        // left panel
        Table leftTable = new Table();
        float leftPadL = UiHelper.scaleDp(8);
        float leftPadR = UiHelper.scaleDp(8);
        float leftPadT = UiHelper.scaleDp(10);
        float leftPadB = UiHelper.scaleDp(8);
        leftTable
            .add(leftPanel)
            .pad(leftPadT, leftPadL, leftPadB, leftPadR)
            .minWidth(defaultContentWidth)
            .minHeight(defaultContentHeight)
            .maxHeight(UiHelper.percentOfHeight(80))
            .expand()
            .fill();

        // right panel
        Table rightTable = new Table();
        float rightPadL = 0;
        float rightPadR = 0;
        float rightPadT = 0;
        float rightPadB = 0;
        rightTable
            .add(rightPanel)
            .pad(rightPadT, rightPadL, rightPadB, rightPadR)
            .minWidth(defaultContentWidth)
            .minHeight(defaultContentHeight)
            .maxHeight(UiHelper.percentOfHeight(80))
            .expand()
            .fill();

        // middle panel
        Table scrollTable = new Table();
        {
            float scrollPadL = UiHelper.scaleDp(8);
            float scrollPadR = UiHelper.scaleDp(8);
            float scrollPadT = UiHelper.scaleDp(2);
            float scrollPadB = UiHelper.scaleDp(0);
            scrollTable
                .add(contentScroll)
                .pad(scrollPadT, scrollPadL, scrollPadB, scrollPadR)
                .minHeight(defaultContentHeight)
                .maxHeight(UiHelper.percentOfHeight(80))
                .expand()
                .fill();
        }

        Stack scrollAndBottom = new Stack();
        Table foregroundTable = new Table();
        foregroundTable.add(new Image()).expand().bottom().fillX().height(UiHelper.scaleDp(25));
        
        scrollAndBottom.add(scrollTable);

        // bottom panel
        Table bottomTable = new Table();
        {
            float bottomPadL = 0;
            float bottomPadR = 0;
            float bottomPadT = 0;
            float bottomPadB = 0;
            bottomTable
                .add(bottomPanel)
                .pad(bottomPadT, bottomPadL, bottomPadB, bottomPadR)
                .minWidth(defaultContentWidth)
                .minHeight(defaultContentHeight)
                .maxHeight(UiHelper.percentOfHeight(80))
                .expand()
                .fill();
        }

        mainStack = new Stack();

        // create the content table
        Table contentTable = new Table();

        // create the title overlay
        titleTable = new Table();
        // titleTable and headerImage must already exist here, because setTitle clears the one and
        // toggles the other.
        setTitle(title);

        // add the title overlay to the header
        headerStack = new Stack();
        headerStack.add(headerImage);
        headerStack.add(titleTable);

        Table headerTable = new Table();
        headerTable.add(headerStack).expandX().fillX();

        // add the middle content
        {
            // set up main stack - background, content panels, frame, then shadows
            mainStack.add(mainBackground);
            mainStack.add(scrollAndBottom);
            mainStack.add(bottomTable);
            mainStack.add(leftTable);
            mainStack.add(WidgetFactory.borderFrame(skin));
            mainStack.add(rightTable);
            
            Image shadowTop = new Image(skin.getDrawable("common/common/shadow_top"));
            shadowTop.getColor().a = 0.6f;
            Image shadowBot = new Image(skin.getDrawable("common/common/shadow_top"));
            shadowBot.getColor().a = 0.3f;
            
            Table shadowTable = new Table();
            shadowTable.add(shadowTop).expand().top().fillX().height(UiHelper.scaleDp(5));
            shadowTable.row();
            // The negative bottom pad lets the lower shadow hang 5 dp past the body's bottom edge.
            shadowTable.add(shadowBot).expand().bottom().fillX().height(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(-5));
            mainStack.add(shadowTable);

            Table narratorPadTable = createNarratorFrame();

            // add the narrator frame with the header and title
            Stack narratorStack = new Stack();
            narratorStack.add(headerTable);
            narratorStack.add(narratorPadTable);

            // uniformX with fillX keeps the header row and the body row the same width.
            contentTable.defaults().uniformX().fillX();

            contentTable.add(narratorStack);
            // Together these calls leave the narrator frame last in its stack, so it draws over
            // the header and title.
            headerTable.toFront();
            narratorPadTable.toFront();

            // Moving the side tables to the end of the main stack puts them above the frame and
            // shadows, with the left table topmost.
            rightTable.toFront();
            leftTable.toFront();

            contentTable.row();

            // add the content!
            contentTable.add(mainStack);
        }

        Table centerTable = new Table();
        centerTable.add(contentTable).expand().fill();
        Stack showStack = new Stack();
        showStack.add(centerTable);

        rootTable = new Table();
        rootTable.add(showStack).fill().expand();
        // The content stack gets its own click listener, separate from the root table's
        // outside-click listener.
        showStack.setTouchable(Touchable.enabled);
        showStack.addListener(new ContentClickListener(this));

        // The root table must be touchable for OutsideClickListener to receive clicks off the
        // window.
        rootTable.setTouchable(Touchable.enabled);
        rootTable.addListener(new OutsideClickListener(this));
        rootTable.setFillParent(true);
        addActor(rootTable);

        // hasCloseButton runs during construction, before any subclass fields are initialised, so
        // overrides should return constants.
        if (hasCloseButton()) {
            Button closeButton = new Button(
                    skin.getDrawable("base/retheme/button_square_closed_off"),
                    skin.getDrawable("base/retheme/button_square_closed_on"));

            // The close button goes through onBackPressed, so a subclass that overrides back
            // handling also changes what this button does.
            CloseButtonListener closeListener = new CloseButtonListener(this);

            ActorExtensions.disableClickSound(closeButton);

            closeButton.addListener(closeListener);
            float buttonSize = UiHelper.scaleDp(28);
            Table closeButtonTable = new Table();
            closeButtonTable.add(closeButton).size(buttonSize);

            // put it at the right edge of the header
            Table closeButtonOverlay = new Table();
            float padBottom = 0;

            // titleLabel exists only after a non-empty title; the close button is then lifted by
            // 5% of the label's preferred height.
            if (titleLabel != null) {
                padBottom = titleLabel.getPrefHeight() * 0.05f;
            }

            // The cell is a square as tall as the header's preferred height, pushed to the right
            // edge.
            closeButtonOverlay.add(closeButtonTable).size(headerStack.getPrefHeight()).expand().right().padBottom(padBottom);
            
            ActorExtensions.setTutorialName(closeButton, ButtonId.CLOSE_WINDOW.name());
            // Added directly to the header stack, the overlay draws above the header image and
            // title.
            headerStack.addActor(closeButtonOverlay);
        }

    }

    /**
     * Subclasses return false to build the window without a close button.
     */
    protected boolean hasCloseButton() {
        return true;
    }

    /**
     * OutsideClickListener checks this before closing on a click off the window.
     */
    protected boolean canCloseOnOutsideClick() {
        return true;
    }

    /**
     * Closes, then asks the screen manager to refresh every screen.
     */
    @Override
    public void onBackPressed() {
        close();
        GameHolder.game.getScreenManager().refreshAll();
    }

    /**
     * Null counts as empty. An empty title hides the header image and leaves the title table
     * empty. Otherwise the font size falls with length: up to 12 characters 26, 13–18 gives 22,
     * 19–22 gives 18, 23–28 gives 16, longer gives 14. A 20-character title passes the first two
     * tests (22, then 18) and fails the last two, ending at 18. Returns this for chaining.
     */
    public ModalWindow setTitle(CharSequence title) {
        if (title == null) title = "";
        titleTable.clearChildren();
        if (title.length() == 0) {
            headerImage.setVisible(false);
        } else {
            headerImage.setVisible(true);

            int titleSize = title.length() > 12 ? 22 : 26;
            titleSize = title.length() > 18 ? 18 : titleSize;
            titleSize = title.length() > 22 ? 16 : titleSize;
            titleSize = title.length() > 28 ? 14 : titleSize;
            titleLabel = WidgetFactory.titleLabelSized(title, titleSize);
            titleLabel.setAlignment(Align.center);
            // Fixed side pads of 75 dp and 45 dp frame the right-aligned label; the bottom pad is
            // 30% of the label's height.
            titleTable.add(titleLabel).padLeft(UiHelper.scaleDp(75)).padRight(UiHelper.scaleDp(45)).padTop(UiHelper.scaleDp(5)).padBottom(titleLabel.getPrefHeight() * 0.3f).expandX().right();
        }
        return this;
    }

    @Override
    protected final void animateOpen() {
        // Scaling happens around the screen centre, from 0 toward 1 over 0.125 s, while the
        // background, first set to alpha 0, is tweened toward 0.8 in the same time.
        rootTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        rootTable.setTransform(true);

        rootTable.setScale(0);

        Tween scaleTween;
        scaleTween = Tween.to(rootTable, 2, 0.125f).target(1);
        GameHolder.game.getTweenManager().add(scaleTween);

        background.getColor().a = 0;

        Tween fadeTween;
        fadeTween = Tween.to(background, 3, 0.125f).target(0.8f);
        GameHolder.game.getTweenManager().add(fadeTween);

        // The 0.225 s delay outlasts the 0.125 s tweens, so notifyShown runs after they end.
        UiHelper.runAfterDelay(new ShowFinishedRunnable(this), 0.225f);
    }

    @Override
    protected final void animateClose() {
        // Killing tweens still running on the root table and background stops an unfinished open
        // animation from fighting the close.
        GameHolder.game.getTweenManager().killTarget(rootTable);
        rootTable.setOrigin(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
        rootTable.setTransform(true);

        Tween scaleTween;
        scaleTween = Tween.to(rootTable, 2, 0.125f).target(0);
        GameHolder.game.getTweenManager().add(scaleTween);

        GameHolder.game.getTweenManager().killTarget(background);
        Tween fadeTween;
        fadeTween = Tween.to(background, 3, 0.125f).target(0);
        GameHolder.game.getTweenManager().add(fadeTween);

        // Removal from the stage waits 0.225 s, after the 0.125 s close tweens have ended.
        UiHelper.runAfterDelay(new HideFinishedRunnable(this), 0.225f);
    }
    
    /**
     * The frame image is added as a plain child rather than a cell, so NarratorFrameTable's layout
     * sets its bounds; subclasses may override this to supply another frame.
     */
    protected Table createNarratorFrame() {
        Image narratorFrame = new Image(skin.getDrawable("base/narrators/narrator_house_frame"));
        
        Table narratorPadTable = new NarratorFrameTable(this, narratorFrame);

        narratorPadTable.addActor(narratorFrame);
        
        return narratorPadTable;
    }
}
