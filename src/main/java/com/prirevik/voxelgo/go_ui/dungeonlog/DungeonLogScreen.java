/*
 * Screen that shows the dungeon log for a board. The constructor keeps the battle mode and board,
 * reads the board's fog data as the current floor and sends a history request. When a
 * DungeonHistoryMessage arrives, onServerMessage stores it and calls onShowContent. That builds,
 * inside a scroll pane, a summary of the current floor, a summary of the previous floor when the
 * history has at least two entries, and one for the whole history. Until a reply is stored,
 * onShowContent shows noLogText instead. buildContent must run before onShowContent, because it
 * creates the table and scroll pane that onShowContent clears and fills.
 */
package com.prirevik.voxelgo.go_ui.dungeonlog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.grunt.core.Message;
import com.prirevik.voxelgo.game.ServerRequests;
import com.prirevik.voxelgo.game.dungeon.map.DungeonBoard;
import com.prirevik.voxelgo.game.dungeon.map.TurnState;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;
import com.prirevik.voxelgo.go_ui.widgets.HeroLevelBar;
import com.prirevik.voxelgo.go_ui.widgets.TorchWidget;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.DungeonHistoryMessage;

public final class DungeonLogScreen extends ResourceBarScreen {
    private Table contentTable2;
    private ScrollPane buildLayout;
    private Stack createHeader;
    private Container<Actor> container;
    private TorchWidget rightWidget;
    private HeroLevelBar leftWidget;
    private DungeonHistoryMessage logResponse;
    private BattleMode logMessage;
    private DungeonBoard dungeon;
    private TurnState currentFloor;

    public DungeonLogScreen(BattleMode logMessage, DungeonBoard dungeon) {
        super("DungeonLogScreen", AboutLabels.dungeonLogTitle);
        this.logMessage = logMessage;
        this.dungeon = dungeon;
        this.currentFloor = dungeon.getFogData();
        // The request goes out from the constructor. The reply is handled later in
        // onServerMessage.
        ServerRequests.dungeonGetHistory(dungeon);
    }

    @Override
    public final boolean onServerMessage(Message message) {
        // Any other message type returns false and leaves the screen as it is.
        if (message instanceof DungeonHistoryMessage) {
            this.logResponse = (DungeonHistoryMessage)message;
            this.onShowContent();
            return true;
        }
        return false;
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        this.contentTable2 = new Table();
        this.buildLayout = new ScrollPane(this.contentTable2);
    }

    @Override
    protected final Table createHeader() {
        Table headerTable = new Table();
        headerTable.padLeft(UiHelper.scaleDp(5.0F)).padRight(UiHelper.scaleDp(5.0F));
        this.rightWidget = new TorchWidget(this.skin, this.logMessage);
        this.leftWidget = new HeroLevelBar(this.skin, this.logMessage);
        Table levelTable = new Table();
        levelTable.add((Actor)(new Image(this.skin.getDrawable("external_dungeon/external_dungeon/stairs"), Scaling.fit))).size(UiHelper.scaleDp(30.0F));
        levelTable.add((Actor)WidgetFactory.contentLabel(LocalizedStrings.formatAbbreviated(this.dungeon != null ? this.dungeon.getLevel() : 0)));
        headerTable.add((Actor)this.leftWidget).uniformX().expandX().left();
        headerTable.add((Actor)levelTable).expandX();
        headerTable.add((Actor)this.rightWidget).uniformX().expandX().right();
        return headerTable;
    }

    @Override
    public final void onShowContent() {
        // Both tables are cleared first, so a repeated call, such as a second history reply,
        // replaces the summaries instead of appending to them.
        this.contentTable2.clearChildren();
        this.overlayTable.clearChildren();
        (new Table()).add().height(UiHelper.scaled30 + UiHelper.scaledNeg2Point5);
        this.container = new Container();
        this.container.fillX();
        this.createHeader = new Stack();
        this.createHeader.add((Actor)((new Container(WidgetFactory.dividerLine(this.skin))).fillX().bottom()));
        if (this.logResponse == null) {
            this.overlayTable.add((Actor)WidgetFactory.contentLabelSized(AboutLabels.noLogText, 18)).expand().center();
        } else {
            Table contentTable = new Table();
            contentTable.add((Actor)this.container).expandX().fillX();
            contentTable.row();
            contentTable.add((Actor)this.buildLayout).expand().fill();
            this.overlayTable.add((Actor)contentTable).expand().fill();
            // The fog data is read again here, so the current floor reflects the board at the time
            // of the reply rather than at construction.
            currentFloor = dungeon.getFogData();
            // the second to last log entry is shown as the previous floor
            TurnState lastRoom = null;
            // With fewer than two entries only the current floor and the history totals appear.
            // With 4 entries, index 2 is used.
            if (this.logResponse.logs.size() > 1) {
                lastRoom = new TurnState(this.logResponse.logs.get(this.logResponse.logs.size() - 2));
            }
            this.contentTable2.add((Actor)(new DungeonFloorSummary(this, currentFloor, this.skin))).expandX().fillX().top();
            this.contentTable2.row();
            if (lastRoom != null) {
                this.contentTable2.add((Actor)(new DungeonFloorSummary(this, lastRoom, this.skin))).expandX().fillX().top();
                this.contentTable2.row();
            }
            // The history summary comes last and uses expand(), so it takes the remaining height
            // of the scroll content.
            this.contentTable2.add((Actor)(new DungeonFloorSummary(this, this.logResponse, this.skin))).expand().fillX().top();
        }
    }

}
