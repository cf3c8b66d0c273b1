/*
 * Meets the DollarMallComponent contract without injecting anything: the builder still demands an
 * ActivityComponent, but the constructor discards it and inject() leaves the fragment untouched.
 */
package com.ixrazo.bountyboardcenter.injection.component;

import com.ixrazo.baselibrary.injection.component.ActivityComponent;
import com.ixrazo.bountyboardcenter.injection.module.DollarMallModule;
import com.ixrazo.bountyboardcenter.ui.fragment.DollarMallFragment;

import dagger.internal.Preconditions;

public final class DaggerDollarMallComponent implements DollarMallComponent {
  private DaggerDollarMallComponent(ActivityComponent activityComponentParam) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    public DollarMallComponent build() {
      // Throws IllegalStateException if activityComponent() was never called, even though the
      // constructor ignores the value afterwards.
      Preconditions.checkBuilderRequirement( activityComponent, ActivityComponent.class);
      return new DaggerDollarMallComponent( activityComponent);
    }

    /**
     * This method is deprecated. The supplied module is not used by this component.
     */
    @Deprecated
    public Builder dollarMallModule(DollarMallModule dollarMallModule) {
      // Null is still rejected with NullPointerException, yet the module is dropped and never
      // reaches the component.
      Preconditions.checkNotNull(dollarMallModule);
      return this;
    }
  }

  /**
   * The fragment has nothing to be filled here, so calling this has no effect.
   */
  @Override
  public void inject(DollarMallFragment fragment) {
  }
}
