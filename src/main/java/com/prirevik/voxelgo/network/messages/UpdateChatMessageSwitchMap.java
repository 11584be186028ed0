package com.prirevik.voxelgo.network.messages;

// The field status switch map under the name its readers index it by.
final class UpdateChatMessageSwitchMap {
    static final int[] ordinalMap = FieldStatusSwitch.cases;
}
