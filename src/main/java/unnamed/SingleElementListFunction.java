package unnamed;

import java.util.Collections;

public final class SingleElementListFunction implements ValueFunction {
    public static final ValueFunction INSTANCE = new SingleElementListFunction();

    @Override
    public final Object apply(Object obj) {
        return Collections.singletonList(Results.wrap((ResponseItem) obj));
    }
}
