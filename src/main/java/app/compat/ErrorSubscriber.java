/*
 * At class load, three ProtoField descriptions with field numbers 1, 2 and 3 and default number
 * encoding are built through Helpers. accept never returns normally: it throws whatever
 * Helpers.castError produces for the value.
 */
package app.compat;

import callbacks.ValueAcceptor;

import support.Helpers;

public final class ErrorSubscriber implements ValueAcceptor {

    public static final ErrorSubscriber INSTANCE = new ErrorSubscriber();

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
