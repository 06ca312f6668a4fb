/*
 * Creates HMAC Mac objects. forHash accepts exactly four hash names and returns a creator, and
 * create prefixes Hmac to the name it is given, so SHA256 asks the JCA for HmacSHA256. Matching is
 * case-sensitive, so sha256 is rejected.
 */
package unnamed;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class HashPrimitives extends PrimitiveCreator {

    public HashPrimitives() {
        super(Mac.class);
    }

    public static PrimitiveCreator forHash(String hashName) throws GeneralSecurityException {
        switch (hashName) {
            case "SHA1":
            case "SHA256":
            case "SHA384":
            case "SHA512":
                // The creator keeps no name, so create must be given the name again.
                return new HashPrimitives();
            default:
                throw new GeneralSecurityException("Unsupported hash: " + hashName);
        }
    }

    @Override
    public final Object create(Object hashName) throws GeneralSecurityException {
        return Mac.getInstance("Hmac" + hashName);
    }
}
