/*
 * Teleports a debug unit to typed coordinates and a Y-axis rotation, after stripping its queued
 * ChaseMovement and RotateTask actions from both the sync and the parallel lists. Tasks are first
 * collected into two arrays and removed by timestamp only after iteration ends, so neither list
 * changes while its iterator is in use. On success it closes the popup and the position panel.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.utils.Array;
import com.prirevik.common.textfield.DialogTextField;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.simulation.ChaseMovement;
import com.prirevik.voxelgo.simulation.RotateTask;
import com.prirevik.voxelgo.simulation.SimTask;

import java.util.Iterator;

final class SyncUnitsListener extends ChangeListener
{
    private ChangePositionDialog panel;
    private CombatUnit unit;
    private DialogTextField x;
    private DialogTextField y;
    private DialogTextField z;
    private DialogTextField rotationY;
    private ResourceDialog popup;

    SyncUnitsListener(ChangePositionDialog panel, CombatDebugWindow combatDebugWindow, CombatUnit unit, DialogTextField x, DialogTextField y, DialogTextField z,
        DialogTextField rotationY, ResourceDialog popup)
    {
        this.panel = panel;
        this.unit = unit;
        this.x = x;
        this.y = y;
        this.z = z;
        this.rotationY = rotationY;
        this.popup = popup;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        // Pending move and rotate actions are dropped before the unit is placed
        Array<SimTask<?>> sync = new Array<SimTask<?>>();
        
        Iterator<SimTask<?>> it = unit.getSyncActionIterable().iterator();
        
        while (it.hasNext())
        {
            SimTask<?> action = it.next();
            
            if (action instanceof ChaseMovement || action instanceof RotateTask)
            {
                sync.add(action);
            }
        }
        
        // A separate array for the parallel list, since its tasks are removed with a different
        // method.
        Array<SimTask<?>> parallel = new Array<SimTask<?>>();
        
        it = unit.getParallelActionIterable().iterator();
        
        while (it.hasNext())
        {
            SimTask<?> action = it.next();
            
            if (action instanceof ChaseMovement || action instanceof RotateTask)
            {
                parallel.add(action);
            }
        }
        
        for (SimTask<?> action : sync)
        {
            // Each task is identified by its getTimestamp value.
            unit.removeSyncActionById(action.getTimestamp(), false);
        }
        
        for (SimTask<?> action : parallel)
        {
            unit.removeParallelActionById(action.getTimestamp(), false);
        }
        
        // Text that is not a number leaves the dialogs open; the queued actions are already removed
        // by then.
        try {
            // All three parses happen before setPositionXYZ runs, so bad x, y or z text leaves the
            // position unchanged.
            unit.setPositionXYZ(Float.parseFloat(x.getText()), Float.parseFloat(y.getText()), Float.parseFloat(z.getText()));
            // If only rotationY is bad, the new position has already been applied by the time the
            // exception is caught.
            unit.getRotation().set(Vector3.Y, Float.parseFloat(rotationY.getText()));
        } catch (NumberFormatException e) {
            return;
        }
        popup.closeWithResult(2, true);
        panel.closeWithResult(2, true);
    }
}
