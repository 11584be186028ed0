/*
 * One tappable row of the hero filter drop-down. It stacks a hero's chooser icon over the
 * button_standard_on background and sends taps on the icon cell through HeroFilterRowListener back
 * to its menu.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.network.messages.LineupFormation;

/**
 * One row in the dropdown list for the hero filter widget.
 *
 */
final class HeroFilterRow extends ScrollRowPanel {
	/**
	 * HeroFilterRowListener goes through this field to call selectHero and to reach iconImage and
	 * selectionListener.
	 */
	final HeroFilterMenu menu;

	public HeroFilterRow(final HeroFilterMenu menu,
			AtlasSkin uiContext,
			LineupFormation hero,
			int index) {
		// HeroFilterMenu numbers rows from 1, because list index 0 holds the selected hero and
		// gets no row.
		super(uiContext, index, true, false, false);
		this.menu = menu;

		// Default to hero icon
		Table emptyCell = new Table();
		emptyCell.add(new Image(uiContext.getDrawable(UiHelper.getHeroChooserBackground(hero)))).size(UiHelper.scaleDp(25.0f)).expand().center();
		emptyCell.setTouchable(Touchable.enabled);
		// Only the icon cell takes touches, and its listener is bound to the hero this row was
		// built for.
		emptyCell.addListener(new HeroFilterRowListener(this, menu, hero));
		add(new Image(uiContext.getDrawable("base/retheme/button_standard_on")));
		add(emptyCell);
	}

	@Override
	protected final Image createHighlight(AtlasSkin uiContext) {
		return WidgetFactory.colorSquareRgba(uiContext, 0.016f, 0.309f, 0.375f, 1.0f);
	}
}
