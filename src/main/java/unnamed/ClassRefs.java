/*
 * Wraps any Java Class in a new KClassRef per call.
 */
package unnamed;

public final class ClassRefs {
    private ClassRefs() {
    }

    public static KClassRef forClass(Class jClass) {
        return new KClassRef(jClass);
    }
}
