// Stand-in for the Ballerina runtime (not the runtime itself): the built-in types, each known by the Java
// class of its values.
package io.ballerina.runtime.api.types;

import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.types.BType;

public class PredefinedTypes {

    public static final Type TYPE_INT = new BType("int", null, Long.class) { };
    public static final Type TYPE_BYTE = new BType("byte", null, Integer.class) { };
    public static final Type TYPE_BOOLEAN = new BType("boolean", null, Boolean.class) { };
    public static final Type TYPE_STRING = new BType("string", null, BString.class) { };
    public static final Type TYPE_NULL = new BType("()", null, Void.class) {
        @Override
        public boolean isInstance(Object value) {
            return value == null;
        }
    };
    public static final Type TYPE_ERROR = new BType("error", null, BError.class) { };
    /**
     * Accepts errors too, unlike Ballerina's any, which excludes error values.
     */
    public static final Type TYPE_ANY = new BType("any", null, Object.class) { };
    /**
     * Accepts mutable values, unlike Ballerina's readonly.
     */
    public static final Type TYPE_READONLY = new BType("readonly", null, Object.class) { };

    private PredefinedTypes() {
    }
}
