/*
 * Shows one chat entry as a row with a faint background under a table that holds a blue info
 * button and the wrapped message text. onPreviewChanged stores the entry and rebuilds every child.
 * getMessage returns that stored entry and getView returns the row itself.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.CircularButtonTheme;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

public final class InfoRow extends Stack implements ChatPreviewSource {
    private AtlasSkin infoHost;
    /**
     * Null until the first onPreviewChanged call, so getMessage returns null before then.
     */
    private ChatEntry info;
    private Image background;

    public InfoRow(final AtlasSkin infoHost) {
        this.infoHost = infoHost;
    }

	@Override
	public final void onPreviewChanged(ChatEntry entry, boolean overview) {
        this.info = entry;
        // Each call rebuilds the row: GuildChatPanel calls this again on every row when a message changes.
        clearChildren();

        // White at 5 percent alpha, added before the content so it lies underneath it in the
        // stack.
        background = WidgetFactory.colorSquareRgba(infoHost, 1, 1, 1, 0.05f);

        Table content = new Table();
        TextLabel nameLabel = WidgetFactory.wrappedContentLabelSized(info.message.message, 12, 1);
        
        // The button is 35 dp wide, and UiHelper.getScaledHeight takes its height from the up
        // drawable at that width.
        float buttonSize = UiHelper.scaleDp(35.0f);
        Button infoButton = WidgetFactory.iconButton(infoHost, buttonSize, "common/common/icon_info", CircularButtonTheme.BLUE);
        infoButton.addListener(new InfoClickListener(this));
        
        // The right pad is zero, so the label's own 5 dp pad is the only gap between the button
        // and the text.
        content.add(infoButton).size(buttonSize, UiHelper.getScaledHeight(infoButton.getStyle().up, buttonSize)).pad(UiHelper.scaleDp(5.0F)).padRight(0.0f);
        // expandX and fillX give the message all the remaining width to wrap in.
        content.add(nameLabel).expandX().fillX().pad(UiHelper.scaleDp(5.0F));
        
        add(background);
        add(content);
    }

	@Override
	public final Actor getView() {
		return this;
	}

	@Override
	public final ChatEntry getMessage() {
		return info;
	}

}
