/*
 * Shows a unit's position as x, y and z fields and its rotation angle around the Y axis as a
 * fourth field, each filled once from the unit when the dialog is built. The fields are disabled,
 * so they show a snapshot taken at construction. The Save button hands the field objects, the
 * unit, the debug window and the extra dialog to a SyncUnitsListener. Position rows come first,
 * then the rotation row, then the padded Save button.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class ChangePositionDialog extends ResourceDialog {

	/**
	 * parent is the debug window; dialog is passed on unchanged to the save listener.
	 */
	public ChangePositionDialog(CombatDebugWindow parent, CombatUnit unit, ResourceDialog dialog) {
		super("Change Position");

		Table positionPanel = new Table();
		Table rotationPanel = new Table();

		TextLabel positionTitle = WidgetFactory.titleLabel("Position");
		TextLabel xLabel = WidgetFactory.contentLabel("X:");
		TextLabel yLabel = WidgetFactory.contentLabel("Y:");
		TextLabel zLabel = WidgetFactory.contentLabel("Z:");

		// Each axis is written with Float.toString, so a position x of 1.5 shows as "1.5".
		final DialogTextField xField = WidgetFactory.textField(this.skin, Float.toString(unit.getPosition().x));
		final DialogTextField yField = WidgetFactory.textField(this.skin, Float.toString(unit.getPosition().y));
		final DialogTextField zField = WidgetFactory.textField(this.skin, Float.toString(unit.getPosition().z));

		// Disabled fields take no typing, so their text stays as built here.
		xField.setDisabled(true);
		yField.setDisabled(true);
		zField.setDisabled(true);

		TextLabel rotationTitle = WidgetFactory.titleLabel("Rotation");
		TextLabel yRotationLabel = WidgetFactory.contentLabel("Y:");

		// Only the angle around the Y axis gets a field; turning about other axes is not shown.
		final DialogTextField yRotationField = WidgetFactory.textField(this.skin, Float.toString(unit.getRotation().getAngleAround(Vector3.Y)));
		yRotationField.setDisabled(true);

		LabeledButton saveButton = WidgetFactory.sizedColorButton(this.skin, "Save", 16, StandardButtonTheme.GREEN);
		// The listener gets the field objects rather than their text, so it reads whatever they
		// hold when Save is clicked.
		saveButton.addListener(new SyncUnitsListener(this, parent, unit, xField, yField, zField, yRotationField, dialog));

		positionPanel.add(positionTitle);
		positionPanel.row();
		positionPanel.add(xLabel);
		positionPanel.add(xField);
		positionPanel.row();
		positionPanel.add(yLabel);
		positionPanel.add(yField);
		positionPanel.row();
		positionPanel.add(zLabel);
		positionPanel.add(zField);
		positionPanel.row();

		rotationPanel.add(rotationTitle);
		rotationPanel.row();
		rotationPanel.add(yRotationLabel);
		rotationPanel.add(yRotationField);
		rotationPanel.row();

		scrollContent.add(positionPanel);
		scrollContent.row();
		scrollContent.add(rotationPanel);
		scrollContent.row();
		// The vertical padding is scaled with UiHelper.scaleDp, like the other dialogs' spacing.
		scrollContent.add(saveButton).padTop(UiHelper.scaleDp(20.0f)).padBottom(UiHelper.scaleDp(20.0f));
	}
	
}
