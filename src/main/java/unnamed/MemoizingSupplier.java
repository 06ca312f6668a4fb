package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier<T> implements Supplier<T>, Serializable {
    public final Supplier<T> delegate;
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
        Object obj;
        if (initialized) {
            String valueText = String.valueOf(value);
            StringBuilder sb = new StringBuilder(valueText.length() + 25);
            sb.append("<supplier that returned ");
            sb.append(valueText);
            sb.append(">");
            obj = sb.toString();
        } else {
            obj = delegate;
        }
        String innerText = String.valueOf(obj);
        StringBuilder sb2 = new StringBuilder(innerText.length() + 19);
        sb2.append("Suppliers.memoize(");
        sb2.append(innerText);
        sb2.append(")");
        return sb2.toString();
    }
}
