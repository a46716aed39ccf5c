package tokens;

/** A token; nothing in the files reads more of it than that it is there. */
public final class Token {
}
