package unnamed;

public class Murmur3 {

    public static int hash32WithSeed(byte[] array, int i, int size, int seed) {
        int roundedEnd = i + (size & 0xfffffffc);
        int h1 = seed;
        int i3 = i;

        while (i3 < roundedEnd) {
            int k1 =
                    (array[i3] & 0xff)
                            | ((array[i3 + 1] & 0xff) << 8)
                            | ((array[i3 + 2] & 0xff) << 16)
                            | (array[i3 + 3] << 24);
            k1 *= -862048943;
            k1 = (k1 << 15) | (k1 >>> 17);
            k1 *= 461845907;
            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19);
            h1 = (h1 * 5) + -430675100;
            i3 += 4;
        }

        int k1 = 0;
        switch (size & 0x3) {
            case 3:
                k1 = (array[roundedEnd + 2] & 0xff) << 16;
            /* fall through */
            case 2:
                k1 |= (array[roundedEnd + 1] & 0xff) << 8;
            /* fall through */
            case 1:
                k1 |= (array[roundedEnd] & 0xff);
                k1 *= -862048943;
                k1 = (k1 << 15) | (k1 >>> 17);
                k1 *= 461845907;
                h1 ^= k1;
            /* fall through */
            default:
                break;
        }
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
