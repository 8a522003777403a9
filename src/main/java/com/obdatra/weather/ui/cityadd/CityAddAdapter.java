/*
 * RecyclerView adapter for the search results. It inflates one row layout per holder, shows each
 * Place's name and address, and sends row taps to an OnCitySelectListener. Its list is replaced in
 * place by setItems.
 */
package com.obdatra.weather.ui.cityadd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdatra.weather.R;
import com.obdatra.weather.model.place.Place;

import java.util.List;

public class CityAddAdapter extends RecyclerView.Adapter<CityAddAdapter.ViewHolder> {

    /**
     * The list is kept and mutated by setItems, so its contents change in place rather than the
     * reference being swapped.
     */
    private List<Place> items;

    private Context context;

    private LayoutInflater inflater;

    private OnCitySelectListener listener;

    public CityAddAdapter(List<Place> items, Context context, OnCitySelectListener listener) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final Place place = items.get(position);
        // The name shows in the main line and the full address in the sub line. For "Paris,
        // France" that gives "Paris" over "Paris, France".
        viewHolder.tvAddress.setText(place.getName());
        viewHolder.tvSubAddress.setText(place.getAddress());
        // A new click listener is attached on each bind, so a reused holder reports the position
        // it was last bound to.
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCitySelected(items.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = inflater.inflate(R.layout.listitem_filter_city, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setItems(List<Place> items) {
        // The list is cleared, then refilled, then a full refresh is signalled, so every visible
        // row rebinds.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvAddress)
        TextView tvAddress;

        @BindView(R.id.tvSubAddress)
        TextView tvSubAddress;

        @BindView(R.id.item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds this holder's three fields from the row view; the matching binding class does
            // the lookups.
            ButterKnife.bind(this, itemView);
        }

    }

    interface OnCitySelectListener {

        void onCitySelected(Place city);

    }

}
