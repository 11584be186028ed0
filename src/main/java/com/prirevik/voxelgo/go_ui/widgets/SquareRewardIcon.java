/*
 * Keeps a reward icon square: setBounds shrinks it to the smaller side and centers it
 * horizontally.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.network.messages.RewardDrop;

final class SquareRewardIcon extends RewardIcon {
    SquareRewardIcon(RewardCell data, AtlasSkin skin, RewardDrop reward) {
        super(skin, reward);
    }

    @Override
    public final void setBounds(float x, float y, float width, float height) {
        float smallestOfTheTwo;

        smallestOfTheTwo = Math.min(width, height);

        // A 100 by 60 box becomes 60 by 60 at x + 20, while a taller box keeps x and y, so the
        // icon sits at its bottom.
        if (width > smallestOfTheTwo) {
            x = x + ((width - smallestOfTheTwo) / 2.0f);
        }

        super.setBounds(x, y, smallestOfTheTwo, smallestOfTheTwo);
    }
}
