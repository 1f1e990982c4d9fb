package unnamed;

public final class AuthModeEnum extends EnumBase {
    public final EnumSource kind = EnumSource.ENUM;
    public final LazyHolder elementDescriptors;

    public AuthModeEnum(int i) {
        super("com.pritalix.dnstoggle.data.Constants.AuthMode", null, i);
        AuthModeDescriptors authModeDescriptors = new AuthModeDescriptors(i, this);
        this.elementDescriptors = new LazyHolder(authModeDescriptors);
    }

    @Override
    public final ResultKt getKind() {
        return this.kind;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DescriptorHolder) && ((DescriptorHolder) obj).getKind() == EnumSource.ENUM && this.serialName.equals(((DescriptorHolder) obj).getSerialName()) && StringUtils.areEqual(BiometricPrompts.elementNameSet(this), BiometricPrompts.elementNameSet((DescriptorHolder) obj));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int hashCode = this.serialName.hashCode();
        ArrayIterator it = new ArrayIterator(this);
        int i = 1;
        while (it.hasNext()) {
            String name = (String) it.next();
            i = (i * 31) + (name != null ? name.hashCode() : 0);
        }
        return (hashCode * 31) + i;
    }

    @Override
    public final DescriptorHolder getElementDescriptor(int i) {
        return ((DescriptorHolder[]) this.elementDescriptors.getValue())[i];
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringJoiner.joinToString(new EntryFormatter(this, (byte) 2), ", ", this.serialName.concat("("), ")", null, 56);
    }
}
