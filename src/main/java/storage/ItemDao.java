/*
 * Batch insert and delete of record lists, plus lookup by category, label and identifier.
 */
package storage;

import java.util.List;

public interface ItemDao {

    void insert(List records);

    void delete(List records);

    List find(String category, String label, String identifier);
}
