/*
 * Builds an info popup for a resource with three rows in the inherited content table. The rows are
 * the resource name in a white heading, the resource's localized description in soft blue, and
 * then the passed description, wrapped with a minimum width of 200 dp. pointUp goes straight to
 * InfoWidget. DIAMONDS takes its own branch, which differs only by wrapping the localized
 * description in two extra tables with a 5 dp negative top pad.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ResourceType;

/** Panel with details about a resource. */
public final class RewardInfoPanel extends InfoWidget {

    /**
     * A field initializer, so each panel creates its own heading style: heading font, size 14,
     * white.
     */
    private TextLabelStyle headingStyle = WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), 14, "white", true);

    public RewardInfoPanel(final AtlasSkin infoHost, final String description, final boolean pointUp, final ResourceType resource) {
        super(infoHost, pointUp);
        TextLabelStyle detailStyle = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "soft_blue", false);
        TextLabelStyle valueStyle = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "white", false);
        TextLabelStyle positiveStyle = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "green", false);

        Label descLabel = WidgetFactory.contentLabel(description);
        // Wrapping lets the long text break at the cell's width, which the minWidth below keeps at
        // 200 dp or more.
        descLabel.setWrap(true);

        if (resource == ResourceType.DIAMONDS) {
            Table nameTable = new Table();
            Table descTable = new Table();
            Table top1 = new Table();
            // The name sits in a Stack inside nameTable, padded 5 dp from the left and pushed left
            // within the expanded cell.
            top1.add(new TextLabel(LocalizedStrings.getResourceName(ResourceType.DIAMONDS), headingStyle, com.prirevik.voxelgo.GameHolder.game.getFontProvider())).padLeft(UiHelper.scaleDp(5.0F)).expandX().left();
            final Stack nameStack = new Stack();
            nameStack.add(top1);
            nameTable.add(nameStack).left().top().expand().fill();
            Table top2 = new Table();
            TextLabel buyTitle = WidgetFactory.wrappedContentLabelColored(LocalizedStrings.getResourceDescription(resource), 12, "soft_blue", 8);
            // The negative top pad pulls the description 5 dp up toward the name.
            top2.add(buyTitle).fillX().expand().left().padTop(UiHelper.scaleDp(-5.0F));
            descTable.add(top2).left().bottom().expandX().fillX();
            // row() after each add starts the next row, giving the order name, localized
            // description, passed description.
            content.add(nameTable).expand().top().fill();
            content.row();
            // The 3 dp bottom pad separates the localized description from the passed text below
            // it.
            content.add(descTable).bottom().expand().fill().padLeft(UiHelper.scaleDp(5.0F)).padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(3.0F));
            content.row();
            content.add(descLabel).minWidth(UiHelper.scaleDp(200.0F)).left().padLeft(UiHelper.scaleDp(5.0F));
        } else {
            Table nameTable = new Table();
            Table top1 = new Table();
            // Same name layout as the DIAMONDS branch, but with the name of the given resource.
            top1.add(new TextLabel(LocalizedStrings.getResourceName(resource), headingStyle,com.prirevik.voxelgo.GameHolder.game.getFontProvider())).padLeft(UiHelper.scaleDp(5.0F)).expandX().left();
            final Stack nameStack = new Stack();
            nameStack.add(top1);
            nameTable.add(nameStack).left().top().expand().fill();
            // Here the wrapped label goes into the content cell directly, with no extra tables.
            TextLabel descTable = WidgetFactory.wrappedContentLabelColored(LocalizedStrings.getResourceDescription(resource), 12,
                    "soft_blue", 8);
            content.add(nameTable).expand().top().fill();
            content.row();
            content.add(descTable).bottom().expand().fill().padLeft(UiHelper.scaleDp(5.0F)).padTop(UiHelper.scaleDp(5.0F)).padBottom(UiHelper.scaleDp(3.0F));
            content.row();
            content.add(descLabel).minWidth(UiHelper.scaleDp(200.0F)).left().padLeft(UiHelper.scaleDp(5.0F));
        }
    }
}
