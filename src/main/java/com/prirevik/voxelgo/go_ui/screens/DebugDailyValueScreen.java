/*
 * Screen that lists every named daily value of the game session as a button labelled "name :
 * value" and opens a SetValueDialog for the tapped one. onShowContent gathers entries from three
 * sources in order: named keys with their named values, named labels with their counts, then
 * public String constants of ArenaUtils at 0. A shared set of names keeps whichever source
 * supplies a name first, so later sources never override an earlier value. Entries are sorted by
 * name, ignoring case, and placed in a vertically scrolling table; show rebuilds all of this each
 * time the screen appears.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.game.combat.ArenaUtils;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DebugDailyValueScreen extends ResourceBarScreen {
    public DebugDailyValueScreen() {
        super("DebugSetDailyValueScreen", "Set Daily Use/Chance");
    }

    @Override
    public final void onShowContent() {
        // Clearing first lets the method run again without stacking a second list beside the old
        // one.
        this.overlayTable.clearChildren();
        Table table = new Table();
        List listNewArrayList = new ArrayList<>();
        // Names added so far; the second and third loops check it, so a name that is both a key
        // and a label keeps its named value, not its count.
        Set setNewHashSet = new HashSet<>();
        for (String str : this.gameSession.getNamedKeys()) {
            int dailyUse = this.gameSession.getNamedValue(str);
            DailyValueEntry dailyValueEntry = new DailyValueEntry((byte) 0);
            dailyValueEntry.name = str;
            dailyValueEntry.value = dailyUse;
            listNewArrayList.add(dailyValueEntry);
            setNewHashSet.add(str);
        }
        for (String str2 : this.gameSession.getNamedLabels()) {
            if (!setNewHashSet.contains(str2)) {
                int dailyChance = this.gameSession.getNamedCount(str2);
                DailyValueEntry dailyValueEntry2 = new DailyValueEntry((byte) 0);
                dailyValueEntry2.name = str2;
                dailyValueEntry2.value = dailyChance;
                listNewArrayList.add(dailyValueEntry2);
                setNewHashSet.add(str2);
            }
        }
        // Public String constants of ArenaUtils are also offered as keys, starting at 0
        for (Field field : ArenaUtils.class.getFields()) {
            if (field.getType() == String.class) {
                String fieldValue;
                try {
                    // Static fields are read with a null receiver; a field that cannot be read is
                    // skipped rather than ending the list.
                    fieldValue = field.get(null).toString();
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    continue;
                }
                if (!setNewHashSet.contains(fieldValue)) {
                    DailyValueEntry dailyValueEntry3 = new DailyValueEntry((byte) 0);
                    dailyValueEntry3.name = fieldValue;
                    dailyValueEntry3.value = 0;
                    listNewArrayList.add(dailyValueEntry3);
                    setNewHashSet.add(fieldValue);
                }
            }
        }
        // Uses DailyValueEntry.compareTo, so the order is by lower-cased name regardless of which
        // source supplied the entry.
        Collections.sort(listNewArrayList);
        Iterator it = listNewArrayList.iterator();
        while (it.hasNext()) {
            DailyValueEntry dailyValueEntry4 = (DailyValueEntry) it.next();
            String str3 = dailyValueEntry4.name;
            int i = dailyValueEntry4.value;
            LabeledButton labeledButtonBlueButton = WidgetFactory.blueButton(this.skin, (CharSequence) (str3 + " : " + i));
            // The listener captures the name and value as shown on this button, so the dialog
            // opens for exactly that row.
            labeledButtonBlueButton.addListener(new OpenSetValueListener(this, str3, i));
            table.row();
            table.add(labeledButtonBlueButton).uniform().fillX().expand();
        }
        table.row();
        // Empty last row adds 50 scaled dp of space below the final button.
        table.add().padBottom(UiHelper.scaleDp(50.0f));
        ScrollPane scrollPane = new ScrollPane(table);
        // Horizontal scrolling is off and vertical scrolling stays on.
        scrollPane.setScrollingDisabled(true, false);
        this.overlayTable.add(scrollPane).expandX().fill();
        this.overlayTable.pad(UiHelper.scaleDp(10.0f));
    }

    @Override
    public final void show() {
        super.show();
        onShowContent();
    }
}
