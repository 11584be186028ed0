package com.prirevik.common.hash;

/**
 * FNV-1a style 64-bit hash of a byte array.
 */
public final class Fnv1aHash64 {
    private static final long OFFSET_BASIS;

    private static final byte[] EMPTY_BYTES = {};

    static {
        long hash = 0;
        for (int pos = 0, len = EMPTY_BYTES.length; pos < len; pos++) {
            hash = hash * 1099511628211L ^ (long) EMPTY_BYTES[pos];
        }
        OFFSET_BASIS = hash;
    }

    /**
     * Hashes any number of bytes. Starts from the offset basis and, for every
     * byte, xors the sign-extended byte in and then multiplies by the 64-bit
     * FNV prime.
     */
    @Deprecated
    public static long hash(byte[] value) {
        long hash = OFFSET_BASIS;
        for (byte element : value) {
            hash ^= element;
            hash *= 1099511628211L;
        }
        return hash;
    }
}
