/*
 * Holds an idle count in milliseconds, starting at zero, and the owner whose MonitorTarget records
 * a timeout in its timedOut flag.
 */
package monitor;

/** Counts idle time for its owner's target. */
public final class InactivityMonitor {
    public final Owner owner;
    public long idleMillis;

    public InactivityMonitor(Owner owner) {
        this.owner = owner;
    }

    /** Who the monitor watches for: its target is told when it times out. */
    public static final class Owner {
        public final MonitorTarget target;

        public Owner(MonitorTarget target) {
            this.target = target;
        }
    }
}
