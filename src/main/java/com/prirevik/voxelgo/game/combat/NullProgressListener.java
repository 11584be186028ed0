/*
 * Package-private empty ProgressListener that ProgressTriggers installs when
 * GameHelper.isNotLive() returns false.
 */
package com.prirevik.voxelgo.game.combat;

final class NullProgressListener implements ProgressListener {
}
