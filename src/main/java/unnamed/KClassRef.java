/*
 * Holds a Java Class as a Kotlin class reference. When the class loads, it fills one shared table
 * that maps Java type names to the Kotlin names of the same built-in types.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A Java class seen as a Kotlin class reference.
 */
public final class KClassRef {
    /**
     * Kotlin qualified names of the Java primitive and boxed types.
     */
    public static final Map<String, String> typeNames = new HashMap<>();

    static {
        // Primitive and boxed forms map to the same Kotlin name: both int and java.lang.Integer
        // give kotlin.Int. Map$Entry is keyed by the binary name that Class.getName returns for a
        // nested type, while its value uses the dotted Kotlin form.
        String[][] pairs = {
                {"boolean", "kotlin.Boolean"}, {"char", "kotlin.Char"}, {"byte", "kotlin.Byte"},
                {"short", "kotlin.Short"}, {"int", "kotlin.Int"}, {"float", "kotlin.Float"},
                {"long", "kotlin.Long"}, {"double", "kotlin.Double"},
                {"java.lang.Boolean", "kotlin.Boolean"}, {"java.lang.Character", "kotlin.Char"},
                {"java.lang.Byte", "kotlin.Byte"}, {"java.lang.Short", "kotlin.Short"},
                {"java.lang.Integer", "kotlin.Int"}, {"java.lang.Float", "kotlin.Float"},
                {"java.lang.Long", "kotlin.Long"}, {"java.lang.Double", "kotlin.Double"},
                {"java.lang.Object", "kotlin.Any"}, {"java.lang.String", "kotlin.String"},
                {"java.lang.CharSequence", "kotlin.CharSequence"}, {"java.lang.Throwable", "kotlin.Throwable"},
                {"java.lang.Number", "kotlin.Number"}, {"java.lang.Comparable", "kotlin.Comparable"},
                {"java.lang.Enum", "kotlin.Enum"}, {"java.lang.annotation.Annotation", "kotlin.Annotation"},
                {"java.lang.Iterable", "kotlin.collections.Iterable"}, {"java.util.Iterator", "kotlin.collections.Iterator"},
                {"java.util.Collection", "kotlin.collections.Collection"}, {"java.util.List", "kotlin.collections.List"},
                {"java.util.Set", "kotlin.collections.Set"}, {"java.util.ListIterator", "kotlin.collections.ListIterator"},
                {"java.util.Map", "kotlin.collections.Map"}, {"java.util.Map$Entry", "kotlin.collections.Map.Entry"},
        };
        // All keys are distinct, so no put overwrites an earlier pair. A name missing from the
        // table has no entry, and get returns null for it.
        for (String[] pair : pairs) {
            typeNames.put(pair[0], pair[1]);
        }
    }

    public final Class jClass;

    public KClassRef(Class jClass) {
        this.jClass = jClass;
    }
}
