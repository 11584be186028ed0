/*
 * Runs on the render thread after completion: closes the progress dialog, then calls onDone, which
 * ProgressCallback posts only when onDone is non-null.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

final class ProgressFinishRunnable implements Runnable 
{
    private ProgressCallback outer;
    
    ProgressFinishRunnable(ProgressCallback outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.owner.close();
        outer.onDone.run();
    }
}
