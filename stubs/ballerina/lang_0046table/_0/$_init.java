// Stand-in for the Ballerina module ballerina/lang.table (not the module itself): only the module lifecycle that
// ballerina/mqtt calls; the module has nothing to initialise, start or stop here.
package ballerina.lang_0046table._0;

import io.ballerina.runtime.internal.scheduling.Scheduler;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.values.FutureValue;

public class $_init {

    public static Object $moduleInit(Strand strand) {
        return null;
    }

    public static Object $moduleStart(Strand strand) {
        return null;
    }

    public static void $moduleStop(Scheduler scheduler, FutureValue stopFuture) {
    }
}
