/*
 * Module initialization: init records the current module in ModuleUtils through setModule, so
 * later natives can read it, and returns nil.
 */
package ballerina.mqtt._1;

import io.ballerina.runtime.api.types.Parameter;
import io.ballerina.runtime.internal.BalEnvironment;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.utils.ErrorUtils;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.stdlib.mqtt.utils.ModuleUtils;

public class init {

    public static Object init(Strand $strand) {
        setModule($strand);
        return null;
    }

    public static void setModule(Strand $strand) {
        try {
            ModuleUtils.setModule(new BalEnvironment($strand, $_init.$currentModule, "setModule", new Parameter[0]));
        } catch (ErrorValue e) {
            // Ballerina errors pass through unchanged; catching them first keeps the Throwable
            // clause from wrapping them.
            throw e;
        } catch (StackOverflowError e) {
            // A stack overflow becomes a trapped Ballerina error instead.
            throw ErrorUtils.trapError(e);
        } catch (Throwable e) {
            throw ErrorUtils.createInteropError(e);
        }
    }

}
