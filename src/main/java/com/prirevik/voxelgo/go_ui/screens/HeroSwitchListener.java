/*
 * Header callbacks that cycle the screen's current hero through heroList: onStart moves forward
 * and onStop moves backward, both wrapping around.
 */
package com.prirevik.voxelgo.go_ui.screens;

final class HeroSwitchListener implements HeroListListener {
    private HeroDetailScreen screen;

    HeroSwitchListener(HeroDetailScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onStart() {
        // Found by identity; if the current hero is not in the list, i stays 0. The list must not
        // be empty, because get(0) is called either way.
        int i = 0;

        for (int h = 0; h < this.screen.heroList.size(); ++h) {
            if (this.screen.heroList.get(h) == this.screen.currentHero) {
                i = h;
            }
        }

        // Wraps forward. With 3 heroes and the current one at index 2, the next is index 0; from
        // index 0 it moves to index 1.
        if (i == this.screen.heroList.size() - 1) {
            this.screen.setHero(this.screen.heroList.get(0), this.screen.heroList);
        } else {
            this.screen.setHero(this.screen.heroList.get(++i), this.screen.heroList);
        }

    }

    @Override
    public final void onStop() {
        int i = 0;

        for (int h = 0; h < this.screen.heroList.size(); ++h) {
            if (this.screen.heroList.get(h) == this.screen.currentHero) {
                i = h;
            }
        }

        // Wraps backward. With 3 heroes and the current one at index 0, the previous is index 2;
        // from index 2 it moves to index 1.
        if (i == 0) {
            this.screen.setHero(this.screen.heroList.get((this.screen.heroList.size() - 1)), this.screen.heroList);
        } else {
            this.screen.setHero(this.screen.heroList.get(--i), this.screen.heroList);
        }

    }
}
