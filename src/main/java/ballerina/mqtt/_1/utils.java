/*
 * Normalizes the subscriptions argument into a Subscription[] list: a lone topic string, a list of
 * topic strings or a single Subscription each become a new list, and any other value is taken to
 * be that list already. New records made from topics get their qos from a generated default
 * function.
 */
package ballerina.mqtt._1;

import ballerina.mqtt._1.constants.array_types.t0;
import ballerina.mqtt._1.constants.array_types.t1;
import ballerina.mqtt._1.constants.strings.s4;
import ballerina.mqtt._1.constants.strings.s5;
import ballerina.mqtt._1.constants.type_ref_types.Subscription;
import ballerina.mqtt._1.functions.$generated0;
import ballerina.mqtt._1.values.$Subscription;

import io.ballerina.runtime.api.types.PredefinedTypes;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.MapValue;

public class utils {

    public static ArrayValue processSubscriptions(Strand $strand, Object subscriptions) {
        ArrayValue result;
        // Example: "a/b" gives a one-element list holding a record with topic "a/b" and the
        // default qos.
        if (TypeChecker.checkIsType(subscriptions, PredefinedTypes.TYPE_STRING)) {
            result = new ArrayValue(t0.t);
            result.add(0, $subscription($strand, (BString) subscriptions));
        } else if (TypeChecker.checkIsType(subscriptions, t1.t)) {
            ArrayValue topics = (ArrayValue) subscriptions;
            result = new ArrayValue(t0.t);
            // Topics keep their order: topic i becomes element i.
            for (int i = 0; i < topics.size(); i++) {
                result.add(i, $subscription($strand, (BString) topics.get(i)));
            }
        } else if (TypeChecker.checkIsType(subscriptions, Subscription.get())) {
            result = new ArrayValue(t0.t);
            result.add(0, subscriptions);
        } else {
            // The remaining case is cast directly and returned as the same list, not a copy.
            result = (ArrayValue) subscriptions;
        }
        return result;
    }

    // the record literal {topic}, with the qos default of Subscription
    private static MapValue $subscription(Strand $strand, BString topic) {
        MapValue subscription = new $Subscription<>(ballerina.mqtt._1.types.record_types.Subscription.get());
        subscription.put(s4.s, topic);
        // The default is recomputed on each call, on the caller's strand, rather than shared.
        subscription.put(s5.s, $generated0.$Subscription_$r$Subscription$r$qos($strand));
        return subscription;
    }

}
