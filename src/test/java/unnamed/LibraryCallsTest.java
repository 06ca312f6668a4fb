/*
 * Plain JUnit tests, with no Robolectric, for classes in this package built on protobuf, Tink, the
 * JCE and Guava. Each test builds the object directly and checks its output against fixed values,
 * a round trip, or a library reference such as Guava's Murmur3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.hash.Hashing;
import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class LibraryCallsTest {

    @Test
    public void eventBatchReadsBackAndRoundTrips() throws Exception {
        EventBatch batch = EventBatch.newBuilder().addEvent(new Event.Builder()).addEvent(Event.getDefaultInstance())
                .setName("batch").setStartMillis(1000L).setDurationMillis(250L).build();
        assertEquals(2, batch.getEventsCount());
        assertEquals("batch", batch.getName());
        assertEquals(1000L, batch.getStartMillis());
        assertEquals(250L, batch.getDurationMillis());
        // flags was never set, so hasFlags is false, while the two set fields report present after
        // the round trip.
        assertFalse(batch.hasFlags());
        // Parsing the serialized bytes must give an equal message, which checks that every field
        // is written and read back.
        EventBatch back = batch.getParserForType().parseFrom(batch.toByteArray());
        assertEquals(batch, back);
        assertEquals("batch", back.getName());
        assertTrue(back.hasStartMillis() && back.hasDurationMillis());
        assertEquals(2, back.getEventsCount());
    }

    @Test
    public void memoizingSupplierCallsDelegateOnce() {
        int[] calls = {0};
        MemoizingSupplier<String> supplier = new MemoizingSupplier<>(() -> "value" + ++calls[0]);
        assertEquals("value1", supplier.get());
        assertEquals("value1", supplier.get());
        // The delegate runs once; later get calls return the stored value.
        assertEquals(1, calls[0]);
    }

    @Test
    public void aesCmacMacTagsAndVerifies() throws Exception {
        AesCmacKey key = AesCmacKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[32]))
                .setParams(AesCmacParams.newBuilder().setTagSize(12).build()).build();
        com.google.crypto.tink.Mac mac = (com.google.crypto.tink.Mac)
                new AesCmacKeyFactory(com.google.crypto.tink.Mac.class).create(key);
        byte[] data = "data".getBytes(StandardCharsets.UTF_8);
        byte[] tag = mac.computeMac(data);
        // A tag size of 12 gives a 12-byte tag, and flipping one bit of it makes verifyMac throw.
        assertEquals(12, tag.length);
        mac.verifyMac(tag, data);
        tag[0] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> mac.verifyMac(tag, data));
    }

    @Test
    public void hmacKeyFactoryGivesJceMacForKnownHashOnly() throws Exception {
        // The hash name "SHA256" maps to the JCE algorithm HmacSHA256, whose output is 32 bytes
        // whatever the input length; "MD5" is refused with an exception when create runs.
        Mac mac = (Mac) new HmacKeyFactory(Mac.class).create((HmacKeyData) () -> () -> "SHA256");
        mac.init(new SecretKeySpec(new byte[16], "HmacSHA256"));
        assertEquals("HmacSHA256", mac.getAlgorithm());
        assertEquals(32, mac.doFinal(new byte[3]).length);
        assertThrows(GeneralSecurityException.class,
                () -> new HmacKeyFactory(Mac.class).create((HmacKeyData) () -> () -> "MD5"));
    }

    @Test
    public void primitiveFactoryHandsOutSupportedSourcesOnly() throws Exception {
        PrimitiveFactory factory = new PrimitiveFactory(new KeyTypeHandler() {
            @Override
            public Set<Class<?>> supportedPrimitives() {
                return Collections.<Class<?>>singleton(Mac.class);
            }

            @Override
            public Class<?> firstPrimitiveClass() {
                return Mac.class;
            }
        }, new KeyHandler() { });
        assertEquals(Mac.class, ((LinkedPrimitiveSource<?>) factory.getPrimitive(Mac.class)).primitiveClass);
        assertEquals(Mac.class, ((LinkedPrimitiveSource<?>) factory.getDefaultPrimitive()).primitiveClass);
        // Only classes in supportedPrimitives are handed out; String is not among them, so asking
        // for it throws.
        assertThrows(GeneralSecurityException.class, () -> factory.getPrimitive(String.class));
    }

    @Test
    public void constantHolderGivesItsValue() {
        assertEquals("constant", ConstantHolder.of("constant").apply(type -> null));
    }

    @Test
    public void provisionFactoryBuildsFromProviders() {
        ProvisionView view = new ProvisionView() { };
        SignalLimit limit = new SignalLimit() { };
        // The provision takes the first, third and fifth providers; the second and fourth return
        // null and are not checked.
        Provision provision = new ProvisionFactory(() -> view, () -> null, () -> 3, () -> null, () -> limit).get();
        assertSame(view, provision.view);
        assertEquals(3, provision.type);
        assertSame(limit, provision.maxSignal);
    }

    @Test
    public void dataCollectionEnablerSwitchesServiceOn() throws Exception {
        boolean[] enabled = {false};
        // run passes the given true to the bridge's setter.
        new DataCollectionEnabler(new AnalyticsBridge(on -> enabled[0] = on), true).run();
        assertTrue(enabled[0]);
    }

    @Test
    public void singleElementListFunctionWrapsItem() {
        ResponseItem item = new ResponseItem() { };
        List<?> list = (List<?>) SingleElementListFunction.INSTANCE.apply(item);
        assertEquals(1, list.size());
        // The item is wrapped in Results and returned as a one-element list.
        assertSame(item, ((Results) list.get(0)).item);
    }

    @Test
    public void murmur3MatchesReferenceForEveryTail() {
        // The é makes the UTF-8 bytes multi-byte; starting at offset 1 with every length covers
        // each count of 0 to 3 tail bytes against Guava's murmur3_32 with seed 7.
        byte[] bytes = "xh\u00e9llo murmur".getBytes(StandardCharsets.UTF_8);
        for (int len = 0; len < bytes.length; len++) {
            assertEquals(Hashing.murmur3_32(7).hashBytes(bytes, 1, len).asInt(), Murmur3.hash32WithSeed(bytes, 1, len, 7));
        }
    }

    @Test
    public void listenerRegistryIsSingleReadOnlyView() {
        ListenerRegistry registry = ListenerRegistry.getInstance();
        assertSame(registry, ListenerRegistry.getInstance());
        RegisteredListener listener = new RegisteredListener() { };
        registry.listeners.add(listener);
        assertTrue(registry.getListeners().contains(listener));
        // getListeners reflects additions made to the listeners field but refuses changes made
        // through itself.
        assertThrows(UnsupportedOperationException.class, () -> registry.getListeners().add(listener));
    }
}
