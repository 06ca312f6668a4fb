/*
 * Supplier that calls its delegate once and returns the cached result on every later call,
 * including a cached null. A volatile flag checked twice around a lock keeps concurrent first
 * calls from invoking the delegate more than once.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier<T> implements Supplier<T>, Serializable {
    public final Supplier<T> delegate;
    /**
     * The value is written before the volatile flag is set, so any thread that sees the flag as
     * true also sees the value. Both fields are transient, so a deserialized copy calls its
     * delegate again.
     */
    public transient volatile boolean initialized;
    public transient T value;

    public MemoizingSupplier(Supplier<T> delegate) {
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If the delegate throws, initialized stays false and the next get retries.
                    T result = this.delegate.get();
                    this.value = result;
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        return "Suppliers.memoize(" + (initialized ? "<supplier that returned " + value + ">" : delegate) + ")";
    }
}
