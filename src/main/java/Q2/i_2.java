package Q2;

import kotlin.jvm.functions.Function0;

import unnamed.ServiceFactory;

/** The value function of an id: gives what ServiceFactory builds for that id. */
public final class i_2 implements Function0<Object> {
    public final int id;

    public i_2(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        return new ServiceFactory(id).invoke();
    }
}
