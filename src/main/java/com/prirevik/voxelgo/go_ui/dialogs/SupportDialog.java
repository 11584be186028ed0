/*
 * Builds the support dialog from three titled panels of buttons: an FAQ panel, a feedback panel
 * and a support panel, stacked top to bottom in topContent. Each button gets a listener class from
 * this package, and those listeners reach the game through the package-visible api field. The
 * share-idea button picks its handler from two boolean flags read from the support links. It uses
 * the first navigation listener, the alternative one, or ShareIdeaListener as the fallback.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.GameMain;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UINavHelper;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.game.data.misc.SupportLinkKey;
import com.prirevik.voxelgo.game.data.misc.SupportLinks;

public final class SupportDialog extends ResourceDialog {
    /**
     * Captured from GameHolder.game when the dialog is created. The listeners read platform and
     * support services through it.
     */
    GameMain api = GameHolder.game;

    public SupportDialog() {
        super(AboutLabels.supportTitle.toString());
        Button button = this.buildButton(AboutLabels.faq, StandardButtonTheme.BLUE);
        button.addListener(new FaqClickListener(this));
        Button button2 = this.buildButton(AboutLabels.paymentIssue, StandardButtonTheme.BLUE);
        button2.addListener(new KoreaPaymentEmailListener(this));
        Button button3 = this.buildButton(AboutLabels.reportPlayer, StandardButtonTheme.BLUE);
        button3.addListener(new KoreaReportPlayerListener(this));
        this.buildButton(AboutLabels.portalQuestIssue, StandardButtonTheme.BLUE).addListener(new PortalQuestTicketListener(this));
        Button button5 = this.buildButton(AboutLabels.reportBug, StandardButtonTheme.BLUE);
        button5.addListener(new KoreaReportBugListener(this));
        LabeledButton labeledButton = this.buildButton(AboutLabels.shareIdea, StandardButtonTheme.BLUE);
        // Sets the disabled look to the gray theme's off texture. Scene2d uses this drawable only
        // while the button is disabled.
        labeledButton.getStyle().disabled = this.skin.getDrawable(StandardButtonTheme.GRAY.offTexture);
        // Boolean.parseBoolean returns true only for "true" in any case, and false for null, so a
        // missing flag falls through to the next branch. USE_DISCOURSE wins when both flags are
        // true.
        if (Boolean.parseBoolean(SupportLinks.getLink(SupportLinkKey.USE_DISCOURSE))) {
            UINavHelper.addNavigationListener(labeledButton, SupportLinks.getLink(SupportLinkKey.FORUM_SHARE_IDEA));
        }
        else if (Boolean.parseBoolean(SupportLinks.getLink(SupportLinkKey.USE_VANILLA))) {
            UINavHelper.addAltNavigationListener(labeledButton, SupportLinks.getLink(SupportLinkKey.FORUM_SHARE_IDEA));
        }
        else {
            labeledButton.addListener(new ShareIdeaListener(this));
        }
        // Labelled with AboutLabels.forumItem and wired to LostAccountListener, which opens the
        // lost-account FAQ link.
        Button button6 = this.buildButton(AboutLabels.forumItem, StandardButtonTheme.BLUE);
        button6.addListener(new LostAccountListener(this));
        this.buildButton(AboutLabels.myTickets, StandardButtonTheme.BLUE).addListener(new MyTicketsListener(this));
        Table table = new Table();
        table.add(WidgetFactory.titleLabelSized(AboutLabels.faqTitle, 16)).colspan(2).left();
        table.pad(UiHelper.scaleDp(5.0f));
        // Defaults set after the title cell apply only to cells added later. The title keeps its
        // own colspan and left alignment, while the two button cells share a uniform width and
        // fill it.
        table.defaults().space(UiHelper.scaleDp(5.0f)).expandX().fillX().uniformX();
        table.row();
        table.add(button);
        table.add(button6);
        table.row();
        // An empty expanding cell on the last row soaks up any leftover space in the panel.
        table.add().expand();
        Stack stack = WidgetFactory.panelBackground(this.skin);
        stack.add(table);
        Table table2 = new Table();
        table2.add(WidgetFactory.titleLabelSized(AboutLabels.feedbackTitle, 16)).colspan(2).left();
        table2.pad(UiHelper.scaleDp(5.0f));
        // This panel uses pad instead of space as its default. Its buttons get padding on every
        // side, not just gaps between cells.
        table2.defaults().pad(UiHelper.scaleDp(5.0f)).uniformX().expandX().fillX();
        table2.row();
        table2.add(button5);
        table2.add(labeledButton);
        Stack stack2 = WidgetFactory.panelBackground(this.skin);
        stack2.add(table2);
        Table table3 = new Table();
        table3.add(WidgetFactory.titleLabelSized(AboutLabels.supportTitle, 16)).colspan(2).left();
        table3.defaults().space(UiHelper.scaleDp(5.0f)).expandX().fillX().uniformX();
        table3.pad(UiHelper.scaleDp(5.0f));
        table3.row();
        table3.add(button2).expandX().fillX();
        table3.add(button3).expandX().fillX();
        table3.row();
        table3.row();
        table3.add().expand();
        Stack stack3 = WidgetFactory.panelBackground(this.skin);
        stack3.add(table3);
        // Space of 10 scaled units separates the three panels. topContent has a single column, and
        // each panel fills its width.
        this.topContent.defaults().space(UiHelper.scaleDp(10.0f));
        this.topContent.add(stack).expandX().fillX();
        this.topContent.row();
        this.topContent.add(stack2).expandX().fillX();
        this.topContent.row();
        this.topContent.add(stack3).expandX().fillX();
    }

    /**
     * Every support button uses the same size argument, 12, and takes its color from the given
     * theme.
     */
    private LabeledButton buildButton(CharSequence label, StandardButtonTheme color) {
        return WidgetFactory.sizedColorButton(this.skin, label, 12, color);
    }

}
