/*
 * Implements AppComponent by wiring one Provider per binding. Each NetApi provider calls the
 * matching GatewayNetApiModule method with a client taken from the OkHttpClient provider, which in
 * turn calls AppModule. The providers are plain Factory objects that cache nothing, so each
 * accessor call runs the module method again. Whether instances are shared depends only on what
 * those methods return. Instances are made through Builder, which requires an AppModule and
 * creates a default GatewayNetApiModule when none is given.
 */
package com.jalvinix.shanxi.http;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components.plugin.service.PluginNetApi;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service.JalvinixWisdomNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerAppComponent implements AppComponent {
  /**
   * All seven NetApi providers read this field inside get(), so initialize assigns it first.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<EquipmentsNetApi> provideEquipmentsNetApiProvider;

  private Provider<ToolsNetApi> provideToolsNetApiProvider;

  private Provider<PluginNetApi> providePluginNetApiProvider;

  private Provider<JalvinixHomeNetApi> provideJalvinixHomeNetApiProvider;

  private Provider<JalvinixHouseholdApi> provideJalvinixHouseholdApiProvider;

  private Provider<JalvinixNetworkApi> provideJalvinixNetworkApiProvider;

  private Provider<JalvinixWisdomNetApi> provideJalvinixWisdomNetApiProvider;

  private DaggerAppComponent(Builder builder) {
    // The assert runs only when assertions are enabled. This private constructor is reached only
    // from Builder.build, which passes this.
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
          // The module reference is captured when initialize runs, so later changes to the
          // builder's fields don't affect this component.
          private final AppModule module = builder.appModule;

          @Override
          public OkHttpClient get() {
            // Preconditions.checkNotNull throws a NullPointerException with this message if the
            // module returns null.
            return Preconditions.checkNotNull(
                module.provideOkHttpClient(),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    // This pattern repeats for all seven NetApi providers. Each captures the GatewayNetApiModule,
    // and on every get() it fetches a client again before calling the module. With AppModule, that
    // client is always the same static instance.
    this.provideEquipmentsNetApiProvider =
        new Factory<EquipmentsNetApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public EquipmentsNetApi get() {
            return Preconditions.checkNotNull(
                module.provideEquipmentsNetApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    this.provideToolsNetApiProvider =
        new Factory<ToolsNetApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public ToolsNetApi get() {
            return Preconditions.checkNotNull(
                module.provideToolsNetApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    this.providePluginNetApiProvider =
        new Factory<PluginNetApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public PluginNetApi get() {
            return Preconditions.checkNotNull(
                module.providePluginNetApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    this.provideJalvinixHomeNetApiProvider =
        new Factory<JalvinixHomeNetApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public JalvinixHomeNetApi get() {
            return Preconditions.checkNotNull(
                module.provideJalvinixHomeNetApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    this.provideJalvinixHouseholdApiProvider =
        new Factory<JalvinixHouseholdApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public JalvinixHouseholdApi get() {
            return Preconditions.checkNotNull(
                module.provideJalvinixHouseholdApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    this.provideJalvinixNetworkApiProvider =
        new Factory<JalvinixNetworkApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public JalvinixNetworkApi get() {
            return Preconditions.checkNotNull(
                module.provideJalvinixNetworkApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };

    this.provideJalvinixWisdomNetApiProvider =
        new Factory<JalvinixWisdomNetApi>() {
          private final GatewayNetApiModule module = builder.gatewayNetApiModule;

          @Override
          public JalvinixWisdomNetApi get() {
            return Preconditions.checkNotNull(
                module.provideJalvinixWisdomNetApi(provideOkHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
          }
        };
  }

  @Override
  public EquipmentsNetApi getEquipmentsApi() {
    // Each accessor call goes through the provider and the module anew; nothing is stored on this
    // object.
    return provideEquipmentsNetApiProvider.get();
  }

  @Override
  public ToolsNetApi getToolsApi() {
    return provideToolsNetApiProvider.get();
  }

  @Override
  public PluginNetApi getPluginApi() {
    return providePluginNetApiProvider.get();
  }

  @Override
  public JalvinixHomeNetApi getJalvinixHomeApi() {
    return provideJalvinixHomeNetApiProvider.get();
  }

  @Override
  public JalvinixHouseholdApi getJalvinixHouseholdApi() {
    return provideJalvinixHouseholdApiProvider.get();
  }

  @Override
  public JalvinixNetworkApi getJalvinixNetworkApi() {
    return provideJalvinixNetworkApiProvider.get();
  }

  @Override
  public JalvinixWisdomNetApi getJalvinixWisdomApi() {
    return provideJalvinixWisdomNetApiProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private GatewayNetApiModule gatewayNetApiModule;

    /**
     * Private, so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * A missing AppModule fails with IllegalStateException, since its constructor takes a Context
     * and can't be made here. GatewayNetApiModule has a no-argument constructor and is created on
     * demand.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (gatewayNetApiModule == null) {
        this.gatewayNetApiModule = new GatewayNetApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails right away, not at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder gatewayNetApiModule(GatewayNetApiModule gatewayNetApiModule) {
      this.gatewayNetApiModule = Preconditions.checkNotNull(gatewayNetApiModule);
      return this;
    }
  }
}
