/*
 * 32-bit MurmurHash3, x86 variant, over a byte range with a caller-chosen seed.
 */
package unnamed;

public class Murmur3 {

    public static int hash32WithSeed(byte[] array, int offset, int size, int seed) {
        // Masking with ~3 rounds the size down to a multiple of four. For example, size 7 gives
        // roundedEnd = offset + 4, which leaves 3 tail bytes.
        int roundedEnd = offset + (size & 0xfffffffc);
        int h1 = seed;
        int pos = offset;

        while (pos < roundedEnd) {
            // Reads four bytes little-endian. The top byte needs no mask, because shifting left by
            // 24 discards its sign-extended bits.
            int k1 =
                    (array[pos] & 0xff)
                            | ((array[pos + 1] & 0xff) << 8)
                            | ((array[pos + 2] & 0xff) << 16)
                            | (array[pos + 3] << 24);
            k1 *= 0xcc9e2d51;
            k1 = (k1 << 15) | (k1 >>> 17);
            k1 *= 0x1b873593;
            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19);
            h1 = h1 * 5 + 0xe6546b64;
            pos += 4;
        }

        int k1 = 0;
        // The cases fall through, so 3 leftover bytes also run the 2-byte and 1-byte steps. With
        // no leftover bytes the hash is unchanged here.
        switch (size & 0x3) {
            case 3:
                k1 = (array[roundedEnd + 2] & 0xff) << 16;
            /* fall through */
            case 2:
                k1 |= (array[roundedEnd + 1] & 0xff) << 8;
            /* fall through */
            case 1:
                k1 |= (array[roundedEnd] & 0xff);
                k1 *= 0xcc9e2d51;
                k1 = (k1 << 15) | (k1 >>> 17);
                k1 *= 0x1b873593;
                h1 ^= k1;
            /* fall through */
            default:
                break;
        }
        // Mixing in the length and then applying the final shift-and-multiply rounds spreads every
        // input bit across the whole result.
        h1 ^= size;

        // smear (h1)
        h1 = h1 ^ (h1 >>> 16);
        h1 *= 0x85ebca6b;
        h1 = h1 ^ (h1 >>> 13);
        h1 *= 0xc2b2ae35;
        h1 = h1 ^ (h1 >>> 16);

        return h1;
    }
}
