/*
 * Abstract base holding a record source and a key column name, both fixed at construction.
 */
package unnamed;

public abstract class RecordBase {
    public final RecordSource source;
    public final String keyColumnName;

    public RecordBase(RecordSource source, String keyColumnName) {
        this.source = source;
        this.keyColumnName = keyColumnName;
    }
}
