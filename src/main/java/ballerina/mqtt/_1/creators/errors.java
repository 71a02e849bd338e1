/*
 * Creates an error value from its type name; "Error" is the only name that is handled.
 */
package ballerina.mqtt._1.creators;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BMap;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.values.ErrorValue;

public class errors {
   public static BError createErrorValue(String name, BString message, BError cause, Object details) {
      return createErrorValue0(name, message, cause, details);
   }
   public static BError createErrorValue0(String name, BString message, BError cause, Object details) {
      switch (name) {
         case "Error":
            // details is cast to BMap, so a non-map value throws ClassCastException, while null
            // passes the cast.
            return new ErrorValue(ballerina.mqtt._1.constants.type_ref_types.Error.get(), message, cause, (BMap) details);
      }
      // An unknown name is thrown as an ErrorValue, not returned.
      throw new ErrorValue(
            StringUtils.fromString("No such error: " + name));
   }
}
