/*
 * Applies one progress report to the dialog's status label on the render thread.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.go_ui.screens.LoadingScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

final class ProgressUpdateRunnable implements Runnable 
{
    private ProgressCallback outer;
    private int percent;
    private long value1;
    private long value2;
    
    ProgressUpdateRunnable(ProgressCallback progressCallback, int percent, long value1, long value2)
    {
        this.outer = progressCallback;
        this.percent = percent;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public void run()
    {
        if (outer.owner.statusLabel != null)
        {
            // Exactly 100 shows the completion text instead of numbers; a report of 99 still shows
            // the formatted progress.
            if (this.percent == 100)
            {
                outer.owner.statusLabel.setText(AboutLabels.updateComplete);
            }
            else
            {
                // value1 and value2 are the received and total counts, in the order that
                // onProgress passes them.
                outer.owner.statusLabel.setText(AboutLabels.updateProgress.format(percent, LoadingScreen.formatDownloadProgress(value1,
                    value2)));
            }
        }
    }
}
