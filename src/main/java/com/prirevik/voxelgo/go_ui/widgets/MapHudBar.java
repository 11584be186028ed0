/*
 * Lays out a bottom HUD bar as a stretched background image with a row of equal-width slots and
 * thin dividers stacked on top of it. Subclasses supply each slot. createButton builds a slot that
 * stacks a tap target under a non-touchable icon and label, and it routes taps through
 * HudButtonListener so a sound plays before the subclass's listener runs. The constructor calls
 * the slot factories in order and then build, so all of them run before the subclass constructor
 * body.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

/**
 * Bottom map HUD: a stack with a background drawable and a row of button slots
 * separated by dividers.
 * 
 * Implementations of this class create their slot contents.
 */
public abstract class MapHudBar extends Stack {
	protected AtlasSkin context;
	/**
	 * Also read by createButton, which fixes the icon at 35 dp in compact bars.
	 */
	private boolean compact;

	public MapHudBar(AtlasSkin context, boolean compact) {
		this.context = context;
		this.compact = compact;
		
		/*
		 * Slots share the width equally and fill the height of the bar;
		 * compact mode has five slots, otherwise four.
		 */
		Image drawableHud = new Image(context.getDrawable("base/retheme/map_bottom_hud"), Scaling.stretch);
		
		Table drawableTable = new Table();
		// Negative side pads let the background overhang the bar by 2 dp on each side.
		drawableTable.add(drawableHud).expand().fill().
			padRight(UiHelper.scaleDp(-2)).padLeft(UiHelper.scaleDp(-2));
		
		Table buttonTable = new Table();
		// Compact bars have five slots at 20 percent each, and other bars have four at 25 percent,
		// so the slots total 100 percent either way.
		buttonTable.add(createFirstSlot()).expand().fill().uniformX().width(compact ? 
		        UiHelper.percentOfWidth(20) : UiHelper.percentOfWidth(25));
		// Dividers are 1 dp wide and inset top and bottom by 1 dp in compact bars and by 5 dp
		// otherwise.
		buttonTable.add(createDivider()).width(UiHelper.scaleDp(1)).expandY().fillY()
			.padTop(UiHelper.scaleDp(compact ? 1 : 5)).padBottom(UiHelper.scaleDp(compact ? 1 : 5));
		buttonTable.add(createSecondSlot()).expand().fill().uniformX().width(compact ? 
		        UiHelper.percentOfWidth(20) : UiHelper.percentOfWidth(25));
		buttonTable.add(createDivider()).width(UiHelper.scaleDp(1)).expandY().fillY()
			.padTop(UiHelper.scaleDp(compact ? 1 : 5)).padBottom(UiHelper.scaleDp(compact ? 1 : 5));
		buttonTable.add(createThirdSlot()).expand().fill().uniformX().width(compact ? 
		        UiHelper.percentOfWidth(20) : UiHelper.percentOfWidth(25));
		buttonTable.add(createDivider()).width(UiHelper.scaleDp(1)).expandY().fillY()
			.padTop(UiHelper.scaleDp(compact ? 1 : 5)).padBottom(UiHelper.scaleDp(compact ? 1 : 5));
		buttonTable.add(createFourthSlot()).expand().fill().uniformX().width(compact ? 
		        UiHelper.percentOfWidth(20) : UiHelper.percentOfWidth(25));
		// createFifthSlot is only called for compact bars, so in a non-compact bar its result is
		// never built.
		if (compact) {
			buttonTable.add(createDivider()).width(UiHelper.scaleDp(1)).expandY().fillY()
				.padTop(UiHelper.scaleDp(compact ? 1 : 5)).padBottom(UiHelper.scaleDp(compact ? 1 : 5));
			buttonTable.add(createFifthSlot()).expand().fill().uniformX()
			        .width(UiHelper.percentOfWidth(20));
		}

		// The background table is added first so it is drawn beneath the buttons.
		add(drawableTable);
		add(buttonTable);

		// build runs only after every slot has been created and placed.
		build();
	}
	
	private Image createDivider() {
		return new Image(context.getDrawable("base/retheme/map_hud_divider"));
	}
	
	/**
	 * Builds one slot: a Button that shows the selected drawable only while pressed, with a table
	 * holding the icon and label on top of it. pad surrounds the icon and padBottom replaces its
	 * bottom pad; the sound plays before listener.onTap.
	 */
	protected final Stack createButton(String imagePath, CharSequence label,
									   float pad, float padBottom,
									   SoundId sound, ClickTapListener listener) {
		
		Image buttonImage = new Image(context.getDrawable(imagePath), Scaling.fit);
		Button inputBlocker = new Button(null, context.getDrawable("base/retheme/map_hud_button_selected"));
		inputBlocker.addListener(new HudButtonListener(this, sound, listener));
		
		Label button = WidgetFactory.buttonLabelColored(label, 12, "white");
		// Labels longer than 14 characters, such as a 15-character one, switch to a wrapped,
		// centred label at size 10; shorter ones stay on one line at size 12.
		if (label.length() > 14) {
		    button = WidgetFactory.wrappedButtonLabelColored(label, 10,
		    		"white", Align.center);  
		}
		
		Table buttonTable = new Table();
		// The icon and label let touches through to the button beneath them.
		buttonTable.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		
		buttonTable.padBottom(UiHelper.scaleDp(2));
		
		if (!compact) {
			buttonTable.add(buttonImage).expand().fill().pad(pad).padBottom(padBottom);
			buttonTable.row();
			buttonTable.add(button).expandX().padBottom(UiHelper.scaleDp(2));
		} else {
			// Compact slots fix the icon at 35 dp, while wide slots let it fill the cell.
			buttonTable.add(buttonImage).size(UiHelper.scaleDp(35)).expand().fill().pad(pad).padBottom(padBottom);
			buttonTable.row();
			buttonTable.add(button).expandX().padBottom(UiHelper.scaleDp(2));
		}
		
		Stack buttonStack = new Stack();
		// The button is added first so it lies below the table and receives the touches the table
		// lets through.
		buttonStack.add(inputBlocker);
		buttonStack.add(buttonTable);
		return buttonStack;
	}
	
	/**
	 * Called from the MapHudBar constructor before a subclass's field initializers and constructor
	 * body have run, so slot factories must not rely on subclass fields set there.
	 */
	protected abstract Stack createFirstSlot();
	
	protected abstract Stack createSecondSlot();
	
	protected abstract Stack createThirdSlot();
	
	protected abstract Stack createFourthSlot();
	
	protected abstract Stack createFifthSlot();
	
	
    public abstract void build();
}
