/*
 * Starts a guild name search from the search screen. It marks the screen as past its initial
 * state, shows the loading label, sends a SearchGuildsRequest carrying the field's text and then
 * clears the field. GuildRequestHandler fills in the results later.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.prirevik.voxelgo.GameHolder;
import com.prirevik.common.ui.textfield.TextFieldWidget;
import com.prirevik.voxelgo.go_ui.ClickTapListener;
import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.network.messages.SearchGuildsRequest;
import com.prirevik.voxelgo.network.messages.SearchGuildsResponse;

final class SearchGuildListener extends ClickTapListener {
    private GuildSearchScreen screen;
    private TextFieldWidget searchField;

    SearchGuildListener(GuildSearchScreen guildSearchScreen, TextFieldWidget textFieldWidget) {
        this.screen = guildSearchScreen;
        this.searchField = textFieldWidget;
    }

    @Override
    public final void onTap(InputEvent inputEvent) {
        // Once this is false, empty results use the search empty text, and later rebuilds of the
        // screen show the prompt instead of fetching recommendations.
        this.screen.initialState = false;
        this.screen.durationFor(AboutLabels.guildSearchTitle);
        this.screen.showLoadingState();
        SearchGuildsRequest searchGuildsRequest = new SearchGuildsRequest();
        // The text is read before the field is cleared at the end, so the request carries what was
        // typed; an empty field sends an empty name.
        searchGuildsRequest.nameSearch = this.searchField.getText();
        // The handler is given the request itself so it can remove its own listener after the
        // first response.
        searchGuildsRequest.addResponseListener(SearchGuildsResponse.class, new GuildRequestHandler(this.screen, searchGuildsRequest));
        GameHolder.game.getNetwork().send(searchGuildsRequest);
        this.searchField.setText("");
    }
}
