/*
 * Shows a list of RangoliCategory items as image tiles in a RecyclerView, loading each tile's
 * small image with Picasso from Const.BASE_URL plus the item's image path. The adapter keeps the
 * list it is given, so its owner adds items to that list and then calls notifyDataSetChanged. Taps
 * are passed on as the bound position to a Callback, which can be set through setCallback after
 * construction.
 */
package com.hd.wallpaperappsstation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hd.wallpaperappsstation.R;
import com.hd.wallpaperappsstation.model.RangoliCategory;
import com.hd.wallpaperappsstation.utils.Const;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    private ArrayList<RangoliCategory> mRangoliItems;
    private Context mContext;
    private Callback callback;


    /**
     * Holds the tile's image view and its clickable parent view, so binding does not look them up
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private View parentView;

        public MyViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            parentView = view.findViewById(R.id.parent_view);

        }
    }

    public MenuAdapter(Context mContext, ArrayList<RangoliCategory> rangoliItems) {
        this.mContext = mContext;
        this.mRangoliItems = rangoliItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RangoliCategory rangoliItem = mRangoliItems.get(position);
        try {
            // The loading drawable shows while the request runs and stays in place if the load
            // fails.
            Picasso.with(mContext)
                    .load(
                            Const.BASE_URL + rangoliItem.getImg_small())
                    .placeholder(R.drawable.loding)
                    .error(R.drawable.loding)
                    .into(holder.image);
        } catch (Exception e) {
            // If building or starting the remote load throws, the bundled logo is shown instead.
            Picasso.with(mContext)
                    .load(
                            R.drawable.single_logo)
                    .placeholder(R.drawable.loding)
                    .error(R.drawable.loding)
                    .into(holder.image);
        }
        // The listener keeps the position given at bind time, and a tap does nothing while no
        // callback is set.
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRangoliItems.size();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host react to a tile tap, given the adapter position of the tapped item.
     */
    public interface Callback {
        void onClick(int position);
    }
}
