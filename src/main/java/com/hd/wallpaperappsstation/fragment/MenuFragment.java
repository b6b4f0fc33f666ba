/*
 * Shows one category's images in a two-column grid, fetched from the web API for the category id
 * stored in the fragment arguments under Intent.EXTRA_TEXT. onCreateView inflates the layout, and
 * bindView wires up the grid, adapter and retry icon, then starts the request when the id is not
 * zero. callAPIGetRangoli adds the first result's category items to the list shared with the
 * adapter and keeps that result's name as the title. A tap on a tile opens DetailActivity with the
 * tapped item and the title.
 */
package com.hd.wallpaperappsstation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.wallpaperappsstation.R;
import com.hd.wallpaperappsstation.activity.DetailActivity;
import com.hd.wallpaperappsstation.adapter.MenuAdapter;
import com.hd.wallpaperappsstation.api.ApiModule;
import com.hd.wallpaperappsstation.api.ApiService;
import com.hd.wallpaperappsstation.model.RangoliCategory;
import com.hd.wallpaperappsstation.model.RangoliResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuFragment extends Fragment implements MenuAdapter.Callback {
    /**
     * The same list object is handed to mAdapter, and only the API callback fills it.
     */
    private ArrayList<RangoliCategory> mRangoliItems;
    private MenuAdapter mAdapter;
    private Context mContext;
    View rootView;
    /**
     * The category name from the last accepted response; it stays null until then and is sent to
     * DetailActivity as it is.
     */
    private String title;
    private View progressBarView;
    private View retryImageView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView needs rootView to be set first, because it looks up every child view inside it.
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        bindView();

        return rootView;
    }

    public void bindView() {
        // A new list and adapter are built each time the view is created, so any earlier items are
        // not carried over.
        mRangoliItems = new ArrayList<>();
        mContext = getContext();
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        mAdapter = new MenuAdapter(mContext, mRangoliItems);
        mAdapter.setCallback(this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        progressBarView = rootView.findViewById(R.id.progressBar);
        retryImageView = rootView.findViewById(R.id.retryImageView);

        // Retry asks again for the same category id; an id of 0 means no category was given, so no
        // request is made.
        retryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getArguments().getInt(Intent.EXTRA_TEXT, 0) != 0) {
                    callAPIGetRangoli(getArguments().getInt(Intent.EXTRA_TEXT, 0));
                }
            }
        });
        if (getArguments().getInt(Intent.EXTRA_TEXT, 0) != 0) {
            callAPIGetRangoli(getArguments().getInt(Intent.EXTRA_TEXT, 0));
        }
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent(mContext, DetailActivity.class);
        // The item is passed whole as an extra, so RangoliCategory must be Serializable or
        // Parcelable for this call to compile.
        intent.putExtra(Intent.EXTRA_TEXT, mRangoliItems.get(position));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        startActivity(intent);
    }

    public void callAPIGetRangoli(int id) {
        // The progress bar shows and the retry icon hides while the request is in flight.
        progressBarView.setVisibility(View.VISIBLE);
        retryImageView.setVisibility(View.GONE);
        ApiService apiService = ApiModule.apiService();
        Call<RangoliResponse> call = apiService.getRangoli(id);
        call.enqueue(new Callback<RangoliResponse>() {
            @Override
            public void onResponse(Call<RangoliResponse> call, Response<RangoliResponse> response) {
                progressBarView.setVisibility(View.GONE);
                // A response that is not successful, or that has a status other than 1, only hides
                // the progress bar; the retry icon appears only in onFailure.
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    // Only the first result is used, and only when it has a category list; its
                    // items are added to the end of the list rather than replacing it.
                    if (response.body().getResult() != null && !response.body().getResult().isEmpty()
                            && response.body().getResult().get(0).getCategory() != null) {
                        title = response.body().getResult().get(0).getCat_name();
                        mRangoliItems.addAll(response.body().getResult().get(0).getCategory());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<RangoliResponse> call, Throwable t) {
                // A network or parsing failure reveals the retry icon so the user can request the
                // category again.
                progressBarView.setVisibility(View.GONE);
                retryImageView.setVisibility(View.VISIBLE);
            }
        });
    }
}
