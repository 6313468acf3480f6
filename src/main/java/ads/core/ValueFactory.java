package ads.core;

/**
 * A ValueProvider that builds its value.
 */
public interface ValueFactory extends ValueProvider {
}
