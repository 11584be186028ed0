/*
 * Guild search screen with two layouts. If guilds are still locked for the player, buildContent
 * shows one info panel with a progress bar of the player's size toward the required level and then
 * returns. Otherwise it builds a header holding a create button and a search field with its
 * button, placed over a vertically scrolling results table. The first unlocked build shows a
 * loading text and asks the server for recommended guilds, while later builds show a search
 * prompt. The listener and runnable classes in this package write into resultsTable, and
 * SearchGuildListener clears initialState when the first search is made.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.ui.textfield.TextFieldWidget;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.game.data.misc.Unlockable;
import com.prirevik.voxelgo.game.data.misc.Unlockables;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.widgets.ProgressBar;
import com.prirevik.voxelgo.network.messages.ListRecGuildsResponse;
import com.prirevik.voxelgo.network.messages.ListRecommendedGuilds;

public final class GuildSearchScreen extends ResourceBarScreen {
    /**
     * Written by this screen's loading and prompt states and by the response runnables; a new
     * table replaces it on each unlocked build.
     */
    Table resultsTable;
    /**
     * Stays true until a search is sent; it decides whether a build fetches recommended guilds and
     * which empty text a response shows.
     */
    boolean initialState = true;

    public GuildSearchScreen() {
        super("GuildSearchScreen", AboutLabels.guildSearchTitle);
    }

    @Override
    public final void onShowContent() {
    }

    @Override
    protected final boolean showHeaderButton() {
        return false;
    }

    @Override
    public final void buildContent() {
        super.buildContent();
        // In the locked branch the whole screen is a single info panel on contentTable, and this
        // method creates no search widgets and sends no request.
        if (!Unlockables.isUnlocked(Unlockable.GUILDS, GameHolder.game.getPlayer())) {
            int requiredLevel = Unlockables.getRequiredLevel(Unlockable.GUILDS);
            // The explanation text is the locked message followed by the formatted unlock
            // requirement.
            String txt = AboutLabels.guildsLockedText.toString() + " " + AboutLabels.unlockRequirementFormat.format(AboutLabels.memberLimitFormat, requiredLevel).toString();
            TextLabel headingLabel = WidgetFactory.headingLabel(AboutLabels.guildLevelFormat.format(Integer.valueOf(Unlockables.getRequiredLevel(Unlockable.GUILDS))));
            Image image = new Image(this.skin.getDrawable("common/common/icon_team_level"), Scaling.fit);
            TextLabel wrappedContentLabel = WidgetFactory.wrappedContentLabel(txt, 1);
            ProgressBar progressBar = WidgetFactory.progressBar(this.skin, "button_blue");
            // Progress is the player's size divided by the required level: size 6 against a
            // required level of 10 gives 0.6, and the label on top reads "6/10".
            progressBar.setProgressInstant(((float) this.appContext.getPlayer().getSize()) / ((float) requiredLevel));
            Stack stack = new Stack();
            TextLabel buttonLabel = WidgetFactory.buttonLabel(UiHelper.formatCompactInt(this.appContext.getPlayer().getSize()) + "/" + requiredLevel);
            stack.add(progressBar);
            stack.add(WidgetFactory.centeredCell(buttonLabel));
            Table table = new Table();
            table.add(headingLabel).expandX().padTop(UiHelper.scaleDp(5.0f)).colspan(2);
            table.row();
            // The negative right padding of 0.35 × 50dp (−17.5dp) pulls the bar under the icon's
            // edge, and the later toFront call draws the icon over the bar.
            table.add(image).size(UiHelper.scaleDp(50.0f)).expandX().right().padRight(UiHelper.scaleDp(50.0f) * -0.35f);
            table.add(stack).width(UiHelper.percentOfWidth(50.0f)).expandX().left();
            table.row();
            table.add(wrappedContentLabel).expandX().fillX().pad(UiHelper.scaleDp(5.0f)).colspan(2);
            image.toFront();
            Stack panelBackground = WidgetFactory.panelBackground(this.skin);
            panelBackground.add(table);
            this.contentTable.setBackground(this.skin.getDrawable("base/panels/background"));
            this.contentTable.add(panelBackground).expandX().fillX().padLeft(UiHelper.scaleDp(10.0f)).padRight(UiHelper.scaleDp(10.0f));
            return;
        }
        Button blueButton = WidgetFactory.blueButton(this.skin, AboutLabels.createGuildText);
        blueButton.addListener(new CreateGuildListener(this));
        // The field starts empty; SearchGuildListener reads it and then clears it on each search
        // tap.
        TextFieldWidget textField = WidgetFactory.textField(this.skin, "");
        textField.setFontSize(UiHelper.scaleDp(12.0f));
        textField.setHintText(AboutLabels.searchHintText);
        Button blueButton2 = WidgetFactory.blueButton(this.skin, AboutLabels.searchButtonText);
        blueButton2.addListener(new SearchGuildListener(this, textField));
        Stack stack2 = new Stack();
        stack2.add(blueButton2);
        Table table2 = new Table();
        table2.add(textField).expandX().fillX().width(UiHelper.percentOfWidth(40.0f));
        // The negative left padding makes the search button overlap the right edge of the field.
        table2.add(stack2).padLeft(UiHelper.scaleDp(-14.0f));
        Table table3 = new Table();
        table3.padLeft(UiHelper.scaleDp(8.0f)).padRight(UiHelper.scaleDp(8.0f)).padTop(UiHelper.scaleDp(10.0f)).padBottom(UiHelper.scaleDp(10.0f));
        table3.add(blueButton);
        table3.add().expandX();
        table3.add(table2).fillX();
        Stack panelBackground2 = WidgetFactory.panelBackground(this.skin);
        panelBackground2.add(table3);
        Image image2 = new Image(this.skin.getDrawable("common/common/shadow_top"));
        // The top shadow is drawn at 60% alpha at the bottom of the header, and its −5dp bottom
        // padding lets it extend over the top of the results.
        image2.getColor().a = 0.6f;
        Table table4 = new Table();
        table4.add(image2).expand().bottom().fillX().height(UiHelper.scaleDp(5.0f)).padBottom(UiHelper.scaleDp(-5.0f));
        panelBackground2.add(table4);
        this.resultsTable = new Table();
        ScrollPane scrollPane = new ScrollPane(this.resultsTable);
        // Horizontal scrolling is disabled, so the results are laid out to the pane's width and
        // scroll only vertically.
        scrollPane.setScrollingDisabled(true, false);
        this.overlayTable.add(panelBackground2).expandX().fillX();
        this.overlayTable.row();
        this.overlayTable.add(scrollPane).expand().fill();
        // Moving the header to the front makes it and its shadow draw over the scroll pane, which
        // was added after it.
        panelBackground2.toFront();
        if (this.initialState) {
            showLoadingState();
            ListRecommendedGuilds listRecommendedGuilds = new ListRecommendedGuilds();
            // The handler removes itself from this request after the first ListRecGuildsResponse
            // and fills resultsTable through SearchResultRunnable.
            listRecommendedGuilds.addResponseListener(ListRecGuildsResponse.class, new SearchResultHandler(this, listRecommendedGuilds));
            GameHolder.game.getNetwork().send(listRecommendedGuilds);
            return;
        }
        // Once a search has been made, a rebuild sends no request and only shows the search
        // prompt, so earlier results are not restored.
        this.resultsTable.clearChildren();
        TextLabel contentLabelSized = WidgetFactory.contentLabelSized(AboutLabels.searchPromptText, 16);
        this.resultsTable.add(contentLabelSized).expand();
    }

    /**
     * Replaces any current results with a loading label, and runs before each request is sent.
     */
    final void showLoadingState() {
        this.resultsTable.clearChildren();
        TextLabel contentLabelSized = WidgetFactory.contentLabelSized(AboutLabels.loadingText, 16);
        this.resultsTable.add(contentLabelSized).expand();
    }
}
