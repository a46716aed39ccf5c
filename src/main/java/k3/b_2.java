package k3;

/** Made from nothing; no caller shows what it does. */
public final class b_2 {
}
