/*
 * A generic single-method callback that takes one value and returns nothing.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

interface Callback<T> {
    void accept(T arg);
}
