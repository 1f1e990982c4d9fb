package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * AbsentReader's bound readIfAbsent(descriptor, index): an element that is neither optional nor
 * present must be nullable to be read as an absent null; the answer is kept in reader.absent.
 */
public final class BoundFunctionReference extends FunctionReferenceImpl implements Function2 {
    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object descriptor, Object index) {
        SerialDescriptor desc = (SerialDescriptor) descriptor;
        int elementIndex = (Integer) index;
        // The receiver must be the bound AbsentReader; any other receiver throws
        // ClassCastException.
        AbsentReader reader = (AbsentReader) this.receiver;
        // An optional element may simply be skipped, so it is never read as null. A required
        // element is read as null only when it is nullable; otherwise absent stays false.
        reader.absent = !desc.isElementOptional(elementIndex) && desc.getElementDescriptor(elementIndex).isNullable();
        return reader.absent;
    }
}
