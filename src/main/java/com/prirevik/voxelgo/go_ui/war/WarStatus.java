/*
 * States of the war screen that the listeners read to choose views and actions.
 */
package com.prirevik.voxelgo.go_ui.war;

enum WarStatus {
    UNKNOWN,
    ACTIVE,
    PREPPING,
    QUEUED,
    SCHEDULED,
    LOADING
}
