/*
 * Renders each subscription record as a row with its title, total, image and two action buttons,
 * and passes clicks back to the screen through two optional callbacks. The constructor's list is
 * used directly. The delete and pause/resume buttons forward the row's record to CallbackDeleteSub
 * and CallbackEditSub when those are set. A row's active flag picks its button: "0" shows a green
 * Resume, and anything else, including null, shows a red Pause.
 */
package com.lorvara.net.mysites.fragments;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvara.net.Callback.CallbackDeleteSub;
import com.lorvara.net.Callback.CallbackEditSub;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeData;
import com.lorvara.net.R;

import java.util.ArrayList;
import java.util.List;

public class MySitesSubscribeAdapter extends RecyclerView.Adapter<MySitesSubscribeAdapter.MyViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the empty list only holds until
     * construction finishes.
     */
    List<MySitesSubscribeData> mySitesSubscribeDataList = new ArrayList<>();
    private Activity activity;
    CallbackDeleteSub callbackDeleteSub;
    CallbackEditSub callbackEditSub;

    public MySitesSubscribeAdapter(Activity activity, List<MySitesSubscribeData> mySitesSubscribeDataList) {
        this.activity = activity;
        this.mySitesSubscribeDataList = mySitesSubscribeDataList;
    }

    /**
     * Either callback may stay unset, because the click handlers check for null and then do
     * nothing.
     */
    public void setCallback(CallbackDeleteSub callback) {
        callbackDeleteSub = callback;
    } public void setEditCallback(CallbackEditSub callback) {
        callbackEditSub = callback;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView url_name;
        TextView view_details;
        TextView pause_resume_sub;
        TextView delete_sub;
        ImageView youtube_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            url_name = itemView.findViewById(R.id.url_name);
            view_details = itemView.findViewById(R.id.view_details);
            pause_resume_sub = itemView.findViewById(R.id.pause_resume_sub);
            delete_sub = itemView.findViewById(R.id.delete_sub);
            youtube_image = itemView.findViewById(R.id.youtube_image);
            view_details.setSelected(true);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_my_subs, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The record is captured as final, so both click listeners set below act on this row's
        // data.
        final MySitesSubscribeData mySitesSubscribeData = mySitesSubscribeDataList.get(position);
        holder.url_name.setText(mySitesSubscribeData.getTitle());
        holder.view_details.setText(String.format("TOTAL : %s", mySitesSubscribeData.getTotal()));
        // Only "0", with case ignored, means paused; for example "1", "2" or null all give the
        // Pause button.
        if (mySitesSubscribeData.getActive() != null)
            if (mySitesSubscribeData.getActive().equalsIgnoreCase("0")) {
                holder.pause_resume_sub.setText("Resume");
                holder.pause_resume_sub.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            } else {
                holder.pause_resume_sub.setText("Pause");
                holder.pause_resume_sub.setBackgroundColor(ContextCompat.getColor(activity, R.color.yt_red));
            }
        else {
            holder.pause_resume_sub.setText("Pause");
            holder.pause_resume_sub.setBackgroundColor(ContextCompat.getColor(activity, R.color.yt_red));
        }
        // A null or empty image address falls back to the launcher icon, and load errors,
        // including running out of memory, are printed rather than thrown.
        if (mySitesSubscribeData.getImg() != null && !mySitesSubscribeData.getImg().equalsIgnoreCase("")) {
            try {
                Glide.with(activity).load(mySitesSubscribeData.getImg()).into(holder.youtube_image);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Glide.with(activity).load(R.mipmap.ic_launcher).into(holder.youtube_image);
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        }

        holder.delete_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackDeleteSub != null) {
                    callbackDeleteSub.deleteSub(mySitesSubscribeData);
                }
            }
        });
        holder.pause_resume_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackEditSub != null) {
                    callbackEditSub.editSub(mySitesSubscribeData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mySitesSubscribeDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
