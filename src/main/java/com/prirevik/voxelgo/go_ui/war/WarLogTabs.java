/*
 * Serves as the screen's tab source. getEntries builds the localized titles and records which tab
 * each title belongs to. addEntry maps a chosen title back to its tab, stores it as the screen's
 * currentTab and rebuilds the entry list. getSubtitle shows the current tab's title.
 */
package com.prirevik.voxelgo.go_ui.war;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class WarLogTabs implements ExpeditionTextSource {
    private WarLogScreen screen;
    private HashMap<CharSequence, WarLogTab> tabsByTitle;
    private List<WarLogTab> tabs;

    WarLogTabs(WarLogScreen self) {
        this.screen = self;
        this.tabsByTitle = new HashMap<>();
        this.tabs = new ArrayList<>();
        // The tabs are listed in reverse because getEntries inserts each title at index 0, so
        // entries come out as Attacks, Defenses, Your Guild, Enemy Guild.
        this.tabs.add(WarLogTab.ENEMY_GUILD);
        this.tabs.add(WarLogTab.YOUR_GUILD);
        this.tabs.add(WarLogTab.DEFENSES);
        this.tabs.add(WarLogTab.ATTACKS);
    }

    @Override
    public final List<CharSequence> getEntries() {
        List<CharSequence> entries = new ArrayList<>();
        for (WarLogTab tabType : this.tabs) {
            CharSequence tabTitle = WarLogScreen.tabTitle(tabType);
            // The map is refilled on each call; a title that maps to no tab is never recorded.
            this.tabsByTitle.put(tabTitle, tabType);
            entries.add(0, tabTitle);
        }
        return entries;
    }

    @Override
    public final void addEntry(CharSequence tabTitle) {
        // Depends on getEntries having filled tabsByTitle, and on the title matching one recorded
        // there.
        this.screen.currentTab = this.tabsByTitle.get(tabTitle);
        this.screen.rebuildEntries();
    }

    @Override
    public final CharSequence getTitle() {
        return AboutLabels.warLogTabsTitle;
    }

    @Override
    public final CharSequence getSubtitle() {
        return WarLogScreen.tabTitle(this.screen.currentTab);
    }
}
