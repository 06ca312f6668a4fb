/*
 * Empty generic marker; LinkedPrimitiveSource is the implementation shown.
 */
package unnamed;

public interface PrimitiveSource<P> {
}
