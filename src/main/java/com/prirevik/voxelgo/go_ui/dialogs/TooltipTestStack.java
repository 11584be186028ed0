/*
 * Stack that acts as an InfoWidgetHost, telling the info system where to place a panel, which
 * panel to show and whether it can be closed. The sticky and above flags given at construction set
 * those answers.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidget;
import com.prirevik.voxelgo.go_ui.widgets.InfoWidgetHost;
import com.prirevik.voxelgo.go_ui.widgets.RequestInfoPanel;
import com.prirevik.voxelgo.network.messages.ChatMessage;

final class TooltipTestStack extends Stack implements InfoWidgetHost
{

    private TestTooltipsScreen owner;
    private boolean sticky;
    private boolean above;

    public TooltipTestStack(TestTooltipsScreen testTooltipsScreen, boolean sticky, boolean above)
    {
        super();
        this.owner = testTooltipsScreen;
        // Lets the stack itself receive touches, not only its children.
        setTouchable(Touchable.enabled);
        this.sticky = sticky;
        this.above = above;
    }

    @Override
    public Vector2 getInfoPosition()
    {
        // above picks the top-left corner (y equal to the height) instead of the bottom-left,
        // converted to stage coordinates.
        return above
                ? localToStageCoordinates(new Vector2(0, getHeight()))
                : localToStageCoordinates(new Vector2());
    }

    @Override
    public InfoWidget getInfoWidget()
    {
        // Each call builds a new ChatMessage with a fixed chat ID, sender ID and name, and wraps
        // it in a new RequestInfoPanel.
        ChatMessage m = new ChatMessage();
        m.chatId = 1L;
        m.sender.basicInfo.userID = 12343234L;
        m.sender.basicInfo.name = "Sender Name";
        ChatEntry entry = new ChatEntry(m, false, 0);
        return new RequestInfoPanel(owner.skin, entry);
    }

    @Override
    public boolean isAnchored()
    {
        return false;
    }

    @Override
    public boolean isClosable()
    {
        // Only sticky stacks report themselves closable, and none report themselves anchored.
        return sticky;
    }
}
