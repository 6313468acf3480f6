package ads.core;

/**
 * A module that can be installed into a component.
 */
public interface InstallableModule {
}
