/*
 * Package-private enum with a single constant, VALUE.
 */
package com.prirevik.common.stats;

enum StatMarker {

    VALUE,

}
