/*
 * Declares a public, non-final subclass of DelegateBase that adds no members.
 */
package ads.core;

public class BaseDelegate extends DelegateBase {
}
