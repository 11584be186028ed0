/*
 * A scene2d Stack subtype with no members of its own.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;

public final class ItemStack extends Stack {
}
