/*
 * Builds the same three ProtoField descriptions as ErrorSubscriber when the class loads, and its
 * accept likewise throws whatever Helpers.castError yields for the given value.
 */
package app.compat;

import callbacks.ValueAcceptor;

import support.Helpers;

public final class ErrorSubscriberAlt implements ValueAcceptor {

    public static final ErrorSubscriberAlt INSTANCE = new ErrorSubscriberAlt();

    static {
        Helpers.build(Helpers.describe(ProtoField.class, new ProtoFieldInfo(1, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.describe(ProtoField.class, new ProtoFieldInfo(2, NumberEncoding.DEFAULT)));
        Helpers.build(Helpers.describe(ProtoField.class, new ProtoFieldInfo(3, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw Helpers.castError(value);
    }
}
