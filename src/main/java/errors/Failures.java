package errors;

import java.util.List;

public final class Failures {

    /** The exception for the listener at index in list, which can't be used as a listener. */
    public static ClassCastException castFailure(int index, List<?> list) {
        return new ClassCastException(list.get(index) + " at " + index + " is no usable listener");
    }
}
