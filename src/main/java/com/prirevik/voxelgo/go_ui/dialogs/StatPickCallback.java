/*
 * Receives the stat name chosen in the selection dialog and writes it into the stat button's text,
 * where StatAddListener reads it.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.team.editor.SelectionCallback;

final class StatPickCallback implements SelectionCallback
{
    private StatPickerClickListener pickerListener;
    
    StatPickCallback(StatPickerClickListener pickerListener)
    {
        this.pickerListener = pickerListener;
    }

    @Override
    public void onSelected(Object selected)
    {
        // The cast holds because the dialog lists only String names.
        String stat = (String)selected;
        pickerListener.statField.setText(stat);
    }
}
