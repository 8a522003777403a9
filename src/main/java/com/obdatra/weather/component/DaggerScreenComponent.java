/*
 * Implements ScreenComponent by borrowing the repository and the Realm from a parent AppComponent
 * and feeding them to presenter providers. Those presenter providers back the member injectors for
 * the city list fragment, the city add activity and the city forecast fragment. Each inject method
 * hands its target to the matching injector, which sets the target's injected fields. No provider
 * here caches its value, so each get goes back to the parent or to the presenter factory.
 */
package com.obdatra.weather.component;

import com.obdatra.weather.data.ForecastRepository;
import com.obdatra.weather.ui.MainActivity;
import com.obdatra.weather.ui.cityadd.CityAddActivity;
import com.obdatra.weather.ui.cityadd.CityAddActivityMembersInjector;
import com.obdatra.weather.ui.cityadd.CityAddPresenter;
import com.obdatra.weather.ui.cityadd.CityAddPresenterFactory;
import com.obdatra.weather.ui.cityforecast.CityForecastFragment;
import com.obdatra.weather.ui.cityforecast.CityForecastFragment_MembersInjector;
import com.obdatra.weather.ui.cityforecast.CityForecastPresenter;
import com.obdatra.weather.ui.cityforecast.CityForecastPresenter_Factory;
import com.obdatra.weather.ui.citylist.CityListFragment;
import com.obdatra.weather.ui.citylist.CityListFragmentMembersInjector;
import com.obdatra.weather.ui.citylist.CityListPresenter;
import com.obdatra.weather.ui.citylist.CityListPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerScreenComponent implements ScreenComponent {
  private Provider<Realm> realmProvider;

  private Provider<ForecastRepository> repositoryProvider;

  private Provider<CityListPresenter> cityListPresenterProvider;

  private MembersInjector<CityListFragment> cityListFragmentInjector;

  private Provider<CityAddPresenter> cityAddPresenterProvider;

  private MembersInjector<CityAddActivity> cityAddActivityInjector;

  private Provider<CityForecastPresenter> cityForecastPresenterProvider;

  private MembersInjector<CityForecastFragment> cityForecastFragmentInjector;

  private DaggerScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get calls the parent's repository(). When the parent is a DaggerAppComponent, that call
    // returns its cached repository. A null result throws NullPointerException with the given
    // message.
    this.repositoryProvider =
        new Factory<ForecastRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          public ForecastRepository provide() {
            return Preconditions.checkNotNull(
                appComponent.repository(), "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public ForecastRepository get() {
            return provide();
          }
        };

    // Same delegation for Realm, so the screens share the parent's Realm whenever the parent
    // caches it.
    this.realmProvider =
        new Factory<Realm>() {
          private final AppComponent appComponent = builder.appComponent;

          public Realm provide() {
            return Preconditions.checkNotNull(
                appComponent.realm(), "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public Realm get() {
            return provide();
          }
        };

    // The no-op members injector sets no fields on the presenter itself. The list presenter takes
    // both the repository and the Realm.
    this.cityListPresenterProvider =
        CityListPresenterFactory.create(
            MembersInjectors.noOp(),
            repositoryProvider,
            realmProvider);

    this.cityListFragmentInjector =
            CityListFragmentMembersInjector.create(cityListPresenterProvider);

    this.cityAddPresenterProvider =
        CityAddPresenterFactory.create(
            MembersInjectors.noOp(),
            repositoryProvider,
            realmProvider);

    this.cityAddActivityInjector =
        CityAddActivityMembersInjector.create(cityAddPresenterProvider);

    // Unlike the list and add presenters, the forecast presenter takes only the repository.
    this.cityForecastPresenterProvider =
        CityForecastPresenter_Factory.create(
            MembersInjectors.noOp(),
            repositoryProvider);

    this.cityForecastFragmentInjector =
        CityForecastFragment_MembersInjector.create(
            cityForecastPresenterProvider);
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
      // Uses an injector that sets no fields, so the activity is left unchanged.
      MembersInjectors.<MainActivity>noOp().injectMembers(activity);
  }

  @Override
  public void injectCityAddActivity(CityAddActivity activity) {
    cityAddActivityInjector.injectMembers(activity);
  }

  @Override
  public void injectCityForecastFragment(CityForecastFragment fragment) {
    cityForecastFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectCityListFragment(CityListFragment fragment) {
    cityListFragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ScreenComponent build() {
      // The parent is required because the repository and Realm providers read it; without it,
      // this throws IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerScreenComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null parent throws NullPointerException here.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
