/*
 * Names the three battle waves. getLabel formats the one-based wave number into the wave text,
 * while getIndex gives the zero-based position.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;

enum Wave {
    WAVE_1, WAVE_2, WAVE_3;

    public CharSequence getLabel() {
        String label = "";
        switch (this) {
        case WAVE_1:
            label = AboutLabels.waveNumber.format(1);
            break;
        case WAVE_2:
            label = AboutLabels.waveNumber.format(2);
            break;
        case WAVE_3:
             label = AboutLabels.waveNumber.format(3);
            break;
        }
        return label;
    }
    
    public int getIndex() {
        int index = 0;
        // WAVE_1 falls through to the default 0, so WAVE_1, WAVE_2 and WAVE_3 map to 0, 1 and 2,
        // the same as their ordinals.
        switch (this) {
            case WAVE_2:
                index = 1;
                break;
            case WAVE_3:
                index = 2;
                break;
            case WAVE_1:
            default:
                break;
        }
        return index;
    }
}
