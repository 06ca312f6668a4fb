/*
 * Instance factory that yields the single value given at construction, first passing it and the
 * container to Registration.constantValue.
 */
package unnamed;

public final class ConstantHolder implements InstanceFactory {
    public final Object value;

    public ConstantHolder(Object value) {
        this.value = value;
    }

    public static InstanceFactory of(Object obj) {
        return new ConstantHolder(obj);
    }

    @Override
    public Object apply(InstanceContainer container) {
        Registration.constantValue(value, container);
        return value;
    }
}
