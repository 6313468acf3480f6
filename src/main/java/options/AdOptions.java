package options;

/**
 * The options a component is built with.
 */
public class AdOptions {
}
