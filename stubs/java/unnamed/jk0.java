// Stand-in for the Google Mobile Ads (Admob) SDK: OnInitializationCompleteListener.
package unnamed;

public interface jk0 {
    void a(ik0 initStatus);
}
