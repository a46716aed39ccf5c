package unnamed;

/** Error class for passing custom error details to Flutter. */
public final class FlutterError extends Throwable {
  public final String message;
  public final Object details;

  /**
   * The code is accepted but not stored. Only message and details are kept.
   */
  public FlutterError(String code, String message, String details) {

    this.message = message;
    this.details = details;
  }

  @Override
  public final String getMessage() {
    return message;
  }
}
