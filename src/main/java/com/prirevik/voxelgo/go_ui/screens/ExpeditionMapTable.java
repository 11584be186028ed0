/*
 * Draws one expedition chapter as a map: a path image with three node views placed by hand over
 * it, and left and right arrow buttons in table cells at the edges. The path and nodes are added
 * with addActor, so the table's cell layout skips them, and layout() sets their bounds after
 * super.layout() has sized the table. setChapter swaps node and glow art per chapter index, while
 * ClippedPathImage reads clipped, thirdNode and the two rectangles from here as it draws.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.go_ui.ActorExtensions;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.voxelgo.game.tutorial.ButtonId;
import com.prirevik.voxelgo.go_ui.AtlasSkin;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;

final class ExpeditionMapTable extends Table {

    final ExpeditionOverviewScreen context;
    /**
     * Side of each node view in scaled dp; layout() also derives the nodes' edge offsets from it.
     */
    private float nodeSize;
    /**
     * Read by ClippedPathImage on each draw; changed through setClipped.
     */
    boolean clipped;
    private AtlasSkin skin;
    /**
     * Scratch rectangles that ClippedPathImage reuses on every draw instead of allocating per
     * frame.
     */
    Rectangle scissorBounds;
    Rectangle clipBounds;

    /**
     * Left, middle and right nodes, in that order; getNode maps indices 0 to 2 onto them.
     */
    ExpeditionNodeView firstNode;
    ExpeditionNodeView secondNode;
    ExpeditionNodeView thirdNode;

    private Image pathImage;
    /**
     * Package-visible so ExpeditionPanel can hide the arrows on the first and last chapters.
     */
    WidgetGroup leftButton;
    WidgetGroup rightButton;

    public ExpeditionMapTable(ExpeditionOverviewScreen context, final AtlasSkin skin) {
        this.nodeSize = UiHelper.scaleDp(80);
        this.clipped = false;

        this.context = context;
        this.skin = skin;

        this.scissorBounds = new Rectangle();
        this.clipBounds = new Rectangle();

        // Nodes are created after skin and context are set, since createNode passes both to each
        // view.
        this.firstNode = createNode();
        this.secondNode = createNode();
        this.thirdNode = createNode();

        pathImage = new ClippedPathImage(this, skin.getDrawable("base/expedition/path_full"), Scaling.fit, context);

        // The path is added before the nodes so it draws beneath them.
        addActor(pathImage);
        addActor(firstNode);
        addActor(secondNode);
        addActor(thirdNode);

        // The spacer expands to take the middle width, pushing the arrows to the left and right
        // edges.
        Table spacer = new Table();
        leftButton = WidgetFactory.arrowButton(skin, true);
        leftButton.addListener(new LeftArrowListener(this, context));

        rightButton = WidgetFactory.arrowButton(skin, false);
        rightButton.addListener(new RightArrowListener(this, context));

        add(leftButton).size(UiHelper.scaleDp(45), UiHelper.scaleDp(50)).padTop(UiHelper.scaleDp(60));
        add(spacer).expand().fill();
        add(rightButton).size(UiHelper.scaleDp(45), UiHelper.scaleDp(50)).padTop(UiHelper.scaleDp(60));
    }

    /**
     * Index 1 to 4 selects chapters two to five; any other value, 0 included, falls to default and
     * uses chapter one art.
     */
    public final void setChapter(int index) {
        switch(index) {
            default:
                firstNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch1_node1"));
                // Only the default branch sets tutorial names on the first two nodes; the other
                // branches leave those names as they were.
                ActorExtensions.setTutorialName(firstNode, ButtonId.STAGE_ONE_NODE.toString());
                secondNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch1_node2"));
                ActorExtensions.setTutorialName(secondNode, ButtonId.STAGE_TWO_NODE.toString());
                thirdNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch1_node3"));

                firstNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch1Node1_glow"));
                secondNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch1Node2_glow"));
                thirdNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch1Node3_glow"));
                break;
            case 1:
                firstNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch2_node1"));
                secondNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch2_node2"));
                thirdNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch2_node3"));

                firstNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch2Node1_glow"));
                secondNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch2Node2_glow"));
                thirdNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch2Node3_glow"));
                break;
            case 2:
                firstNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch3_node1"));
                secondNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch3_node2"));
                thirdNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch3_node3"));

                firstNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch3Node1_glow"));
                secondNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch3Node2_glow"));
                thirdNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch3Node3_glow"));
                break;
            case 3:
                firstNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch4_node1"));
                secondNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch4_node2"));
                thirdNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch4_node3"));

                firstNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch4Node1_glow"));
                secondNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch4Node2_glow"));
                thirdNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch4Node3_glow"));
                break;
            case 4:
                firstNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch5_node1"));
                secondNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch5_node2"));
                thirdNode.setNodeImage(skin.getDrawable("external_expedition/external_expedition/expedition_ch5_node3"));

                firstNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch5Node1_glow"));
                secondNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch5Node2_glow"));
                thirdNode.setGlowImage(skin.getDrawable("external_expedition/external_expedition/ch5Node3_glow"));
                break;
        }
    }

    @Override
    public final void layout() {
        super.layout();
        // stretchX fills the width while keeping the drawable's own height, which the node
        // positions below depend on.
        this.pathImage.setScaling(Scaling.stretchX);
        this.pathImage.setBounds(0.0f, 0.0f, this.getWidth(), this.getHeight());
        // The image must lay out here so that getImageHeight returns the value for these bounds.
        this.pathImage.layout();
        // Vertical margin that centres the drawn path. Example: a 400 by 300 table, image height
        // 200 and nodeSize 80 give an offset of 50.
        float offset = (this.getHeight() - this.pathImage.getImageHeight()) / 2.0f;
        // The first node sits a quarter node from the left edge and 58 percent up the path: in the
        // example, x 20 and y 166.
        this.firstNode.setBounds(this.nodeSize * 0.25f, this.pathImage.getImageHeight() * 0.58f + offset, this.nodeSize, this.nodeSize);
        this.firstNode.layout();
        // The middle node is centred and dips 15 percent of a node below the path's bottom: x 160
        // and y 38 in the example.
        this.secondNode.setBounds((this.getWidth() - this.nodeSize) / 2.0f, offset - this.nodeSize * 0.15f, this.nodeSize, this.nodeSize);
        this.secondNode.layout();
        // The third node mirrors the first from the right edge: x = 400 - 100 = 300, y 166.
        this.thirdNode.setBounds(this.getWidth() - this.nodeSize * 1.25f, offset + this.pathImage.getImageHeight() * 0.58f, this.nodeSize, this.nodeSize);
        this.thirdNode.layout();
        this.invalidate();
    }

    /**
     * Takes effect on the path's next draw; ExpeditionPanel passes true only for chapter index 4.
     */
    public final void setClipped(boolean clipped) {
        this.clipped = clipped;
    }

    private ExpeditionNodeView createNode() {
        return new ExpeditionNodeView(context, skin);
    }

    /**
     * Index 0 to 2 returns the left, middle or right node; any other index returns null.
     */
    public final ExpeditionNodeView getNode(int index) {
        switch(index) {
            case 0:
                return this.firstNode;
            case 1:
                return this.secondNode;
            case 2:
                return this.thirdNode;
            default:
                return null;
        }
    }
}
