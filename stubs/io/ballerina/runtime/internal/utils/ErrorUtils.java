// Stand-in for the Ballerina runtime (not the runtime itself): turns Java throwables met in natives into errors.
package io.ballerina.runtime.internal.utils;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.internal.values.ErrorValue;

public class ErrorUtils {

    private ErrorUtils() {
    }

    public static ErrorValue createInteropError(Throwable e) {
        return new ErrorValue(StringUtils.fromString(String.valueOf(e.getMessage())));
    }

    /**
     * Any throwable gives a "stack overflow" error here; the Ballerina runtime gives that only for
     * a StackOverflowError.
     */
    public static ErrorValue trapError(Throwable e) {
        return new ErrorValue(StringUtils.fromString("stack overflow"));
    }
}
