package com.prirevik.voxelgo.stubserver;

import com.prirevik.voxelgo.AssetFormat;
import com.prirevik.voxelgo.ReleaseChannel;
import com.prirevik.voxelgo.ScreenDensity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in game server: serves the content index that assetupdate's CategoryUpdater
 * reads (tab-separated, first line the column names) and the archives it names. With a content
 * folder that holds an index.txt, that index and the folder's files are served. Otherwise the index
 * lists the packs that the stand-in holds on its classpath under {@link #PACKS}, one folder per
 * load phase (e.g. UI_DYNAMIC/ui/external_events.atlas), for every release channel, density and
 * compression, each a zip made on request whose files lie under "COMPRESSION/DENSITY/" as the
 * client's AssetResolver looks for them.
 */
final class ContentHandler implements HttpHandler {
    static final String PATH = "/contenthandler/";
    static final String EMPTY_INDEX = "Category\tURL\tSize\tEnvironment\tDensity\tCompression\tRevision\n";
    static final String PACKS = "/stubserver/content/";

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
            body = index("http://" + exchange.getRequestHeaders().getFirst("Host") + PATH).getBytes(StandardCharsets.UTF_8);
        } else if (body == null && name.endsWith(".zip") && !name.contains("..")) {
            // COMPRESSION/DENSITY/PHASE.zip
            String[] parts = name.substring(0, name.length() - 4).split("/");
            body = parts.length == 3 ? pack(parts[2], parts[0] + "/" + parts[1] + "/") : null;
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

    /** The header, then a row for each held pack in each channel, density and compression. */
    private static String index(String base) throws IOException {
        StringBuilder index = new StringBuilder(EMPTY_INDEX);
        Path packs = packs();
        if (packs == null) {
            return index.toString();
        }
        List<Path> phases;
        try (Stream<Path> list = Files.list(packs)) {
            phases = list.filter(Files::isDirectory).sorted().collect(Collectors.toList());
        }
        for (Path phase : phases) {
            for (AssetFormat format : AssetFormat.values()) {
                for (ScreenDensity density : ScreenDensity.values()) {
                    String prefix = format.name() + "/" + density.name() + "/";
                    int size = pack(phase.getFileName().toString(), prefix).length;
                    for (ReleaseChannel channel : ReleaseChannel.values()) {
                        index.append(phase.getFileName()).append('\t').append(base).append(prefix).append(phase.getFileName())
                                .append(".zip\t").append(size).append('\t').append(channel.name()).append('\t')
                                .append(density.name()).append('\t').append(format.name()).append("\t1\n");
                    }
                }
            }
        }
        return index.toString();
    }

    /** The zip of one held pack, its files under prefix; null when the stand-in holds no such pack. */
    private static byte[] pack(String phase, String prefix) throws IOException {
        Path packs = packs();
        Path root = packs == null ? null : packs.resolve(phase);
        if (root == null || !Files.isDirectory(root) || !root.normalize().startsWith(packs)) {
            return null;
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                ZipEntry entry = new ZipEntry(prefix + root.relativize(file).toString().replace(File.separatorChar, '/'));
                // A fixed time, so that a pack's size is the same in the index and in the download.
                entry.setTime(0L);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static Path packs() {
        URL url = ContentHandler.class.getResource(PACKS);
        try {
            return url == null || !"file".equals(url.getProtocol()) ? null : Paths.get(url.toURI());
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
