/*
 * Builds a dialog, opened from a combat debug window, where one buff or debuff type is picked from
 * a column of buttons and then added to that window's unit. The selection lives only in button
 * styles. A BuffButtonSelectListener on each buff button gives the tapped button selectedStyle and
 * the rest normalStyle. ConfirmBuffListener later finds the chosen type by comparing each button's
 * down drawable with selectedStyle's. Those listeners also share the duration widgets and the
 * stats button, toggling their visibility and reading the field's text.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.Palette;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.ColoredButtonStyle;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class AddBuffDialog extends ResourceDialog {

	/**
	 * The debug window whose unit receives the buff and whose itemStatMap feeds the stat buffs;
	 * the listeners reach both through this field.
	 */
	final CombatDebugWindow parent;
	/**
	 * Unselected look. selectedStyle swaps these two drawables, and ConfirmBuffListener tells the
	 * selection apart only by the down drawable, so the two styles must keep different down
	 * drawables.
	 */
	ColoredButtonStyle normalStyle = new ColoredButtonStyle(skin.getDrawable(StandardButtonTheme.BLUE.offTexture),
			skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture), FontStyle.Content.getFontName(), 16,
			Palette.DEFAULT);
	
	ColoredButtonStyle selectedStyle = new ColoredButtonStyle(skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture),
			skin.getDrawable(StandardButtonTheme.BLUE.offTexture), FontStyle.Content.getFontName(), 16,
			Palette.DEFAULT);

	/**
	 * Every button the selection listener restyles; a button left out of this list would not be
	 * reset to normalStyle when another is tapped.
	 */
	Array<LabeledButton> allBuffButtons;
	
	/**
	 * Buttons that show the duration label and field when tapped; the two stat buttons are not in
	 * it, so tapping them hides those widgets.
	 */
	Array<LabeledButton> durationBuffButtons;
	
	private Array<LabeledButton> statBuffButtons;
	
	TextLabel durationLabel;
	/**
	 * Starts disabled with the text "10"; ConfirmBuffListener parses it and multiplies by 1000
	 * before setting the duration.
	 */
	DialogTextField durationField;
	
	/**
	 * Hidden at start and hidden again by every buff tap; its listener opens a StatModifiersPanel
	 * for the parent window.
	 */
	LabeledButton statsButton;
	
	/**
	 * The dialog argument is the window closed along with this one once a buff is confirmed.
	 */
	public AddBuffDialog(CombatDebugWindow parent, String message, ResourceDialog dialog) {
		super(message);
		this.parent = parent;
		LabeledButton blindButton = WidgetFactory.sizedColorButton(skin, "Blind Debuff", 16, StandardButtonTheme.BLUE);
		final LabeledButton silenceButton = WidgetFactory.sizedColorButton(skin, "Silence Debuff", 16, StandardButtonTheme.BLUE);
		final LabeledButton charmButton = WidgetFactory.sizedColorButton(skin, "Charm Debuff", 16, StandardButtonTheme.BLUE);
		final LabeledButton stunButton = WidgetFactory.sizedColorButton(skin, "Stun Debuff", 16, StandardButtonTheme.BLUE);
		final LabeledButton invincibleButton = WidgetFactory.sizedColorButton(skin, "Invincible Buff", 16, StandardButtonTheme.BLUE);
		final LabeledButton statAdditionButton = WidgetFactory.sizedColorButton(skin, "Stat Addition Buff", 16, StandardButtonTheme.BLUE);
		final LabeledButton statSubtractionButton = WidgetFactory.sizedColorButton(skin, "Stat Subtraction Debuff", 16, StandardButtonTheme.BLUE);
		final LabeledButton invisibleButton = WidgetFactory.sizedColorButton(skin, "Invisibility Buff", 16, StandardButtonTheme.BLUE);
		
		allBuffButtons = new Array<LabeledButton>();
		allBuffButtons.add(blindButton);
		allBuffButtons.add(silenceButton);
		allBuffButtons.add(charmButton);
		allBuffButtons.add(stunButton);
		allBuffButtons.add(invincibleButton);
		allBuffButtons.add(statAdditionButton);
		allBuffButtons.add(statSubtractionButton);
		allBuffButtons.add(invisibleButton);
		allBuffButtons.add(silenceButton);
		
		durationBuffButtons = new Array<LabeledButton>();
		durationBuffButtons.add(blindButton);
		durationBuffButtons.add(silenceButton);
		durationBuffButtons.add(charmButton);
		durationBuffButtons.add(stunButton);
		durationBuffButtons.add(invincibleButton);
		durationBuffButtons.add(invisibleButton);
		durationBuffButtons.add(silenceButton);
		
		statBuffButtons = new Array<LabeledButton>();
		statBuffButtons.add(statAdditionButton);
		statBuffButtons.add(statSubtractionButton);
		
		durationLabel = WidgetFactory.contentLabel("Duration");
		durationField = WidgetFactory.textField(skin, "10");
		durationField.setDisabled(true);
		
		statsButton = WidgetFactory.sizedColorButton(skin, "Stats", 16, StandardButtonTheme.BLUE);
		
		// Marks stun as selected before any tap, so one type already carries the selected look
		// when the dialog opens.
		stunButton.setStyle(selectedStyle);
		statsButton.setVisible(false);
		
		bindBuffSelection(blindButton);
		bindBuffSelection(silenceButton);
		bindBuffSelection(charmButton);
		bindBuffSelection(stunButton);
		bindBuffSelection(invincibleButton);
		bindBuffSelection(statAdditionButton);
		bindBuffSelection(statSubtractionButton);
		bindBuffSelection(invisibleButton);
		bindBuffSelection(silenceButton);
		
		statsButton.addListener(new StatsButtonListener(this, parent));
		
		LabeledButton addBuffButton = WidgetFactory.sizedColorButton(skin, "Add Buff", 16, StandardButtonTheme.GREEN);
		// The listener tests the buttons in this order and takes the first whose down drawable
		// matches selectedStyle's.
		addBuffButton.addListener(new ConfirmBuffListener(this, parent, blindButton, silenceButton, charmButton, stunButton, invincibleButton,
				statAdditionButton, statSubtractionButton, invisibleButton, dialog));
		
		// Buttons go one per row in checkboxPanel; the stats button, label and field sit side by
		// side in statsPanel; scrollContent then stacks both panels above the Add Buff button.
		Table checkboxPanel = new Table();
		Table statsPanel = new Table();
		
		checkboxPanel.add(blindButton);
		checkboxPanel.row();
		checkboxPanel.add(silenceButton);
		checkboxPanel.row();
		checkboxPanel.add(charmButton);
		checkboxPanel.row();
		checkboxPanel.add(stunButton);
		checkboxPanel.row();
		checkboxPanel.add(invincibleButton);
		checkboxPanel.row();
		checkboxPanel.add(statAdditionButton);
		checkboxPanel.row();
		checkboxPanel.add(statSubtractionButton);
		checkboxPanel.row();
		checkboxPanel.add(invisibleButton);
		checkboxPanel.row();
		
		statsPanel.add(statsButton);
		statsPanel.add(durationLabel);
		statsPanel.add(durationField).padRight(UiHelper.scaleDp(30.0f));
		
		scrollContent.add(checkboxPanel);
		scrollContent.row();
		scrollContent.add(statsPanel);
		scrollContent.row();
		scrollContent.add(addBuffButton).padBottom(UiHelper.scaleDp(30.0f));
	}
	
	/**
	 * Attaches a listener that makes this button the only one styled as selected and updates the
	 * duration and stats widgets.
	 */
	private void bindBuffSelection(LabeledButton button) {
		button.addListener(new BuffButtonSelectListener(this, button));
	}
}
