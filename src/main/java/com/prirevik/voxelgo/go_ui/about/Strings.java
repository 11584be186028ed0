package com.prirevik.voxelgo.go_ui.about;

/** The text keys of AboutLabels under the name some screens import. */
public class Strings extends AboutLabels {
}
