/*
 * Defers building until invoke. Each invoke makes a new ServiceFactory for id and returns whatever
 * that factory's invoke gives.
 */
package Q2;

import kotlin.jvm.functions.Function0;

import unnamed.ServiceFactory;

/** The value function of an id: gives what ServiceFactory builds for that id. */
public final class ValueFunction implements Function0<Object> {
    public final int id;

    public ValueFunction(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        return new ServiceFactory(id).invoke();
    }
}
