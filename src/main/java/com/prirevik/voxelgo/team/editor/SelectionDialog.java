/*
 * Shows each option as a button in a grid with the given number of columns; pressing a button
 * passes its option to the callback and closes the dialog. When the first option is a
 * CharacterType, it also adds Unit Type, Name and Role sort buttons, unit icons, localized names,
 * and role headers after a role sort. The options Array is shared with the sort and key-jump
 * listeners, which reorder it in place and rebuild the grid through repopulate. A KeyJumpListener
 * stays on the game's main stage until close removes it.
 */
package com.prirevik.voxelgo.team.editor;

import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.dialogs.ResourceDialog;
import com.prirevik.voxelgo.network.messages.CharacterType;
import com.prirevik.voxelgo.localization.LocalizedStrings;

public final class SelectionDialog<T> extends ResourceDialog {
    /**
     * Buttons per row; it stays 1 when the constructor gets zero or less.
     */
    private int columns = 1;
    /**
     * Package-visible so SelectionItemListener can hand it the chosen option.
     */
    SelectionCallback<T> callback;
    private Table itemTable;
    /**
     * Kept so close can remove this same listener from the main stage.
     */
    private InputListener keyListener;

    // Lets the sort listeners rebuild the item table
    static void repopulate(SelectionDialog dialog, Array array, boolean addHeaders) {
        dialog.populate(array, addHeaders);
    }

    public SelectionDialog(String title, Array<T> options, SelectionCallback<T> callback, int columns) {
        super(title);
        this.callback = callback;
        if (columns > 0) {
            this.columns = columns;
        }

        // Add wrapper table
        Table content = new Table();

        // Add sorting buttons
        float spaceY = UiHelper.scaleDp(20);
        // Only the first option's type is checked, and an empty list gets no sort bar.
        if (options.size > 0 && options.first() instanceof CharacterType) {
            Table sortTable = new Table();
            LabeledButton sortType = WidgetFactory.sizedColorButton(this.skin, "Unit Type", 14, StandardButtonTheme.BLUE);
            sortType.addListener(new UnitTypeSortListener(this, options));
            LabeledButton sortName = WidgetFactory.sizedColorButton(this.skin, "Name", 14, StandardButtonTheme.BLUE);
            sortName.addListener(new NameSortListener(this, options));
            LabeledButton sortRole = WidgetFactory.sizedColorButton(this.skin, "Role", 14, StandardButtonTheme.BLUE);
            sortRole.addListener(new RoleSortListener(this, options));
            spaceY = UiHelper.scaleDp(10);

            sortTable.add(WidgetFactory.headingLabel("Sorting")).colspan(3).center().padBottom(UiHelper.scaleDp(10));
            sortTable.row();
            sortTable.add(sortType).padRight(UiHelper.scaleDp(5));
            sortTable.add(sortName).padRight(UiHelper.scaleDp(5));
            sortTable.add(sortRole);
            
            content.add(sortTable).padBottom(UiHelper.scaleDp(15));
            content.row();
        }

        this.itemTable = new Table();
        // The first build keeps the caller's order and shows no role headers.
        this.populate(options, false);

        content.add(this.itemTable);
        this.scrollContent.add(content).expand().padTop(spaceY).padBottom(UiHelper.scaleDp(50));

        this.keyListener = new KeyJumpListener(this, options);
        // This listener lives on the main stage, not on the dialog, so it stays active until close
        // removes it.
        com.prirevik.voxelgo.GameHolder.game.getMainStage().addListener(this.keyListener);
    }

    /**
     * Defaults to two buttons per row.
     */
    public SelectionDialog(String title, Array<T> options, SelectionCallback<T> callback) {
        this(title, options, callback, 2);
    }

    private void populate(Array<T> options, boolean addHeaders) {
        //Clear table of gear buttons
        this.itemTable.clear();
        // The last unit placed, used to spot a change of role; null until the first unit.
        T previousType = null;
        // The 1-based position of the next button in its row; icons and headers are not counted.
        int i = 1;
        Image divider;
        Image icon;
        for (T t : options) {
            float imgPadTop;
            String displayName = t.toString();

            //Add type headers
            if (t instanceof CharacterType) {
                // A header goes before the first unit and before each unit whose role differs from
                // the previous unit's role.
                if (addHeaders && (previousType == null || UnitStats.getRole((CharacterType)previousType) != UnitStats.getRole((CharacterType)t)))
                {
                    // Ends any half-filled row and restarts the count, so the header gets a row of
                    // its own.
                    itemTable.row();
                    i = 1;
                    TextLabel header = WidgetFactory.buttonLabel(UnitStats.getRole((CharacterType)t).name());
                    // Don't add padding on first header
                    imgPadTop = previousType == null ? (float)0 : UiHelper.scaleDp(20);
                    // The header and divider each span two cells, whatever the column count.
                    itemTable.add(header).colspan(2).center().padTop(imgPadTop);
                    itemTable.row();

                    // Add divider
                    divider = new Image(this.skin.getDrawable("common/common/divider_horiz"));
                    itemTable.add(divider).expandX().fillX().padTop(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(10)).colspan(2);
                    itemTable.row();
                }

                String localizedUnit = LocalizedStrings.getUnitName((CharacterType)t);
                // A null or empty localized name is shown as NO_UNIT_STRING.
                if (localizedUnit == null || localizedUnit.length() == 0) {
                    localizedUnit = "NO_UNIT_STRING";
                }
                // A localized name L and option X appear as L on one line and (X) on the next.
                displayName = localizedUnit + "\n(" + t + ")";

                // Add unit image
                if (t != CharacterType.DEFAULT)
                {
                    // The icon takes its own cell before the button, so a two-column row of units
                    // holds four cells.
                    icon = new Image(this.skin.getDrawable(UiHelper.getUnitIconPath((CharacterType)t)));
                    itemTable.add(icon).size(UiHelper.scaleDp(50));
                }

                previousType = t;
            }

            LabeledButton itemButton = WidgetFactory.sizedColorButton(this.skin, displayName, 14, StandardButtonTheme.BLUE);
            itemButton.setWrap(true);
            itemButton.addListener(new SelectionItemListener(this, t));
            float padding = UiHelper.scaleDp(1);
            // One column gets 60% of the screen width; otherwise 100/columns minus 5, e.g. 45% for
            // 2 columns and about 28.3% for 3.
            itemTable.add(itemButton).pad(padding).expand().width(UiHelper.percentOfWidth((float)this.columns == 1 ? 60 : 100.0f / this.columns - 5));
            // Trace for 2 columns: the first button has i=1, so no break and i becomes 2; the
            // second has i=2, so the row ends and i goes back to 1. With 1 column, every button
            // ends its row.
            if (i % this.columns == 0) {
                itemTable.row();
                i = 1;
                continue;
            }
            ++i;
        }
    }

    @Override
    public final void close()
    {
        // Without this, the stage would keep the KeyJumpListener, and the dialog it refers to,
        // after closing.
        com.prirevik.voxelgo.GameHolder.game.getMainStage().removeListener(this.keyListener);
        super.close();
    }
}
