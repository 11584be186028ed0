/*
 * Builds one clickable row of the past-wars list from a WarSummary: the player's guild on the
 * left, the result and start date in the middle, and the enemy guild on the right. Each side shows
 * the guild name, its crown snapshot and, when nonzero, a coloured signed crown change. The crown
 * icon sits on the outer edge of each side. Taps go to a ReportClickListener.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ScrollRowPanel;
import com.prirevik.voxelgo.network.messages.WarSummary;

final class ReportRowView extends ScrollRowPanel {
    public ReportRowView(PastWarsScreen windowScreen, AtlasSkin skin, int id, WarSummary report) {
        super(skin, id, true);

        // Enables touch so the row receives the taps that the listener added at the end handles.
        setTouchable(Touchable.enabled);

        Table heroTable = new Table();
        Table middleTable = new Table();
        Table villianTable = new Table();

        // An unfinished war shows in progress. For an ended war, our keep destroyed means defeat
        // and is checked first, so it wins if both keeps fell; an enemy keep destroyed means
        // victory; anything else is a draw.
        middleTable.add(report.ended ? (report.yourGuild.keepDestroyed ? WidgetFactory.headingLabelColored(AboutLabels.WAR_DEFEAT, 20, "red") : (report.enemyGuild.keepDestroyed ? WidgetFactory.headingLabelColored(AboutLabels.WAR_VICTORY, 20, "green") : WidgetFactory.headingLabelColored(AboutLabels.WAR_DRAW, 20, "white"))) : WidgetFactory.headingLabelColored(AboutLabels.WAR_IN_PROGRESS, 20, "bright_blue"));
        middleTable.row();
        middleTable.add(WidgetFactory.contentLabelSized(UiHelper.formatMonthDay(report.startTime), 16));

        // colspan(5) lets the name span the cells of the row below it.
        heroTable.add(WidgetFactory.headingLabelSized(report.yourGuild.info.name, 16)).colspan(5).left();
        heroTable.row();

        Image heroIcon = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
        heroTable.add(heroIcon).size(UiHelper.scaleDp(30.0f));
        heroTable.add(WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(report.yourGuild.crownsSnapshot), 14)).expandX().left();
        if (report.yourGuild.crownsDelta != 0) {
            int scoreChange = report.yourGuild.crownsDelta;
            // A positive change shows in green and a negative one in red; a zero change is skipped
            // by the check above.
            heroTable.add(WidgetFactory.contentLabelColored(UiHelper.formatSignedInt(scoreChange), 14, scoreChange > 0 ? "green" : "red")).space(UiHelper.scaleDp(3.0f));
        }

        villianTable.add(WidgetFactory.headingLabelSized(report.enemyGuild.info.name, 16)).colspan(5).right();
        villianTable.row();
        // The enemy side adds its count and change before the icon, so the icon ends at the right
        // edge.
        villianTable.add(WidgetFactory.contentLabelSized(UiHelper.formatCompactInt(report.enemyGuild.crownsSnapshot), 14)).expandX().right();
        if (report.enemyGuild.crownsDelta != 0) {
            int scoreChange = report.enemyGuild.crownsDelta;
            villianTable.add(WidgetFactory.contentLabelColored(UiHelper.formatSignedInt(scoreChange), 14, scoreChange > 0 ? "green" : "red")).space(UiHelper.scaleDp(3.0f));
        }

        Image villianIcon = new Image(skin.getDrawable("external_war/external_war/icon_war_crown"), Scaling.fit);
        villianTable.add(villianIcon).size(UiHelper.scaleDp(30.0f));

        Table all = new Table();
        all.pad(UiHelper.scaleDp(5.0f));

        // uniformX gives the two side tables equal width, which keeps the middle column centred.
        all.add(heroTable).uniformX().expandX().left();
        all.add(middleTable).expandX();
        all.add(villianTable).uniformX().expandX().right();

        addListener(new ReportClickListener(this, windowScreen, report));

        add(all);
    }
}
