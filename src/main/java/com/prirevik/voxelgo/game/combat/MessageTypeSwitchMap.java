/*
 * Declares an empty package-private final class with no members at all.
 */
package com.prirevik.voxelgo.game.combat;

final class MessageTypeSwitchMap {
}
