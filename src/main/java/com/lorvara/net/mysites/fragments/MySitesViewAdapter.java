/*
 * Shows a list of MySitesViewData rows in a RecyclerView, one inflated row layout per item, with
 * the title and a views-done/total line. Each row's edit and delete buttons pass that row's item
 * to callbacks that the owner sets after construction. The adapter does no fetching or removal
 * itself. It renders whatever list reference it was given.
 */
package com.lorvara.net.mysites.fragments;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvara.net.Callback.CallbackDeleteView;
import com.lorvara.net.Callback.CallbackEditView;
import com.lorvara.net.Modal.mysitesview.MySitesViewData;
import com.lorvara.net.R;

import java.util.ArrayList;
import java.util.List;

public class MySitesViewAdapter extends RecyclerView.Adapter<MySitesViewAdapter.MyViewHolder> {

    private Activity activity;
    CallbackDeleteView callbackDeleteView;
    CallbackEditView callbackEditView;

    /**
     * The empty initial list is always replaced by the constructor's argument, which is stored by
     * reference, so later changes to the caller's list show here too.
     */
    List<MySitesViewData> mySitesViewDataList = new ArrayList<>();

    public MySitesViewAdapter(Activity activity, List<MySitesViewData> mySitesViewDataList) {
        this.activity = activity;
        this.mySitesViewDataList = mySitesViewDataList;
    }

    public void setCallback(CallbackDeleteView callbackDeleteView) {
        this.callbackDeleteView = callbackDeleteView;
    }

    public void setEditCallback(CallbackEditView callbackEditView) {
        this.callbackEditView = callbackEditView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_my_videos, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The item is captured as final so the click listeners below act on the row bound at this
        // position.
        final MySitesViewData mySitesViewData = mySitesViewDataList.get(position);
        holder.url_name.setText(mySitesViewData.getTitle());
        // For example, 40 done of 100 gives "VIEWS -- DONE : 40   TOTAL : 100".
        holder.view_details.setText("VIEWS -- DONE : " + mySitesViewData.getCurrentView() + "   TOTAL : " + mySitesViewData.getTotalView());

        holder.delete_video.setVisibility(View.VISIBLE);

        holder.delete_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setCallback, or after passing null, do nothing.
                if (callbackDeleteView != null) {
                    callbackDeleteView.deleteView(mySitesViewData);
                }
            }
        });

        holder.edit_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with delete, a missing edit callback makes the click a no-op.
                if (callbackEditView != null) {
                    callbackEditView.editView(mySitesViewData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mySitesViewDataList.size();
    }

    /**
     * Every position gets its own view type, so RecyclerView only reuses a holder for the same
     * position and creates one holder per distinct row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView url_name, view_details, edit_video, delete_video;

        public MyViewHolder(View itemView) {
            super(itemView);

            url_name = itemView.findViewById(R.id.url_name);
            view_details = itemView.findViewById(R.id.view_details);
            edit_video = itemView.findViewById(R.id.edit_video);
            delete_video = itemView.findViewById(R.id.delete_video);

            // Selected state is set once when the holder is built, not on each bind.
            view_details.setSelected(true);
        }
    }

}
