package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.GameHolder;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.LineupFormation;
import aurelienribon.tweenengine.Tween;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A widget for filtering heroes. Selects a hero to display; reacting to
 * hero changes is left to the selection listener.
 */
public final class HeroFilterMenu extends Stack {
	/**
	 * The current hero shown.
	 */
	private LineupFormation selectedHero;
	private Table optionsTable;
	private Table headerTable;
	private Set<LineupFormation> heroes;
	/**
	 * An image that briefly flashes the color on the currently selected hero.
	 */
	Image iconImage;
	/**
	 * Static, so it is scaled once when the class loads and shared by every menu.
	 */
	private static float rowHeight = UiHelper.scaleDp(25.0f);

	private AtlasSkin uiContext;
	/**
	 * Decides which branch toggle() takes; it flips at the start of each animation, not when the
	 * animation ends.
	 */
	private boolean expanded = false;
	HeroSelectListener selectionListener;

	/**
	 * Constructs the hero select box.
	 * @param uiContext UI context for creating widgets.
	 * @param heroes Set of valid heroes.
	 * @param selectedHero currently selected hero.
	 * @param selectionListener for hero changes.
	 */
	public HeroFilterMenu(AtlasSkin uiContext,
			Set<LineupFormation> heroes,
			LineupFormation selectedHero,
			HeroSelectListener selectionListener) {
		this.uiContext = uiContext;
		this.selectedHero = selectedHero;
		this.selectionListener = selectionListener;
		this.heroes = heroes;

		// Create the options table, initially hidden.
		this.optionsTable = new Table();
		this.optionsTable.setVisible(false);

		
		// Header table holds the tap area that toggles the options.
		this.headerTable = new Table();
		this.iconImage = WidgetFactory.colorSquare(uiContext, Colors.get("bright_blue"));
		// Starts fully transparent; it only shows while a row tap flashes it from 0.4 back to 0.
		this.iconImage.getColor().a = 0.0f;
		rebuildHeader();

		// Tapping the options table toggles it.
		this.optionsTable.addListener(new FilterToggleListener(this));

		// Show immediately.
		selectHero(selectedHero);
	}

	/**
	 * Dynamically builds the header from a few bits.
	 */
	private void rebuildHeader() {
		clearChildren();
		// Stack draws children in the order added, so the options table sits underneath, then the
		// background and header, with the icons on top.
		Image backgroundImage = new Image(uiContext.getDrawable("base/retheme/button_standard_off"));
		final Stack headerStack = new Stack();
		headerStack.add(optionsTable);
		headerStack.add(backgroundImage);
		headerStack.add(headerTable);
		headerStack.add(iconImage);

		final Table iconTable = new Table();
		final Image icon = new Image(uiContext.getDrawable(UiHelper.getHeroChooserBackground(selectedHero)));
		iconTable.add(icon).size(UiHelper.scaleDp(30.0f)).pad(UiHelper.scaleDp(3.0f));

		Table selectionTable = new Table();
		headerStack.add(iconTable);

		// Same 25dp as rowHeight, so the header matches one option row.
		selectionTable.add(headerStack).height(UiHelper.scaleDp(25.0f)).expand().fill();
		add(selectionTable);
	}

	/**
	 * Toggles the visibility of the hero selector table.
	 */
	public void toggle() {
		if (expanded == true) {
			// Stops any running tween first, so a quick second tap starts from the current scale
			// instead of competing with the old tween.
			GameHolder.game.getTweenManager().killTarget(this.optionsTable);
			// A Group's scale only affects drawing when transform is on, so the tween would have
			// no visible effect without this.
			this.optionsTable.setTransform(true);
			// Pivots on the middle of the top row, so the list shrinks toward the header over
			// 0.1s.
			this.optionsTable.setOrigin(0.0f, this.optionsTable.getHeight() - rowHeight * 0.5f);
			Tween tween = Tween.to(this.optionsTable, 6, 0.1f)
					.target(0.0f);
			GameHolder.game.getTweenManager().add(tween);
			expanded = false;
			GameHolder.game.getSoundManager().play(SoundId.ui_filter_menu_close);
		} else {
			GameHolder.game.getTweenManager().killTarget(this.optionsTable);
			this.optionsTable.setTransform(true);
			this.optionsTable.setVisible(true);
			// Origin at the top edge with y scale 0, so the list unrolls downward over 0.2s.
			this.optionsTable.setOrigin(0.0f, this.optionsTable.getHeight());
			this.optionsTable.setScale(1.0f, 0.0f);
			Tween tween = Tween.to(this.optionsTable, 6, 0.2f)
					.target(1.0f);
			GameHolder.game.getTweenManager().add(tween);
			expanded = true;
			GameHolder.game.getSoundManager().play(SoundId.ui_filter_menu_open);
		}
	}

	/**
	 * Makes the menu show the requested hero.
	 * @param selectedHero the hero to select.
	 */
	public void selectHero(LineupFormation selectedHero) {
		this.selectedHero = selectedHero;

		// Build a list of heroes. Add the selected hero first.
		List<LineupFormation> list = new ArrayList<LineupFormation>();
		// The selection always goes at index 0, and rebuildOptions skips index 0, so the dropdown
		// lists only the other heroes.
		list.add(selectedHero);
		// Add all other heroes except the selection.
		for (LineupFormation hero : heroes) {
			// Compared by reference, not equals.
			if (hero != selectedHero) {
				list.add(hero);
			}
		}

		// Rebuild.
		rebuildHeader();
		rebuildOptions(list);
	}

	/**
	 * Rebuilds the hero options based on the given list of available heroes.
	 * @param heroes what to update the filter with.
	 */
	private void rebuildOptions(List<LineupFormation> heroes) {
		// Both tables are cleared first; otherwise each selection would append another set of
		// rows.
		headerTable.clearChildren();
		optionsTable.clearChildren();

		// Create the options.
		if (!heroes.isEmpty()) {
			final Table heroTable = new Table();

			// Add a header row that toggles the menu when tapped.
			Table emptyCell = new Table();
			emptyCell.setTouchable(Touchable.enabled);
			emptyCell.addListener(new FilterPaneListener(this));
			headerTable.add(emptyCell).height(rowHeight).expandX().fillX();

			// Row 1 gets no top pad, and later rows get -3dp, so consecutive rows overlap by 3dp.
			for (int i = 1; i < heroes.size(); i++) {
				heroTable.add(new HeroFilterRow(this, uiContext, heroes.get(i), i)).height(rowHeight * 1.1f).expandX().fillX().padTop(
						i == 1 ? 0 : -UiHelper.scaleDp(3.0f));
				heroTable.row();
			}
			heroTable.padTop(-UiHelper.scaleDp(7.0f));

			// Scrollable list of options over an empty table.
			final ScrollPane optionsPane = new ScrollPane(heroTable);
			// Vertical scrolling only; horizontal is disabled.
			optionsPane.setScrollingDisabled(true, false);
			optionsPane.setOverscroll(false, false);
			// Counts the selected hero too: 4 entries give 4 × rowHeight for only 3 listed rows.
			final float optionsHeight = rowHeight * heroes.size();
			Stack optionsStack = new Stack();
			optionsStack.add(new Table());
			optionsStack.add(optionsPane);
			this.optionsTable.add(optionsStack).expandX().fillX().height(optionsHeight);
			// The pad is 1.1 × optionsHeight, so 4 entries give 4.4 rows of pad.
			this.optionsTable.padTop(optionsHeight * 1.1f);
		}
	}
}
