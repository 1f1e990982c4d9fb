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
    public final Lazy elementDescriptors;

    public AuthModeEnum(int i) {
        super("com.pritalix.dnstoggle.data.Constants.AuthMode", null, i);
        AuthModeDescriptors authModeDescriptors = new AuthModeDescriptors(i, this);
        this.elementDescriptors = LazyKt.lazy(authModeDescriptors);
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SerialDescriptor) && ((SerialDescriptor) obj).getKind() == SerialKind.ENUM.INSTANCE && getSerialName().equals(((SerialDescriptor) obj).getSerialName()) && Intrinsics.areEqual(Platform_commonKt.cachedSerialNames(this), Platform_commonKt.cachedSerialNames((SerialDescriptor) obj));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = getSerialName().hashCode();
        Iterator it = SerialDescriptorKt.getElementNames(this).iterator();
        int i = 1;
        while (it.hasNext()) {
            String name = (String) it.next();
            i = (i * 31) + (name != null ? name.hashCode() : 0);
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        return ((SerialDescriptor[]) this.elementDescriptors.getValue())[i];
    }

    @Override // java.lang.Object
    public final String toString() {
        return CollectionsKt.joinToString(SerialDescriptorKt.getElementNames(this), ", ", getSerialName().concat("("), ")", -1, "...", null);
    }
}
