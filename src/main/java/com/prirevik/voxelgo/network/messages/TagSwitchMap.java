package com.prirevik.voxelgo.network.messages;

// The field status switch map under the name its readers index it by.
final class TagSwitchMap {
    static final int[] CASES = FieldStatusSwitch.cases;
    static final int[] cases = FieldStatusSwitch.cases;
    static final int[] map = FieldStatusSwitch.cases;
    static final int[] table = FieldStatusSwitch.cases;
    static final int[] tagCases = FieldStatusSwitch.cases;
}
