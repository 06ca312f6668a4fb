// Stand-in for the Google Mobile Ads (Admob) SDK: AdRequest and its builder (wi0.a, d() builds).
package unnamed;

public final class wi0 {
    private wi0() { }

    public static final class a {
        public wi0 d() {
            return new wi0();
        }
    }
}
