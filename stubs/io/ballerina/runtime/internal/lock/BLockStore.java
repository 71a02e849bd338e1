// Stand-in for the Ballerina runtime (not the runtime itself): the store of a module's global locks; this module
// takes none.
package io.ballerina.runtime.internal.lock;

public class BLockStore {
}
