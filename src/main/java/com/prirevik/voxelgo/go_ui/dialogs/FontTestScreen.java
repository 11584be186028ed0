package com.prirevik.voxelgo.go_ui.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.screens.ResourceBarScreen;

/**
 * Screen that shows the same sentence at sizes 12 to 34 in steps of 2, in both content and heading
 * styles, with a shared spread that can be adjusted.
 */
public final class FontTestScreen extends ResourceBarScreen {
    
    /**
     * All labels use this spread. The buttons change it in 0.1 steps with no bounds, and repeated
     * float steps can print as values such as 1.9000001.
     */
    float spread = 2;

    public FontTestScreen() {
        super("FontTestScreen", "FontTestScreen");
    }
    
    /**
     * The width is fixed at 200 dp so wrapping shows at every size, and debug draws the label
     * bounds.
     */
    private void addLine(String txt, int size) {
        TextLabel label = WidgetFactory.contentLabelSized(txt, size);
        label.setWrap(true);
        label.setSpread(spread);
        label.debug();
        contentTable.add(label).expandX().width(UiHelper.scaleDp(200)).space(UiHelper.scaleDp(10));
        contentTable.row();
    }
    
    /**
     * Same as addLine, but with the heading label style.
     */
    private void addAltLine(String txt, int size) {
        TextLabel label = WidgetFactory.headingLabelSized(txt, size);
        label.setWrap(true);
        label.setSpread(spread);
        label.debug();
        contentTable.add(label).expandX().width(UiHelper.scaleDp(200)).space(UiHelper.scaleDp(10));
        contentTable.row();
    }

    @Override
    public void onShowContent() {
        // The +/- buttons call this method again to redraw with the new spread. Clearing first
        // keeps the lines from being appended twice.
        this.contentTable.clearChildren();
        Button m = WidgetFactory.blueButton(skin, "-");
        m.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                spread -= .1f;
                onShowContent();
            }
        });
        Button p = WidgetFactory.blueButton(skin, "+");
        p.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                spread += .1f;
                onShowContent();
            }
        });
        TextLabel l = WidgetFactory.buttonLabel("Spread: " + spread);
        Table t = new Table();
        t.add(m);
        t.add(l);
        t.add(p);
        this.contentTable.add(t);
        this.contentTable.row();
        
        this.addLine("All of this senseless destruction...", 12);
        this.addLine("All of this senseless destruction...", 14);
        this.addLine("All of this senseless destruction...", 16);
        this.addLine("All of this senseless destruction...", 18);
        this.addLine("All of this senseless destruction...", 20);
        this.addLine("All of this senseless destruction...", 22);
        this.addLine("All of this senseless destruction...", 24);
        this.addLine("All of this senseless destruction...", 26);
        this.addLine("All of this senseless destruction...", 28);
        this.addLine("All of this senseless destruction...", 30);
        this.addLine("All of this senseless destruction...", 32);
        this.addLine("All of this senseless destruction...", 34);
        
        this.addAltLine("All of this senseless destruction...", 12);
        this.addAltLine("All of this senseless destruction...", 14);
        this.addAltLine("All of this senseless destruction...", 16);
        this.addAltLine("All of this senseless destruction...", 18);
        this.addAltLine("All of this senseless destruction...", 20);
        this.addAltLine("All of this senseless destruction...", 22);
        this.addAltLine("All of this senseless destruction...", 24);
        this.addAltLine("All of this senseless destruction...", 26);
        this.addAltLine("All of this senseless destruction...", 28);
        this.addAltLine("All of this senseless destruction...", 30);
        this.addAltLine("All of this senseless destruction...", 32);
        this.addAltLine("All of this senseless destruction...", 34);
    }

}
