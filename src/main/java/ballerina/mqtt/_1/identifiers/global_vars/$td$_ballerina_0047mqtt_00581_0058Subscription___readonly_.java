/*
 * Holds a typedesc for the record type whose classes share this class's long name, built once when
 * the class loads by pairing the typedescs wrapper with the type returned by get() on that
 * record_types class.
 */
package ballerina.mqtt._1.identifiers.global_vars;

import ballerina.mqtt._1.typedescs.$_ballerina_0047mqtt_00581_0058Subscription___readonly_;
import ballerina.mqtt._1.types.record_types._ballerina_0047mqtt_00581_0058Subscription___readonly_;

import io.ballerina.runtime.internal.values.TypedescValue;

public class $td$_ballerina_0047mqtt_00581_0058Subscription___readonly_ {

    public static TypedescValue v =
            new $_ballerina_0047mqtt_00581_0058Subscription___readonly_(
                    _ballerina_0047mqtt_00581_0058Subscription___readonly_.get());

    private $td$_ballerina_0047mqtt_00581_0058Subscription___readonly_() {
    }

}
