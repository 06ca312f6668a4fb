/*
 * Stateless function, shared through INSTANCE, that casts its input to ResponseItem, wraps it with
 * Results.wrap and returns it as an immutable one-element list.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Collections;

public final class SingleElementListFunction implements Function {
    public static final Function INSTANCE = new SingleElementListFunction();

    @Override
    public final Object apply(Object obj) {
        return Collections.singletonList(Results.wrap((ResponseItem) obj));
    }
}
