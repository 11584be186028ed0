/*
 * Debug editor for the owner's itemStatMap. A header row lets the user pick a stat, type a value
 * and add it, and below it a list shows the current entries, each with a remove button. A Save
 * button closes the panel. The add and remove listeners change owner.itemStatMap directly and then
 * call refreshEntries, which rebuilds the entry rows from the map, so the map holds the state and
 * the table only shows it. The two dividers around the list are hidden whenever the map is empty.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.StandardButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.util.Iterator;

public final class StatModifiersPanel extends ResourceDialog
{
    final CombatDebugWindow owner;
    /**
     * Together with secondDivider, set by the first two addDivider calls and shown or hidden by
     * refreshEntries.
     */
    private Image firstDivider;
    private Image secondDivider;
    private Table headerTable;
    private Table entriesTable;
    private Table footerTable;

    public StatModifiersPanel(CombatDebugWindow owner)
    {
        super("Stats Modifications");
        this.owner = owner;
        
        final TextLabel valueLabel = WidgetFactory.contentLabel("Value: ");
        // Starts at "0", which StatAddListener ignores because it only stores amounts above zero.
        final DialogTextField valueField = WidgetFactory.textField(skin, "0");
        
        final LabeledButton statButton = WidgetFactory.sizedColorButton(skin, "Stat", 16, StandardButtonTheme.GRAY);
        final LabeledButton addButton = WidgetFactory.sizedColorButton(skin, "+", 16, StandardButtonTheme.BLUE);
        final LabeledButton saveButton = WidgetFactory.sizedColorButton(skin, "Save", 16, StandardButtonTheme.GREEN);
        
        statButton.addListener(new StatPickerClickListener(this, owner, statButton));
        addButton.addListener(new StatAddListener(this, owner, statButton, valueField));
        saveButton.addListener(new StatSaveListener(this, owner));

        headerTable = new Table();
        entriesTable = new Table();
        footerTable = new Table();
        
        headerTable.add(statButton).padRight(UiHelper.scaleDp(10.0f));
        headerTable.add(valueLabel);
        headerTable.add(valueField);
        headerTable.add(addButton);
        
        footerTable.add(saveButton).padBottom(UiHelper.scaleDp(20.0f));
        
        scrollContent.add(headerTable);
        addDivider();
        scrollContent.add(entriesTable);
        addDivider();
        scrollContent.add(footerTable);
        
        // Must run after both addDivider calls, since refreshEntries uses both divider fields.
        refreshEntries();
    }

    final void refreshEntries()
    {
        // Clearing first drops the old rows and their remove listeners, so each call rebuilds the
        // list from scratch.
        entriesTable.clear();
        firstDivider.setVisible(false);
        secondDivider.setVisible(false);
        
        if (owner.itemStatMap.size > 0)
        {
            firstDivider.setVisible(true);
            secondDivider.setVisible(true);
            Iterator<ObjectFloatMap.Entry<ItemStat>> it = owner.itemStatMap.entries().iterator();
            ItemStat stat = null;
            float value = 0;
            
            while (it.hasNext())
            {
                ObjectFloatMap.Entry<ItemStat> entry = it.next();
                stat = entry.key;
                value = entry.value;
                // The float value prints with a decimal point, so 5 shows as "5.0".
                TextLabel label = WidgetFactory.contentLabel(stat + ": " + value);
                LabeledButton removeButton = WidgetFactory.sizedColorButton(skin, "X", 16, StandardButtonTheme.GRAY);
                
                // Each remove button captures its own stat, so removal does not depend on the
                // row's position.
                removeButton.addListener(new StatRemoveListener(this, stat));
                
                entriesTable.add(label).padRight(UiHelper.scaleDp(20.0f));
                entriesTable.add(removeButton);
                entriesTable.row();
            }
        }
    }

    private void addDivider()
    {
        scrollContent.row();
        Image img = new Image(this.skin.getDrawable("common/common/divider_horiz"));
        scrollContent.add(img).expandX().fillX().pad(UiHelper.scaleDp(5.0f), 0.0f, UiHelper.scaleDp(5.0f), 0.0f);
        scrollContent.row();
        // Only the first two dividers are kept; a third call would add an image that
        // refreshEntries never hides.
        if (this.firstDivider == null)
        {
            this.firstDivider = img;
        }
        else if (this.secondDivider == null)
        {
            this.secondDivider = img;
        }
    }
}
