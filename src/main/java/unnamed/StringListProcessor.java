/*
 * Single-method contract for transforming a list of strings into another list.
 */
package unnamed;

import java.util.List;

public interface StringListProcessor {
    List<String> process(List<String> list);
}
