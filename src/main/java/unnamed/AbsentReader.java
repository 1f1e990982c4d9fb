/*
 * Builds an ElementMarker for the given descriptor whose callback is a two-argument bound
 * reference to this object's readIfAbsent; nothing here sets the absent flag.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ElementMarker;

public final class AbsentReader {
    public boolean absent;
    public final ElementMarker reader;

    public AbsentReader(SerialDescriptor descriptor) {
        this.reader = new ElementMarker(descriptor,
                new BoundFunctionReference(2, this, AbsentReader.class, "readIfAbsent",
                        "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0));
    }
}
