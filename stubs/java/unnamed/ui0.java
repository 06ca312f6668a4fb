// Stand-in for the Google Mobile Ads (Admob) SDK: AdListener, under the shortened name the callers use.
package unnamed;

public abstract class ui0 {
    /** Closed. */
    public void B() { }
    /** Failed to load (1 = invalid request). */
    public void D(int errorCode) { }
    /** Loaded. */
    public void K() { }
    /** Opened. */
    public void L() { }
}
