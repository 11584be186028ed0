package com.prirevik.common.text;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ResourceBundle;

/**
 * Where text bundles are read from: a folder of updated text files, when one is set, ahead of the
 * bundles packed with the game. Loaded bundles are cached until {@link #reload()}.
 */
public final class TextCache {
    private static ClassLoader loader;

    private TextCache() {
    }

    public static void setLocation(File folder) throws MalformedURLException {
        setLocation(folder, TextCache.class.getClassLoader());
    }

    /** Bundles are looked for in the folder first, then through the given class loader. */
    public static void setLocation(File folder, ClassLoader parent) throws MalformedURLException {
        loader = new URLClassLoader(new URL[] { folder.toURI().toURL() }, parent);
        reload();
    }

    /** Drops the cached bundles, so that changed text files are read again. */
    public static void reload() {
        ResourceBundle.clearCache();
        if (loader != null) {
            ResourceBundle.clearCache(loader);
        }
    }

    static ClassLoader getLoader() {
        return loader != null ? loader : TextCache.class.getClassLoader();
    }
}
