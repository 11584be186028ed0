package com.prirevik.common.hash;

/**
 * FNV-1 style hash of an int, taken one byte at a time from the lowest byte up.
 */
public final class Fnv32Hash {
    private static final byte[] EMPTY_BYTES = {};

    /**
     * Hashes an int and a seed value. Starts from the seed value and
     * multiplies by the 32-bit FNV prime before each byte is xored in.
     * @param value
     * @param seed
     * @return
     */
    public static int hash(int value, int seed) {
        // xor the lowest byte first; the top byte is shifted down without sign extension
        int hash = seed;
        hash = hash * 16777619 ^ (value & 0xff);
        hash = hash * 16777619 ^ ((value >> 8) & 0xff);
        hash = hash * 16777619 ^ ((value >> 16) & 0xff);
        hash = hash * 16777619 ^ (value >>> 24);
        return hash;
    }
}
