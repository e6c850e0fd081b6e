/*
 * Builds the dependency wiring for the network screens from an AppComponent. A single provider
 * asks AppComponent for JalvinixNetworkApi, and each of five presenter factories receives that
 * provider. Each presenter provider then feeds a BaseMethodsActivity or BaseMethodsFragment
 * members injector. The screen-specific injectors only delegate to those base injectors, so
 * injecting a screen runs its base class's injection with the matching presenter. All wiring is
 * done once in the constructor, and an instance can be obtained only through Builder, which
 * requires appComponent before build.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.appcomponent;

import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.BaseMethodsActivity_MembersInjector;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.base.BaseMethodsFragment_MembersInjector;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.JalvinixNetworkFragment;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.ComboActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.ComboSelectActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.HelpActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.OrderActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity.TerminalActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixComboPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixComboPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixHelpPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixHelpPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixNetWorkPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixNetWorkPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixOrderPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixOrderPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixTerminalPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixTerminalPresenterImpl_Factory;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.http.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerJalvinixNetworkcomponent implements JalvinixNetworkcomponent {
  /**
   * This provider is shared by every presenter factory, and each get() asks AppComponent again,
   * because nothing in this class caches the result.
   */
  private Provider<JalvinixNetworkApi> getJalvinixNetworkApiProvider;

  private Provider<JalvinixOrderPresenterImpl> jalvinixOrderPresenterImplProvider;
  private MembersInjector<BaseMethodsActivity<JalvinixOrderPresenterImpl>>
      baseMethodsActivityMembersInjector;
  private MembersInjector<OrderActivity> orderActivityMembersInjector;
  private Provider<JalvinixComboPresenterImpl> jalvinixComboPresenterImplProvider;
  private MembersInjector<BaseMethodsActivity<JalvinixComboPresenterImpl>>
      baseMethodsActivityMembersInjector1;
  private MembersInjector<ComboActivity> comboActivityMembersInjector;
  private Provider<JalvinixTerminalPresenterImpl> jalvinixTerminalPresenterImplProvider;
  private MembersInjector<BaseMethodsActivity<JalvinixTerminalPresenterImpl>>
      baseMethodsActivityMembersInjector2;
  private MembersInjector<TerminalActivity> terminalActivityMembersInjector;
  private Provider<JalvinixHelpPresenterImpl> jalvinixHelpPresenterImplProvider;
  private MembersInjector<BaseMethodsActivity<JalvinixHelpPresenterImpl>>
      baseMethodsActivityMembersInjector3;
  private MembersInjector<HelpActivity> helpActivityMembersInjector;
  private Provider<JalvinixNetWorkPresenterImpl> jalvinixNetWorkPresenterImplProvider;
  private MembersInjector<BaseMethodsFragment<JalvinixNetWorkPresenterImpl>>
      baseMethodsFragmentMembersInjector;
  private MembersInjector<JalvinixNetworkFragment> jalvinixNetworkFragmentMembersInjector;
  private MembersInjector<ComboSelectActivity> comboSelectActivityMembersInjector;

  /**
   * The assert runs only when JVM assertions are enabled; the only caller, Builder.build, always
   * passes itself.
   */
  private DaggerJalvinixNetworkcomponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create or delegatingTo call receives fields assigned
   * above it. Moving a line up would pass a field that is still null. For example, the presenter
   * factories need getJalvinixNetworkApiProvider first, and each base injector needs its presenter
   * provider.
   */
  private void initialize(final Builder builder) {

    this.getJalvinixNetworkApiProvider =
        new Factory<JalvinixNetworkApi>() {
          // AppComponent is read from the builder once, when this provider is created, and the
          // provider keeps using that reference afterwards.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JalvinixNetworkApi get() {
            JalvinixNetworkApi provided = appComponent.getJalvinixNetworkApi();
            // A null from AppComponent fails here, when a presenter is first requested, not when
            // build() runs.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The no-op injector means no fields are injected into the presenter after construction; the
    // presenter gets the API only through its factory.
    this.jalvinixOrderPresenterImplProvider =
        JalvinixOrderPresenterImpl_Factory.create(
            MembersInjectors.<JalvinixOrderPresenterImpl>noOp(), getJalvinixNetworkApiProvider);

    this.baseMethodsActivityMembersInjector =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), jalvinixOrderPresenterImplProvider);

    // OrderActivity has no injected members of its own, so injecting it just runs the
    // BaseMethodsActivity injector that is tied to the order presenter.
    this.orderActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector);

    this.jalvinixComboPresenterImplProvider =
        JalvinixComboPresenterImpl_Factory.create(
            MembersInjectors.<JalvinixComboPresenterImpl>noOp(), getJalvinixNetworkApiProvider);

    this.baseMethodsActivityMembersInjector1 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), jalvinixComboPresenterImplProvider);

    this.comboActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector1);

    this.jalvinixTerminalPresenterImplProvider =
        JalvinixTerminalPresenterImpl_Factory.create(
            MembersInjectors.<JalvinixTerminalPresenterImpl>noOp(), getJalvinixNetworkApiProvider);

    this.baseMethodsActivityMembersInjector2 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), jalvinixTerminalPresenterImplProvider);

    this.terminalActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector2);

    this.jalvinixHelpPresenterImplProvider =
        JalvinixHelpPresenterImpl_Factory.create(
            MembersInjectors.<JalvinixHelpPresenterImpl>noOp(), getJalvinixNetworkApiProvider);

    this.baseMethodsActivityMembersInjector3 =
        BaseMethodsActivity_MembersInjector.create(
            MembersInjectors.noOp(), jalvinixHelpPresenterImplProvider);

    this.helpActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector3);

    // This is the only fragment in the graph, so its presenter feeds
    // BaseMethodsFragment_MembersInjector instead of the activity injector.
    this.jalvinixNetWorkPresenterImplProvider =
        JalvinixNetWorkPresenterImpl_Factory.create(
            MembersInjectors.<JalvinixNetWorkPresenterImpl>noOp(), getJalvinixNetworkApiProvider);

    this.baseMethodsFragmentMembersInjector =
        BaseMethodsFragment_MembersInjector.create(
            MembersInjectors.noOp(), jalvinixNetWorkPresenterImplProvider);

    this.jalvinixNetworkFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsFragmentMembersInjector);

    // ComboSelectActivity reuses the combo screen's base injector, so it gets a
    // JalvinixComboPresenterImpl rather than a presenter provider of its own.
    this.comboSelectActivityMembersInjector =
        MembersInjectors.delegatingTo(baseMethodsActivityMembersInjector1);
  }

  /**
   * Each inject method fills the given screen's members and returns that same instance.
   */
  @Override
  public OrderActivity inject(OrderActivity orderActivity) {
    orderActivityMembersInjector.injectMembers(orderActivity);
    return orderActivity;
  }

  @Override
  public ComboActivity inject(ComboActivity comboActivity) {
    comboActivityMembersInjector.injectMembers(comboActivity);
    return comboActivity;
  }

  @Override
  public TerminalActivity inject(TerminalActivity terminalActivity) {
    terminalActivityMembersInjector.injectMembers(terminalActivity);
    return terminalActivity;
  }

  @Override
  public HelpActivity inject(HelpActivity helpActivity) {
    helpActivityMembersInjector.injectMembers(helpActivity);
    return helpActivity;
  }

  @Override
  public JalvinixNetworkFragment inject(JalvinixNetworkFragment jalvinixNetworkFragment) {
    jalvinixNetworkFragmentMembersInjector.injectMembers(jalvinixNetworkFragment);
    return jalvinixNetworkFragment;
  }

  @Override
  public ComboSelectActivity inject(ComboSelectActivity comboSelectActivity) {
    comboSelectActivityMembersInjector.injectMembers(comboSelectActivity);
    return comboSelectActivity;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Calling build without setting appComponent fails here with IllegalStateException. Each call
     * builds a separate component with its own providers.
     */
    public JalvinixNetworkcomponent build() {
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerJalvinixNetworkcomponent(this);
    }

    /**
     * A null argument is rejected right away, so a missing dependency surfaces where it is passed,
     * not at build.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
