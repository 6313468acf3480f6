package ads.core;

/**
 * Stateless module singleton that contributes nothing.
 */
public final class EmptyModule implements InstallableModule {
  public static final EmptyModule INSTANCE = new EmptyModule();

  /**
   * The private constructor keeps INSTANCE the only instance, and it holds no state.
   */
  private EmptyModule() {}
}
