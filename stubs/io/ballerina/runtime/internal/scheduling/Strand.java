// Stand-in for the Ballerina runtime (not the runtime itself): a strand, the unit of execution a function runs on;
// here each strand is a thread of its scheduler.
package io.ballerina.runtime.internal.scheduling;

public class Strand {

    public final Scheduler scheduler;

    public Strand(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
