/*
 * Supplies the runtime type descriptor for the stream that the Client receive method returns.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.constants.type_ref_types.Message;
import ballerina.mqtt._1.constants.union_types.t2;

import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BStreamType;
import io.ballerina.runtime.internal.values.TypedescValue;
import io.ballerina.runtime.internal.values.TypedescValueImpl;

public class client {

    public static TypedescValue $Client_Client_receive_T(Strand $strand
    ) {
        // Each call builds a new descriptor for a stream whose values are Message records and
        // whose completion type is the t2 union.
        return new TypedescValueImpl(new BStreamType(Message.get(), t2.get()));
    }

}
