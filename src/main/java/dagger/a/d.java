package dagger.a;

/**
 * Null checks for generated code.
 */
public final class d {
  private d() {
  }

  /**
   * Returns the argument so the check can wrap an expression inline.
   */
  public static <T> T a(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * errorMessage becomes the exception message.
   */
  public static <T> T a(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }
}
