package camera;

import java.util.ArrayList;

/**
 * A serial descriptor's builder: the serial name it builds for and the names of its elements.
 * DefaultCameraConfig names this class as its target class.
 */
public final class B0_2 {
    public final String name;
    public final ArrayList<String> elementNames = new ArrayList<>();

    public B0_2(String name) {
        this.name = name;
    }
}
