package unnamed;

import java.security.GeneralSecurityException;

public final class AesCmacKeyFactory extends PrimitiveCreator {

    public AesCmacKeyFactory(Class cls) {
        super(cls);
    }

    @Override
    public final Object create(Object obj) throws GeneralSecurityException {
        CmacKeyData key = (CmacKeyData) obj;
        return new TaggedMac(new CmacFunction(key.getKeyValue().toByteArray()), key.getParams().getTagSize());
    }
}
