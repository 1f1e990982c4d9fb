/*
 * Describes an enum for kotlinx.serialization as an ENUM-kind descriptor whose element descriptors
 * are built lazily. Equality, hashing and text are based on the serial name and the element names.
 */
package unnamed;

import java.util.Iterator;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.Platform_commonKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AuthModeEnum extends PluginGeneratedSerialDescriptor {
    public final SerialKind.ENUM kind = SerialKind.ENUM.INSTANCE;
    /**
     * Array of per-element descriptors, created by AuthModeDescriptors on first access rather than
     * in the constructor.
     */
    public final Lazy elementDescriptors;

    public AuthModeEnum(int elementsCount) {
        super("com.pritalix.dnstoggle.data.Constants.AuthMode", null, elementsCount);
        AuthModeDescriptors authModeDescriptors = new AuthModeDescriptors(elementsCount, this);
        this.elementDescriptors = LazyKt.lazy(authModeDescriptors);
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two descriptors match when the other is also ENUM-kind, has the same serial name and has
        // the same cached list of element names. Element descriptors are not compared.
        return (other instanceof SerialDescriptor) && ((SerialDescriptor) other).getKind() == SerialKind.ENUM.INSTANCE && getSerialName().equals(((SerialDescriptor) other).getSerialName()) && Intrinsics.areEqual(Platform_commonKt.cachedSerialNames(this), Platform_commonKt.cachedSerialNames((SerialDescriptor) other));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int nameHash = getSerialName().hashCode();
        Iterator it = SerialDescriptorKt.getElementNames(this).iterator();
        int elementsHash = 1;
        while (it.hasNext()) {
            String name = (String) it.next();
            // Element names are folded the way List.hashCode folds them. With names "A" and "B"
            // (hashes 65 and 66) this gives (31 + 65) * 31 + 66 = 3042.
            elementsHash = (elementsHash * 31) + (name != null ? name.hashCode() : 0);
        }
        return (nameHash * 31) + elementsHash;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int index) {
        // Forces the lazy array; an index outside it throws ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[]) this.elementDescriptors.getValue())[index];
    }

    @Override // java.lang.Object
    public final String toString() {
        // Produces the serial name followed by the element names in parentheses, separated by
        // commas; the limit of -1 means no truncation.
        return CollectionsKt.joinToString(SerialDescriptorKt.getElementNames(this), ", ", getSerialName().concat("("), ")", -1, "...", null);
    }
}
