package com.prirevik.common.hash;

/**
 * FNV-1a style 64-bit hash of a long, taken one byte at a time from the lowest byte up.
 */
public final class Fnv1Hash64 {
    private static final long OFFSET_BASIS;
    private static final byte[] EMPTY_BYTES = {};
    static {
        long hash = 0;
        for (int pos = 0, len = EMPTY_BYTES.length; pos < len; pos++) {
            hash = hash * 1099511628211L ^ (EMPTY_BYTES[pos] & 0xffL);
        }
        OFFSET_BASIS = hash;
    }

    /**
     * Hashes a long. Starts from the offset basis and, for each of the eight
     * bytes, xors the byte in and then multiplies by the 64-bit FNV prime.
     */
    public static long hash(long value) {
        long hash = OFFSET_BASIS;
        hash = (hash ^ (value & 0xff)) * 1099511628211L;
        hash = (hash ^ ((value >> 8) & 0xff)) * 1099511628211L;
        hash = (hash ^ ((value >> 16) & 0xff)) * 1099511628211L;
        hash = (hash ^ ((value >> 24) & 0xff)) * 1099511628211L;
        hash = (hash ^ ((value >> 32) & 0xff)) * 1099511628211L;
        hash = (hash ^ ((value >> 40) & 0xff)) * 1099511628211L;
        hash = (hash ^ ((value >> 48) & 0xff)) * 1099511628211L;
        hash = (hash ^ ((value >> 56) & 0xff)) * 1099511628211L;
        return hash;
    }
}
