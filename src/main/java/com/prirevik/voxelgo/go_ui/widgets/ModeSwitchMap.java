/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class ModeSwitchMap
{
}
