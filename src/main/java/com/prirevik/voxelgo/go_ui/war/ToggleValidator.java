/*
 * A false result from accept makes CheckToggleListener revert the checkbox toggle.
 */
package com.prirevik.voxelgo.go_ui.war;

public interface ToggleValidator {
    boolean accept(boolean enabled);
}
