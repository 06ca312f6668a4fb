/*
 * Empty type for the source that RecordBase holds.
 */
package unnamed;

public interface RecordSource {
}
