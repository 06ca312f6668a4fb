/*
 * Builds a MAC primitive from an AES-CMAC key: the raw key bytes feed a PrfAesCmac, and PrfMac
 * wraps it using the tag size from the key parameters.
 */
package unnamed;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.subtle.PrfAesCmac;
import com.google.crypto.tink.subtle.PrfMac;

import java.security.GeneralSecurityException;

public final class AesCmacKeyFactory extends PrimitiveCreator {

    public AesCmacKeyFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object create(Object obj) throws GeneralSecurityException {
        // The input must be an AesCmacKey, or the cast throws ClassCastException.
        AesCmacKey key = (AesCmacKey) obj;
        return new PrfMac(new PrfAesCmac(key.getKeyValue().toByteArray()), key.getParams().getTagSize());
    }
}
