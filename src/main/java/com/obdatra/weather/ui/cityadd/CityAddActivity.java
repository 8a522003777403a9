/*
 * Search-and-add screen for cities. Each change to the query text goes to presenter.search. The
 * presenter answers through showFilterLoading, showResults, showError or showFilterError, which
 * switch between a status panel and the result list. Tapping a row calls presenter.addCity, which
 * either shows a toast for a city already saved or, on success, reaches finishWithResult. That
 * method sets RESULT_OK and closes the screen through onBackPressed.
 */
package com.obdatra.weather.ui.cityadd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdatra.weather.R;
import com.obdatra.weather.model.place.Place;
import com.obdatra.weather.ui.base.ProgressActivity;
import com.obdatra.weather.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CityAddActivity extends ProgressActivity implements SearchView.OnQueryTextListener, CityAddAdapter.OnCitySelectListener, CityAddView {

    @Inject
    CityAddPresenter presenter;

    /**
     * Status panel that holds the spinner and message; it is shown instead of the list while a
     * search loads or fails.
     */
    @BindView(R.id.reLoadFilter)
    RelativeLayout reLoadFilter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBarLoadFilter)
    ProgressBar progressBarLoadFilter;

    @BindView(R.id.tvLoadFilter)
    TextView tvLoadFilter;

    @BindView(R.id.recyclerFilterSearch)
    RecyclerView recyclerFilterSearch;

    /**
     * Language string read from resources and passed unchanged with every search and details
     * request.
     */
    @BindString(R.string.language)
    String language;

    @BindString(R.string.title_add_city)
    String title;

    /**
     * The toolbar is set up before the recycler. Both need the views bound by ButterKnife in
     * onCreate.
     */
    private void setupViews() {
        setupToolbar();
        setupRecycler();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Nested scrolling is off and the size is fixed. The layout manager is set before the
        // adapter.
        recyclerFilterSearch.setNestedScrollingEnabled(false);
        recyclerFilterSearch.setLayoutManager(layoutManager);
        recyclerFilterSearch.setHasFixedSize(true);
        // The adapter starts with an empty list that it owns. showResults later fills this same
        // list through setItems.
        recyclerFilterSearch.setAdapter(new CityAddAdapter(new ArrayList<Place>(), this, this));
    }

    private void setupToolbar() {
        if (toolbar != null) {
            // The toolbar shows search_city, not the dialog title that applyTitle uses.
            toolbar.setTitle(getString(R.string.search_city));
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCitySelected(Place place) {
        // The tapped row's Place goes to the presenter, which checks for a saved duplicate before
        // any network call.
        presenter.addCity(place, language);
    }

    @Override
    public void showError(String error) {
        // Hides only the spinner. The panel stays visible, with the error text where "loading" was
        // shown.
        progressBarLoadFilter.setVisibility(View.GONE);
        tvLoadFilter.setText(error);
    }

    @Override
    public void showResults(List<Place> places) {
        // Swaps the panel for the list. The cast holds because setupRecycler installs a
        // CityAddAdapter.
        reLoadFilter.setVisibility(View.GONE);
        recyclerFilterSearch.setVisibility(View.VISIBLE);
        ((CityAddAdapter) recyclerFilterSearch.getAdapter()).setItems(places);
    }

    @Override
    public void setLoading(boolean isLoading) {
        toggleProgress(isLoading);
    }

    @Override
    protected void applyTitle() {
        infoDialog.setTitle(title);
        progressDialog.setTitle(title);
    }

    @Override
    public void showFilterLoading() {
        // Resets the panel to its loading state and hides the list, undoing any earlier
        // showResults.
        reLoadFilter.setVisibility(View.VISIBLE);
        tvLoadFilter.setText(getString(R.string.loading));
        progressBarLoadFilter.setVisibility(View.VISIBLE);
        recyclerFilterSearch.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the activity finishes, because the SearchView opens it
        // expanded.
        LocationUtils.hideKeyboard(this);
        super.onBackPressed();
        // The pop animation is applied right after super.onBackPressed, which finishes this
        // activity.
        overridePendingTransition(R.anim.anim_pop_enter, R.anim.anim_pop_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are bound, the presenter is injected, then given this view,
        // and only then are the views set up to receive input.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
        ButterKnife.bind(this);
        // Again now that title is bound; ProgressActivity's call came before binding.
        applyTitle();
        getComponent().injectCityAddActivity(this);
        presenter.setView(this);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_add_city, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The action view is expanded at once, so the search field is open as soon as the menu
        // appears.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.onActionViewExpanded();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Home goes through onBackPressed, so it hides the keyboard and plays the animation.
            // The call then still falls through to super.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // A search starts on every keystroke. Returning false leaves the SearchView's default
        // handling in place.
        presenter.search(query, language);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Submit does nothing extra, because onQueryTextChange has already searched for the same
        // text.
        return false;
    }

    @Override
    public void showFilterError() {
        progressBarLoadFilter.setVisibility(View.GONE);
        tvLoadFilter.setText(getString(R.string.error));
    }

    @Override
    public void showNetworkError() {
        // Clears the progress dialog that addCity turned on, then tells the user with a short
        // toast.
        toggleProgress(false);
        Toast.makeText(getApplicationContext(), getString(R.string.error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishWithResult() {
        // The result intent carries no extras; the caller sees only RESULT_OK.
        setResult(RESULT_OK, new Intent());
        onBackPressed();
    }

    @Override
    public void showCityExists() {
        // Shown when the place is already saved. No loading state is changed, because addCity did
        // not start one.
        Toast.makeText(getApplicationContext(), getString(R.string.exist_city), Toast.LENGTH_SHORT).show();
    }

}
