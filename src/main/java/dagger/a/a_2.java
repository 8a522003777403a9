package dagger.a;

import dagger.Lazy;

import javax.inject.Provider;

/**
 * A {@link Provider} that caches the instance from another {@link Provider}.
 */
public final class a_2<T> implements Lazy<T>, Provider<T> {
  /**
   * Marks "nothing cached". A null result differs from it, so null is cached too.
   */
  private static final Object b = new Object();

  private volatile Object d_3 = b;
  private volatile Provider<T> c;

  private a_2(Provider<T> c) {
    assert c != null;
    this.c = c;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // The volatile read skips the lock once cached. The second read inside the lock keeps two
    // threads from both calling the delegate.
    Object result = d_3;
    if (result == b) {
      synchronized (this) {
        result = d_3;
        if (result == b) {
          result = c.get();
          // A recursive get() on this instance may already have stored a value. A different one
          // throws.
          Object currentValue = d_3;
          if (currentValue != b && currentValue != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively "
                    + "returning different results: "
                + currentValue
                + " & "
                + result);
          }
          d_3 = result;
          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          c = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Returns a {@link Provider} that caches the value from the given delegate
   * provider.
   */
  public static <T> Provider<T> a(Provider<T> delegate) {
    // A null delegate throws here.
    d.a(delegate);
    // Avoid wrapping a provider that already caches its value.
    return (delegate instanceof a_2)
        ? delegate
        : new a_2<>(delegate);
  }
}
