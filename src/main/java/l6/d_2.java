package l6;

/** A serial descriptor. */
public interface d_2 {
}
