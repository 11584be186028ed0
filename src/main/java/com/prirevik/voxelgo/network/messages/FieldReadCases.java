package com.prirevik.voxelgo.network.messages;

// The field status switch map under the name its readers index it by.
final class FieldReadCases {
    static final int[] BY_STATUS = FieldStatusSwitch.cases;
}
