/*
 * Modal dialog that starts an asynchronous asset update for four load phases and shows its
 * progress in statusLabel, which ProgressCallback and the runnables it posts write to.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.utils.Align;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.LoadPhase;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.BaseScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

import java.util.ArrayList;
import java.util.List;

public final class ProgressDialog extends ResourceDialog
{
    /**
     * Package-private so that ProgressUpdateRunnable and ProgressCallback can set its text.
     */
    TextLabel statusLabel;
    private boolean closeOnDone = true;

    public ProgressDialog(String text, final Runnable onDone, boolean closeOnDone)
    {
        super(AboutLabels.updateTitle.toString());
        this.closeOnDone = closeOnDone;
        
        TextLabel promptLabel = WidgetFactory.wrappedContentLabel(AboutLabels.updatePrompt, Align.center);
        
        topContent.add(promptLabel).expandX().fillX();
        topContent.row();
        
        // Empty until the first progress report arrives.
        statusLabel = WidgetFactory.contentLabel("");
        
        topContent.add(statusLabel).expandX();
        
        List<LoadPhase> extensions = new ArrayList<LoadPhase>();
        
        extensions.add(LoadPhase.WORLD_ADDITIONAL);
        extensions.add(LoadPhase.SOUND);
        extensions.add(LoadPhase.UI_DYNAMIC);
        extensions.add(LoadPhase.TEXT);
        
        // Scheduled last, once statusLabel exists; ProgressCallback posts its updates back to this
        // dialog.
        com.prirevik.voxelgo.GameHolder.game.getEventLogger().scheduleAsyncUpdate(0L, text, new ProgressCallback(this, onDone), extensions);
    }
    
    @Override
    public boolean isDismissable()
    {
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // When closeOnDone is true, back opens the quit prompt instead of closing; when it is
        // false, back closes this dialog.
        if (closeOnDone)
        {
            BaseScreen.showQuitPrompt();
        }
        else
        {
            close();
        }
    }
}
