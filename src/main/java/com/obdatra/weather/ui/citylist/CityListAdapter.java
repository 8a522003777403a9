/*
 * Feeds a list of Place objects to a RecyclerView, one card per city, and lets the caller reorder,
 * insert, remove or replace them. Each change sends the matching notice, so only the touched rows
 * redraw. The list passed in is kept by reference and changed in place, so its owner sees every
 * edit. A place whose id is "entiti" is the location row: it appears at most once, at the top, and
 * is drawn with an icon and a red background. Card taps go to the CitySelectListener.
 */
package com.obdatra.weather.ui.citylist;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdatra.weather.R;
import com.obdatra.weather.model.place.Place;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {
    private Activity activity;
    private List<Place> cities;
    private LayoutInflater inflater;
    private CitySelectListener listener;

    public CityListAdapter(Activity activity, List<Place> cities, CitySelectListener listener) {
        this.activity = activity;
        this.cities = cities;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    public List<Place> getCities() {
        return cities;
    }

    public Place getCity(int position) {
        return cities.get(position);
    }

    /**
     * Removing first and then inserting shifts the rows in between. For example, [A, B, C] moved
     * from 0 to 2 becomes [B, C, A].
     */
    public void moveCity(int fromPosition, int toPosition) {
        Place city = cities.get(fromPosition);
        cities.remove(fromPosition);
        cities.add(toPosition, city);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Inserts at the top. If the top row is already a location row it is removed first, so a new
     * location replaces the old one instead of stacking on it.
     */
    public void addCity(Place city) {
        if (cities.size() == 0) {
            cities.add(city);
        } else {
            Place placeLocation = cities.get(0);
            if (placeLocation != null && placeLocation.getPlaceId().equals("entiti")) {
                cities.remove(0);
                notifyItemRemoved(0);
            }
            cities.add(0, city);
        }
        notifyItemInserted(0);
    }

    /**
     * Copies into the held list rather than swapping it, so the reference given to the constructor
     * stays current.
     */
    public void setCities(List<Place> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    public int getCityCount() {
        return cities.size();
    }

    public void removeCity(int position) {
        cities.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityListAdapter.ViewHolder(inflater.inflate(R.layout.listitem_city, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Place place = cities.get(position);
        if (place.getPlaceId().equals("entiti")) {
            holder.ivLocation.setVisibility(View.VISIBLE);
            holder.itemCity.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
        } else {
            // Only a recycled holder that last showed the location row has its icon hidden and its
            // background reset. A fresh holder keeps the layout's own look.
            if ( holder.ivLocation.getVisibility() == View.VISIBLE) {
                holder.ivLocation.setVisibility(View.GONE);
                holder.itemCity.setBackgroundColor(ContextCompat.getColor(activity, R.color.light_blue));
            }
        }
        holder.tvCityName.setText(place.getName());
        holder.tvFullName.setText(place.getAddress());
        // The listener captures this row's place, so a tap reports the city that was bound at bind
        // time.
        holder.cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCitySelected(place);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textview_city_name)
        TextView tvCityName;

        @BindView(R.id.ivLocation)
        ImageView ivLocation;

        @BindView(R.id.textview_full_name)
        TextView tvFullName;

        @BindView(R.id.card_item)
        CardView cardItem;

        @BindView(R.id.itemCity)
        RelativeLayout itemCity;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    interface CitySelectListener {
        void onCitySelected(Place city);
    }
}
