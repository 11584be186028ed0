/*
 * Shows a non-interactive error strip with a four-frame icon animation beside a message, and keeps
 * it on screen until the network reports no pending task. The constructor stacks the frames in one
 * Stack, hides them all by zeroing alpha, then calls cycleImage to show the first frame. act
 * drives the animation from wall-clock time, calling cycleImage once more than 500 ms have passed
 * since the last cycle. It closes the window as soon as hasPendingTask returns false. Back presses
 * are ignored and isDismissable returns false; within this class, close is called only from that
 * check.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.ModalWindow;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import aurelienribon.tweenengine.Tween;

/**
 * Animated notice shown while there is a problem with the connection.
 */
public final class ConnectionErrorWindow extends ModalWindow
{
    private List<Image> images;
    /**
     * Frame that the next cycleImage call shows; kept in the range 0..3.
     */
    private int currentIndex;
    /**
     * The System.currentTimeMillis() value of the last cycle, compared against the current time in
     * act.
     */
    private long lastCycleTime;
    
    public ConnectionErrorWindow()
    {
        this.images = new ArrayList<Image>();
        this.currentIndex = 0;
        
        this.setName("ConnectionDisplayWindow");
        
        Stack displayGroup = new Stack();
        
        // Stacked animation frames
        Image icon = new Image(this.skin.getDrawable("base/connection_error/connect1"), Scaling.fit);
        displayGroup.add(icon);
        images.add(icon);
        
        icon = new Image(this.skin.getDrawable("base/connection_error/connect2"), Scaling.fit);
        displayGroup.add(icon);
        images.add(icon);

        icon = new Image(this.skin.getDrawable("base/connection_error/connect3"), Scaling.fit);
        displayGroup.add(icon);
        images.add(icon);

        icon = new Image(this.skin.getDrawable("base/connection_error/connect4"), Scaling.fit);
        displayGroup.add(icon);
        images.add(icon);
        
        // Background panel
        Image panelColor = new Image(this.skin.getDrawable("base/panels/panel_error"));
        
        TextLabel errorDetails = WidgetFactory.contentLabelSized(AboutLabels.connectionErrorMessage, 18);
        
        Table contentColumn = new Table();
        contentColumn.padBottom(UiHelper.scaleDp(15.0f));
        // The 50 dp icon is pushed right and the text left, so the two meet near the middle of the
        // row.
        contentColumn.add(displayGroup).size(UiHelper.scaleDp(50.0f)).expandX().right();
        contentColumn.add(errorDetails).expandX().left().padRight(UiHelper.scaleDp(15.0f));
        
        Stack contentGroup = new Stack();
        contentGroup.add(panelColor);
        contentGroup.add(contentColumn);
        
        this.add(contentGroup).expandX().fillX();
        
        // The window takes no touch input
        this.setTouchable(Touchable.disabled);
        
        // Hide everything by default
        Iterator<Image> it = images.iterator();
        while (it.hasNext())
        {
            Image curImg = it.next();
        
            // With every frame at alpha 0, the first cycleImage shows frame 0 without starting any
            // fade tween.
            curImg.getColor().a = 0.0f;
        }
    
        // Show the first frame
        cycleImage();
    }

    /**
     * Shows the current frame, fades out the others and advances to the next frame.
     */
    private void cycleImage()
    {
        for(int i = 0; i < images.size(); i++)
        {
            Image curImg = images.get(i);
            if(i == this.currentIndex)
            {
                curImg.getColor().a = 1.0f;
            }
            else
            {
                // Only frames that are still visible get a fade; in steady state that is the frame
                // shown on the previous cycle.
                if (curImg.getColor().a > 0.0f)
                {
                    // A 0.4 second tween toward 0, run by the game's shared tween manager rather
                    // than by this actor.
                    Tween wave = Tween.to(curImg, 3, 0.4f).target(0.0f);
                    com.prirevik.voxelgo.GameHolder.game.getTweenManager().add(wave);
                }
            }
        }
        currentIndex += 1;
        // Wraps after the fourth frame: index 3 is shown, becomes 4, and resets to 0.
        if(currentIndex > 3)
        {
            currentIndex = 0;
        }
        
        lastCycleTime = System.currentTimeMillis();
    }
    
    @Override
    public void act(float delta)
    {
        super.act(delta);
        
        // The elapsed time must be strictly more than 500 ms and is checked every frame, so the
        // frame rate only affects how late a cycle lands.
        if((System.currentTimeMillis() - lastCycleTime) > 500L)
        {
            cycleImage();
        }
        
        // Close once the connection problem is over
        if(!com.prirevik.voxelgo.GameHolder.game.getNetwork().hasPendingTask())
        {
            close();
        }
    }

    @Override
    protected boolean shouldAddBackground()
    {
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // The back button does not close this window
    }

    @Override
    public boolean isDismissable()
    {
        return false;
    }
}
