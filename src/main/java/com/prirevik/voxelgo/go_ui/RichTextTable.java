/*
 * Lays out word-wrapped text with inline icons and colour runs inside a Table of a given maximum
 * width. layoutText splits the text on single spaces and takes words one at a time from a queue.
 * Each word becomes a TextLabel or Image in the current row table, and the row's width is tracked.
 * A word that overflows starts a new row, and a word wider than a whole row is split, with its
 * tail pushed back onto the queue. Consecutive words of the same style share one label, and every
 * content change rebuilds all children from scratch.
 */
package com.prirevik.voxelgo.go_ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class RichTextTable extends Table {

    /**
     * The font's space advance, used as the left pad before each new label and added to the row
     * width after each non-empty word.
     */
    private final float spaceWidth;
    private float maxWidth;
    private TextLabelStyle fontStyle;
    private String text;
    /**
     * Consumed in order by [i] tokens; iconIndex is the next slot and restarts at 0 on every
     * layout.
     */
    private Drawable[] iconImages;
    private int iconIndex;
    /**
     * Consumed in order by [e] tokens, with endIconIndex as the next slot.
     */
    private Drawable[] endIcons;
    private int endIconIndex;
    /**
     * Align.left adds a trailing expanding cell to each row and Align.right a leading one; any
     * other value adds neither.
     */
    private int alignment = Align.left;
    /**
     * 0 or less means icons are sized from the current font, at 1.25 times the height of a sample
     * label.
     */
    private int iconSize = 0;


    /**
     * @param newText The text to initialize with
     * @param newStyle The font style to use for the text
     * @param newMax The maximum width in pixels that a line can be before wrapping
     */
    public RichTextTable(CharSequence newText, TextLabelStyle newStyle, float newMax) {
        text = newText.toString();
        fontStyle = newStyle;
        maxWidth = newMax;
        spaceWidth = newStyle.font.getSpaceXadvance();
        // Lays out immediately, before any icons are set, so [i] and [e] tokens in this text are
        // dropped.
        layoutText();
    }


    /**
     * @param newText The text with placeholders
     * @param newIcons A list of icons to replace the placeholders, of length >= the number of placeholders */
    public final void setContent(String newText, Drawable... newIcons) {
        text = newText;
        iconImages = newIcons;
        layoutText();
    }

    /**
     * Sets the icons that replace the [e] placeholders.
     * @param newIcons A list of icons to replace the placeholders, of length >= the number of placeholders */
    public final void setEndIcons(Drawable... newIcons) {
        // Does not re-layout; these icons take effect at the next setContent call.
        endIcons = newIcons;
    }


    // Splits the text into words and lays them out in rows; [i] and [e] become icons,
    // [x] restores the base style after the word.
    private void layoutText() {
        // Starts over each time: the children are cleared and both icon counters reset, so an
        // empty text leaves the table empty.
        clearChildren();

        iconIndex = 0;
        endIconIndex = 0;

        if (text.length() != 0) {
            String[] toBreak = text.split(" ");
            // A LinkedList, so the split-off tail of a long word, or a word pushed back, can be
            // put at the front of the queue.
            LinkedList<String> words = new LinkedList<>();
            Collections.addAll(words, toBreak);
            List<Table> rows = new ArrayList<>();
            float currentRowWidth = 0;
            TextLabelStyle curStyle = fontStyle;
            TextLabel lastPlacedLabel = null;
            Table rowTable = new Table();

            while (!words.isEmpty()) {
                String currentWord = words.removeFirst();

                if (currentWord.equals("[i]")) {
                    // A missing or null icon drops the token without advancing the index, so later
                    // icons keep their slots.
                    if (iconImages != null && iconImages[iconIndex] != null) {
                        Image img = new Image(iconImages[iconIndex], Scaling.fit);

                        TextLabel testLabel = new TextLabel("Size", curStyle, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
                        rowTable.add(img).size(iconSize > 0 ? iconSize : testLabel.getPrefHeight() * 1.25f).pad(UiHelper.scaleDp(1.5f));
                        // The row width counts the icon side plus 2 dp. lastPlacedLabel is cleared
                        // so the next word starts a new label after the icon.
                        currentRowWidth += (iconSize > 0 ? iconSize : testLabel.getPrefHeight() * 1.25f) + UiHelper.scaleDp(2);

                        iconIndex++;
                        lastPlacedLabel = null;
                    }

                } else if (currentWord.equals("[e]")) {
                    // Same handling as [i], reading endIcons and endIconIndex.
                    if (endIcons != null && endIcons[endIconIndex] != null) {
                        Image img = new Image(endIcons[endIconIndex], Scaling.fit);

                        TextLabel testLabel = new TextLabel("Size", curStyle, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
                        rowTable.add(img).size(iconSize > 0 ? iconSize : testLabel.getPrefHeight() * 1.25f).pad(UiHelper.scaleDp(1.5f));
                        currentRowWidth += (iconSize > 0 ? iconSize : testLabel.getPrefHeight() * 1.25f) + UiHelper.scaleDp(2);

                        endIconIndex++;
                        lastPlacedLabel = null;
                    }

                } else {
                    boolean isColoredWord = currentWord.startsWith(" [");

                    if (isColoredWord) {
                        int colorEndIndex = currentWord.indexOf("] ");

                        if (colorEndIndex != -1) {
                            String colorName = currentWord.substring(1, colorEndIndex);
                            Color newColor = Colors.get(colorName);

                            if (newColor == null) {
                                newColor = Color.valueOf(colorName);
                            }

                            // A new style object is made for the colour, so the words that follow
                            // share it until [x] restores the base style object.
                            TextLabelStyle tempText = curStyle;
                            curStyle = new TextLabelStyle(tempText.font, newColor, tempText.outlineColor);
                            currentWord = currentWord.substring(colorEndIndex + 1, currentWord.length());
                        }
                    }

                    boolean revertStyle = false;
                    String additionalSpace = "";
                    // An [x] ends the colour run after this word. For "done[x]," the text after
                    // the marker, ", " with a space added, goes to a separate label in the base
                    // style, and the word itself becomes "done".
                    if (currentWord.contains("[x]")) {
                        if (!currentWord.endsWith("[x]")) {
                            int indexOfX = currentWord.indexOf("[x]") + 3;
                            additionalSpace = currentWord.substring(indexOfX);
                            if (!additionalSpace.isEmpty()) {
                                additionalSpace = additionalSpace + " ";
                            }
                            currentWord = currentWord.substring(0, indexOfX);
                        }
                        revertStyle = true;
                        currentWord = currentWord.replace("[x]", "");
                    }

                    int lengthenedReverses = 0;
                    String toPassLine = "";
                    TextLabel testLabel = new TextLabel(currentWord, curStyle, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
                    // Fits the word to the row. A word wider than maxWidth on its own loses one
                    // more trailing character per pass, with toPassLine holding the cut tail. For
                    // example, "abcdef" where only four letters fit shows "abcde", then "abcd",
                    // and "ef" is queued as the next word. A word that fails only because of what
                    // is already in the row breaks out and moves to a new row below.
                    while (testLabel.getPrefWidth() + currentRowWidth > maxWidth) {
                        if (testLabel.getPrefWidth() > maxWidth) {
                            if (lengthenedReverses < currentWord.length() - 1) {
                                testLabel.setText(
                                        currentWord.substring(0, currentWord.length() - 1 - lengthenedReverses));
                                toPassLine = currentWord
                                        .substring(currentWord.length() - 1 - lengthenedReverses, currentWord.length());
                                lengthenedReverses++;
                            } else if (currentRowWidth > 0) {
                                testLabel = new TextLabel("", curStyle, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
                                currentRowWidth = 1 + maxWidth;
                                words.addFirst(currentWord);
                                currentWord = "";
                                toPassLine = "";
                                break;
                            } else {
                                // At the start of a row, the remaining head is placed as is.
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // The label already shows the head; currentWord is cut to match so that
                    // merging below uses the same text.
                    if (!toPassLine.isEmpty()) {
                        currentWord = currentWord.substring(0, currentWord.length() - lengthenedReverses);
                        words.addFirst(toPassLine);
                    }

                    TextLabel additionalLabel = null;
                    float labelWidth = 0;
                    if (!additionalSpace.isEmpty()) {
                        // The trailing text after [x] always uses the base style, even inside a
                        // colour run.
                        additionalLabel = new TextLabel(additionalSpace, fontStyle, com.prirevik.voxelgo.GameHolder.game.getFontProvider());
                        labelWidth = additionalLabel.getPrefWidth();
                    }

                    // Opens a new row when the word plus any trailing label would overflow; a
                    // left-aligned row gets its filler cell before it is closed.
                    if (currentRowWidth + labelWidth + testLabel.getPrefWidth() > maxWidth) {
                        if (alignment == Align.left) {
                            rowTable.add().expandX();
                        }

                        rows.add(rowTable);
                        rowTable = new Table();
                        currentRowWidth = 0;
                        lastPlacedLabel = null;
                    }

                    // Styles are compared with ==, so words of the same run that follow each other
                    // in a row merge into one label, joined by a space. A label left empty by a
                    // forced row break takes the word without a leading space.
                    if (lastPlacedLabel != null && lastPlacedLabel.getStyle() == testLabel.getStyle()) {
                        if (additionalLabel == null) {
                            if (lastPlacedLabel.getText().length > 0) {
                                lastPlacedLabel.setText(lastPlacedLabel.getText() + " " + currentWord);
                            } else {
                                lastPlacedLabel.setText(currentWord);
                            }
                        } else {
                            // With trailing text, the word is appended with no space and the
                            // trailing label is placed as its own cell.
                            lastPlacedLabel.setText(lastPlacedLabel.getText() + currentWord);
                            additionalLabel.setText(additionalLabel.getText());
                            rowTable.add(additionalLabel);
                        }
                    } else {
                        if (alignment == Align.right) {
                            if (rowTable.getChildren().size == 0) {
                                rowTable.add().expandX();
                            }
                        }

                        if (additionalLabel == null) {
                            // A new label is padded by one space width on the left; a word with
                            // trailing text is placed without that pad, with its trailing label
                            // right after it.
                            rowTable.add(testLabel).padLeft(spaceWidth);
                        } else {
                            rowTable.add(testLabel);
                            rowTable.add(additionalLabel);
                        }

                        lastPlacedLabel = testLabel;
                    }

                    // Empty labels add no width, so a forced break does not count a space.
                    if (testLabel.getText().length > 0 ) {
                        currentRowWidth += testLabel.getPrefWidth() + spaceWidth;
                    }

                    if (additionalLabel != null) {
                        currentRowWidth += (additionalLabel.getPrefWidth());
                    }

                    // Reverting only after placement keeps the [x] word itself in the colour.
                    if (revertStyle) {
                        curStyle = fontStyle;
                    }
                }
            }

            // The last row is closed the same way as the rows closed inside the loop.
            if (alignment == Align.left) {
                rowTable.add().expandX();
            }

            rows.add(rowTable);

            Table insideTable = new Table();
            for (Table row : rows) {
                // Rows holding only the filler cell have no child actors and are skipped.
                if (row.getChildren().size != 0) {
                    insideTable.row();
                    // A negative top pad of 15% of the last row's preferred height pulls the rows
                    // closer together.
                    insideTable.add(row).expandX().fillX().padTop(-0.15f * rowTable.getPrefHeight()).left();
                }
            }

            // The width is fixed at maxWidth, whatever the rows' content width.
            add(insideTable).width(maxWidth).fillX().expandY().fillY();
        }
    }

    /**
     * Stores maxS as the fixed icon side for later layouts; this call does not re-layout by
     * itself.
     */
    public final void setIconSize(int size, int maxS) {
        iconSize = maxS;
    }
}
