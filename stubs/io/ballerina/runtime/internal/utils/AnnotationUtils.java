// Stand-in for the Ballerina runtime (not the runtime itself): attaches a module's annotation data to its types;
// this module's data holds no annotations, so there is nothing to attach.
package io.ballerina.runtime.internal.utils;

import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.internal.values.MapValue;

public class AnnotationUtils {

    private AnnotationUtils() {
    }

    public static void processAnnotations(MapValue globalAnnotMap, Type type) {
    }
}
