package com.prirevik.voxelgo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part of the stand-in game server: serves the content index that assetupdate's CategoryUpdater
 * reads (tab-separated, first line the column names) and the archives it names. Without a content
 * folder, or without an index.txt in it, the index holds only its header line, which the client
 * reads as "nothing to download".
 */
final class ContentHandler implements HttpHandler {
    static final String PATH = "/contenthandler/";
    static final String EMPTY_INDEX = "Category\tURL\tSize\tEnvironment\tDensity\tCompression\tRevision\n";

    private final File dir;

    ContentHandler(File dir) {
        this.dir = dir;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        byte[] body = null;
        if (dir != null && !name.isEmpty() && !name.contains("..")) {
            File file = new File(dir, name);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        if (body == null && name.equals("index.txt")) {
            body = EMPTY_INDEX.getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
