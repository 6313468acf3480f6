/*
 * Supplies a role set: each get() reads a ZoneState from zoneStateProvider, passes it with
 * RoleFilters.DEFAULT to ModuleHolder.roleSet, and returns the resulting Set after
 * Checks.checkProvided.
 */
package ads.core;

import java.util.Set;

public final class RoleSetProvider implements InstanceFactory {
  private final ModuleHolder module;
  private final InstanceSource zoneStateProvider;
  private final InstanceSource fallbackProvider;

  public RoleSetProvider(ModuleHolder module,
                         InstanceSource zoneStateProvider,
                         InstanceSource fallbackProvider) {
    this.module = module;
    this.zoneStateProvider = zoneStateProvider;
    this.fallbackProvider = fallbackProvider;
  }

  @Override
  public final Object get() {
    ZoneState zoneState;
    zoneState = (ZoneState) zoneStateProvider.get();
    RoleFilter roleFilter;
    roleFilter = RoleFilters.DEFAULT;
    Checks.checkProvided(roleFilter);
    Set roles;
    roles = ModuleHolder.roleSet(zoneState, roleFilter);
    Checks.checkProvided(roles);
    return roles;
  }
}
