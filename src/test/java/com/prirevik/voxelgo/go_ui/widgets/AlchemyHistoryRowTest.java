package com.prirevik.voxelgo.go_ui.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.network.messages.ResourceType;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;

/** A row of the alchemy history counts its gold up to the whole amount bought. */
public class AlchemyHistoryRowTest {

    @Test
    public void goldCountsUpToTheAmountBought() throws Exception {
        UiTestHost.start();
        // As GameMain.create() registers it.
        Tween.registerAccessor(TextLabel.class, new com.prirevik.voxelgo.tween.LabelAccessor());
        StatusRow row = new StatusRow(UiTestHost.placeholderSkin(), ResourceType.DIAMONDS, 100, ResourceType.GOLD, 22400, "", 100);
        for (int frame = 0; frame < 30; frame++) {
            GameHolder.game.getTweenManager().update(1 / 30f);
        }
        assertEquals(22400, goldLabel(row).getValue());
        assertEquals(UiHelper.formatCompactInt(22400), goldLabel(row).getText().toString());
    }

    /** The row's counting label: the one of its labels that shows a number. */
    private static TextLabel goldLabel(Group group) {
        TextLabel found = null;
        for (Actor actor : group.getChildren()) {
            TextLabel label = actor instanceof Group ? goldLabel((Group) actor) : actor instanceof TextLabel ? (TextLabel) actor : null;
            if (label != null && label.getValue() != 0) {
                found = label;
            }
        }
        return found;
    }
}
