package ads.core;

/**
 * What a ComponentBuilder builds.
 */
public interface AdComponent {
}
