/*
 * Loads the current user's site-view entries from the server and shows them in a list, or shows
 * the server's message in a text view when there are none. onViewCreated starts the fetch if the
 * network is up. The Gson-parsed response replaces the shared list and builds a fresh adapter that
 * calls back into this fragment. Delete asks for confirmation, sends a delete request and, on
 * success, fetches the whole list again. Edit hands the item to EditActivity and closes the host
 * activity. Every network callback returns early once the fragment is detached.
 */
package com.lorvara.net.mysites.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Callback.CallbackDeleteView;
import com.lorvara.net.Callback.CallbackEditView;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Modal.delete.DeleteRequest;
import com.lorvara.net.Modal.delete.DeleteResponse;
import com.lorvara.net.Modal.mysitesview.MySitesViewData;
import com.lorvara.net.Modal.mysitesview.MySitesViewRequest;
import com.lorvara.net.Modal.mysitesview.MySitesViewResponse;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.base.BaseFragment;
import com.lorvara.net.edit.EditActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySitesViewFragment extends BaseFragment implements CallbackDeleteView, CallbackEditView {

    /**
     * Root view inflated in onCreateView, which is where ButterKnife binds the two fields below.
     */
    private View mMySitesView;

    @BindView(R.id.myvideos_view) RecyclerView myvideos_view;
    @BindView(R.id.empty_views) TextView empty_views;

    private MySitesViewAdapter mySitesViewAdapter;
    /**
     * Points at whatever list the last successful response held, and is shared with the current
     * adapter.
     */
    List<MySitesViewData> mySitesViewDataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mMySitesView = inflater.inflate(R.layout.fragment_mysites_view, container, false);

        ButterKnife.bind(this, mMySitesView);
        return mMySitesView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a network only a toast appears and no request is made, so neither the list nor
        // the empty text is filled.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            mySitesViewWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    //-------------- VIEW WS METHOD --------------//
    private void mySitesViewWS() {
        // Each path of both callbacks that passes the isAdded check ends with hideLoading, so the
        // indicator does not stay up.
        showLoading();

        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);

        MySitesViewRequest mySitesViewRequest = new MySitesViewRequest();
        // The request carries only the user id read from MainActivity's static field.
        mySitesViewRequest.setId(MainActivity.mUserID);
        mApiHelper.mySitesView(mySitesViewRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // The user may have left the screen while the request was in flight.
                if (!isAdded()) return;
                // Only 200 and 201 are parsed. Any other code just hides loading without a
                // message.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The body arrives as a generic JsonElement, and it is turned back into text
                    // and parsed into the typed response.
                    MySitesViewResponse mMySitesViewResponse = mGson.fromJson(response.body().toString().trim(), MySitesViewResponse.class);

                    if (mMySitesViewResponse != null) {
                        addMyViewResponse(mMySitesViewResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                if (!isAdded()) return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    private void addMyViewResponse(MySitesViewResponse mMySitesViewResponse) {
        // The status match ignores case, so "SUCCESS" also counts. Any other status shows the
        // message in upper case.
        if (mMySitesViewResponse.getStatus().equalsIgnoreCase("success")) {

            // Clearing empties the old list object, which the current adapter still holds, before
            // the field is pointed at the new data.
            if (mySitesViewDataList.size() > 0) {
                mySitesViewDataList.clear();
            }

            mySitesViewDataList = mMySitesViewResponse.getData();
            // A null or empty data list counts as "nothing to show" and displays the server
            // message instead.
            if (mySitesViewDataList != null && mySitesViewDataList.size() > 0) {
                // A new adapter is built on every load, including the reload after a delete, and
                // this fragment is registered for both delete and edit.
                mySitesViewAdapter = new MySitesViewAdapter(getActivity(), mySitesViewDataList);
                mySitesViewAdapter.setCallback(this);
                mySitesViewAdapter.setEditCallback(this);
                myvideos_view.setAdapter(mySitesViewAdapter);

                // The layout manager and animator are also set again on each load.
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                myvideos_view.setLayoutManager(mLayoutManager);
                myvideos_view.setItemAnimator(new DefaultItemAnimator());

                myvideos_view.setVisibility(View.VISIBLE);
                empty_views.setVisibility(View.GONE);
            } else {
                myvideos_view.setVisibility(View.GONE);
                empty_views.setVisibility(View.VISIBLE);
                empty_views.setText(mMySitesViewResponse.getMessage());
            }
        } else {
            myvideos_view.setVisibility(View.GONE);
            empty_views.setVisibility(View.VISIBLE);
            empty_views.setText(mMySitesViewResponse.getMessage().toUpperCase());
        }
    }

    //-------------- DELETE VIEW WS METHOD ------------//
    @Override
    public void deleteView(final MySitesViewData mySitesViewData) {
        // With setCancelable(false), back and outside taps do not dismiss the dialog, so only YES
        // or NO close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you want to remove this video?");
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // The network is checked again at confirm time, since it may have dropped while
                // the dialog was open.
                if (NetworkAvailability.checkNetworkStatus(getActivity())) {
                    deleteViewWS(mySitesViewData);
                } else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void deleteViewWS(MySitesViewData mySitesViewData) {
        showLoading();

        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);

        DeleteRequest deleteRequest = new DeleteRequest();
        deleteRequest.setUid(MainActivity.mUserID);
        deleteRequest.setId(mySitesViewData.getId());
        // Sends the user id, the item's id and a fixed type string.
        deleteRequest.setType("yt_view");

        mApiHelper.delete(deleteRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded()) return;
                // Hidden first, since a successful delete shows it again for the reload.
                hideLoading();
                // Any other status code ends here with loading already hidden and no message.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    DeleteResponse mDeleteResponse = mGson.fromJson(response.body().toString().trim(), DeleteResponse.class);

                    if (mDeleteResponse != null) {
                        deleteViewResponse(mDeleteResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /**
     * Any exception raised while handling the result is printed and swallowed, leaving the list as
     * it was.
     */
    private void deleteViewResponse(DeleteResponse mDeleteResponse) {
        try {
            // A null status is treated as failure and shows the server's message.
            if (mDeleteResponse.getStatus() != null && mDeleteResponse.getStatus().equalsIgnoreCase("success")) {
                // On success the whole list is fetched again instead of removing the row locally.
                // That fetch shows loading again.
                mySitesViewWS();
            } else {
                CommonUtils.errorToast(mDeleteResponse.getMessage(), getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------- EDIT VIEW -- METHOD ---------------//
    @Override
    public void editView(MySitesViewData mySitesViewData) {
        // The item goes in as an extra under "VIEW", so MySitesViewData must be Serializable or
        // Parcelable for this putExtra call.
        Intent i = new Intent(getActivity(), EditActivity.class);
        i.putExtra("VIEW", mySitesViewData);
        startActivity(i);
        // Finishing the host activity means back from EditActivity does not return to this list.
        getActivity().finish();
    }
}
