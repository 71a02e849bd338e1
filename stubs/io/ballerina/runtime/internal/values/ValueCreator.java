// Stand-in for the Ballerina runtime (not the runtime itself): keeps the value creator of each module that the
// runtime has initialised, so that natives make the module's values through it.
package io.ballerina.runtime.internal.values;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.FunctionType;
import io.ballerina.runtime.api.types.RecordType;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.BalRuntime;
import io.ballerina.runtime.internal.scheduling.Strand;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ValueCreator {

    private static final Map<String, ValueCreator> VALUE_CREATORS = new ConcurrentHashMap<>();

    protected ValueCreator(BalRuntime runtime) {
    }

    public static void addValueCreator(String orgName, String moduleName, String majorVersion, boolean isTestPkg,
                                       ValueCreator valueCreator) {
        VALUE_CREATORS.put(new Module(orgName, moduleName, majorVersion, isTestPkg).toString(), valueCreator);
    }

    public static ValueCreator getValueCreator(Module module) {
        ValueCreator valueCreator = VALUE_CREATORS.get(module.toString());
        if (valueCreator == null) {
            throw new ErrorValue(StringUtils.fromString("module '" + module + "' is not initialized"));
        }
        return valueCreator;
    }

    public abstract Type getAnonType(int index, String modifiedNameHash);

    public abstract RecordType getRecordType(String typeName);

    public abstract FunctionType getFunctionType(String typeName);

    public abstract MapValue<String, Object> createRecordValue(String typeName);

    public abstract BObject createObjectValue(String typeName, Strand strand, Object[] args);

    public abstract BError createErrorValue(String typeName, BString message, BError cause, Object detailsValue);

    public abstract Object call(Strand strand, String funcName, Object[] args);
}
