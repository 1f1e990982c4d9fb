/*
 * On invoke, builds an array of count serial descriptors, one for each element of the AuthModeEnum
 * passed in. Each descriptor is named by a fixed prefix plus that element's name, and has object
 * kind, no type parameters and no elements.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class AuthModeDescriptors implements Function0 {
    public final AuthModeEnum serializer;
    public final int count;

    public AuthModeDescriptors(int size, AuthModeEnum serializer) {
        this.count = size;
        this.serializer = serializer;
    }

    @Override
    public final Object invoke() {
        int size = this.count;
        SerialDescriptor[] descriptors = new SerialDescriptor[size];
        for (int i = 0; i < size; i++) {
            StringBuilder nameBuilder = new StringBuilder().append("com.pritalix.dnstoggle.data.Constants.AuthMode.");
            AuthModeEnum serializer = this.serializer;
            // For example, names[0] = "X" gives
            // "com.pritalix.dnstoggle.data.Constants.AuthMode.X".
            String name = nameBuilder.append(serializer.getElementName(i)).toString();
            // The kind is fixed to OBJECT, so the CLASS branch below is not taken. The prefix is
            // non-blank, so the blank-name branch is not taken either.
            SerialKind kind = StructureKind.OBJECT.INSTANCE;
            SerialDescriptor[] typeParameters = new SerialDescriptor[0];
            SerialDescriptorImpl descriptor = null;
            if (!StringsKt.isBlank(name)) {
                if (!kind.equals(StructureKind.CLASS.INSTANCE)) {
                    ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(name);
                    // The builder is fresh and nothing is added to it, so the element count passed
                    // is 0.
                    descriptor = new SerialDescriptorImpl(name, kind, builder.getElementNames$kotlinx_serialization_core().size(), ArraysKt.toList(typeParameters), builder);
                } else {
                    ErrorLogger.reportError("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
            } else {
                ErrorLogger.reportError("Blank serial names are prohibited");
            }
            // If an error branch ran and reportError returned, this slot stays null.
            descriptors[i] = descriptor;
        }
        return descriptors;
    }
}
