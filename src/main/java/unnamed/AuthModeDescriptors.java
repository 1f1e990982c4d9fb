package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

import java.util.ArrayList;

/**
 * Builds one entry descriptor per AuthMode constant.
 */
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
        SerialDescriptor[] descriptorHolderArr = new SerialDescriptor[size];
        // count must not exceed names.length, or indexing names throws.
        for (int i = 0; i < size; i++) {
            StringBuilder append = new StringBuilder().append("com.pritalix.dnstoggle.data.Constants.AuthMode.");
            AuthModeEnum authModeEnum = this.serializer;
            // For example, names[0] = "X" gives
            // "com.pritalix.dnstoggle.data.Constants.AuthMode.X".
            String name = append.append(authModeEnum.getElementName(i)).toString();
            SerialKind kind = StructureKind.OBJECT.INSTANCE;
            SerialDescriptor[] descriptorHolderArr2 = new SerialDescriptor[0];
            SerialDescriptorImpl descriptor = null;
            if (!StringsKt.isBlank(name)) {
                if (!kind.equals(StructureKind.CLASS.INSTANCE)) {
                    ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(name);
                    // Each entry descriptor is built with no child descriptors.
                    descriptor = new SerialDescriptorImpl(name, kind, ((ArrayList) builder.getElementNames$kotlinx_serialization_core()).size(), ArraysKt.toList(descriptorHolderArr2), builder);
                } else {
                    ErrorLogger.reportError("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
            } else {
                ErrorLogger.reportError("Blank serial names are prohibited");
            }
            // The slot stays null only if reportError returns.
            descriptorHolderArr[i] = descriptor;
        }
        return descriptorHolderArr;
    }
}
