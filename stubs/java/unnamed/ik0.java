// Stand-in for the Google Mobile Ads (Admob) SDK: InitializationStatus.
package unnamed;

public class ik0 { }
