/*
 * Carries one flag, false until set, that records a timeout.
 */
package monitor;

public final class MonitorTarget {
    public boolean timedOut;
}
