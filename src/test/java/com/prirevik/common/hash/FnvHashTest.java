package com.prirevik.common.hash;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.Test;

/** Checks each hash against FNV worked out with BigInteger arithmetic from a zero start. */
public class FnvHashTest {

    private static final BigInteger PRIME64 = BigInteger.valueOf(1099511628211L);
    private static final BigInteger MASK64 = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    /** FNV-1a: xor the byte (as the given signed value) in, then multiply, modulo 2^64. */
    private static long fnv1a64(long... bytes) {
        BigInteger h = BigInteger.ZERO;
        for (long b : bytes) {
            h = h.xor(BigInteger.valueOf(b)).and(MASK64).multiply(PRIME64).and(MASK64);
        }
        return h.longValue();
    }

    @Test
    public void hashesLongByItsBytesLowestFirst() {
        long value = 0x8102030405060708L;
        byte[] le = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array();
        long[] unsigned = new long[8];
        for (int i = 0; i < 8; i++) {
            unsigned[i] = le[i] & 0xff;
        }
        assertEquals(fnv1a64(unsigned), Fnv1Hash64.hash(value));
        // one set bit: the prime to the eighth power
        assertEquals(PRIME64.pow(8).longValue(), Fnv1Hash64.hash(1L));
    }

    @Test
    public void hashesBytesSignExtended() {
        byte[] input = {'a', 'b', (byte) 0xC3, (byte) 0xA9};
        assertEquals(fnv1a64('a', 'b', -0x3D, -0x57), Fnv1aHash64.hash(input));
        assertEquals(0L, Fnv1aHash64.hash(new byte[0]));
    }

    @Test
    public void hashesIntFromSeedMultiplyingBeforeEachByte() {
        int value = 0x80FF0102;
        long h = 12345L;
        for (int b : new int[]{0x02, 0x01, 0xFF, 0x80}) {
            h = ((h * 16777619L) & 0xFFFFFFFFL) ^ b;
        }
        assertEquals((int) h, Fnv32Hash.hash(value, 12345));
    }
}
