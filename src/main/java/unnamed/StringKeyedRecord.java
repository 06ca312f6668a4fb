/*
 * Record whose constructor only passes its source and key column name to RecordBase.
 */
package unnamed;

public class StringKeyedRecord extends RecordBase {

    public StringKeyedRecord(RecordSource source, String keyColumnName) {
        super(source, keyColumnName);
    }
}
