/*
 * Empty ProgressListener implementation that ProgressTriggers installs when GameHelper.isNotLive()
 * returns true.
 */
package com.prirevik.voxelgo.game.combat;

public final class ActiveProgressListener implements ProgressListener {
}
