/*
 * Moderation dialog for a reported chat entry. It shows who sent the message and quotes it, then
 * offers mute actions and a report button, each wired to its own listener acting on the same
 * entry. Messages flagged as coming from moderators or staff get a notice in place of the mute
 * buttons. The list of durations is shared by every instance and is filled once at class load.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.social.ChatEntry;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.ChatExtraKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MuteDialog extends ResourceDialog {

    /**
     * Mute lengths in milliseconds, in button order: 15 minutes is 900,000, one hour is 3,600,000
     * and one day is 86,400,000.
     */
    private static final List<Long> muteDurations;


    static {
        muteDurations = new ArrayList();
        muteDurations.add(Long.valueOf(TimeUnit.MINUTES.toMillis(15L)));
        muteDurations.add(Long.valueOf(TimeUnit.HOURS.toMillis(1L)));
        muteDurations.add(Long.valueOf(TimeUnit.DAYS.toMillis(1L)));
    }

    public MuteDialog(ChatEntry entry) {
        super(AboutLabels.muteTitle);
        TextLabel reportTitle = WidgetFactory.wrappedHeadingLabelSized(AboutLabels.reportedByFormat.format(entry.message.sender.basicInfo.name, Long.valueOf(entry.message.sender.basicInfo.userID)), 14, 1);
        this.topContent.defaults().padBottom(UiHelper.scaleDp(10.0f));
        this.topContent.add(reportTitle).expandX().fillX();
        this.topContent.row();
        TextLabel reportMsg = WidgetFactory.wrappedContentLabel("\"" + entry.message.message + "\"", 1);
        this.topContent.add(reportMsg).expandX().fillX().minWidth(UiHelper.percentOfWidth(80.0f));
        this.topContent.row();
        // Either extra key on its own is enough to replace all the mute options with the notice.
        if (entry.message.extra.containsKey(ChatExtraKey.MODERATOR) || entry.message.extra.containsKey(ChatExtraKey.PRIREVIK_STAFF)) {
            TextLabel wimpBoi = WidgetFactory.wrappedContentLabel(AboutLabels.staffCannotBeMuted, 1);
            this.topContent.add(wimpBoi).expandX().fillX();
            this.topContent.row();
        } else {
            // The loop's update step calls row() after each button, so every duration button sits
            // on its own row. Each listener receives both the raw milliseconds for the request and
            // the formatted text for the log message.
            for (Iterator<Long> iterator = muteDurations.iterator(); iterator.hasNext(); this.topContent.row()) {
                Long muteDuration = iterator.next();
                String muteDurationStr = LocalizedStrings.formatDuration(muteDuration.longValue());
                Button muteActionButton = WidgetFactory.blueButton(this.skin, (CharSequence) AboutLabels.muteDurationFormat.format(muteDurationStr));
                muteActionButton.addListener(new MuteDurationListener(this, entry, muteDuration, muteDurationStr));

                this.topContent.add(muteActionButton).minWidth(UiHelper.percentOfWidth(40.0f));
            }

            Button muteForever = WidgetFactory.blueButton(this.skin, AboutLabels.muteForeverText);
            muteForever.addListener(new MuteForeverListener(this, entry));
            this.topContent.add(muteForever).minWidth(UiHelper.percentOfWidth(40.0f));
            this.topContent.row();
        }
        // The report button is added in both branches, below either the mute options or the staff
        // notice.
        Button reportPlayer = WidgetFactory.blueButton(this.skin, AboutLabels.reportPlayerText);

        reportPlayer.addListener(new ReportPlayerTicketListener(this, entry));
        this.topContent.add(reportPlayer).minWidth(UiHelper.percentOfWidth(40.0f)).padTop(UiHelper.scaleDp(15.0f));
        this.topContent.row();
    }
}
