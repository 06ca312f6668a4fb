/*
 * InstanceProvider under another name; it adds no methods.
 */
package unnamed;

public interface ProviderFactory<T> extends InstanceProvider<T> {
}
