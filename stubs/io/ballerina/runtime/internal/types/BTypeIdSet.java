// Stand-in for the Ballerina runtime (not the runtime itself): the type ids of a distinct type; this stand-in keeps
// none, as no check here asks for them.
package io.ballerina.runtime.internal.types;

import io.ballerina.runtime.api.Module;

public class BTypeIdSet {

    public void add(Module pkg, String typeId, boolean isPrimary) {
    }
}
