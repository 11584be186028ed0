/*
 * Tapping a gear slot that carries a tutorial name posts a BUTTON_PRESSED tutorial event whose
 * TYPE parameter is that name. The test subscribes to the bus, names the slot, calls each
 * ClickTapListener on it directly and checks what was heard.
 */
package com.prirevik.voxelgo.game.tutorial;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.game.dungeon.UnitData;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.go_ui.ActorExtensions;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.UiTestHost;
import com.prirevik.voxelgo.go_ui.widgets.GearSlot;
import com.prirevik.voxelgo.network.messages.StarLevel;

/**
 * The crafting act's second step waits for the tap on the craftable gear slot: the slot's tap tells
 * the tutorial its name (HERO_DETAIL_GEAR_SLOT and the slot's index).
 */
public class CraftingStepTest {

    @Test
    public void aGearSlotTapIsHeardUnderTheSlotsName() throws Exception {
        UiTestHost.start();
        // The bus is emptied first so that only this test's subscriber counts the tap.
        EventBus.clearAll();
        List<Object> pressed = new ArrayList<>();
        EventBus.subscribe(TutorialEventBuilder.class, e -> {
            if (e.getEvent() == TutorialEvent.BUTTON_PRESSED) {
                pressed.add(e.getParams().get(TutorialParamKey.TYPE));
            }
        });
        GearSlot slot = new GearSlot(UiTestHost.placeholderSkin(), false, new UnitData(), StarLevel.FOUR);
        // The name is the constant's name with the index appended: HERO_DETAIL_GEAR_SLOT plus 3
        // gives HERO_DETAIL_GEAR_SLOT3, the value asserted below.
        ActorExtensions.setTutorialName(slot, ButtonId.HERO_DETAIL_GEAR_SLOT.name() + 3);

        // Listeners are called directly, not through a stage, so no hit test or input processor
        // takes part.
        for (Object listener : slot.getListeners()) {
            if (listener instanceof ClickTapListener) {
                ((ClickTapListener) listener).onTap(new InputEvent());
            }
        }
        // Exactly one press is expected, so a second listener that posted the same event would
        // fail the test.
        assertEquals(1, pressed.size());
        assertEquals("HERO_DETAIL_GEAR_SLOT3", pressed.get(0));
    }

    @After
    public void clear() {
        EventBus.clearAll();
    }
}
