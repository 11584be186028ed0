/*
 * Screen for trying out tooltip behaviour: ten rows of four TooltipTestStack cells, one for each
 * mix of the sticky and above flags, each labelled with its mix.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;

public final class TestTooltipsScreen extends ResourceBarScreen
{

    public TestTooltipsScreen()
    {
        super("TestTooltipsScreen", "Tooltips");
    }

    @Override
    public void onShowContent()
    {
        // Cleared first so that each call rebuilds the grid instead of appending another 40 cells.
        contentTable.clearChildren();

        // 10 rows of 4 cells make 40 stacks, each 20% of screen width square.
        for (int i = 0; i < 10; i++)
        {
            Stack st = new TooltipTestStack(this, false, false);
            // Non-sticky cells are half-transparent white and sticky ones are opaque white, so the
            // two kinds look different.
            st.add(WidgetFactory.colorSquareRgba(skin, 1f, 1f, 1f, .5f));
            st.add(WidgetFactory.contentLabelColored("Not sticky", 14, "black"));
            contentTable.add(st).size(UiHelper.percentOfWidth(20)).pad(UiHelper.scaleDp(10));

            st = new TooltipTestStack(this, true, false);
            st.add(WidgetFactory.colorSquareRgba(skin, 1f, 1f, 1f, 1f));
            st.add(WidgetFactory.contentLabelColored("sticky", 14, "black"));
            contentTable.add(st).size(UiHelper.percentOfWidth(20)).pad(UiHelper.scaleDp(10));

            st = new TooltipTestStack(this, false, true);
            st.add(WidgetFactory.colorSquareRgba(skin, 1f, 1f, 1f, .5f));
            st.add(WidgetFactory.contentLabelColored("Not sticky above", 14, "black"));
            contentTable.add(st).size(UiHelper.percentOfWidth(20)).pad(UiHelper.scaleDp(10));

            st = new TooltipTestStack(this, true, true);
            st.add(WidgetFactory.colorSquareRgba(skin, 1f, 1f, 1f, 1f));
            st.add(WidgetFactory.contentLabelColored("sticky above", 14, "black"));
            contentTable.add(st).size(UiHelper.percentOfWidth(20)).pad(UiHelper.scaleDp(10));

            contentTable.row();
        }
    }

}
