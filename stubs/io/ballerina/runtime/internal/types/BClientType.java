// Stand-in for the Ballerina runtime (not the runtime itself): a client object type.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;
import io.ballerina.runtime.api.types.ResourceMethodType;

public class BClientType extends BObjectType {

    public BClientType(String typeName, Module pkg, long flags) {
        super(typeName, pkg, flags);
    }

    /**
     * This stub drops the resource methods; the runtime's client type keeps them.
     */
    public void setResourceMethods(ResourceMethodType[] resourceMethods) {
    }
}
