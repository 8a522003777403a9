package dagger.a;

import dagger.MembersInjector;

/** Static methods for use in dagger-generated code. */
public final class c_2 {
  private c_2() {}

  /** Returns a MembersInjector that only checks the instance for null. */
  public static <T> MembersInjector<T> a() {
    return (MembersInjector<T>) a_2.INSTANCE;
  }

  /** Returns instance after performing the injection of its fields and methods. */
  public static <T> T a(MembersInjector<T> membersInjector, T instance) {
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * One stateless enum singleton shared by every type, which is why a() can cast it.
   */
  private enum a_2 implements MembersInjector<Object> {
    INSTANCE;

    @Override
    public void injectMembers(Object instance) {
      d.a(instance);
    }
  }
}
