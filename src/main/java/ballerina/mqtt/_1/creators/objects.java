/*
 * Creates one of four object values by name: Listener, StreamIterator, Caller or Client. Each case
 * wraps the object type's get() result in its value class and runs the object's "$init$" method on
 * the given strand with the caller's arguments. It returns the object only if that call did not
 * return an error.
 */
package ballerina.mqtt._1.creators;

import ballerina.mqtt._1.types.object_types.Caller;
import ballerina.mqtt._1.types.object_types.Client;
import ballerina.mqtt._1.types.object_types.Listener;
import ballerina.mqtt._1.types.object_types.StreamIterator;
import ballerina.mqtt._1.values.$Caller;
import ballerina.mqtt._1.values.$Client;
import ballerina.mqtt._1.values.$Listener;
import ballerina.mqtt._1.values.$StreamIterator;

import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ErrorValue;

public class objects {
   public static BObject createObjectValue(String name, Strand strand, Object[] args) {
      return createObjectValue0(name, strand, args);
   }
   public static BObject createObjectValue0(String name, Strand strand, Object[] args) {
      BObject object;
      Object returnValue;
      switch (name) {
         case "Listener":
            object = new $Listener(Listener.get());
            // The args array is passed to "$init$" unchanged, so its order and count must match
            // that method's parameters.
            returnValue = object.call(strand, "$init$", args);
            // An error returned by "$init$" is thrown instead of handing back an object whose
            // initialization failed.
            if (returnValue instanceof BError) {
               throw (BError) returnValue;
            }
            return object;
         case "StreamIterator":
            object = new $StreamIterator(StreamIterator.get());
            returnValue = object.call(strand, "$init$", args);
            if (returnValue instanceof BError) {
               throw (BError) returnValue;
            }
            return object;
         case "Caller":
            object = new $Caller(Caller.get());
            returnValue = object.call(strand, "$init$", args);
            if (returnValue instanceof BError) {
               throw (BError) returnValue;
            }
            return object;
         case "Client":
            object = new $Client(Client.get());
            returnValue = object.call(strand, "$init$", args);
            if (returnValue instanceof BError) {
               throw (BError) returnValue;
            }
            return object;

      }
      // Any name other than the four above is thrown as an ErrorValue, for example "Server" or a
      // name with different case.
      throw new ErrorValue(StringUtils.fromString("No such object: " + name));
   }
}
