/*
 * Shows an ItemStat's localized name as a heading with its localized description beneath it, in a
 * two-row content table. Everything is built once in the constructor from the stat passed in;
 * nothing refreshes afterwards, so showing another stat takes a new panel.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.common.text.textfield.TextLabelStyle;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.FontStyle;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;

import com.prirevik.voxelgo.GameHolder;

public final class ItemStatPanel extends InfoWidget {
    private TextLabelStyle headingFont = WidgetFactory.markupLabel(FontStyle.Heading.getFontName(), 14, "white", true);
    private TextLabelStyle descriptionFont = WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "soft_blue", false);

    private ItemStat stat;
    private Table nameTable;
    private Table descriptionTable;

    public ItemStatPanel(AtlasSkin skin, ItemStat stat, boolean closeOnTap) {
        super(skin, false);
        WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "white", false);
        WidgetFactory.markupLabel(FontStyle.Content.getFontName(), 12, "green", false);
        this.stat = stat;

        this.nameTable = new Table();
        this.descriptionTable = new Table();

        // Row one holds the name table; row two holds the description with a minimum of 40 percent
        // of the screen width, padded 5 dp on top and right.
        this.content.add(this.nameTable).expand().top().fill();
        this.content.row();
        this.content.add(this.descriptionTable).minWidth(UiHelper.percentOfWidth(40.0f)).bottom().expand().fill().padTop(UiHelper.scaleDp(5.0f)).padRight(UiHelper.scaleDp(5.0f));

        Table nameLabelTable = new Table();
        // The heading uses the 14 size white heading style, the description the 12 size soft_blue
        // content style.
        TextLabel nameLabel = new TextLabel(LocalizedStrings.getStatName(this.stat), this.headingFont, GameHolder.game.getFontProvider());
        nameLabelTable.add(nameLabel).padLeft(UiHelper.scaleDp(5.0f)).expandX().left();
        this.nameTable.add(nameLabelTable).left().top().expand().fill();

        Table descriptionLabelTable = new Table();
        TextLabel descriptionLabel = new TextLabel(LocalizedStrings.getStatDescription(this.stat), this.descriptionFont, GameHolder.game.getFontProvider());
        // The description label is left-aligned and raised 5 dp by the negative top pad, the same
        // placement as ItemDetailPanel's default description.
        descriptionLabelTable.add(descriptionLabel).padLeft(UiHelper.scaleDp(5.0f)).expand().left().padTop(UiHelper.scaleDp(-5.0f));
        this.descriptionTable.add(descriptionLabelTable).left().bottom();
    }
}
