/*
 * Holds key-value attributes in a LinkedHashMap, so iteration follows the order in which keys were
 * first put.
 */
package app.image.extras;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AttributeMap {
    public final Map values = new LinkedHashMap();
}
