/*
 * Holds an expedition's rounds in order, one chapter per round.
 */
package com.prirevik.voxelgo.go_ui.screens;

import java.util.ArrayList;
import java.util.List;

final class ExpeditionBracket {

    public List<ExpeditionChapter> rounds = new ArrayList<>();

}
