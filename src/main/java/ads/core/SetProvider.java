/*
 * Value factory that, on each get(), resolves a ZoneState and builds a set through
 * ModuleHolder.buildSet using the shared TaskRunners.SHARED runner. Both the runner and the
 * resulting set pass through Checks.notNull before the set is returned.
 */
package ads.core;

import java.util.Set;

public final class SetProvider implements ValueFactory {

  private final ModuleHolder module;
  private final ValueProvider sdkConfigSource;
  private final ValueProvider schedulerSource;

  public SetProvider(ModuleHolder module, ValueProvider sdkConfigSource, ValueProvider schedulerSource) {
    this.module = module;
    this.sdkConfigSource = sdkConfigSource;
    this.schedulerSource = schedulerSource;
  }

  @Override
  public final Object get() {
    ZoneState sdkConfig = (ZoneState) sdkConfigSource.get();
    TaskRunner scheduler = TaskRunners.SHARED;
    Checks.notNull(scheduler);
    Set set = ModuleHolder.buildSet(sdkConfig, scheduler);
    Checks.notNull(set);
    return set;
  }
}
