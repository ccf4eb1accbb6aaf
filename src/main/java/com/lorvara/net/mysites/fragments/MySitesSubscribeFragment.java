/*
 * Loads the current user's subscription list from the server into a RecyclerView and lets the user
 * delete or pause/resume entries, reloading the list after each change. onViewCreated starts the
 * first fetch when a network is available. The adapter calls back into deleteSub and editSub,
 * which ask for confirmation in a dialog before sending a request. A successful delete or
 * pause/resume leads to mySitesSubWS again, which rebuilds the adapter from the fresh data. Every
 * request carries MainActivity.mUserID and shows the loading indicator before it is sent.
 */
package com.lorvara.net.mysites.fragments;

import android.content.DialogInterface;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Callback.CallbackDeleteSub;
import com.lorvara.net.Callback.CallbackEditSub;
import com.lorvara.net.Home.MainActivity;
import com.lorvara.net.Modal.delete.DeleteRequest;
import com.lorvara.net.Modal.delete.DeleteResponse;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeData;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeRequest;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeResponse;
import com.lorvara.net.Modal.mysitessubs.PauseResumeMainRequest;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.base.BaseFragment;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySitesSubscribeFragment extends BaseFragment implements CallbackDeleteSub, CallbackEditSub {

    private View mMySitesSubscribe;
    private AdView mAdView;
    private MySitesSubscribeAdapter mySitesSubscribeAdapter;
    /**
     * Each successful fetch replaces this list wholesale, and the adapter is handed the same list
     * object.
     */
    List<MySitesSubscribeData> mySitesSubscribeDataList = new ArrayList<>();
    @BindView(R.id.mysubs_view)
    RecyclerView mysubs_view;
    @BindView(R.id.empty_subs)
    TextView empty_subs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds against this inflated view, so mysubs_view and empty_subs are usable
        // only after this method has run.
        mMySitesSubscribe = inflater.inflate(R.layout.fragment_mysites_subscribe, container, false);

        ButterKnife.bind(this, mMySitesSubscribe);

        mAdView = mMySitesSubscribe.findViewById(R.id.adView);
        // A plain ad request with no extra settings, loaded once each time the view is created.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);


        return mMySitesSubscribe;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no network the list is not requested and only a toast appears, so the views stay as
        // the layout defines them.
        if (NetworkAvailability.checkNetworkStatus(getActivity())) {
            mySitesSubWS();
        } else {
            CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
        }
    }

    private void mySitesSubWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        MySitesSubscribeRequest mySitesSubscribeRequest = new MySitesSubscribeRequest();
        // The request is keyed only by the user id held in MainActivity.
        mySitesSubscribeRequest.setId(MainActivity.mUserID);
        mApiHelper.mySitesSub(mySitesSubscribeRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // The user may have left the screen while the request was in flight.
                if (!isAdded()) return;

                // Codes 200 and 201 count as success; for any other code nothing is shown and the
                // loading indicator is simply hidden.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The JSON body is turned back into a string and parsed with Gson into the
                    // response type.
                    MySitesSubscribeResponse mMySitesSubscribeResponse = mGson.fromJson(response.body().toString().trim(), MySitesSubscribeResponse.class);
                    if (mMySitesSubscribeResponse != null) {
                        mySitesSubResponse(mMySitesSubscribeResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Returns without touching views or resources once the fragment is detached.
                if (!isAdded()) return;
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
                t.printStackTrace();
                hideLoading();

            }
        });
    }

    private void mySitesSubResponse(MySitesSubscribeResponse mMySitesSubscribeResponse) {
        // A "success" status with no data or empty data shows the server's message in the empty
        // view, and any other status shows that message in upper case.
        if (mMySitesSubscribeResponse.getStatus().equalsIgnoreCase("success")) {
            mySitesSubscribeDataList = mMySitesSubscribeResponse.getData();
            if (mySitesSubscribeDataList != null && mySitesSubscribeDataList.size() > 0) {
                // A new adapter is built on every load, and both callbacks point at this fragment,
                // which is how row clicks reach deleteSub and editSub.
                mySitesSubscribeAdapter = new MySitesSubscribeAdapter(getActivity(), mySitesSubscribeDataList);
                mySitesSubscribeAdapter.setCallback(this);
                mySitesSubscribeAdapter.setEditCallback(this);
                mysubs_view.setAdapter(mySitesSubscribeAdapter);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                mysubs_view.setLayoutManager(mLayoutManager);
                mysubs_view.setItemAnimator(new DefaultItemAnimator());
                // After every branch of this method, exactly one of the list and the empty message
                // is visible.
                mysubs_view.setVisibility(View.VISIBLE);
                empty_subs.setVisibility(View.GONE);
            } else {
                mysubs_view.setVisibility(View.GONE);
                empty_subs.setVisibility(View.VISIBLE);
                empty_subs.setText(mMySitesSubscribeResponse.getMessage());
            }
        } else {
            mysubs_view.setVisibility(View.GONE);
            empty_subs.setVisibility(View.VISIBLE);
            empty_subs.setText(mMySitesSubscribeResponse.getMessage().toUpperCase());
        }

    }

    @Override
    public void deleteSub(MySitesSubscribeData mySitesSubscribeData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Do you want to remove this channel?");
        // The dialog cannot be dismissed by back or an outside tap, so the user must choose YES or
        // NO.
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The network is checked at the moment of confirming, not when the dialog opened.
                if (NetworkAvailability.checkNetworkStatus(getActivity()))
                    deleteSubWS(mySitesSubscribeData);
                else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void deleteSubWS(MySitesSubscribeData mySitesSubscribeData) {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        DeleteRequest deleteRequest = new DeleteRequest();
        // The request names the user, the record id and the record kind "yt_sub".
        deleteRequest.setUid(MainActivity.mUserID);
        deleteRequest.setId(mySitesSubscribeData.getId());
        deleteRequest.setType("yt_sub");
        mApiHelper.delete(deleteRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded()) return;
                // Hidden first, since a successful delete shows it again for the reload.
                hideLoading();

                // Any other status code ends silently, after the loading indicator has already
                // been hidden.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    DeleteResponse mDeleteResponse = mGson.fromJson(response.body().toString().trim(), DeleteResponse.class);
                    if (mDeleteResponse != null) {
                        deleteSubResponse(mDeleteResponse);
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
     * This runs on the main thread from the delete callback after the loading indicator is hidden,
     * so a reload can show the indicator again.
     */
    private void deleteSubResponse(DeleteResponse mDeleteResponse) {
        try {
            // On "success" the whole list is fetched again rather than the row being removed
            // locally, so the view matches the server; otherwise the server's message is shown as
            // a toast.
            if (mDeleteResponse.getStatus() != null && mDeleteResponse.getStatus().equalsIgnoreCase("success")) {
                mySitesSubWS();
            } else {
                CommonUtils.errorToast(mDeleteResponse.getMessage(), getActivity());
            }
        } catch (Exception e) {
            // Any exception here, such as one from a null message, is printed instead of escaping
            // the callback.
            e.printStackTrace();
        }
    }

    @Override
    public void editSub(MySitesSubscribeData mySitesSubscribeData) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        // The wording follows the same rule as the row button: "0" means paused, so the dialog
        // offers to resume.
        if ("0".equalsIgnoreCase(mySitesSubscribeData.getActive())) {
            builder.setMessage("Do you want to resume this channel?");
        } else {
            builder.setMessage("Do you want to pause this channel?");
        }
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                if (NetworkAvailability.checkNetworkStatus(getActivity()))
                    pauseResume(mySitesSubscribeData);
                else {
                    CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                }
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void pauseResume(MySitesSubscribeData mySitesSubscribeData) {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        PauseResumeMainRequest pauseResumeMainRequest = new PauseResumeMainRequest();
        pauseResumeMainRequest.setId(MainActivity.mUserID);
        // This request identifies the entry by its URL and the user id, not by record id as the
        // delete request does.
        pauseResumeMainRequest.setUrl(mySitesSubscribeData.getUrl());
        // The new state is the opposite of the current one: for example, active "0" sends "1",
        // while "1" or null sends "0".
        if ("0".equalsIgnoreCase(mySitesSubscribeData.getActive())) {
            pauseResumeMainRequest.setActive("1");
        } else {
            pauseResumeMainRequest.setActive("0");
        }
        mApiHelper.pauseResume(pauseResumeMainRequest).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (!isAdded()) return;
                hideLoading();

                // The response body is not read; any 200 or 201 triggers a reload, which then
                // shows the state the server holds.
                if (response.code() == 200 || response.code() == 201) {
                    if (NetworkAvailability.checkNetworkStatus(getActivity()))
                        mySitesSubWS();
                    else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), getActivity());
                    }

                } else {
                    // Any other code counts as failure and only shows the generic error toast.
                    CommonUtils.errorToast(getResources().getString(R.string.some_error), getActivity());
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

}
