/*
 * Builds a full-screen table that shows a narrator's portrait, name and wrapped text in a bubble
 * placed by one of six anchor cases, mirroring the layout when the anchor name ends in RIGHT. The
 * constructor assembles the nested tables, then stores the dialog state and calls playAnimation,
 * which chooses tweens and touchability from that state: GO_AWAY scales the bubble in without
 * taps, SKIPPABLE also enables taps and starts the chevron and optional hint pulses, and
 * DEPRECATED greys the contents. update swaps state, text or character in place and reruns
 * playAnimation only when something changed, while layout moves the background panel after every
 * layout pass so it tracks the text label. A tap reaches dismiss through NarratorClickListener,
 * which removes the view and advances the tutorial tracker only in the SKIPPABLE state.
 */
package com.prirevik.voxelgo.go_ui;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.NarratorPortrait;
import com.prirevik.voxelgo.game.tutorial.ActionId;
import com.prirevik.voxelgo.game.tutorial.DialogStyle;
import com.prirevik.voxelgo.game.tutorial.HintAnchor;
import com.prirevik.voxelgo.game.tutorial.HintCharacter;
import com.prirevik.voxelgo.game.tutorial.TutorialHint;
import com.prirevik.voxelgo.game.tutorial.TutorialManager;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.GameHolder;

/**
 * UI bubble shown by narrators in the tutorial and other story areas.
 * 
 * Each instance of this class represents one character speaking with one block of text, and its state
 * decides how it is shown and whether it can be dismissed.
 */
public class NarratorView extends Table {

	/**
	 * Root layer of this view: it holds layoutTable and, when a tap prompt is available, hintTable
	 * stacked over it.
	 */
	private Stack stack;
	private Table layoutTable;
	private AtlasSkin skin;
	private TextLabel nameLabel;
	private TextLabel textLabel;
	
	private Table labelTable;
	private Table textTable;
	private Table chevronTable;
	private Stack bubble;
	private Table panelTable;
	private Table hintTable;
	private Image chevron;
	
	private HintAnchor anchor;
	private Cell<?> portraitCell;
	/**
	 * Package-private so NarratorHideListener can switch its transform off; it is the same object
	 * as the local bubbleContainer built in the constructor.
	 */
	Table bubbleTable;
	private NarratorPortrait portrait;
	
	private HintCharacter narratorType;
	/**
	 * Compared against the DialogStyle constants in playAnimation and dismiss; a value matching
	 * none of them leaves playAnimation only hiding the hint and the chevron.
	 */
	private int state;
	private String text;

	/**
	 * The hint's priority is passed through as the initial dialog state.
	 */
	public NarratorView(AtlasSkin skin, TutorialHint config) {
		this(skin, config.getCharacter(), config.getAnchor(), config.getText(), config.getPriority());
	}
	
	private NarratorView(AtlasSkin skin, HintCharacter narrator, HintAnchor anchor, String text, int dialogState) {
		this.skin = skin;
		this.anchor = anchor;
		this.narratorType = narrator;
		
		// With a null skin the constructor returns right after logging, so only skin, anchor and
		// narratorType are assigned and no child widgets are added.
		if ( skin == null ) {
			Gdx.app.log(NarratorView.class.getName(), "NarratorView constructed with null skin!");
			return;
		}
		
		this.text = text;
		setName("NarratorView");
		setFillParent(true);
		
		bubble = new Stack();
		// Derived from the anchor's name, e.g. UPPER_RIGHT gives true and MIDDLE_LEFT gives false;
		// it decides padding, alignment and column order below.
		boolean isRight = isRightSide(anchor);
		
		Stack textMachine = new Stack();
		
		// Text label
		textLabel = new TextLabel("", WidgetFactory.markupLabel(FontStyle.Button.getFontName(), 16, "white", false), GameHolder.game.getFontProvider());
		// Copying the font color gives this label its own Color object, so later writes change the
		// copy rather than the one the style arrived with.
		textLabel.getStyle().fontColor = new Color(textLabel.getStyle().fontColor);
		textLabel.setWrap(true);
		textLabel.setAlignment(Align.top | Align.left);
		textTable = new Table();
		if ( isRight ) {
			textTable.add(textLabel).padLeft(UiHelper.scaleDp(5)).padBottom(UiHelper.scaleDp(0)).width(UiHelper.scaleDp(200)).top();
		} else {
			textTable.add(textLabel).padLeft(UiHelper.scaleDp(2)).padBottom(UiHelper.scaleDp(0)).width(UiHelper.scaleDp(200)).top();
		}

		// Tables for the chevron, the name label and the background panel
		chevronTable = new Table();
		labelTable = new Table();
		panelTable = new Table();
		// panelTable is added as a plain child rather than a cell, so table layout never positions
		// it; layout() sets its bounds by hand, and toBack draws it behind the bubble.
		panelTable.add(new Image(this.skin.getDrawable("base/narrators/narrator_text_panel"))).expand().fill();
		addActor(panelTable);
		panelTable.toBack();
		
		Table dialogTable = new Table();
		// dialogTable has three rows, name, text and chevron, each aligned toward the anchor's
		// side.
		dialogTable.add(labelTable).align(isRight ? Align.right : Align.left);
		dialogTable.row();
		dialogTable.add(textTable).padLeft(isRight ? 0 : UiHelper.scaleDp(5)).padRight(isRight ? UiHelper.scaleDp(5) : 0);
		dialogTable.row();
		dialogTable.add(chevronTable).align(isRight ? Align.right : Align.left).padRight(UiHelper.scaleDp(10)).padLeft(UiHelper.scaleDp(10));
		
		textMachine.add(dialogTable);
		
		// Table holding the text area next to a spacer for the portrait
		Table bubbleContainer = new Table();
		
		// A 10dp spacer row spans both columns; the next row puts the text beside an 85dp empty
		// column that sits under the portrait, and the negative pads pull the text 10dp up and
		// 20dp toward that column.
		bubbleContainer.add().colspan(2).height(UiHelper.scaleDp(10));
		bubbleContainer.row();
		if ( isRight ) {
			bubbleContainer.add(textMachine).expand().top().right().padTop(UiHelper.scaleDp(-10)).padRight(UiHelper.scaleDp(-20));
			bubbleContainer.add().width(UiHelper.scaleDp(85));
		} else {
			bubbleContainer.add().width(UiHelper.scaleDp(85));
			bubbleContainer.add(textMachine).expand().top().left().padTop(UiHelper.scaleDp(-10)).padLeft(UiHelper.scaleDp(-20));
		}
		bubble.add(bubbleContainer);
		bubbleTable = bubbleContainer;
		
		// Marks this table and its ancestors for relayout now that the bubble structure is in
		// place.
		invalidateHierarchy();
		
		textLabel.setText(text);
		
		// The scaled size of the portrait
		float size = Math.min(UiHelper.scaleDp(75), UiHelper.percentOfHeight(43.0f));
		Stack widgetMachine = new Stack();
		boolean flip = withFlip(narrator, isRight);
		String frameString = getFrameImagePath(narrator);
		// The frame drawable comes from getFrameImagePath, and the flip follows the side from
		// withFlip.
		portrait = new NarratorPortrait(skin.getDrawable(frameString)).setFlipped(flip);
		portrait.setScaling(Scaling.fit);
		
		Table imageTable = new Table();
		imageTable.add(portrait).size(size).top().padLeft(UiHelper.scaleDp(3));
		widgetMachine.add(imageTable);
		
		Table portraitTable = new Table();
		if ( isRight ) {
			portraitTable.add(widgetMachine).expand().top().right();
			// portraitCell is an empty cell placed on the outer side of the portrait; its width is
			// set to zero here and again whenever update changes the character.
			portraitCell = portraitTable.add();
		} else {
			portraitCell = portraitTable.add();
			portraitTable.add(widgetMachine).expand().top().left();
		}
		portraitCell.width(UiHelper.scaleDp(0));
		portraitTable.row();
		// A 35dp spacer row under the portrait spans both columns.
		portraitTable.add().colspan(2).height(UiHelper.scaleDp(35));
		bubble.add(portraitTable);
		
		// Get the name of the character
		nameLabel = WidgetFactory.headingLabelColored(getNarratorName(narrator), 18, "bright_blue");
		// Same color copy as for the text label, so tinting this label in playAnimation does not
		// write into the Color object the style came with.
		nameLabel.getStyle().fontColor = new Color(nameLabel.getStyle().fontColor);
		labelTable.clearChildren();
		labelTable.add(nameLabel).padBottom(UiHelper.scaleDp(2)).center();
		
		// Set up our chevron bit that moves when the text label is clickable
		chevron = new Image(skin.getDrawable("base/tutorial/tutorial_chevron"), Scaling.fit);
		chevronTable.clearChildren();
		if ( isRight ) {
			chevronTable.add(chevron).size(UiHelper.scaleDp(25), UiHelper.scaleDp(25)).padTop(UiHelper.scaleDp(-5)).expandX();
		} else {
			chevronTable.add(chevron).size(UiHelper.scaleDp(25), UiHelper.scaleDp(25)).padTop(UiHelper.scaleDp(-5)).expandX();
		}
		// The chevron row starts fully transparent; only the SKIPPABLE branch of playAnimation
		// fades it in.
		chevronTable.setColor(1, 1, 1, 0);
		
		layoutTable = new Table();
		// Upper anchors pad the bubble 90dp down from the top edge, and middle anchors add a 130dp
		// empty row above the bubble, which pushes it below the vertical center.
		float anchorY = UiHelper.scaleDp(90);
		float anchorHeight = UiHelper.scaleDp(130);
		switch (anchor) {
		case UPPER_LEFT:
			layoutTable.add(bubble).top().left().expand().padTop(anchorY);
			break;
		case LOWER_LEFT:
			layoutTable.add(bubble).bottom().left().expand();
			break;
		case UPPER_RIGHT:
			layoutTable.add(bubble).top().right().expand().padTop(anchorY);
			break;
		case LOWER_RIGHT:
			layoutTable.add(bubble).bottom().right().expand();
			break;
		case MIDDLE_LEFT:
			layoutTable.add().height(anchorHeight);
			layoutTable.row();
			layoutTable.add(bubble).center().left().expand();
			break;
		case MIDDLE_RIGHT:
			layoutTable.add().height(anchorHeight);
			layoutTable.row();
			layoutTable.add(bubble).center().right().expand();
			break;
		default:
			// Any other anchor adds no cell for bubble, so the bubble is not part of the layout.
			break;
		}
		
		stack = new Stack();
		stack.add(layoutTable);
		add(stack).expand().fill();
		
		// One listener is shared by layoutTable and hintTable, so a tap on either one reaches
		// dismiss.
		NarratorClickListener listener = new NarratorClickListener(this);
		
		// Add a listener to dismiss the narrator when the user taps it
		layoutTable.addListener(listener);
		
		// Optional tappable label stacked over the narrator box
		if (TutorialManager.hasActAvailable(ActionId.TAP_PROMPT)) {
			// The prompt is built only when the tutorial has the TAP_PROMPT action; it starts at
			// zero alpha and playAnimation shows it only in the SKIPPABLE state.
			TextLabel xLabel = WidgetFactory.headingLabelColored(AboutLabels.tapToContinue, 22, "yellow");
			xLabel.setTouchable(Touchable.enabled);
			hintTable = new Table();
			hintTable.addListener(listener);
			hintTable.add(xLabel).center();
			hintTable.getColor().a = 0.0f;
			stack.add(hintTable);
		}
		
		// The state is stored only after every widget exists, because playAnimation reads it and
		// touches the chevron, portrait, labels and tables.
		this.state = dialogState;
		playAnimation();
	}
	
	// Only the skippable state may be dismissed
	public final void dismiss() {
		// In any other state a tap does nothing; in SKIPPABLE the view detaches from its parent
		// before the tutorial tracker advances.
		if ( state == DialogStyle.SKIPPABLE ) {
			remove();
			TutorialManager.tracker.advance();
		}
	}
	
	@Override
	public void layout() {
		// super.layout runs first so the cell positions are final before the label and bubble
		// coordinates are read.
		super.layout();
		
		if ( textLabel != null ) {
			// Both positions are converted into this view's coordinate space, the same space
			// panelTable's bounds use.
			Vector2 labelPos = textLabel.localToAscendantCoordinates(this, new Vector2());
			Vector2 bubblePos = bubble.localToAscendantCoordinates(this, new Vector2());
			
			// Compensate for the font descent with extra padding at the bottom
			float xPad = UiHelper.scaleDp(5);
			float yPad = UiHelper.scaleDp(5);
			// BitmapFont descent is negative, so subtracting it adds height; e.g. a 40px label,
			// 5px yPad, descent -3 and 1px for one dp give 49px.
			float fontHeight = textLabel.getHeight() + yPad - nameLabel.getFont().getDescent() + UiHelper.scaleDp(1);
			
			// Move the enclosing panel so that it matches the textLabel height and y pos
			if ( isRightSide(anchor) ) {
				// On the right the panel starts xPad left of the bubble and spans the bubble's
				// width plus xPad; on the left it starts at x=0 and ends xPad past the label's
				// right edge.
				panelTable.setBounds(bubblePos.x - xPad, labelPos.y - yPad, xPad + bubble.getWidth(), fontHeight);
			} else {
				panelTable.setBounds(0, labelPos.y - yPad, labelPos.x + textLabel.getWidth() + xPad, fontHeight);
			}
			// Lays out the panel at once so its image fills the new bounds in the same frame.
			panelTable.layout();
		}
	}
	
	/*
	 * Images and names for each character
	 */

	private static String getFrameImagePath(HintCharacter narrator) {
		// Maps each character to a frame region in the skin; any character not listed falls back
		// to the STOICK frame.
		switch (narrator) {
		case STOICK:
			return "base/narrators/narrator_stoick_frame";
		case DRAGON_LADY:
			return "base/narrators/narrator_dragon_lady_frame";
		case DUMBLEDORE:
			return "base/narrators/narrator_dumbledore_frame";
		case GIRL_BACK_HOME:
			return "base/narrators/narrator_girl_back_home_frame";
		case GIRL_BACK_HOME_EVIL:
			return "base/narrators/narrator_girl_back_home_evil_frame";
		case HOUSE:
			return "base/narrators/narrator_house_frame";
		case MOTHER_NATURE:
			return "base/narrators/narrator_mother_nature_frame";
		case PRINCESS_BUTTERCUP:
			return "base/narrators/narrator_princess_buttercup_frame";
		case PROF_MCGONAGALL:
			return "base/narrators/narrator_prof_mcgonagall_frame";		
		case EVIL_MCGONAGALL:
			return "base/narrators/narrator_prof_mcgonagall_evil_frame";
		case SWASHBUCKLER:
			return "base/narrators/narrator_icon_swashbuckler_frame";
		case EVIL_SILHOUETTE:
			return "base/narrators/narrator_unknown_entity_frame";
		case NECROMANCER:
			return "base/narrators/narrator_necromancer_frame";
		case PALADIN:
			return "base/narrators/narrator_icon_paladin_frame";
		case ANTIHERO:
			return "base/narrators/narrator_antihero_frame";
		case PUMBAA:
			return "base/narrators/narrator_pumbaa_frame";
		case CHOSEN_ONE:
			return "base/narrators/narrator_lion_knight";
		case GRUG_EVIL:
			return "base/narrators/narrator_evil_grug_frame";
		case HULK:
			return "base/narrators/narrator_icon_hulk_frame";
		case PURPLE_ACOLYTE:
			return "base/narrators/narrator_acolyte_purple_frame";
		default:
			// the default if none have been selected above
			return "base/narrators/narrator_stoick_frame";
		}
	}
	
	/**
	 * Evil variants share the name of their normal character, EVIL_SILHOUETTE uses a fixed label
	 * instead of a unit name, and unlisted characters show a literal placeholder.
	 */
	private static CharSequence getNarratorName(HintCharacter narrator) {
		switch (narrator) {
		case STOICK:
			return LocalizedStrings.getUnitName(CharacterType.STOICK);
		case DRAGON_LADY:
			return LocalizedStrings.getUnitName(CharacterType.DRAGON_LADY);
		case DUMBLEDORE:
			return LocalizedStrings.getUnitName(CharacterType.DUMBLEDORE);
		case GIRL_BACK_HOME:
		case GIRL_BACK_HOME_EVIL:
			return LocalizedStrings.getUnitName(CharacterType.GIRL_BACK_HOME);
		case HOUSE:
			return LocalizedStrings.getUnitName(CharacterType.HOUSE);
		case MOTHER_NATURE:
			return LocalizedStrings.getUnitName(CharacterType.MOTHER_NATURE);
		case PRINCESS_BUTTERCUP:
			return LocalizedStrings.getUnitName(CharacterType.PRINCESS_BUTTERCUP);
		case PROF_MCGONAGALL:
		case EVIL_MCGONAGALL:
			return LocalizedStrings.getUnitName(CharacterType.PROFESSOR_MCGONAGALL);
		case SWASHBUCKLER:
			return LocalizedStrings.getUnitName(CharacterType.SWASHBUCKLER);
		case EVIL_SILHOUETTE:
			return AboutLabels.unknownNarratorName;
		case PALADIN:
			return LocalizedStrings.getUnitName(CharacterType.PALADIN);
		case NECROMANCER:
			return LocalizedStrings.getUnitName(CharacterType.NECROMANCER);
		case ANTIHERO:
			return LocalizedStrings.getUnitName(CharacterType.ANTIHERO);
		case CHOSEN_ONE:
			return LocalizedStrings.getUnitName(CharacterType.CHOSEN_ONE);
		case GRUG_EVIL:
			return LocalizedStrings.getUnitName(CharacterType.GRUG);
		case HULK:
			return LocalizedStrings.getUnitName(CharacterType.HULK);
		case PURPLE_ACOLYTE:
			return LocalizedStrings.getUnitName(CharacterType.NPC_PURPLE_ACOLYTE);
		default:
			return "MISSING_NARRATOR";
		}
	}
	
	// Portraits are flipped when shown on the right
	private static boolean withFlip(HintCharacter type, boolean right) {
		// The switch has only a default case, so every character is flipped exactly when the
		// bubble is on the right.
		switch (type) {
		default:
			return right;
		}
	}
	private static boolean isRightSide(HintAnchor anchor) {
		// Relies on the enum constant names, e.g. MIDDLE_RIGHT counts as right and LOWER_LEFT does
		// not.
		return anchor.name().toUpperCase().endsWith("RIGHT");
	}
	
	/**
	 * Gives the chance to update the narrator animations and contents
	 * @param newState New animation state
	 * @param newText New text to display
	 * @param newNarrator New narrator
	 */
	public final void update(int newState, String newText, HintCharacter newNarrator) {
		// Records whether any of state, text or character changed, so an update with identical
		// values does not restart the animations.
		boolean dirty = false;
		if ( state != newState ) {
			state = newState;
			dirty = true;
		}
		
		// Text is compared with equals, so a new String with the same content is not treated as a
		// change.
		if ( !text.equals(newText) ) {
			textLabel.setText(newText);
			text = newText;
			dirty = true;
		}
		
		if ( narratorType != newNarrator ) {
			boolean flip = withFlip(newNarrator, isRightSide(anchor));
			String frameString = getFrameImagePath(newNarrator);
			CharSequence narratorName = getNarratorName(newNarrator);
			portrait.setDrawable(skin.getDrawable(frameString));
			portrait.setFlipped(flip);
			nameLabel.setText(narratorName);
			// Resets the empty cell beside the portrait to zero width, as the constructor does.
			portraitCell.width(UiHelper.scaleDp(0));
			narratorType = newNarrator;
			dirty = true;
		}
		
		// If any of the information has changed, rerun the animations
		if ( dirty ) {
			playAnimation();
		}
	}
	
	private void playAnimation() {
		GameMain game = GameHolder.game;
		
		// The hint is hidden and untouchable at the start of every pass; only the SKIPPABLE branch
		// shows it again.
		if (hintTable != null) {
			hintTable.setVisible(false);
			hintTable.setTouchable(Touchable.disabled);
		}
		
		chevronTable.setColor(1, 1, 1, 0);
		// The bubble scales in but layoutTable ignores touches, and the hint stays hidden, so no
		// tap can reach dismiss in this state.
		if (state == DialogStyle.GO_AWAY) {
			stopAnimations();
			
			// Not tappable in this state
			layoutTable.setTouchable(Touchable.disabled);
			resetColors();
			animateIn();
		} else if (state == DialogStyle.SKIPPABLE) {
			stopAnimations();
			if (hintTable != null) {
				hintTable.setVisible(true);
				hintTable.setTouchable(Touchable.enabled);
				
				// Fade in the hint after a delay, then keep pulsing it
				hintTable.getColor().a = 0;
				// The fade-in waits 5 seconds, and the pulse below is delayed by the same 5
				// seconds, so it starts as the fade-in begins.
				Tween fadeIn = Tween.to(hintTable, 3, 1.0f).delay(5.0f).target(1.0f);
				GameHolder.game.getTweenManager().add(fadeIn);
				GameHolder.game.getTweenManager().add(fadeIn);
				Tween fade = Tween.to(hintTable, 3, 1.05f).target(1.0f);
				Tween fade2 = Tween.to(hintTable, 3, 1.05f).target(0.5f);
				Timeline pulse = Timeline.createSequence();
				pulse.push(fade);
				pulse.push(fade2);
				// repeat(-1, 0) loops the two fades endlessly with no pause, moving alpha between
				// 1.0 and 0.5.
				pulse = pulse.repeat(-1, 0);
				GameHolder.game.getScreenManager().getTweenHost().add(pulse.delay(5.0f));
			}
			
			// Tappable in this state
			layoutTable.setTouchable(Touchable.enabled);
			resetColors();
			animateIn();
			// Restores the chevron's full alpha and base height before its tweens start from these
			// values.
			chevron.setColor(1, 1, 1, 1);
			chevron.setY(UiHelper.scaleDp(1));
			
			Timeline seq3 = Timeline.createSequence();
			// The chevron row fades in over 0.3 seconds after a 2.6 second delay.
			seq3.push(Tween.to(chevronTable, 3, 0.3f).target(1.0f).delay(2.6f));
			GameHolder.game.getTweenManager().add(seq3);
			
			Timeline seq4 = Timeline.createSequence();
			seq4.push(Tween.to(chevron, 5, 1.05f).target(UiHelper.scaleDp(-8)));
			seq4.push(Tween.to(chevron, 5, 1.05f).target(UiHelper.scaleDp(1)));

			Timeline seq5 = Timeline.createSequence();
			seq5.push(Tween.to(chevron, 3, 1.05f).target(0.5f));
			seq5.push(Tween.to(chevron, 3, 1.05f).target(1.0f));

			Timeline seq6 = Timeline.createSequence();
			seq6.push(seq4).push(seq5);
			// seq6 moves the chevron down to -8dp and back to 1dp, then pulses its alpha;
			// repeatYoyo loops it forever and plays every other pass backwards.
			seq6 = seq6.repeatYoyo(-1, 0);
			GameHolder.game.getScreenManager().getTweenHost().add(seq6.delay(2.6f));
		} else if (state == DialogStyle.DEPRECATED) {
			stopAnimations();
			layoutTable.setTouchable(Touchable.disabled);
			
			// Give the labels their own font colors before tinting them
			Color portraitColor = nameLabel.getStyle().fontColor;
			nameLabel.getStyle().fontColor = new Color(portraitColor);

			Color textColor = textLabel.getStyle().fontColor;
			textLabel.getStyle().fontColor = new Color(textColor);
			
			// Cancels running tweens on these targets so they do not fight the dimming sequence.
			game.getTweenManager().killTarget(portrait);
			game.getTweenManager().killTarget(labelTable);
			game.getTweenManager().killTarget(textTable);
			game.getTweenManager().killTarget(nameLabel);
			game.getTweenManager().killTarget(textLabel);
			game.getTweenManager().killTarget(chevronTable);
			
			// A sequence plays its tweens one after another, so the five 0.2 second steps take
			// about 1 second before the chevron row is hidden.
			Timeline erase = Timeline.createSequence();
			erase.push(Tween.to(portrait, 7, 0.2f).target(0.5f, 0.5f, 0.5f, 1));
			erase.push(Tween.to(labelTable, 7, 0.2f).target(0.5f, 0.5f, 0.5f, 1));
			erase.push(Tween.to(textTable, 7, 0.2f).target(0.5f, 0.5f, 0.5f, 1));
			erase.push(Tween.to(nameLabel, 3, 0.2f).target(portraitColor.r * 0.5f, portraitColor.g * 0.5f, portraitColor.b * 0.5f, portraitColor.a));
			erase.push(Tween.to(textLabel, 3, 0.2f).target(textColor.r * 0.5f, textColor.g * 0.5f, textColor.b * 0.5f, textColor.a));
			// A zero-duration step that hides the chevron row once the dimming has finished.
			erase.push(Tween.to(chevronTable, 3, 0.0f).target(0.0f));
			game.getTweenManager().add(erase);
		}
	}
	
	/**
	 * Stops the chevron and hint tweens
	 */
	private void stopAnimations() {
		// Stops only the chevron and hint tweens on the game's tween manager; tweens on the
		// bubble, portrait and labels keep running.
		TweenManager scheduler = GameHolder.game.getTweenManager();
		scheduler.killTarget(chevron);
		scheduler.killTarget(chevronTable);
		if (hintTable != null) {
			scheduler.killTarget(hintTable);
		}
	}
	
	/**
	 * Change colors to put things inside the bubble back to normal
	 */
	private void resetColors() {
		// Undoes the half-brightness tint applied in the DEPRECATED state.
		portrait.setColor(1, 1, 1, 1);

		// Replacing the style discards any tinted font color, and the copy on the next line again
		// gives the label its own Color object.
		nameLabel.setStyle(WidgetFactory.markupLabel(FontStyle.Title.getFontName(), 18, "bright_blue", true));
		nameLabel.getStyle().fontColor = new Color(nameLabel.getStyle().fontColor);
		labelTable.setColor(1, 1, 1, 1);

		textTable.setColor(1, 1, 1, 1);
		textLabel.setStyle(WidgetFactory.markupLabel(FontStyle.Button.getFontName(), 16, "white", true));
		textLabel.getStyle().fontColor = new Color(textLabel.getStyle().fontColor);
	}
	
	/**
	 * Scales the bubble in from its side
	 */
	private void animateIn() {
		GameMain game = GameHolder.game;
		
		// Validating and laying out first makes bubbleTable's width current, which the right-side
		// origin below depends on.
		validate();
		layout();
		
		Timeline seq = Timeline.createSequence();
		// Scaling needs the transform on; NarratorHideListener turns it off again after the
		// animation.
		bubbleTable.setTransform(true);
		// The bubble starts flat, widens to 1.05 and settles back to 1, giving a small overshoot.
		bubbleTable.setScaleX(0f);
		// A sequence lasts as long as its tweens together, here 0.32s.
		seq.push(Tween.to(bubbleTable, 9, 0.25f).target(1.05f));
		seq.push(Tween.to(bubbleTable, 9, 0.07f).target(1f));
		
		// Scale origin depends on the side the bubble is on
		if ( isRightSide(anchor) ) {
			// The origin sits 80dp in from the portrait's side, so the bubble grows out from near
			// the portrait; e.g. a 300dp wide bubble on the right scales about x=220dp.
			bubbleTable.setOriginX(bubbleTable.getWidth() - UiHelper.scaleDp(80));
		} else {
			bubbleTable.setOriginX(UiHelper.scaleDp(80));
		}
		
		Timeline tweenTime = Timeline.createSequence();
		tweenTime.push(seq);
		// The callback below waits for seq's 0.32s duration.
		game.getTweenManager().add(tweenTime);

		// Turn the transform off again once the scale animation has run
		game.getTweenManager().add(Tween.call(new NarratorHideListener(this)).delay(seq.getDuration()));

	}

	/**
	 * Returns the text stored by the constructor or by the latest update that changed it.
	 */
	public final String getText() {
		return text;
	}

	/**
	 * Returns the character stored by the constructor or by the latest update that changed it.
	 */
	public final HintCharacter getNarratorType() {
		return narratorType;
	}
}
