/*
 * Decides which heartbeat kinds are due for an SDK by asking a BeatStore, obtained from a Context,
 * whether an SDK beat and a global beat should be sent now. getComponents registers it as a
 * BeatReporter that requires a Context and is built by ConsentProviderCreator, and create builds
 * it from a container.
 */
package unnamed;

import android.content.Context;

public class ConsentProvider implements BeatReporter {
    public BeatStore store;

    public ConsentProvider(Context context) {
        this.store = BeatStore.getInstance(context);
    }

    public static Registration<BeatReporter> getComponents() {
        Registration.Builder builder = Registration.builder(BeatReporter.class);
        builder.add(Requirement.required(Context.class));
        builder.factory(ConsentProviderCreator.instance());
        return builder.build();
    }

    public static BeatReporter create(InstanceContainer container) {
        return new ConsentProvider((Context) container.get(Context.class));
    }

    /**
     * Both checks use one timestamp. Both due gives COMBINED, only global gives GLOBAL, only SDK
     * gives SDK, and neither gives NONE.
     */
    @Override
    public Kind getBeatKind(String sdkName) {
        long currentMillis = System.currentTimeMillis();
        boolean sdk = this.store.shouldSendSdkBeat(sdkName, currentMillis);
        boolean global = this.store.shouldSendGlobalBeat(currentMillis);
        if (sdk && global) {
            return Kind.COMBINED;
        }
        if (global) {
            return Kind.GLOBAL;
        }
        if (sdk) {
            return Kind.SDK;
        }
        return Kind.NONE;
    }

}
