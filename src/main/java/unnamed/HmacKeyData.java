/*
 * Exposes key parameters, whose only value is a hash name string.
 */
package unnamed;

public interface HmacKeyData {
    Params getParams();

    interface Params {
        String getHashName();
    }
}
