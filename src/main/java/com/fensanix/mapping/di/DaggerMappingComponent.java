/*
 * Wires the mapping component by hand. The builder collects a Context, build() checks that it was
 * set and creates the component, and the component turns that Context into a provider chain that
 * ends in OperatorPreferences. The preferences provider is wrapped in DoubleCheck, so
 * operatorPrefs() creates one instance on its first call and returns that same instance for the
 * rest of this component's life.
 */
package com.fensanix.mapping.di;

import android.content.Context;

import com.fensanix.mapping.api.preference.OperatorPreferences;
import com.fensanix.mapping.api.preference.OperatorPreferences_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMappingComponent {
  private DaggerMappingComponent() {
  }

  public static MappingComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements MappingComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Deprecated
    @Override
    public Builder mappingModule(MappingModule mappingModule) {
      // The module is null-checked but not stored; the one binding in this component draws only on
      // the Context.
      Preconditions.checkNotNull(mappingModule);
      return this;
    }

    @Override
    public MappingComponent build() {
      // Throws IllegalStateException when context(...) was never called, so context must be set
      // before build().
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new MappingComponentImpl(context);
    }
  }

  private static final class MappingComponentImpl implements MappingComponent {
    private final MappingComponentImpl mappingComponentImpl = this;

    private Provider<Context> contextProvider;

    private Provider<OperatorPreferences> operatorPreferencesProvider;

    private MappingComponentImpl(Context context) {

      initialize(context);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context context) {
      this.contextProvider = InstanceFactory.create(context);
      this.operatorPreferencesProvider = DoubleCheck.provider(OperatorPreferences_Factory.create(contextProvider));
    }

    @Override
    public OperatorPreferences operatorPrefs() {
      return operatorPreferencesProvider.get();
    }
  }
}
