/*
 * Builds a primitive from HMAC key data by looking up the creator registered for the key's hash
 * name and passing that name to it.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class HmacKeyFactory extends PrimitiveCreator {

    public HmacKeyFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object create(Object obj) throws GeneralSecurityException {
        String hashName = ((HmacKeyData) obj).getParams().getHashName();
        return HashPrimitives.forHash(hashName).create(hashName);
    }
}
