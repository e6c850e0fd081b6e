/*
 * Implements AppComponentV23 with Dagger factories. The Builder collects the two modules, the
 * constructor wires one provider per binding, and getSecondtabApi pulls a SecondtabNetApi whose
 * OkHttpClient comes from the other provider. Neither provider caches its result, so each
 * getSecondtabApi call runs both provide methods again; whether the returned API object is shared
 * depends on SecondtabNetApi.getInstance.
 */
package com.jalvinix.shanxi.components_v2_3.http;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponentV23 implements AppComponentV23 {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<SecondtabNetApi> provideSecondtabNetApiProvider;

  private DaggerAppComponentV23(Builder builder) {
    // This is a plain assert, so it only fires when assertions are enabled; build() always passes
    // this.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideOkHttpClientProvider =
        new Factory<OkHttpClient>() {
          // The module is captured from the builder when the factory is created, so changing the
          // builder after build() has no effect here.
          private final AppModuleV23 module = builder.appModuleV23;

          @Override
          public OkHttpClient get() {
            // A null from the module becomes a NullPointerException with this message instead of
            // reaching callers.
            return Preconditions.checkNotNull(
                module.provideOkHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    this.provideSecondtabNetApiProvider =
        new Factory<SecondtabNetApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public SecondtabNetApi get() {
            return Preconditions.checkNotNull(
                module.provideSecondtabNetApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };
  }

  @Override
  public SecondtabNetApi getSecondtabApi() {
    return provideSecondtabNetApiProvider.get();
  }

  public static final class Builder {
    private AppModuleV23 appModuleV23;

    private GatewayNetApiModule gatewayNetApiModule;

    private Builder() {}

    public AppComponentV23 build() {
      // appModuleV23 must be supplied, while a missing gatewayNetApiModule falls back to a new
      // default instance.
      if (appModuleV23 == null) {
        throw new IllegalStateException(AppModuleV23.class.getCanonicalName() + " must be set");
      }
      if (gatewayNetApiModule == null) {
        this.gatewayNetApiModule = new GatewayNetApiModule();
      }
      return new DaggerAppComponentV23(this);
    }

    public Builder appModuleV23(AppModuleV23 appModuleV23) {
      // Passing null throws at once, instead of failing later in build().
      this.appModuleV23 = Preconditions.checkNotNull(appModuleV23);
      return this;
    }

    public Builder gatewayNetApiModule(GatewayNetApiModule gatewayNetApiModule) {
      this.gatewayNetApiModule = Preconditions.checkNotNull(gatewayNetApiModule);
      return this;
    }
  }
}
