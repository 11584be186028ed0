/*
 * Builds the game's scene2d widgets from an AtlasSkin and the game's font provider, all through
 * static methods that never keep state between calls. Text comes from four font styles (title,
 * heading, content, button): each label variant passes a FontStyle, a size and a colour name to
 * styledLabel, which hands them to markupLabel to build a TextLabelStyle. Buttons take their
 * drawables from a theme's texture paths or from fixed atlas paths. Composite widgets nest Tables,
 * Stacks and Images and size them in density-scaled units through UiHelper.scaleDp. Most public
 * methods only fill in defaults (14, 18 or 24 point, "white", left or centre alignment) and then
 * call a more general method further down the same chain. The class also acts as a StatMatcher
 * over UnitData through its one instance method.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Align;
import com.prirevik.common.StatMatcher;
import com.prirevik.common.ui.widgets.GradientBackground;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.ui.textfield.NativeKeyboard;
import com.prirevik.common.textfield.Palette;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.errors.Language;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.asset.SoundId;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;
import com.prirevik.voxelgo.go_ui.widgets.PressableStack;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.go_ui.widgets.SortDropdown;
import com.prirevik.voxelgo.go_ui.widgets.ToggleListener;
import com.prirevik.voxelgo.network.messages.ResourceType;
import tasks.StartableTask;
import com.prirevik.voxelgo.go_ui.widgets.MeterView;

import java.util.Locale;

/**
 * Every factory method is static and needs no instance; an instance only serves the StatMatcher
 * role through matches.
 */
public class WidgetFactory implements StatMatcher {
   static {
      // Runs once, when the class is first loaded, so it comes before any factory call below;
      // Colors.get lookups such as "bright_blue" and "red" read the global Colors map as it stands
      // at that point.
      NamedColors.register();
   }

   /**
    * Package-private, so only code in this package can create a matcher instance.
    */
   WidgetFactory() {}

   public static TextLabel titleLabel(CharSequence text) {
      // A title label defaults to 24 points, while headings default to 18 and content to 14.
      return titleLabelSized(text, 24);
   }

   public static TextLabel titleLabelSized(CharSequence text, int size) {
      // The same text goes both to styledLabel and to the TextLabel; the font name and bold flag
      // come from FontStyle.Title, and the colour is a name resolved as a string.
      TextLabelStyle label = styledLabel(text, FontStyle.Title, size, "white");
      return new TextLabel(text, label, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
   }

   public static TextLabel wrappedTitleLabel(CharSequence text, int size, int align) {
      // Wrapping and alignment are set after construction; align takes libGDX Align bit flags, for
      // example Align.center, which is 1.
      TextLabel tfh = titleLabelSized(text, size);
      tfh.setWrap(true);
      tfh.setAlignment(align);
      return tfh;
   }

   public static TextLabel headingLabel(CharSequence text) {
      return headingLabelSized(text, 18);
   }

   public static TextLabel headingLabelSized(CharSequence text, int size) {
      // The same build as titleLabelSized, but with FontStyle.Heading, so the font and bold flag
      // may differ from a title's.
      TextLabelStyle label = styledLabel(text, FontStyle.Heading, size, "white");
      return new TextLabel(text, label, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
   }

   public static TextLabel headingLabelColored(CharSequence text, int size, String color) {
      // The colour name is passed through unchanged, for example "bold_red" as resourceButtonSized
      // uses it.
      TextLabelStyle label = styledLabel(text, FontStyle.Heading, size, color);
      return new TextLabel(text, label, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
   }

   /** A heading label of the given size in the named colour. */
   public static com.prirevik.common.ui.text.StyledLabel coloredLabel(CharSequence text, int size, String color) {
      // Uses the same style path as headingLabelColored, but the result is a StyledLabel rather
      // than a TextLabel.
      return new com.prirevik.common.ui.text.StyledLabel(text, styledLabel(text, FontStyle.Heading, size, color), com.prirevik.voxelgo.GameHolder.game.getFontProvider());
   }

   public static TextLabel wrappedHeadingLabel(CharSequence text, int align) {
      TextLabel tfh = headingLabel(text);
      tfh.setWrap(true);
      tfh.setAlignment(align);
      return tfh;
   }

   public static TextLabel wrappedHeadingLabelSized(CharSequence text, int size, int align) {
      TextLabel tfh = headingLabelSized(text, size);
      tfh.setWrap(true);
      tfh.setAlignment(align);
      return tfh;
   }

   public static TextLabel wrappedHeadingLabelColored(CharSequence text, int size, String color, int align) {
      TextLabel tfh = headingLabelColored(text, size, color);
      tfh.setWrap(true);
      tfh.setAlignment(align);
      return tfh;
   }

   public static TextLabel contentLabel(CharSequence text) {
      return contentLabelSized(text, 14);
   }

   public static TextLabel contentLabelSized(CharSequence text, int size) {
      // Content labels go through the same styledLabel path, with FontStyle.Content.
      TextLabelStyle label = styledLabel(text, FontStyle.Content, size, "white");
      return new TextLabel(text, label, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
   }

   public static TextLabel contentLabelColored(CharSequence text, int size, String color) {
      TextLabelStyle label = styledLabel(text, FontStyle.Content, size, color);
      return new TextLabel(text, label, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
   }

   public static RichTextTable contentBlock(CharSequence text, int fontSize, String color, float width) {
      // The style is built as in contentLabelColored, but text and style are handed to a
      // RichTextTable with a fixed width instead of to a single label.
      return new RichTextTable(text, styledLabel(text, FontStyle.Content, fontSize, color), width);
   }

   public static TextLabel wrappedContentLabel(CharSequence text, int align) {
      TextLabel tfh = contentLabel(text);
      tfh.setWrap(true);
      tfh.setAlignment(align);
      return tfh;
   }

   public static TextLabel wrappedContentLabelSized(CharSequence text, int size, int align) {
      TextLabel tfh = contentLabelSized(text, size);
      tfh.setWrap(true);
      tfh.setAlignment(align);
      return tfh;
   }

   public static TextLabel wrappedContentLabelColored(CharSequence text, int size, String color, int align) {
      TextLabel tfh = contentLabelColored(text, size, color);
      tfh.setWrap(true);
      tfh.setAlignment(align);
      return tfh;
   }

   public static TextLabel buttonLabel(CharSequence text) {
      // Button text defaults to 14 points in white and uses the Button font style.
      return buttonLabelColored(text, 14, "white");
   }

   public static TextLabel buttonLabelColored(CharSequence text, int size, String color) {
      TextLabelStyle label = styledLabel(text, FontStyle.Button, size, color);
      return new TextLabel(text, label, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
   }

   /**
    * Declared to return Label, so callers see only the Label API, although a TextLabel is built.
    */
   public static Label wrappedButtonLabel(CharSequence text, int align) {
      TextLabel label = buttonLabel(text);
      label.setWrap(true);
      label.setAlignment(align);
      return label;
   }

   public static Label wrappedButtonLabelColored(CharSequence text, int size, String color, int align) {
      TextLabel label = buttonLabelColored(text, size, color);
      label.setWrap(true);
      label.setAlignment(align);
      return label;
   }

   public static LabeledButton blueButton(AtlasSkin skin, CharSequence text) {
      // Blue pill button at 14 points; it shares pillButton's construction and click sound with
      // colorButton and sizedColorButton.
      return sizedColorButton(skin, text, 14, StandardButtonTheme.BLUE);
   }

   public static LabeledButton colorButton(AtlasSkin skin, CharSequence text, StandardButtonTheme theme) {
      return sizedColorButton(skin, text, 14, theme);
   }

   public static LabeledButton sizedColorButton(AtlasSkin skin, CharSequence text, int size, StandardButtonTheme theme) {
      // Each sized colour button gets the ui_pill_button sound, fixed here.
      return pillButton(skin, text, size, theme, SoundId.ui_pill_button);
   }

   public static LabeledButton pillButton(AtlasSkin skin, CharSequence text, int size, StandardButtonTheme theme, SoundId sound) {
      FontStyle style = FontStyle.Button;
      LocalizedStrings.getCurrentLanguage();
      // A theme without an off texture leaves the up drawable null, so the button draws nothing
      // until it is pressed; the pressed texture is fetched without a null check.
      Drawable buttonOff = theme.offTexture != null ? skin.getDrawable(theme.offTexture) : null;
      ColoredButtonStyle buttonStyle = new ColoredButtonStyle(buttonOff, skin.getDrawable(theme.pressedTexture), style.getFontName(), size, Palette.DEFAULT);
      LabeledButton button = new LabeledButton(text, buttonStyle);
      // The sound given by the caller is attached through the listener; filterButton attaches no
      // listener at all.
      button.addListener(new ActionSendListener(sound));
      return button;
   }

   public static Button iconPillButton(AtlasSkin skin, String iconPath, StandardButtonTheme theme) {
      SoundId sound = SoundId.ui_pill_button;
      // Unlike pillButton, the off texture is looked up without a null check.
      Button button = new Button(skin.getDrawable(theme.offTexture), skin.getDrawable(theme.pressedTexture));
      // The icon fills the button's cell with 3 dp of padding on every side; it is wrapped in a
      // ZeroSizeImage.
      button.add(new ZeroSizeImage(skin.getDrawable(iconPath))).expand().fill().pad(UiHelper.scaleDp(3.0F));
      // The sound is always ui_pill_button here, and the listener type is ActionRelayListener
      // rather than the ActionSendListener that pillButton uses.
      button.addListener(new ActionRelayListener(sound));
      return button;
   }

   public static LabeledButton blueFilterButton(AtlasSkin skin, CharSequence text) {
      // The blue filter theme at the default size of 14.
      return filterButton(skin, text, 14, StandardButtonTheme.BLUE_FILTER);
   }

   public static LabeledButton blueFilterButtonSized(AtlasSkin skin, CharSequence text, int size) {
      return filterButton(skin, text, size, StandardButtonTheme.BLUE_FILTER);
   }

   public static LabeledButton filterButton(AtlasSkin skin, CharSequence text, int size, StandardButtonTheme theme) {
      FontStyle style = FontStyle.Button;
      LocalizedStrings.getCurrentLanguage();
      // The pressed texture is passed twice, as the second and third drawables, so a checked
      // button looks the same as a pressed one.
      ColoredButtonStyle buttonStyle = new ColoredButtonStyle(skin.getDrawable(theme.offTexture), skin.getDrawable(theme.pressedTexture), skin.getDrawable(theme.pressedTexture), style.getFontName(), size, Palette.DEFAULT);
      // No listener is attached, so any click handling is left to the caller.
      return new LabeledButton(text, buttonStyle);
   }

   public static Actor closeButton(AtlasSkin skin) {
      // The listener goes only on the inner button, so only the button itself triggers a close.
      CloseChangeListener onClose = new CloseChangeListener();
      Button button = new Button(skin.getDrawable("base/retheme/button_square_closed_off"), skin.getDrawable("base/retheme/button_square_closed_on"));
      // Tags the button with the CLOSE_WINDOW id so other code can find it by that name.
      ActorExtensions.setTutorialName(button, ButtonId.CLOSE_WINDOW.toString());
      ActorExtensions.disableClickSound(button);
      button.addListener(onClose);
      float buttonSize = UiHelper.scaleDp(28.0F);
      float pad = UiHelper.scaleDp(20.0F);
      Table inner = new Table();
      // A 28 dp button pinned top-right with 20 dp of padding inside its cell.
      inner.add(button).size(buttonSize).expand().top().right().pad(pad);
      float outerSize = UiHelper.scaleDp(80.0F);
      Table outer = new Table();
      outer.add(inner).size(outerSize);
      // A Table is touchable only through its children by default; enabling it makes the whole 80
      // dp square a hit target, so touches there stop at this table and do not reach actors
      // beneath it.
      outer.setTouchable(Touchable.enabled);
      return outer;
   }

   public static Button tabButton(AtlasSkin skin, CharSequence text, int fontSize, ButtonGroup<Button> group) {
      // The style object is built fresh inside filterButton on each call, so overwriting checked,
      // down and up below changes only this button.
      LabeledButton button = blueFilterButtonSized(skin, text, fontSize);
      button.getStyle().checked = skin.getDrawable("base/retheme/button_tab_standard_pressed");
      button.getStyle().down = skin.getDrawable("base/retheme/button_tab_standard_pressed");
      button.getStyle().up = skin.getDrawable("base/retheme/button_tab_standard_off");
      ActorExtensions.disableClickSound(button);
      // A null group is allowed; the button then toggles on its own, outside any radio set.
      if (group != null) {
         group.add(button);
      }

      return button;
   }

   public static Actor dividerLine(AtlasSkin skin) {
      Image line = new Image(skin.getDrawable("common/common/divider_horiz"), Scaling.stretch);
      Table out = new Table();
      // The line is 1 dp tall and as wide as the full screen width minus 20 dp.
      out.add(line).height(UiHelper.scaleDp(1.0F)).expandX().width(UiHelper.percentOfWidth(100.0F) - UiHelper.scaleDp(20.0F));
      // Turns rounding off so that a fractional size, such as 1 dp scaled, is not snapped to whole
      // pixels.
      out.setRound(false);
      return out;
   }

   public static WidgetGroup backButton(AtlasSkin skin) {
      float imgW = UiHelper.scaleDp(37.5F);
      float imgH = UiHelper.scaleDp(28.5F);
      float leftPad = UiHelper.scaleDp(5.0F);
      PressableStack stack = new PressableStack();
      // Enabled so that a touch anywhere on the stack reaches the stack's own CloseTapHandler, not
      // just its children.
      stack.setTouchable(Touchable.enabled);
      Image icon = new Image(skin.getDrawable("common/common/arrow_back"), Scaling.fit);
      Table iconTab = new Table();
      // The arrow is 37.5 by 28.5 dp and is shifted 5 dp in from the left.
      iconTab.add(icon).width(imgW).height(imgH).padLeft(leftPad);
      stack.add(iconTab);
      stack.addListener(new CloseTapHandler());
      // Tags the stack with the BACK_BUTTON id so other code can find it by that name.
      ActorExtensions.setTutorialName(stack, ButtonId.BACK_BUTTON.toString());
      return stack;
   }

   public static Table highlightBorder(AtlasSkin skin) {
      Image border = new Image(skin.getDrawable("base/gear_state/border_highlight"));
      Table out = new Table();
      // The negative pads push the border 2 dp beyond its cell on the left, right and bottom, but
      // not on the top.
      out.add(border).expand().fill().padLeft(UiHelper.scaleDp(-2.0F)).padRight(UiHelper.scaleDp(-2.0F)).padBottom(UiHelper.scaleDp(-2.0F));
      // A frame over a row: touches pass to the row's buttons beneath it.
      out.setTouchable(Touchable.disabled);
      return out;
   }

   public static Image colorSquare(AtlasSkin skin, Color color) {
      // The white square is tinted by the actor colour; since Image multiplies its drawable by
      // that colour, white shows the colour exactly.
      Image solid = new Image(skin.getDrawable("common/common/white_square"));
      solid.setColor(color);
      return solid;
   }

   public static Image colorSquareRgba(AtlasSkin skin, float r, float g, float b, float a) {
      Image solid = new Image(skin.getDrawable("common/common/white_square"));
      solid.setColor(r, g, b, a);
      return solid;
   }

   public static ProgressBar progressBar(AtlasSkin skin, String styleName) {
      // The final false is passed through to ProgressBar as given; the fill colour is then chosen
      // by name.
      ProgressBar bar = new ProgressBar(skin.getDrawable("common/common/progress_background"), skin.getDrawable("common/common/progress_fill"), skin.getDrawable("common/common/progress_border"), false);
      bar.setBarColor(styleName);
      return bar;
   }

   public static WidgetGroup itemGroup(AtlasSkin skin, ExpeditionTextSource source) {
      // The dropdown receives the skin, the text source and a true flag, passed through as given.
      return new SortDropdown(skin, source, true);
   }

   public static WidgetGroup arrowButton(AtlasSkin skin, boolean flipped) {
      Button button;
      // The flipped version points left and gets HeroSelectorTapHandler; the normal one points
      // right and gets HeroSelectorTapListener.
      if(flipped) {
         // The third drawable is null, so the button has no separate checked look.
         button = new Button(skin.getDrawable("base/retheme/button_arrow_left_off"), skin.getDrawable("base/retheme/button_arrow_left_on"), (Drawable)null);
         button.addListener(new HeroSelectorTapHandler());
      } else {
         button = new Button(skin.getDrawable("base/retheme/button_arrow_right_off"), skin.getDrawable("base/retheme/button_arrow_right_on"), (Drawable)null);
         button.addListener(new HeroSelectorTapListener());
      }

      return button;
   }

   public static Button iconButton(AtlasSkin skin, float padSize, String iconPath, CircularButtonTheme theme) {
      Button backButton = new Button(skin.getDrawable(theme.offTexture), skin.getDrawable(theme.onTexture));
      Image markImage = new Image(skin.getDrawable(iconPath), Scaling.fit);
      Table catchTable = new Table();
      catchTable.setFillParent(true);
      // The icon fills the button with padding of 0.2 times padSize on each side; for example, a
      // padSize of 50 leaves 10 units around it.
      catchTable.add(markImage).expand().fill().pad(0.2F * padSize);
      // Added with addActor rather than add, so the table skips Button's own cell layout and
      // covers the button through setFillParent.
      backButton.addActor(catchTable);
      return backButton;
   }

   public static Button plainButton(AtlasSkin skin, CircularButtonTheme theme) {
      return new Button(skin.getDrawable(theme.offTexture), skin.getDrawable(theme.onTexture));
   }

   public static DialogTextField textField(AtlasSkin skin, String placeholder) {
      // Defaults to 14 points and no listener.
      return textFieldWithListener(skin, placeholder, 14, (StartableTask)null);
   }

   public static DialogTextField textFieldSized(AtlasSkin skin, String placeholder, int fontSize) {
      return textFieldWithListener(skin, placeholder, fontSize, (StartableTask)null);
   }

   public static DialogTextField textFieldWithListener(AtlasSkin skin, String placeholder, int fontSize, StartableTask listener) {
      TextFieldStyle style = textFieldStyle(skin, fontSize);
      // The listener is cast to MeterView, so a non-null value must be a MeterView; null passes
      // the cast unchanged.
      DialogTextField gatedTF = new GatedTextField(placeholder, style, com.prirevik.voxelgo.GameHolder.game.getTweenManager(), com.prirevik.voxelgo.GameHolder.game.getDefaultFont(), (MeterView) listener);
      // The built-in on-screen keyboard is turned off first; a native keyboard is attached only
      // when the game enables it and the platform supplies one, and otherwise the field gets
      // neither.
      gatedTF.setShowKeyboard(false);
      if(com.prirevik.voxelgo.GameHolder.game.isNativeKeyboardEnabled()) {
         NativeKeyboard nativeKeyboard = com.prirevik.voxelgo.GameHolder.game.getPlatformServices().getNativeKeyboard();
         if(nativeKeyboard != null) {
            gatedTF.setNativeKeyboard(nativeKeyboard);
         }
      }

      return gatedTF;
   }

   public static TextFieldStyle textFieldStyle(AtlasSkin skin, int fontSize) {
      // The font is loaded by name at the requested size on each call.
      BitmapFont fontTemplate = com.prirevik.voxelgo.GameHolder.game.getAssetManager().loadFont("NanumBarunGothic", fontSize);
      // Arguments in TextFieldStyle order: font, font colour, cursor, selection and background;
      // the cursor drawable also serves as the selection highlight.
      TextFieldStyle style = new TextFieldStyle(fontTemplate, Colors.get("bright_blue"), skin.getDrawable("common/common/chat_cursor"), skin.getDrawable("common/common/chat_cursor"), skin.getDrawable("base/panels/panel_chest_item"));
      // messageFontColor is the colour of the placeholder text shown while the field is empty;
      // here it is opaque white.
      style.messageFontColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
      return style;
   }

   public static TimedCountdownLabel numberBadge(long endMillis, FontStyle fontStyle, int fontSize, String color) {
      // Calls markupLabel directly, skipping styledLabel, so bold is forced on here rather than
      // taken from fontStyle.isBold.
      return new TimedCountdownLabel(markupLabel(fontStyle.getFontName(), fontSize, color, true), endMillis);
   }

   public static ScaledTimeLabel pairBadge(long startMillis, long endMillis, FontStyle fontStyle, int fontSize, String color) {
      // Built the same way as numberBadge, but it also takes a start time as well as an end time.
      return new ScaledTimeLabel(markupLabel(fontStyle.getFontName(), fontSize, color, true), startMillis, endMillis);
   }

   public static TimedCountdownLabel plainNumberBadge(long endMillis, FontStyle fontStyle, int fontSize, String color) {
      // Identical to numberBadge except that bold is off.
      return new TimedCountdownLabel(markupLabel(fontStyle.getFontName(), fontSize, color, false), endMillis);
   }

   public static LabeledButton rewardButton(AtlasSkin skin, ResourceType resourceType, int amount, StandardButtonTheme theme) {
      // The amount is shown in compact form; with an amount of zero or less, the label is centred
      // and no icon is shown.
      CharSequence message = UiHelper.formatCompactInt(amount);
      FontStyle style = FontStyle.Button;
      LocalizedStrings.getCurrentLanguage();
      TextLabel text = buttonLabel(message);
      // The button's own text is empty and its style uses 16 points; the visible amount comes from
      // the separate 14-point label added on top.
      LabeledButton button = new LabeledButton("", new ColoredButtonStyle(skin.getDrawable(theme.offTexture), skin.getDrawable(theme.pressedTexture), style.getFontName(), 16, Palette.DEFAULT));
      // Left padding is half the button's preferred height; for example, a 40-unit button gets 20
      // units.
      button.layoutWithLeftPad(button.getPrefHeight() * 0.5F);
      Image icon = new Image(skin.getDrawable(UiHelper.getResourceIconPath(resourceType)), Scaling.fit);
      Table iconTab = new Table();
      iconTab.setFillParent(true);
      if(amount <= 0) {
         iconTab.add(text).expand();
      } else {
         // The icon is 0.7 of the button height, so 28 units on a 40-unit button; icon and text
         // sit right and left of the centre with 1.5 dp on each side.
         iconTab.add(icon).size(button.getPrefHeight() * 0.7F).expand().right().padRight(UiHelper.scaleDp(1.5F));
         iconTab.add(text).expand().left().padLeft(UiHelper.scaleDp(1.5F));
      }

      // Lifts the content by a tenth of the button height, 4 units on a 40-unit button.
      iconTab.padBottom(button.getPrefHeight() * 0.1F);
      button.addActor(iconTab);
      return button;
   }

   public static LabeledButton rewardLabelButton(AtlasSkin skin, ResourceType resourceType, CharSequence message) {
      FontStyle style = FontStyle.Button;
      LocalizedStrings.getCurrentLanguage();
      Label text = buttonLabel(message);
      Image icon = new Image(skin.getDrawable(UiHelper.getResourceIconPath(resourceType)), Scaling.fit);
      // h is the padding allowance used in the width, 1.2 times the label height; a 20-unit label
      // gives 24.
      float h = text.getPrefHeight() * 1.2F;
      // An anonymous class: its captured label and height are set before TextButton's constructor
      // asks for the preferred width. Width follows the label, not this button's text: label
      // width + padding + 30 dp scaled.
      LabeledButton button = new LabeledButton("", new ColoredButtonStyle(skin.getDrawable(StandardButtonTheme.BLUE.offTexture), skin.getDrawable(StandardButtonTheme.BLUE.pressedTexture), style.getFontName(), 12, Palette.DEFAULT)) {
         @Override
         public float getPrefWidth() {
            // For example, a 60-unit label with h at 24, and 30 dp scaling to 30, gives a
            // preferred width of 114.
            return text.getPrefWidth() + h + UiHelper.scaleDp(30.0f);
         }
      };
      Table iconTab = new Table();
      iconTab.setFillParent(true);
      // The icon is 0.7 of the button's preferred height, with 4 dp on its left and 1.5 dp on its
      // right; text follows it with 6 dp on the right.
      iconTab.add(icon).size(button.getPrefHeight() * 0.7F).padRight(UiHelper.scaleDp(1.5F)).padLeft(UiHelper.scaleDp(4.0F));
      iconTab.add(text).expand().left().padRight(UiHelper.scaleDp(6.0F));
      iconTab.padBottom(button.getPrefHeight() * 0.1F);
      button.addActor(iconTab);
      return button;
   }

   public static LabeledButton resourceButton(AtlasSkin skin, CharSequence label, ResourceType resourceType, int amount, StandardButtonTheme theme) {
      // Stays 0 for WAR_STAMINA when there is no active war.
      int playerAmount = 0;
      if(resourceType.equals(ResourceType.WAR_STAMINA)) {
         // -1 when the player has no war stamina entry
         if(com.prirevik.voxelgo.GameHolder.game.getActiveWar() != null) {
            // The unit is looked up by the player's user id in the ally roster, and its max health
            // is what counts as the stamina amount.
            playerAmount = com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()) != null?com.prirevik.voxelgo.GameHolder.game.getActiveWar().getAllyRoster().lookupUnit(com.prirevik.voxelgo.GameHolder.game.getPlayer().getUserId()).getMaxHealth():-1;
         }
      } else {
         // For every other resource type, the player's stored currency amount is used.
         playerAmount = com.prirevik.voxelgo.GameHolder.game.getPlayer().getCurrencyAmount(resourceType);
      }

      // Defaults are a 16-point caption and a 14-point button font.
      return resourceButtonSized(skin, label, resourceType, amount, theme, 16, 14, playerAmount);
   }

   public static LabeledButton resourceButtonSized(AtlasSkin skin, CharSequence label, ResourceType resourceType, int amount, StandardButtonTheme theme, int labelSize, int fontSize, int playerAmount) {
      CharSequence message = UiHelper.formatCompactInt(amount);
      // An amount of zero or less shows AboutLabels.zeroCostText instead of a number, and later
      // drops the icon.
      if(amount <= 0) {
         message = AboutLabels.zeroCostText;
      }

      FontStyle style = FontStyle.Button;
      LocalizedStrings.getCurrentLanguage();
      Label text;
      // Affordability picks the style: with amount 50, a player holding 30 gets red heading text,
      // while one holding 50 gets white button text; both are fixed at 14 points whatever fontSize
      // is.
      if(playerAmount >= amount) {
         text = buttonLabelColored(message, 14, "white");
      } else {
         text = headingLabelColored(message, 14, "bold_red");
      }

      Image icon = new Image(skin.getDrawable(UiHelper.getResourceIconPath(resourceType)), Scaling.fit);
      float h = text.getPrefHeight() * 1.2F;
      switch(resourceType) {
      case RAID_TICKETS:
         // Raid tickets double h, so both the icon size and the width allowance double; a 20-unit
         // label gives 48 instead of 24.
         h *= 2.0F;
         break;
      default:
         h *= 1.0F;
      }

      // Final copies for the anonymous subclass to capture.
      final Label amountLabel = text;
      final float padding = h;
      // As in rewardLabelButton: label width + padding + 20 dp scaled.
      LabeledButton button = new LabeledButton("", new ColoredButtonStyle(skin.getDrawable(theme.offTexture), skin.getDrawable(theme.pressedTexture), style.getFontName(), fontSize, Palette.DEFAULT)) {
         @Override
         public float getPrefWidth() {
            // For example, a 40-unit label with h at 24, and 20 dp scaling to 20, gives 84.
            return amountLabel.getPrefWidth() + padding + UiHelper.scaleDp(20.0f);
         }
      };
      // Stores the amount label on the button, so code holding the button can reach that label
      // through getUserObject.
      button.setUserObject(text);
      Table iconTab = new Table();
      iconTab.setFillParent(true);
      if(amount <= 0) {
         iconTab.add(text).expand();
      } else {
         // The icon is h square; a negative left pad of half of h pulls it left, into the space
         // that the width allowance reserves.
         iconTab.add(icon).size(h).expand().right().padRight(UiHelper.scaleDp(1.5F)).padLeft(-h * 0.5F);
         iconTab.add(text).expand().left().padLeft(UiHelper.scaleDp(1.5F));
      }

      iconTab.padBottom(button.getPrefHeight() * 0.1F);
      button.addActor(iconTab);
      // The caption above the button is a heading at labelSize, which is separate from the amount
      // label.
      Label amountPale = headingLabelSized(label, labelSize);
      Table labelTab = new Table();
      labelTab.setFillParent(true);
      // A negative top pad of 0.7 times the caption height raises it above the top edge; a 20-unit
      // caption moves up 14.
      labelTab.add(amountPale).expand().top().padTop(amountPale.getPrefHeight() * -0.7F);
      button.addActor(labelTab);
      return button;
   }

   public static Stack titledHeader(AtlasSkin skin, CharSequence text) {
      Stack background = panelBackground(skin);
      // Upper-cases with Locale.US, so the result does not depend on the device locale's case
      // rules.
      Label label = buttonLabel(text.toString().toUpperCase(Locale.US));
      // getColor returns the label's own colour, so setting alpha here fades only this label to 80
      // percent.
      label.getColor().a = 0.8F;
      Table hold = new Table();
      hold.add(label).expandX().pad(UiHelper.scaleDp(5.0F));
      background.add(hold);
      return background;
   }

   public static Stack titledPanel(AtlasSkin skin, CharSequence text) {
      Stack background = panelBackground(skin);
      // Adds a further 20 percent black layer over the 25 percent tint that panelBackground
      // already applies.
      background.add(colorSquareRgba(skin, 0.0F, 0.0F, 0.0F, 0.2F));
      Label label = buttonLabelColored(text.toString(), 18, "white");
      // Alignment 1 is Align.center.
      label.setAlignment(1);
      Table hold = new Table();
      hold.add(label).expandX().pad(UiHelper.scaleDp(5.0F));
      background.add(hold);
      return background;
   }

   public static Table stairsLabel(AtlasSkin skin, int stairCount) {
      Table text = new Table();
      // A 30 dp stairs icon followed by the count in compact form at 14 points.
      text.add(new Image(skin.getDrawable("external_dungeon/external_dungeon/stairs"))).size(UiHelper.scaleDp(30.0F));
      text.add(headingLabelSized(UiHelper.formatCompactInt(stairCount), 14));
      return text;
   }

   public static Stack panelBackground(AtlasSkin skin) {
      // Stack children draw in the order added: the gradient, then a 25 percent black tint, then
      // the 1 dp frame on top, all sized to the stack.
      Stack out = new Stack();
      out.add(mainBackground(skin));
      out.add(colorSquareRgba(skin, 0.0F, 0.0F, 0.0F, 0.25F));
      out.add(borderFrame(skin));
      return out;
   }

   public static GradientBackground mainBackground(AtlasSkin skin) {
      // Color(int) reads the int as RGBA8888; the gradient runs from the first colour to the
      // second, over the atlas texture.
      Color startColor = new Color(625035519);
      Color endColor = new Color(944728319);
      Drawable bg = skin.getDrawable("base/retheme/main_bg_texture");
      return new GradientBackground(startColor, endColor, bg);
   }

   public static Table borderFrame(AtlasSkin skin) {
      float thinY = UiHelper.scaleDp(1.0F);
      float thinX = UiHelper.scaleDp(1.0F);
      Image top = colorSquareRgba(skin, 0.0F, 0.0F, 0.0F, 0.2F);
      Image left = colorSquareRgba(skin, 0.0F, 0.0F, 0.0F, 0.2F);
      Image right = colorSquareRgba(skin, 0.0F, 0.0F, 0.0F, 0.2F);
      Image bottom = colorSquareRgba(skin, 0.0F, 0.0F, 0.0F, 0.2F);
      Table tab = new Table();
      // A three-column grid: top and bottom span all three columns at 1 dp tall, and the middle
      // row has 1 dp side bars around an empty cell that expands.
      tab.add(top).colspan(3).expandX().fillX().height(thinY);
      tab.row();
      tab.add(left).expandY().fillY().width(thinX);
      tab.add().expand();
      tab.add(right).expandY().fillY().width(thinX);
      tab.row();
      tab.add(bottom).colspan(3).expandX().fillX().height(thinY);
      return tab;
   }

   public static Table paddedCell(Actor actor, float pad) {
      Table out = new Table();
      // The actor fills the table minus pad on every side.
      out.add(actor).expand().fill().pad(pad);
      return out;
   }

   public static Table centeredCell(Actor actor) {
      Table out = new Table();
      // The actor keeps its preferred size and is centred in the expanding cell.
      out.add(actor).expand();
      return out;
   }

   public static Actor saleBanner(AtlasSkin skin, CharSequence saleText) {
      Image background = new Image(skin.getDrawable("base/panels/panel_sale"));
      Stack fullStack = new Stack();
      // English uses one unwrapped line, and the banner is that line's height plus 4 dp; other
      // languages wrap the centred text, and the background then fills the stack, so the height
      // follows the wrapped lines.
      if(LocalizedStrings.getCurrentLanguage() == Language.ENGLISH) {
         Label titleLabel = contentLabel(saleText);
         Table bgTab = new Table();
         bgTab.add(background).expandX().fillX().height(titleLabel.getPrefHeight() + UiHelper.scaleDp(4.0F));
         fullStack.add(bgTab);
         fullStack.add(centeredCell(titleLabel));
      } else {
         TextLabel titleLabel = wrappedContentLabel(saleText, 1);
         Table bgTab = new Table();
         bgTab.add(background).expand().fill();
         Table labelTab = new Table();
         labelTab.add(titleLabel).expandX().fillX();
         fullStack.add(bgTab);
         fullStack.add(labelTab);
      }

      return fullStack;
   }

   public static Table redDotIcon(AtlasSkin skin) {
      Image marker = new Image(skin.getDrawable("common/common/icon_red"), Scaling.fit);
      Table out = new Table();
      // The marker is 15 dp square and centred in its own table, to be placed by the caller.
      out.add(marker).size(UiHelper.scaleDp(15.0F));
      return out;
   }

   public static Table redDotBadge(AtlasSkin skin, WidgetGroup target) {
      Image marker = new Image(skin.getDrawable("common/common/icon_red"), Scaling.fit);
      Table out = new Table();
      // The table fills the target, so the marker can be pinned to the target's corner.
      out.setFillParent(true);
      // The negative pads set the marker 6 dp above the top edge and 5 dp past the right edge.
      out.add(marker).size(UiHelper.scaleDp(15.0F)).expand().top().right().padTop(UiHelper.scaleDp(-6.0F)).padRight(UiHelper.scaleDp(-5.0F));
      // The badge is already attached to the target; the returned table lets the caller hide it or
      // remove it later.
      target.addActor(out);
      return out;
   }

   public static Image iconImage(AtlasSkin skin, String iconPath) {
      return new Image(skin.getDrawable(iconPath), Scaling.fit);
   }

   public static Stack strikethroughLabel(AtlasSkin skin, Label cross) {
      Image icon = colorSquare(skin, Colors.get("red"));
      Table bar = new Table();
      // The bar is as wide as the label's preferred width and 3 dp tall.
      bar.add(icon).width(cross.getPrefWidth()).height(UiHelper.scaleDp(3.0F));
      // Transform must be on, or the rotation set below is not applied when drawing.
      bar.setTransform(true);
      // The origin is the bar's centre, half its width and 1.5 dp (half of 3 dp), so the 20 degree
      // turn pivots in place.
      bar.setOrigin(cross.getPrefWidth() / 2.0F, UiHelper.scaleDp(1.5F));
      bar.setRotation(20.0F);
      Table barTab = new Table();
      // The bar is moved right by a tenth of the label width before it is stacked over the label.
      barTab.add(bar).padLeft(cross.getPrefWidth() * 0.1F);
      Stack out = new Stack();
      out.add(cross);
      out.add(barTab);
      return out;
   }

   public static Button chatTabButton(AtlasSkin skin, boolean isGuild) {
      Button button = new Button(skin.getDrawable("base/buttons/chat_tab_off"), skin.getDrawable("base/buttons/chat_tab_on"));
      ActorExtensions.disableClickSound(button);
      Image icon;
      // The guild chat and general chat tabs differ only in their icon.
      if(isGuild) {
         icon = new Image(skin.getDrawable("common/common/icon_guildchat"), Scaling.fit);
      } else {
         icon = new Image(skin.getDrawable("common/common/icon_chat"), Scaling.fit);
      }

      Table catchTable = new Table();
      catchTable.setFillParent(true);
      // The icon keeps its aspect ratio, fills the height, and sits left with 4 dp top, bottom and
      // right padding.
      catchTable.add(icon).expand().fillY().left().padTop(UiHelper.scaleDp(4.0F)).padBottom(UiHelper.scaleDp(4.0F)).padRight(UiHelper.scaleDp(4.0F));
      button.addActor(catchTable);
      return button;
   }

   public static Button eventTabButton(AtlasSkin skin) {
      // Uses the same tab textures as buffTabButton but a different icon and padding.
      Button button = new Button(skin.getDrawable("base/buttons/event_tab_off"), skin.getDrawable("base/buttons/event_tab_on"));
      ActorExtensions.disableClickSound(button);
      Image icon = new Image(skin.getDrawable("common/common/icon_events"), Scaling.fit);
      Table catchTable = new Table();
      catchTable.setFillParent(true);
      // The padding is uneven (7 dp top, 8 dp bottom, 5 dp left), unlike the chat tab's 4 dp.
      catchTable.add(icon).expand().fillY().left().padTop(UiHelper.scaleDp(7.0F)).padBottom(UiHelper.scaleDp(8.0F)).padLeft(UiHelper.scaleDp(5.0F));
      button.addActor(catchTable);
      return button;
   }

   public static Button buffTabButton(AtlasSkin skin) {
      Button button = new Button(skin.getDrawable("base/buttons/event_tab_off"), skin.getDrawable("base/buttons/event_tab_on"));
      ActorExtensions.disableClickSound(button);
      Image icon = new Image(skin.getDrawable("common/common/icon_player_buffs"), Scaling.fit);
      Table catchTable = new Table();
      catchTable.setFillParent(true);
      // No left or right alignment is set here, so the icon stays centred in its cell.
      catchTable.add(icon).expand().fillY().padTop(UiHelper.scaleDp(10.0F)).padBottom(UiHelper.scaleDp(10.0F)).padLeft(UiHelper.scaleDp(7.0F));
      button.addActor(catchTable);
      return button;
   }

   public static Actor checkboxRow(AtlasSkin skin, CharSequence label, int height, boolean initState, ToggleListener stateUpdate) {
      // No up drawable, so an unchecked box shows only the panel behind it; down and checked both
      // show the checkmark.
      Button button = new Button((Drawable)null, skin.getDrawable("common/common/icon_checkmark"), skin.getDrawable("common/common/icon_checkmark"));
      // The button never takes touches itself; taps land on the row, whose ToggleTapHandler acts
      // on this button.
      button.setTouchable(Touchable.disabled);
      button.setChecked(initState);
      // CheckboxListener gets both the callback and the button it watches.
      button.addListener(new CheckboxListener(stateUpdate, button));
      float borderPad = UiHelper.scaleDp(4.0F);
      Table iconTab = new Table();
      // pad(top, left, bottom, right) with mirrored signs shifts the checkbox panel 4 dp right and
      // down from its cell.
      iconTab.add(new Image(skin.getDrawable("base/panels/panel_checkbox"))).pad(borderPad, -borderPad, -borderPad, borderPad);
      Stack back = new Stack();
      back.add(iconTab);
      back.add(button);
      Label text = headingLabelSized(label, 14);
      Table row = new Table();
      row.add(text).expandY().padTop(borderPad);
      // The box is 1.5 times the label height and sits 10 dp to the right of the label.
      row.add(back).size(text.getPrefHeight() * 1.5F).padLeft(UiHelper.scaleDp(10.0F));
      // Enabled so the whole row, text included, is the tap target.
      row.setTouchable(Touchable.enabled);
      row.addListener(new ToggleTapHandler(button));
      return row;
   }

   public static TextLabelStyle styledLabel(CharSequence text, FontStyle style, int size, String color) {
      LocalizedStrings.getCurrentLanguage();
      // The bold flag comes from the FontStyle, and the text argument plays no part in the style.
      return markupLabel(style.getFontName(), size, color, style.isBold());
   }

   public static TextLabelStyle markupLabel(String fontName, int size, String color, boolean isBold) {
      // Bold text draws with Palette.ALTERNATE, and other text with Palette.DEFAULT.
      TextLabelStyle label = new TextLabelStyle(fontName, size, color, isBold?Palette.ALTERNATE:Palette.DEFAULT, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
      // With markup enabled, colour tags inside the text are parsed as colours instead of being
      // drawn as written.
      label.font.getData().markupEnabled = true;
      return label;
   }

   /**
    * The only instance method; it lets an instance serve wherever a StatMatcher is required.
    */
   @Override
   public final boolean matches(Object var1) {
      // The cast throws ClassCastException for any object that is not a UnitData; only a
      // strictly positive capacity matches, zero and negatives do not.
      UnitData unit = (UnitData)var1;
      return unit.getLevel() > 0;
   }

   /** A content label of the given size and alignment. */
   public static TextLabel contentLabelSized(CharSequence text, int size, int align) {
      // Sets the alignment but leaves wrapping off, unlike the wrapped variants.
      TextLabel label = contentLabelSized(text, size);
      label.setAlignment(align);
      return label;
   }

   /** A wrapped, left-aligned content label of the default size. */
   public static TextLabel wrappedContentLabelSized(CharSequence text) {
      // The size is the 14-point content default.
      return wrappedContentLabel(text, Align.left);
   }

   /** A wrapped, left-aligned white content label. */
   public static TextLabel wrappedContentLabelColored(CharSequence text, int size) {
      // Fills in white and Align.left, then uses the four-argument version.
      return wrappedContentLabelColored(text, size, "white", Align.left);
   }

   /** A wrapped, left-aligned content label in the given colour. */
   public static TextLabel wrappedContentLabelColored(CharSequence text, int size, String color) {
      return wrappedContentLabelColored(text, size, color, Align.left);
   }

   /** A wrapped, centred heading label of the default size. */
   public static TextLabel wrappedHeadingLabel(CharSequence text) {
      // Fills in Align.center for the one-argument form.
      return wrappedHeadingLabel(text, Align.center);
   }

   /** A wrapped, centred heading label of the given size. */
   public static TextLabel wrappedHeadingLabelSized(CharSequence text, int size) {
      // Fills in Align.center, then uses the three-argument version.
      return wrappedHeadingLabelSized(text, size, Align.center);
   }

   /** A green pill button with the given text. */
   public static LabeledButton iconPillButton(AtlasSkin skin, CharSequence text, StandardButtonTheme theme) {
      // Overloads the icon version by its middle parameter type; a String argument picks the more
      // specific String overload, which builds an icon button, so only a non-String CharSequence
      // reaches this text button.
      return sizedColorButton(skin, text, 14, theme);
   }

   /** A green pill button with the given text. */
   public static LabeledButton progressBar(AtlasSkin skin, CharSequence text) {
      // A String argument picks the (AtlasSkin, String) overload, which builds a real ProgressBar;
      // only a non-String CharSequence reaches this button.
      return colorButton(skin, text, StandardButtonTheme.GREEN);
   }

   /** A button with the given text that shows its pressed texture while checked. */
   public static LabeledButton toggleButton(AtlasSkin skin, CharSequence text) {
      // Built the same way as blueFilterButton; the checked look comes from the pressed texture
      // that filterButton sets as the third drawable.
      return filterButton(skin, text, 14, StandardButtonTheme.BLUE_FILTER);
   }
}
