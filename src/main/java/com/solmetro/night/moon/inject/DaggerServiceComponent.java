/*
 * Injects the parent's DataRepository into a SendMusicalService. The builder needs a
 * ComponentDependencies, kept as the only state. Each inject call asks the parent for the
 * repository again and passes it to the service's members injector.
 */
package com.solmetro.night.moon.inject;

import com.solmetro.night.moon.di.ContextHolder;
import com.solmetro.night.moon.service.SendMusicalService_MembersInjector;
import com.solmetro.night.moon.service.SendMusicalService;

import dagger.internal.Preconditions;

public final class DaggerServiceComponent implements ServiceInjector {
  private ComponentDependencies parentComponent;

  private DaggerServiceComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Only the parent reference is kept; nothing is fetched until inject runs.
    this.parentComponent = builder.parentComponent;
  }

  @Override
  public void inject(SendMusicalService service) {  
    injectSendMusicalService(service);
  }

  /**
   * A null repository from the parent stops injection with a NullPointerException carrying the
   * shown message, leaving the service's field unset.
   */
  private SendMusicalService injectSendMusicalService(SendMusicalService instance) {  
    SendMusicalService_MembersInjector.injectDataRepository(
        instance, 
        Preconditions.checkNotNull(
            parentComponent.getDataRepository(), 
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ComponentDependencies parentComponent;

    private Builder() {  
    }

    /**
     * The parent is the only required input; without it build() throws IllegalStateException
     * naming ComponentDependencies.
     */
    public ServiceInjector build() {  
      if (parentComponent == null) {
        throw new IllegalStateException(ComponentDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    /** @deprecated The module instance is not used by the component. This method is a no-op. */
    @Deprecated
    public Builder serviceModule(ContextHolder serviceModule) {  
      // Even though the module is discarded, a null argument still throws a NullPointerException
      // here.
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Null is rejected at once; a later call replaces the stored parent.
     */
    public Builder parentComponent(ComponentDependencies parentComponent) {  
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }
  }
}
