/*
 * A MapBase whose entries are copied from another MapBase at construction; the no-argument form
 * copies EmptyMap.INSTANCE.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CopyableLinkedMap extends MapBase {
    public CopyableLinkedMap(MapBase mapBase) {
        super();
        mapBase.getClass();
        LinkedHashMap linkedHashMap = mapBase.values;
        this.values.putAll(linkedHashMap);
    }

    public CopyableLinkedMap() {
        this(EmptyMap.INSTANCE);
    }
}
