package ads.core;

/**
 * Base of the delegates.
 */
public class DelegateBase {
}
