package com.prirevik.common.parse;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

/**
 * Reads stats tables: tab-separated text whose first line names the columns (its first cell
 * heads the row keys) and whose other lines each hold a row key and then one cell per column.
 * Cells come out row by row, one per column; a short line is padded with empty cells and cells
 * past the last column are dropped. Blank lines are skipped.
 */
public final class StatsKeys {
    private StatsKeys() {
    }

    /** The folder that the stats files of the given class are read from. */
    public static String prefixFor(Class<?> owner) {
        return "stats/";
    }

    /** Reads the table at the given internal path of the game's files. */
    public static void loadTable(String path, List<String> colNames, List<String> rowNames, List<String> cells) {
        BufferedReader reader = new BufferedReader(Gdx.files.internal(path).reader(), 4096);
        try {
            parseTable(path, reader, colNames, rowNames, cells);
        } finally {
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void parseTable(String path, BufferedReader reader, List<String> colNames, List<String> rowNames,
            List<String> cells) {
        try {
            String line = reader.readLine();
            while (line != null && line.trim().isEmpty()) {
                line = reader.readLine();
            }
            if (line == null) {
                return;
            }
            String[] header = line.split("\t", -1);
            for (int i = 1; i < header.length; i++) {
                colNames.add(header[i].trim());
            }
            int ncols = colNames.size();
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] parts = line.split("\t", -1);
                rowNames.add(parts[0].trim());
                for (int j = 1; j <= ncols; j++) {
                    cells.add(j < parts.length ? parts[j].trim() : "");
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read stats table " + path, e);
        }
    }
}
