// Stand-in for the Google Mobile Ads (Admob) SDK: AdSize (g = BANNER).
package unnamed;

public final class xi0 {
    public static final xi0 g = new xi0();

    private xi0() { }
}
