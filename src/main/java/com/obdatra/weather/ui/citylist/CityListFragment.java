/*
 * Shows the saved cities in a RecyclerView, optionally with a row for the device's current
 * location pinned on top, and turns user actions into presenter calls. onCreate injects the
 * presenter and reads the location preference. onViewCreated binds the views and builds the list;
 * only on the first view creation does it load cities and start the permission and location flow.
 * Drags and swipes come through an ItemTouchHelper: a swipe deletes at once, while a drag records
 * its start and end city ids and saves the new order when the finger lifts. The presenter reports
 * back through the CityListView methods, which switch between the progress, list, error and empty
 * views.
 */
package com.obdatra.weather.ui.citylist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.obdatra.weather.R;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.base.BaseFragment;
import com.obdatra.weather.ui.cityadd.CityAddActivity;
import com.obdatra.weather.ui.cityforecast.CityForecastFragment;
import com.obdatra.weather.util.FragmentUtils;
import com.obdatra.weather.util.LocationUtils;
import com.obdatra.weather.util.PreferenceHelper;
import com.obdatra.weather.util.ViewFlipperUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Displays a list of saved cities
 */

public class CityListFragment extends BaseFragment implements View.OnClickListener, CityListAdapter.CitySelectListener, CityListView {

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindString(R.string.language)
    String language;

    @Inject
    CityListPresenter presenter;

    MenuItem loadingMenuItem;
    View loadingView;

    /**
     * This is the same list object the adapter edits, so it keeps the rows while the view is
     * rebuilt after returning from a forecast screen.
     */
    private List<Place> cities;
    /**
     * True only until the first onViewCreated, so a recreated view reuses the list instead of
     * reloading it.
     */
    private boolean pendingLoad;
    private boolean locationEnabled;
    private boolean orderChanged;
    /**
     * Place ids of the dragged city and of the last row it passed; both are sent to the
     * presenter's reorderCities.
     */
    private int fromCityId = 0, toCityId = 0;
    /**
     * Non-null while the location row sits at position 0. showCities and the touch callbacks rely
     * on that.
     */
    private Place locationCity;
    /**
     * Set when the user swipes the location row away, so the menu's location item stays hidden
     * afterwards.
     */
    boolean locationDismissed =false;

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        CityListAdapter adapter = new CityListAdapter(getActivity(), cities, this);
        recyclerView.setAdapter(adapter);


        // Rows can be dragged up or down and swiped left only.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The location row neither moves nor lets another row take its place. Otherwise
                // toCityId is read before the move, so it holds the id of the row being passed;
                // after several steps it is the last row passed.
                if (locationCity != null && (viewHolder.getAdapterPosition() == 0 || target.getAdapterPosition() == 0)) {
                    return false;
                } else {
                    toCityId = ((CityListAdapter) recyclerView.getAdapter()).getCity(target.getAdapterPosition()).getId();
                    ((CityListAdapter) recyclerView.getAdapter()).moveCity(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                    return true;
                }
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // A drag start flags a pending reorder, which is saved on the next ACTION_UP in
                // onTouchList.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG)
                    orderChanged = true;
                int position;
                // viewHolder is null when the selection ends, so only a drag start records
                // fromCityId. toCityId starts equal to it, so a drag released without a move saves
                // nothing; a drag of the pinned location row is not saved at all.
                if (viewHolder != null) {
                    position = viewHolder.getAdapterPosition();
                    if (position != 0 || locationCity == null) {
                        fromCityId = ((CityListAdapter) recyclerView.getAdapter()).getCity(position).getId();
                        toCityId = fromCityId;
                    } else {
                        orderChanged = false;
                    }
                }


            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The database row is deleted before the adapter entry. The position is read from
                // the holder before removeCity runs, while it still matches the list.
                presenter.deleteCity(((CityListAdapter) recyclerView.getAdapter()).getCity(viewHolder.getAdapterPosition()));
                int position = viewHolder.getAdapterPosition();
                // Swiping the pinned row clears locationCity, so later moves and reloads no longer
                // treat row 0 as special.
                if (position == 0 && locationCity != null){
                    locationDismissed =true;
                    locationCity =null;
                }
                ((CityListAdapter) recyclerView.getAdapter()).removeCity(position);
                if (((CityListAdapter) recyclerView.getAdapter()).getCityCount() == 0)
                    showEmpty();
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //Scroll down
                if (dy > 0 && fab.isShown()) {
                    fab.hide();
                } else if (dy <= 0) {
                    fab.show();
                }

            }
        });

    }

    private void openAddCity() {
        Intent intent = new Intent(getActivity(), CityAddActivity.class);
        // Request code 1010 is matched in onActivityResult, which takes no action for it.
        startActivityForResult(intent, 1010);
        getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    private void checkLocationPermission() {
        // From Android 6.0, location access is granted at run time. Older releases grant it at
        // install, so the location loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasLocationPermission())
                loadLocation();
            else
                requestLocationPermission();
        } else {
            loadLocation();
        }
    }

    /**
     * Stops at the first permission not granted; the array holds only fine location.
     */
    private boolean hasLocationPermission() {
        boolean permissionGranted = true;
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        for (String permission : permissions) {
            if (getActivity().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
                break;
            }
        }

        return permissionGranted;
    }

    private void requestLocationPermission() {
        final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Code 1 is matched in onRequestPermissionsResult.
        requestPermissions(permissions, 1);
    }

    private void loadLocation() {
        // With location turned off, the dialog's button opens the system location settings under
        // code 123. onActivityResult retries if the user comes back with location turned on.
        if (!LocationUtils.isLocationServiceEnabled(getActivity())) {
            MaterialDialog dialog = LocationUtils.createLocationOffDialog(getActivity(), new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 123);
                }
            });

            dialog.show();
        } else {
            // The menu exists only when location is enabled and after onCreateOptionsMenu has run,
            // hence the null checks. The spinner is put back in case showReloadOption replaced it.
            if (loadingMenuItem != null&& loadingView !=null) {
                loadingMenuItem.setVisible(true);
                loadingMenuItem.setActionView(loadingView);

            }
            // The presenter answers through showLocationCity or showReloadOption.
            presenter.initLocationHelper(getActivity(),language);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1010:
                break;

            case 123:
                if (LocationUtils.isLocationServiceEnabled(getActivity())) {
                    loadLocation();
                }

            default:
                break;
        }
    }

    @Override
    public void onCitySelected(Place city) {
        // Keeps the adapter's current list, including any drag order, for when this view is
        // rebuilt.
        cities = ((CityListAdapter) recyclerView.getAdapter()).getCities();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(city.getAddress());

        Bundle bundle = new Bundle();
        // The city goes to the forecast screen as JSON under the "city" key.
        bundle.putString("city", new Gson().toJson(city, Place.class));
        BaseFragment cityForecastFragment = new CityForecastFragment();
        cityForecastFragment.setArguments(bundle);
        FragmentUtils.replaceFragmentWithAnimation(getFragmentManager(), cityForecastFragment, R.id.root_container);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_layout:
                presenter.loadCities();
                break;
            case R.id.fab:
                openAddCity();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getComponent().injectCityListFragment(this);
        presenter.setView(this);

        cities = new ArrayList<>();
        pendingLoad = true;

        locationEnabled = PreferenceHelper.getInstance(getActivity()).isLocationEnabled();
        // The options menu holds only the location loader item, so it is requested only when
        // location is enabled.
        if (locationEnabled)
            setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        errorLayout.setOnClickListener(this);
        fab.setOnClickListener(this);

        setupList();

        // Cities load and location is requested once per fragment instance, not on every view
        // creation.
        if (pendingLoad) {
            presenter.loadCities();

            pendingLoad = false;

            if (locationEnabled)
                checkLocationPermission();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_main, menu);
        loadingMenuItem = menu.findItem(R.id.action_loading);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadingView = li.inflate(R.layout.progress_layout, null);
        loadingMenuItem.setActionView(loadingView);
        // A location row already shown, or one the user dismissed, needs no loader.
        if (locationCity != null || locationDismissed)
            loadingMenuItem.setVisible(false);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Tapping the item, which reads "load again" after showReloadOption, restarts the
            // location lookup.
            case R.id.action_loading:
                loadLocation();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = false;
        switch (requestCode) {
            case 1:
                // An empty grantResults (a cancelled request) leaves granted false.
                granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted = granted && result == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }

        // Every requested permission must be granted. On denial, a toast shows only when the
        // system says a rationale is due.
        if (granted) {
            loadLocation();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
                    Toast.makeText(getActivity(), "Location Permissions denied.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_city, container, false);
    }

    @OnTouch(R.id.recyclerView)
    public boolean onTouchList(View v, MotionEvent event) {
        // The drag's order is saved once, on the lift that ends it. Returning false leaves the
        // event to the RecyclerView and the ItemTouchHelper.
        if (event.getAction() == MotionEvent.ACTION_UP && orderChanged) {
            orderChanged = false;
            presenter.reorderCities(fromCityId, toCityId);
            return false;
        } else
            return false;
    }

    @Override
    public void showCities(List<Place> cities) {
        // The presenter's list is a detached copy. Adding the location row to it before handing it
        // over keeps the pinned row across reloads.
        if(locationCity!=null) {
            cities.add(0, locationCity);
        }
        ((CityListAdapter) recyclerView.getAdapter()).setCities(cities);
    }

    @Override
    public void showProgress() {
        ViewFlipperUtils.setDisplayedView(viewFlipper, progressBar);
    }

    @Override
    public void showLocationCity(Place city) {
        locationCity = city;
        if (loadingMenuItem != null) {
            loadingMenuItem.setVisible(false);
        }
        // The list is shown first, since the empty view may have been on screen; addCity then
        // replaces any older location row.
        ViewFlipperUtils.setDisplayedView(viewFlipper, recyclerView);
        ((CityListAdapter) recyclerView.getAdapter()).addCity(city);
    }

    @Override
    public void showList() {
        ViewFlipperUtils.setDisplayedView(viewFlipper, recyclerView);
    }

    @Override
    public void showError() {
        ViewFlipperUtils.setDisplayedView(viewFlipper, errorLayout);
    }

    @Override
    public void showEmpty() {
        ViewFlipperUtils.setDisplayedView(viewFlipper, tvEmpty);
    }

    @Override
    public void showReloadOption() {
        // Swaps the spinner for a text title, so the item can be tapped to retry through
        // onOptionsItemSelected.
        loadingMenuItem.setActionView(null);
        loadingMenuItem.setTitle(getString(R.string.load_again));
    }
}
