/*
 * Declares a package-private final class with no members.
 */
package com.prirevik.voxelgo.go_ui.widgets;

final class EventSwitchMaps {

}
