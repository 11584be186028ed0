package com.prirevik.voxelgo.util;

import com.prirevik.voxelgo.localization.LocalizedStrings;

/**
 * The display texts under the name some screens use: every member is LocalizedStrings'.
 */
public final class DisplayStrings extends LocalizedStrings {
}
