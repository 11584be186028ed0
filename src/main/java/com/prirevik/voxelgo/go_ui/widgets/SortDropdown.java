/*
 * Builds a one-line selector from a title, the current option and an arrow, laid over a dark
 * background bar. Tapping the arrow or the current option calls toggle, which unfolds listTable, a
 * scrollable list of the other options, through a tween on the game's shared TweenManager. Tapping
 * a row goes through OptionClickListener, which calls select and then collapse. select puts the
 * chosen option first, and rebuildOptions turns that order into the selected label plus one
 * OptionRow per other entry. expanded decides which arrow image shows and which way toggle goes.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.network.messages.TutorialType;

import com.prirevik.voxelgo.GameHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import aurelienribon.tweenengine.Tween;

public final class SortDropdown extends Stack {

    private AtlasSkin skin;
    private Image collapsedArrow;
    /**
     * Package-visible so FilterArrow can recentre its rotation origin after each layout; it is
     * turned 180 degrees and shown only while the list is open.
     */
    Image expandedArrow;
    private Table listTable;
    private Table selectedTable;
    /**
     * Overlay above the selected label, kept at alpha 0 except for the flash OptionClickListener
     * starts after a pick.
     */
    Image highlight2;
    private boolean expanded = false;
    ExpeditionTextSource options;
    private boolean sortEnabled = true;
    /**
     * Base row unit of 20 scaled dp: the selected row is this tall, list rows are 1.4 times it,
     * the list is at least 3 times it, and half of it offsets the unfold origin.
     */
    private static float panelOffset = UiHelper.scaleDp(20f);

    static {
        new Color(101388031);
    }

    public SortDropdown(AtlasSkin skin, ExpeditionTextSource options, boolean sortEnabled) {
        this.skin = skin;
        this.options = options;
        this.sortEnabled = sortEnabled;
        Image panel = new Image(skin.getDrawable("base/retheme/sort_panel"));
        listTable = new Table();
        listTable.setVisible(false);
        final Stack labelStack = new Stack();
        selectedTable = new Table();
        highlight2 = WidgetFactory.colorSquare(skin, Colors.get("bright_blue"));
        highlight2.getColor().a = 0;
        // Stack draws children in add order, so the list sits beneath the panel image, the
        // selected label above it and highlight2 over everything.
        labelStack.add(listTable);
        labelStack.add(panel);
        labelStack.add(selectedTable);
        labelStack.add(highlight2);
        Stack arrowStack = new Stack();
        expandedArrow = new FilterArrow(this, skin.getDrawable("base/retheme/filter_arrow"), Scaling.fit);
        expandedArrow.setVisible(false);
        expandedArrow.setRotation(180);
        collapsedArrow = new Image(skin.getDrawable("base/retheme/filter_arrow"), Scaling.fit);
        arrowStack.add(expandedArrow);
        arrowStack.add(collapsedArrow);
        arrowStack.setTouchable(Touchable.enabled);
        arrowStack.addListener(new DropdownToggleListener(this));
        TextLabel titleLabel = WidgetFactory.headingLabelSized(options.getTitle(), 14);
        Table subContent = new Table();
        subContent.add(titleLabel).height(UiHelper.scaleDp(25f)).padRight(UiHelper.scaleDp(10f)).padLeft(UiHelper.scaleDp(10f));
        subContent.add(labelStack).height(UiHelper.scaleDp(25f)).expand().fill();
        subContent.add(arrowStack).height(UiHelper.scaleDp(25f)).size(UiHelper.scaleDp(25f)).padLeft(UiHelper.scaleDp(3f)).padRight(UiHelper.scaleDp(3f));

        Image background = WidgetFactory.colorSquareRgba(skin, 29f/255f, 34f/255f, 40f/255f, 1f);
        Table backgroundTable = new Table();
        backgroundTable.add(background).expandX().fillX().height(UiHelper.scaleDp(36f));
        
        this.add(backgroundTable);
        
        this.add(subContent);
        select(options.getSubtitle());
    }

    public final void toggle() {
        if (expanded) {
            collapse();
        }
        else if (TutorialManager.isActive(TutorialType.INTRO) == false){
            GameHolder.game.getScreenManager().getCurrentScreen().showErrorMessage(AboutLabels.featureLockedMessage);
        }
        else
        {
            GameHolder.game.getTweenManager().killTarget(listTable);
            listTable.setTransform(true);
            listTable.setVisible(true);
            // The origin sits half a panelOffset (about 10 scaled dp) below the table's top, so
            // the type-6 tween from 0 to 1 unfolds from there; collapse uses the same origin.
            listTable.setOrigin(0, listTable.getHeight() - (panelOffset * .5f));
            listTable.setScale(1, 0);
            Tween growTween = Tween.to(listTable, 6, 0.2f).target(1);
            GameHolder.game.getTweenManager().add(growTween);
            expandedArrow.setVisible(true);
            collapsedArrow.setVisible(false);
            expanded = true;
            GameHolder.game.getSoundManager().play(SoundId.ui_filter_menu_open);
        }
    }

    /**
     * OptionClickListener calls this after every pick, even when already collapsed; it still
     * restarts the tween and plays the close sound. listTable stays visible, and only the tween
     * toward 0 folds it.
     */
    public final void collapse() {
        GameHolder.game.getTweenManager().killTarget(listTable);
        listTable.setTransform(true);
        listTable.setOrigin(0, listTable.getHeight() - (panelOffset * .5f));
        Tween collapseTween = Tween.to(listTable, 6, 0.1f).target(0);
        GameHolder.game.getTweenManager().add(collapseTween);
        expandedArrow.setVisible(false);
        collapsedArrow.setVisible(true);
        expanded = false;
        GameHolder.game.getSoundManager().play(SoundId.ui_filter_menu_close);
    }

    /**
     * The chosen option always comes first, followed by the source entries, sorted when
     * sortEnabled, minus any whose text equals it. Example: entries [C, A, B] with option B give
     * [B, A, C]; option D gives [D, A, B, C].
     */
    public final void select(CharSequence option) {
        List<CharSequence> filterList = new ArrayList<CharSequence>();
        filterList.add(option);
        List<CharSequence> sortableList = new ArrayList<CharSequence>();
        sortableList.addAll(options.getEntries());

        if (sortEnabled) {
            Collections.sort(sortableList, new StringComparator());
        }

        for (CharSequence optionEntry : sortableList) {
            if (!optionEntry.toString().equals(option.toString()))
                filterList.add(optionEntry);
        }
        rebuildOptions(filterList);
    }

    /**
     * Index 0 becomes the bright-blue selected label, which also toggles on tap; each later item
     * becomes an OptionRow carrying its list index, starting at 1.
     */
    private void rebuildOptions(List<CharSequence> optionList) {
        selectedTable.clearChildren();
        listTable.clearChildren();

        if (!optionList.isEmpty()) {
            Table firstRow = new Table();
            Table topTable = new Table();
            topTable.add(WidgetFactory.buttonLabelColored(optionList.get(0), 14, "bright_blue")).expandX().left().padLeft(UiHelper.scaleDp(10f));
            topTable.setTouchable(Touchable.enabled);
            topTable.addListener(new OptionsToggleListener(this));
            selectedTable.add(topTable).height(panelOffset).expandX().fillX();

            for (int i = 1; i < optionList.size(); i++) {
                CharSequence option = optionList.get(i);
                firstRow.add(new OptionRow(this, skin, option, i)).height(panelOffset * 1.4f).expandX().fillX();
                firstRow.row();
            }

            ScrollPane listScroll = new ScrollPane(firstRow);
            listScroll.setScrollingDisabled(true, false);
            listScroll.setOverscroll(false, false);
            // The rows' preferred height is clamped between 3 panelOffsets and 75% of screen
            // height. One row of 1.4 panelOffset still gets 3, five rows get 7 if under the cap,
            // and taller lists scroll inside the fixed height.
            float finalHeight = MathUtils.clamp(firstRow.getPrefHeight(), panelOffset * 3, UiHelper.percentOfHeight(75));
            Stack scrollStack = new Stack();
            Table panelBackground = new Table();
            panelBackground.add(new Image(skin.getDrawable("base/panels/panel_bg"))).expandX().fillX().height(finalHeight);
            scrollStack.add(panelBackground);
            Table transparentBackground = new Table();
            transparentBackground.add(WidgetFactory.colorSquareRgba(skin, 0, 0, 0, .4f)).expandX().fillX().height(finalHeight);
            scrollStack.add(transparentBackground);
            scrollStack.add(listScroll);
            listTable.add(scrollStack).expandX().fillX().height(finalHeight);
            listTable.padTop(finalHeight + panelOffset);
        }
    }
}
