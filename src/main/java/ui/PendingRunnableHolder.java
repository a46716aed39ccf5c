/*
 * One Runnable slot, null until set; setting it again replaces the earlier value.
 */
package ui;

public final class PendingRunnableHolder {
    public Runnable pending;
}
