/*
 * Keeps tasks in insertion order with index 0 as the head; a non-null blocker holds the queue.
 */
package queue;

import items.QueuedTask;

import java.util.ArrayList;

/** Queued tasks, run from the head while no blocker is set. */
public final class TaskQueue {
    public final ArrayList<QueuedTask> tasks = new ArrayList<>();
    public Object blocker;
}
