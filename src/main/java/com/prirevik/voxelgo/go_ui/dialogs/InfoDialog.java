/*
 * Modal text dialog built on ResourceDialog. Its body label sits either in a wrapping, vertically
 * scrolling pane or on its own as a plain label. Callers fill the label through setText and open
 * the dialog with show; the page constructors instead flatten a how-to-play page into
 * newline-separated text first. When a skin is present, a 25 dp bar holding an empty image is also
 * placed at the bottom.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.howtoplay.HowToPlayBullet;
import com.prirevik.voxelgo.go_ui.howtoplay.HowToPlayPage;
import com.prirevik.voxelgo.go_ui.howtoplay.HowToPlaySection;
import com.prirevik.voxelgo.network.messages.NavigationTarget;
import com.prirevik.common.serial.GameHelper;

public final class InfoDialog extends ResourceDialog {

    private int alignment = 1;
    private Label label;


    /**
     * Field initializers run after super(text), so alignment is already 1 (center) here. With no
     * skin, no widgets are built and label stays null, which setText tolerates.
     */
    private InfoDialog(CharSequence text, boolean wrap, byte dummy) {
        super(text);
        if (this.skin != null) {
            if (wrap) {
                this.label = WidgetFactory.wrappedContentLabel("", this.alignment);
                Table labelTable = new Table();
                labelTable.add(this.label).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f)).padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(25.0f));
                ScrollPane scrollPane = new ScrollPane(labelTable);
                // Turns off horizontal scrolling only, so long text wraps and scrolls vertically
                // inside a pane 80% of the screen wide and at most 50% high.
                scrollPane.setScrollingDisabled(true, false);
                this.sideContent.add(scrollPane).fillX().width(UiHelper.percentOfWidth(80.0f)).expandY().maxHeight(UiHelper.percentOfHeight(50.0f));
            } else {
                this.label = WidgetFactory.contentLabel("");
                this.topContent.add(this.label).expandY();
            }
            Table extraBar = new Table();
            Image buttonImg = new Image();
            extraBar.add(buttonImg).expand().bottom().fillX().height(UiHelper.scaleDp(25.0f));
            this.bottomContent.add(extraBar).expand().bottom().fillX().height(UiHelper.scaleDp(25.0f));
        }
    }

    public InfoDialog() {
        this("", false);
    }

    public InfoDialog(CharSequence text, boolean wrap) {
        this(text, wrap, (byte) 0);
    }

    public final InfoDialog alignLeft(int region) {
        // Switches from center (1) to left (8) alignment and applies it to the existing label.
        this.alignment = 8;
        this.label.setAlignment(this.alignment);
        return this;
    }

    public final InfoDialog setText(CharSequence text) {
        if (this.label != null) {
            this.label.setText(text);
        }
        return this;
    }

    @Override
    public final ModalWindow show() {
        super.show();
        return this;
    }

    /**
     * Opens the dialog through ResourceDialog.show and returns it typed as InfoDialog for
     * chaining.
     */
    public final InfoDialog resetAll() {
        super.show();
        return this;
    }
    /** The how-to-play page of the target (WarHelpClickListener, InfoButtonListener, DailyDealInfoListener). */
    public InfoDialog(NavigationTarget target) {
        this(GameHelper.buildHowToPlayPage(target));
    }

    /** Shows the page's cards as text: each card's title, then its bullets' titles and texts. */
    public InfoDialog(HowToPlayPage page) {
        this("", true);
        StringBuilder text = new StringBuilder();
        for (HowToPlaySection section : page.getSections()) {
            append(text, section.getTitle());
            for (HowToPlayBullet bullet : section.getBullets()) {
                append(text, bullet.getTitle());
                append(text, bullet.getText());
            }
        }
        setText(text);
    }

    /**
     * Skips null and empty strings and puts a newline only between entries. For example, a section
     * titled "Rules" whose bullet has an empty title and the text "Win" yields "Rules\nWin".
     */
    private static void append(StringBuilder text, String line) {
        if (line != null && line.length() > 0) {
            text.append(text.length() > 0 ? "\n" : "").append(line);
        }
    }
}
