package x2;

import unnamed.ServiceFactory;
import z5.j_2;

public final class a_2 {
    /** SQLiteDatabase's getThreadSession Method, looked up on the first read. */
    public static final j_2 m = new j_2(new ServiceFactory(28));
}
