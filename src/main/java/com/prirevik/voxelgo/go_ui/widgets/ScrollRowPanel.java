/*
 * Draws one row of a scrolling list as a stack of layers. The layers are an odd/even background
 * chosen by row index, an optional press highlight and an optional bottom divider, with a
 * tournament variant that swaps in other drawables. updateBackground re-picks the background when
 * a reused row gets a new index. act drives the highlight from the click listener's pressed state
 * and the pointer position: it lights up where a press lands and goes dark once the pointer drifts
 * more than 10dp, as in a scroll drag. Parent tables get pixel rounding switched off.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.go_ui.ZeroSizeImage;
import com.prirevik.voxelgo.localization.GdxPools;

public class ScrollRowPanel extends Stack {
    private Image highlight;
    private ClickListener pressListener;
    /**
     * Stage point where the current press first landed inside the row, or -1,-1 when there is
     * none; positive coordinates mark it as recorded.
     */
    private Vector2 pressPosition = new Vector2();
    /**
     * Null when the row was built without a background, in which case updateBackground does
     * nothing.
     */
    private Image lightPanel;
    private boolean tournament;
    private AtlasSkin uiContext;

    /**
     * Children are added in draw order: background, hidden highlight, then the divider wrapper on
     * top. Odd indexes take the dark drawable and even ones the light, so 3 is dark and 4 light; a
     * negative odd index gives -1 from the modulo and takes light.
     */
    private ScrollRowPanel(AtlasSkin uiContext, int rowIndex, boolean highlight, boolean includeDivider, boolean background, boolean tournament) {
        this.uiContext = uiContext;
        this.tournament = tournament;
        if (background) {
            if (rowIndex % 2 == 1) {
                if (tournament) {
                    this.lightPanel = new ZeroSizeImage(uiContext.getDrawable("base/retheme/tournament_scrolling_panel_dark"));
                } else {
                    this.lightPanel = new ZeroSizeImage(uiContext.getDrawable("base/retheme/scrolling_panel_dark"));
                }
            } else if (tournament) {
                this.lightPanel = new ZeroSizeImage(uiContext.getDrawable("base/retheme/tournament_scrolling_panel_light"));
            } else {
                this.lightPanel = new ZeroSizeImage(uiContext.getDrawable("base/retheme/scrolling_panel_light"));
            }
            this.add(this.lightPanel);
        } else if (rowIndex % 2 == 1) {
            this.add(WidgetFactory.colorSquareRgba(uiContext, 0.0f, 0.0f, 0.0f, 0.2f));
        }
        if (highlight) {
            this.highlight = this.createHighlight(uiContext);
            this.highlight.setVisible(false);
            this.add(this.highlight);
        }
        this.pressListener = new PanelClickListener(this);
        if (includeDivider) {
            Table wrapper = new Table();
            Actor divider;
            if (tournament) {
                Image line = new Image(uiContext.getDrawable("base/tournament/divider_horiz_yellow"), Scaling.stretch);
                Table lineTable = new Table();
                divider = lineTable;
                // The tournament divider is 1dp tall and spans the screen width minus 20dp.
                lineTable.add(line).height(UiHelper.scaleDp(1.0f)).expandX().width(UiHelper.percentOfWidth(100.0f) - UiHelper.scaleDp(20.0f));
                lineTable.setRound(false);
            } else {
                divider = WidgetFactory.dividerLine(uiContext);
            }
            // Pins the divider to the wrapper's bottom edge across its full width.
            wrapper.add(divider).expand().bottom().fillX();
            wrapper.setRound(false);
            this.add(wrapper);
        }
        this.addListener(this.pressListener);
    }

    /**
     * Standard row with divider and background, never tournament.
     */
    public ScrollRowPanel(AtlasSkin context, int index, boolean highlight) {
        this(context, index, highlight, true, true, false);
    }

    /**
     * Like the standard row, but the tournament drawables can be selected.
     */
    public ScrollRowPanel(AtlasSkin context, int index, boolean highlight, boolean tourney) {
        this(context, index, highlight, true, true, tourney);
    }

    /**
     * Divider and background are chosen separately, never tournament.
     */
    public ScrollRowPanel(AtlasSkin context, int index, boolean highlight, boolean divider, boolean card) {
        this(context, index, highlight, divider, card, false);
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        if (parent instanceof Table) {
            ((Table)parent).setRound(false);
        }
    }

    /**
     * Applies the constructor's odd/even rule again for a row that now sits at a different index.
     */
    protected final void updateBackground(int index) {
        if (this.lightPanel != null) {
            if (index % 2 == 1) {
                if (this.tournament) {
                    this.lightPanel.setDrawable(this.uiContext.getDrawable("base/retheme/tournament_scrolling_panel_dark"));
                } else {
                    this.lightPanel.setDrawable(this.uiContext.getDrawable("base/retheme/scrolling_panel_dark"));
                }
            } else if (this.tournament) {
                this.lightPanel.setDrawable(this.uiContext.getDrawable("base/retheme/tournament_scrolling_panel_light"));
            } else {
                this.lightPanel.setDrawable(this.uiContext.getDrawable("base/retheme/scrolling_panel_light"));
            }
        }
    }

    /**
     * Default highlight is a 30% black square; subclasses can supply their own.
     */
    protected Image createHighlight(AtlasSkin uiContext) {
        return WidgetFactory.colorSquareRgba(uiContext, 0.0f, 0.0f, 0.0f, 0.3f);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // When no press is active, the highlight is hidden and the press point cleared. During a
        // press, the first frame with the pointer inside the row's stage bounds shows the
        // highlight and records the point. Moving more than 10dp from that point hides it for the
        // rest of the press.
        if (this.highlight != null) {
            if (!this.pressListener.isPressed()) {
                this.highlight.setVisible(false);
                this.pressPosition.x = -1.0f;
                this.pressPosition.y = -1.0f;
            } else {
                Vector2 mousePosition = GdxPools.obtainVector2();
                // Gdx.input reports screen coordinates with y pointing down; converting through
                // the main stage puts them in the same y-up space as the row's corner.
                mousePosition.x = Gdx.input.getX();
                mousePosition.y = Gdx.input.getY();
                com.prirevik.voxelgo.GameHolder.game.getMainStage().screenToStageCoordinates(mousePosition);
                Vector2 panelPosition = GdxPools.obtainVector2();
                panelPosition.x = 0.0f;
                panelPosition.y = 0.0f;
                this.localToStageCoordinates(panelPosition);
                if (this.pressPosition.x > 0.0f && this.pressPosition.y > 0.0f) {
                    if (this.pressPosition.dst(mousePosition) > UiHelper.scaleDp(10.0f)) {
                        this.highlight.setVisible(false);
                    }
                } else if (this.highlight != null) {
                    if (mousePosition.x > panelPosition.x && mousePosition.y > panelPosition.y && mousePosition.x < panelPosition.x + this.getWidth() && mousePosition.y < panelPosition.y + this.getHeight()) {
                        this.highlight.setVisible(true);
                        this.pressPosition.x = mousePosition.x;
                        this.pressPosition.y = mousePosition.y;
                    } else {
                        this.highlight.setVisible(false);
                    }
                }
                // Both pooled vectors are returned each frame they are taken.
                GdxPools.freeVector2(panelPosition);
                GdxPools.freeVector2(mousePosition);
            }
        }
    }
}
