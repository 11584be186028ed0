/*
 * Receives progress of the asset update started by ProgressDialog and forwards it to that dialog
 * on the render thread through Gdx.app.postRunnable. Progress updates the status label, completion
 * closes the dialog and runs onDone, and failure shows a failure message. Start and cancel events
 * are ignored.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.Gdx;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.assetupdate.UpdateCallback;

final class ProgressCallback implements UpdateCallback
{
    final ProgressDialog owner;
    final Runnable onDone;

    ProgressCallback(ProgressDialog owner, Runnable onDone)
    {
        this.owner = owner;
        this.onDone = onDone;
    }

    @Override
    public void onStart(long total)
    {

    }

    @Override
    public void onProgress(int percent, long received, long total)
    {
        Gdx.app.postRunnable(new ProgressUpdateRunnable(this, percent, received, total));
    }

    @Override
    public void onComplete()
    {
        // With no onDone, completion posts nothing, so the dialog stays open and keeps showing its
        // last status.
        if (this.onDone != null)
        {
            Gdx.app.postRunnable(new ProgressFinishRunnable(this));
        }
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onFailure()
    {
        // This posts the label update to the render thread.
        Gdx.app.postRunnable(new Runnable()
        {
            @Override
            public void run()
            {
                ProgressCallback.this.owner.statusLabel.setText(AboutLabels.updateFailed);
            }
        });
    }
}
