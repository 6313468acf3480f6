/*
 * Builder contract whose setters each return a ComponentBuilder for chaining, with build()
 * yielding the AdComponent.
 */
package ads.core;

import android.content.Context;

import options.AdOptions;

public interface ComponentBuilder {
    ComponentBuilder setOptions(AdOptions options);
    ComponentBuilder setContext(Context context);
    ComponentBuilder setName(String name);
    AdComponent build();
}
