/*
 * Backs kotlin lazy values with a single Function0 class. The id passed at construction picks
 * which value invoke builds, such as the standard codec for id 0 or the wakelock codec for id 1
 * used by PigeonApi and WakelockPlusApi. Constructor cases return a new object on every invoke, so
 * it is the Lazy wrapper that keeps one shared result. The last two cases reach SQLiteDatabase
 * internals by reflection and return null on any failure rather than throwing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.handlers.F2_2;
import app.handlers.N2_2;
import app.handlers.c0_2;
import app.handlers.d0_2;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.urllauncher.UrlLauncherApi;
import io.flutter.plugins.videoplayer.AndroidVideoPlayerApi;
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi;

import java.lang.reflect.Method;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

import n6.E_2;
import n6.N_2;
import n6.a0_2;

import collections.ListFactory;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind;

/**
 * Creates the lazily initialized value selected by {@link #id}.
 */
public final class ServiceFactory implements Function0<Object> {
  /**
   * Fixed at construction, so every invoke on the same factory takes the same switch branch.
   */
  public final int id;

  public ServiceFactory(int id) {
    this.id = id;
  }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return new StandardMessageCodec();
            case 1:
                return new WakelockMessageCodec();
            case 2:
                return new E_2(a0_2.a);
            case 3:
                return new E_2(a0_2.a);
            case 4:
                return new E_2(a0_2.a);
            case 5:
                return new E_2(a0_2.a);
            case 6:
                return new d0_2("BaseDirectory", new Q2.ValueFunction(22), new Q2.ValueFunction(23));
            case 7:
                return F2_2.Companion.serializer();
            case 8:
                return new n6.c_2(a0_2.a);
            case 9:
                return new E_2(a0_2.a);
            case 10:
                return new E_2(a0_2.a);
            case 11:
                return c0_2.Companion.serializer();
            case 12:
                return N2_2.Companion.serializer();
            case 13:
                return new d0_2("TaskStatus", new Q2.ValueFunction(26), new Q2.ValueFunction(27));
            case 14:
                return F2_2.Companion.serializer();
            case 15:
                return new E_2(a0_2.a);
            case 16:
                return new d0_2("Updates", new Q2.ValueFunction(28), new Q2.ValueFunction(29));
            case 17: {
                // nextInt(2147418112) yields 0 to 2147418111, so the result runs from 65536 up to
                // 65536 + 2147418111 = 2147483647, the largest int, without overflowing.
                return 65536 + Random.Default.nextInt(2147418112);
            }
            case 18:
                // Ids 18 to 21 return the codec that each Flutter plugin API companion exposes.
                return SharedPreferencesAsyncApi.Companion.getCodec();
            case 19:
                return UrlLauncherApi.Companion.getCodec();
            case 20:
                return AndroidVideoPlayerApi.Companion.getCodec();
            case 21:
                return VideoPlayerInstanceApi.Companion.getCodec();
            case 22:
                return new k3.b_2();
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Boolean.TRUE;
            case 25: {
                StructureKind tag = StructureKind.OBJECT.INSTANCE;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                String name = "kotlin.Unit";
                // Both guards test constants: the name is not blank and the kind is OBJECT, not
                // CLASS, so with these values neither exception is thrown.
                if (name.isBlank()) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (tag.equals(StructureKind.CLASS.INSTANCE)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder(name);
                // No elements are added to the builder before this read, so the descriptor's
                // element count is whatever a freshly made builder holds.
                int size = builder.getElementNames$kotlinx_serialization_core().size();
                return new SerialDescriptorImpl("kotlin.Unit", tag, size, ListFactory.listOf(typeParameters), builder);
            }
            case 26:
                return N_2.b(new ArrayList(0));
            case 27:
                return 33554432;
            case 28:
                try {
                    // getDeclaredMethod finds non-public methods too, and setAccessible is needed
                    // before such a method can be invoked from outside its class.
                    Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    method.setAccessible(true);
                    return method;
                } catch (Throwable t) {
                    return null;
                }
            // Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
            // on the return type of the method held by x2.DatabaseMethods.threadSessionMethod. The
            // result is null if that method is null, if it has no return type, or if any step throws.
            default:
                // Every id not matched above lands here, including negative ids and any above 28.
                try {
                    Method methodRef = (Method) x2.DatabaseMethods.threadSessionMethod.getValue();
                    if (methodRef != null) {
                        Class clazz = methodRef.getReturnType();
                        if (clazz != null) {
                            // Order and types must match the declared signature exactly;
                            // Integer.TYPE is primitive int, so a method taking Integer would not
                            // match.
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Integer.TYPE;
                            parameterTypes[1] = SQLiteTransactionListener.class;
                            parameterTypes[2] = Integer.TYPE;
                            parameterTypes[3] = CancellationSignal.class;
                            return clazz.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                    return null;
                } catch (Throwable t) {
                    return null;
                }
    }
}

  /**
   * Only id is stored; the second argument has no effect, so this behaves like the one-argument
   * constructor.
   */
  public ServiceFactory(int id, Object unused) {
    this.id = id;
  }
}
