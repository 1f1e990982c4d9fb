package unnamed;

import java.util.ArrayList;

/**
 * Builds one entry descriptor per AuthMode constant.
 */
public final class AuthModeDescriptors implements ItemAction {
    public final AuthModeEnum serializer;
    public final int count;

    public AuthModeDescriptors(int size, AuthModeEnum serializer) {
        this.count = size;
        this.serializer = serializer;
    }

    @Override
    public final Object getDescriptors() {
        int size = this.count;
        DescriptorHolder[] descriptorHolderArr = new DescriptorHolder[size];
        // count must not exceed names.length, or indexing names throws.
        for (int i = 0; i < size; i++) {
            StringBuilder append = new StringBuilder().append("com.pritalix.dnstoggle.data.Constants.AuthMode.");
            AuthModeEnum authModeEnum = this.serializer;
            // For example, names[0] = "X" gives
            // "com.pritalix.dnstoggle.data.Constants.AuthMode.X".
            String name = append.append(authModeEnum.names[i]).toString();
            DescriptorKind kind = DescriptorKind.entryKind;
            DescriptorHolder[] descriptorHolderArr2 = new DescriptorHolder[0];
            BuiltDescriptor descriptor = null;
            if (!StringChecks.isBlank(name)) {
                if (!kind.equals(DescriptorKind.classKind)) {
                    DescriptorBuilder builder = new DescriptorBuilder(name);
                    // Each entry descriptor is built with no child descriptors.
                    descriptor = new BuiltDescriptor(name, kind, ((ArrayList) builder.elementNames).size(), ArrayOps.toList(descriptorHolderArr2), builder);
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
