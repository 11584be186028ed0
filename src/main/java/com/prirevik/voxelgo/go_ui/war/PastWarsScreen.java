/*
 * Asks the server for the guild's past war summaries when built, and redraws its content when they
 * arrive. The constructor sends the request with a listener attached. The receiver later sets
 * pastWars on the render thread and calls onShowContent again. Until then pastWars is null and a
 * loading label is shown. Afterwards the list is sorted and drawn as one row view per summary, or
 * as a text when the list is empty.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.RequestWarSummaries;
import com.prirevik.voxelgo.network.messages.WarSummaries;
import com.prirevik.voxelgo.network.messages.WarSummary;

import java.util.Collections;

/**
 * Lists the guild's past war summaries.
 */
public final class PastWarsScreen extends ResourceBarScreen {
    /**
     * Null until the response arrives; the receive runnable is the only place shown that sets it.
     */
    WarSummaries pastWars;



    /** Creates the screen. */
    public PastWarsScreen() {
        super("PastWarsScren",AboutLabels.pastWarsTitle);

        final RequestWarSummaries message = new RequestWarSummaries();
        message.guildId = com.prirevik.voxelgo.GameHolder.game.getGuild().getGuildId();
        message.addResponseListener(WarSummaries.class, new MessageReceiver(this, message));
        com.prirevik.voxelgo.GameHolder.game.getNetwork().send(message);
    }

    @Override
    public final void onShowContent() {
        this.contentTable.clearChildren();
        Table t = new Table();
        t.defaults().expandX().fillX();

        if (pastWars != null) {
            // Sorts the received list in place, so every redraw reorders the same list object.
            Collections.sort(pastWars.summaries,new ReportOrderComparator(this));

            if(pastWars.summaries.isEmpty()){
                this.contentTable.add(WidgetFactory.wrappedHeadingLabelSized(AboutLabels.noPastWarsText,14,1)).pad(UiHelper.scaleDp(10.0f)).expand().fillX();
            }else{
                this.contentTable.add(t).expand().fillX().top();
                // Index handed to each row view, counting from 0 in sorted order.
                int i = 0;
                for(WarSummary s:pastWars.summaries){
                    t.add(new ReportRowView(this,skin,i++,s)).expand().top();
                    t.row();
                }
                // Trailing empty cell takes the spare height so the rows stay at the top.
                t.add().expandY();
            }
        }else{
            this.contentTable.add(WidgetFactory.headingLabelSized(AboutLabels.loadingText,14)).expand();
        }
    }
}
