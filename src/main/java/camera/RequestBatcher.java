/*
 * Holds pending requests in a plain ArrayList that lock guards; subclasses supply submit, which
 * receives a batch.
 */
package camera;

import java.util.ArrayList;
import java.util.List;

/** Collects requests under lock; submitting a batch is the caller's. */
public abstract class RequestBatcher {
    public final Object lock = new Object();
    public final List<Object> pending = new ArrayList<>();

    public abstract void submit(List<Object> requests);
}
