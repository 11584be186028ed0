/*
 * Draws one MultiSelector entry as a toggle-style button showing the owner's label for its value.
 * A hero portrait appears only when the value is a CharacterType. MultiSelectItemClickListener
 * adds the stored value to, or removes it from, the owner's selected set, so setValue must run on
 * each rebind of a recycled item.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.prirevik.common.textfield.Palette;
import com.prirevik.voxelgo.go_ui.ColoredButtonStyle;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.widgets.HeroPortrait;
import com.prirevik.voxelgo.go_ui.widgets.RankDisplayStyle;
import com.prirevik.voxelgo.network.messages.CharacterType;

public final class MultiSelectItem extends LabeledButton {
	final MultiSelector owner;
	private HeroPortrait icon;
	Object value;
	
	/**
	 * Constructor.
	 */
	public MultiSelectItem(MultiSelector owner) {
		super("", buttonStyle(owner));
		
		this.owner = owner;

		addListener(new MultiSelectItemClickListener(this, owner));
		
		// Add a unit icon.
		icon = new HeroPortrait(owner.skin, RankDisplayStyle.PLAIN);
		addActor(icon);
		// The 30 dp portrait is placed at the button's origin, over its lower-left corner.
		icon.setBounds(0, 0, UiHelper.scaleDp(30), UiHelper.scaleDp(30));
	}

	private static ColoredButtonStyle buttonStyle(MultiSelector owner) {
		Drawable upImage = owner.skin.getDrawable(StandardButtonTheme.BLUE.offTexture);
		Drawable downImage = owner.skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture);
		// The checked image uses the BLUE_FILTER pressed texture while a press uses the BLUE one,
		// so a selected row looks different from a row being tapped.
		Drawable checkedImage = owner.skin.getDrawable(StandardButtonTheme.BLUE_FILTER.pressedTexture);
		FontStyle font = FontStyle.Button;
		LocalizedStrings.getCurrentLanguage();
		return new ColoredButtonStyle(upImage, downImage, checkedImage, font.getFontName(), 12, Palette.DEFAULT);
	}
	
	public void setValue(Object value) {
		this.value = value;
		setText(owner.itemLabel(value));

		if (value instanceof CharacterType) {
			icon.setUnitType((CharacterType)value);
			icon.setVisible(true);
		} else {
			icon.setVisible(false);
		}
	}
}
