/*
 * Supplies the item screen's category selector: the list of tab labels, a title, the current tab's
 * label as subtitle, and the handling of a picked label. Each label comes from the same
 * enum-to-text switch over ItemTab, so the label list and the matching in addEntry agree. Picking
 * a label writes ItemsScreen.category and refilters the grid.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.about.AboutLabels;
import com.prirevik.voxelgo.go_ui.dialogs.ExpeditionTextSource;

import java.util.ArrayList;
import java.util.List;

final class CategoryTabs implements ExpeditionTextSource {
    private ItemsScreen screen;

    CategoryTabs(ItemsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void addEntry(CharSequence entry) {
        // Set only when some tab's label matches and that tab differs from the current one, so
        // refiltering happens at most once per call.
        boolean changed = false;
        ItemTab[] values = ItemTab.values();
        for (ItemTab category : values) {
            CharSequence tag;
            switch (category) {
                case ALL: {
                    tag = AboutLabels.categoryAll;
                    break;
                }
                case GEAR: {
                    tag = AboutLabels.categoryGear;
                    break;
                }
                case MISC: {
                    tag = AboutLabels.categoryMisc;
                    break;
                }
                case SCRAPS: {
                    tag = AboutLabels.categoryScraps;
                    break;
                }
                case SCROLLS: {
                    tag = AboutLabels.categoryScrolls;
                    break;
                }
                case STONES: {
                    tag = AboutLabels.categoryStones;
                    break;
                }
                default: {
                    tag = "";
                }
            }
            // Skips tabs whose label differs from the entry, and skips the tab already shown; with
            // category ALL and an entry equal to categoryGear, only the GEAR pass reaches the
            // assignment.
            if (!entry.equals(tag) || this.screen.category == category) continue;
            this.screen.category = category;
            changed = true;
        }
        // Choosing the already active tab leaves changed false, so the grid and the selection are
        // not rebuilt.
        if (changed) {
            this.screen.filterItems(this.screen.category);
        }
    }

    @Override
    public final List<CharSequence> getEntries() {
        // Labels follow ItemTab declaration order (all, stones, gear, scraps, scrolls, misc),
        // which is the same order addEntry walks.
        ArrayList<CharSequence> tags = new ArrayList<>();
        ItemTab[] values = ItemTab.values();
        for (ItemTab category : values) {
            CharSequence tag;
            switch (category) {
                case ALL: {
                    tag = AboutLabels.categoryAll;
                    break;
                }
                case GEAR: {
                    tag = AboutLabels.categoryGear;
                    break;
                }
                case MISC: {
                    tag = AboutLabels.categoryMisc;
                    break;
                }
                case SCRAPS: {
                    tag = AboutLabels.categoryScraps;
                    break;
                }
                case SCROLLS: {
                    tag = AboutLabels.categoryScrolls;
                    break;
                }
                case STONES: {
                    tag = AboutLabels.categoryStones;
                    break;
                }
                // Every ItemTab constant declared has a case, so the empty default is reached only
                // by a constant with no case here.
                default: {
                    tag = "";
                }
            }
            tags.add(tag);
        }
        return tags;
    }

    @Override
    public final CharSequence getTitle() {
        return AboutLabels.filterTitle;
    }

    @Override
    public final CharSequence getSubtitle() {
        // Reads the live category field, so the subtitle reflects the tab chosen by the last
        // addEntry.
        CharSequence tag;
        switch (this.screen.category) {
            case ALL: {
                tag = AboutLabels.categoryAll;
                break;
            }
            case GEAR: {
                tag = AboutLabels.categoryGear;
                break;
            }
            case MISC: {
                tag = AboutLabels.categoryMisc;
                break;
            }
            case SCRAPS: {
                tag = AboutLabels.categoryScraps;
                break;
            }
            case SCROLLS: {
                tag = AboutLabels.categoryScrolls;
                break;
            }
            case STONES: {
                tag = AboutLabels.categoryStones;
                break;
            }
            default: {
                tag = "";
            }
        }
        return tag;
    }
}
