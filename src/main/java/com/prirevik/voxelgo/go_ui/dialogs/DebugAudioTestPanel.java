/*
 * Builds debug dialogs that list sounds or sample text. The boolean constructor adds one button
 * per SoundId, either the UI set or the hero set, and each button plays its sound through a
 * SoundPlayListener. The no-argument constructor shows a single label of digits, punctuation, Jamo
 * and Hangul characters.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.common.textfield.Palette;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.asset.UnitTypeLookup;
import com.prirevik.voxelgo.asset.VGoAssetManager;
import com.prirevik.voxelgo.go_ui.ColoredButtonStyle;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.SoundManager;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.GameHolder;

import java.util.Locale;

public class DebugAudioTestPanel extends ResourceDialog {

	public DebugAudioTestPanel(boolean forUi) {
		super(forUi ? "UI Audio Test" : "Hero Audio Test");

		VGoAssetManager assets = GameHolder.game.getAssetManager();
		final SoundManager soundManager = GameHolder.game.getSoundManager();

		// A sound counts as a hero sound if its name starts with any character type's name,
		// compared in lowercase, or if its lowercased name is a key in UnitTypeLookup.aliases.
		for (final SoundId id : SoundId.values()) {
			String name = id.name();
			boolean forHero = false;
			for (CharacterType character : CharacterType.getCachedValues()) {
				if (name.toLowerCase(Locale.US).startsWith(character.name().toLowerCase(Locale.US))
					|| UnitTypeLookup.aliases.keySet().contains(name.toLowerCase(Locale.US))) {
					forHero = true;
				}
			}
			// This is true when forUi and forHero differ, so the UI panel gets non-hero sounds and
			// the hero panel gets hero sounds.
			if ((forUi && !forHero) || (!forUi && forHero)) {
				// Any name containing "music" is left out of both panels.
				if (name.toLowerCase(Locale.US).contains("music")) { continue; }
				LocalizedStrings.getCurrentLanguage();
				LabeledButton button = new LabeledButton(id.name(),
					new ColoredButtonStyle(this.skin.getDrawable(StandardButtonTheme.BLUE.offTexture),
						this.skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture),
						FontStyle.Button.getFontName(),
						14,
						Palette.DEFAULT));
				final boolean finalForUi = forUi;
				button.addListener(new SoundPlayListener(this, assets, id, finalForUi, soundManager));
				scrollContent.add(button).row();
			}
		}
	}

	public DebugAudioTestPanel() {
		super("Korean Test");
		StringBuilder message = new StringBuilder();
		DebugAudioTestPanel.appendCharRange(message, 0x3131, 0x318e); // Jamo
		DebugAudioTestPanel.appendCharRange(message, 0xac00, 0xd7a3); // Hangul
		// The prefix is inserted after the character ranges are appended, so the line breaks
		// counted in appendCharRange do not include it.
		message.insert(0, "0123456789!#$%^&*()[]{},.<>?/`~+=-_\\;:'\"\n");
		TextLabel messageLabel = WidgetFactory.contentLabelSized(message, 20);
		scrollContent.add(messageLabel);
	}

	/**
	 * Appends every code point from start to end, both inclusive, one at a time.
	 */
	private static void appendCharRange(StringBuilder builder, int start, int end) {
		for (int i = start; i <= end; i++) {
			char[] chars = Character.toChars(i);
			for (char c : chars) {
				builder.append(c);
			}
			// A newline is added only when the length is an exact multiple of 20. The newline
			// shifts the count: after 20 characters the length becomes 21, so the next break comes
			// after 19 more characters.
			if (builder.length() % 20 == 0) {
				builder.append("\n");
			}
		}
	}
}
