/*
 * Public enum of five constants with no behavior attached.
 */
package com.prirevik.common.stats;

public enum StatNodeKind {
    NODE, WEIGHT, QUANTITY, RESULT, BEHAVIOR;
}
