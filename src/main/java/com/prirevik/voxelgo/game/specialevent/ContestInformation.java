package com.prirevik.voxelgo.game.specialevent;

/** The title and summary part of a contest's data; ContestEvent reads it but keeps none of it. */
final class ContestInformation {
}
