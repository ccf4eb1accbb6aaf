/*
 * Lets the user add views or subscribers to an existing campaign and pay for them with stored
 * points. onCreate reads the campaign from the "VIEW" or "SUB" intent extra, and that choice sets
 * isView, the shared-preference key for the point balance and the labels. A text watcher previews
 * the new total and its cost as the user types. submit() validates the field, recomputes the cost,
 * checks the balance and the network, and calls editWS(). editResponse() then deducts the cost
 * locally and returns to MySitesActivity.
 */
package com.lorvara.net.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lorvara.net.Modal.edit.EditRequest;
import com.lorvara.net.Modal.edit.EditResponse;
import com.lorvara.net.Modal.mysitessubs.MySitesSubscribeData;
import com.lorvara.net.Modal.mysitesview.MySitesViewData;
import com.lorvara.net.NetworkAvailability;
import com.lorvara.net.R;
import com.lorvara.net.Utils.CommonUtils;
import com.lorvara.net.Utils.SharedPData;
import com.lorvara.net.base.BaseActivity;
import com.lorvara.net.mysites.MySitesActivity;
import com.lorvara.net.retrofit.ApiClient;
import com.lorvara.net.retrofit.ApiHelper;

import retrofit2.Call;
import retrofit2.Response;

public class EditActivity extends BaseActivity {
    @BindView(R.id.url_name)
    TextView url_name;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.no_of_views)
    EditText no_of_views;
    @BindView(R.id.previous)
    TextView previous;
    @BindView(R.id.no_of_views_subs)
    TextView no_of_views_subs;
    @BindView(R.id.points_new)
    TextView points_new;
    @BindView(R.id.new_views)
    TextView new_views;

    /**
     * Trimmed text of the number field, stored by isValid() and then read by submit() and
     * editWS(), so isValid() must run first.
     */
    private String mNoOfView = "";
    /**
     * Previous total as text, taken from the campaign data and shown as "Previous : ".
     */
    private String oldView = "";
    /**
     * oldView parsed to an int, added to the typed amount in the "New : " preview; stays 0 when
     * oldView is empty.
     */
    private int oldViewCount = 0;
    /**
     * Point balance as text from shared preferences, under "POINTS" for views or "SUBS_POINTS" for
     * subscribers; submit() and editResponse() parse it as an int.
     */
    private String mPoints = "";
    /**
     * True for a view campaign, false for a subscriber campaign; it selects the pricing, the
     * request type and the balance key.
     */
    boolean isView = false;
    /**
     * Set only for view campaigns; its value picks the per-unit price.
     */
    String mDuration = "";
    /**
     * Cost computed in submit() and reused by editResponse() to deduct from the balance, so it
     * must still hold the submitted cost when the response arrives.
     */
    int reqPoints = 0;
    /**
     * Campaign id, sent as the request id.
     */
    String campaignId = "";

    MySitesViewData mySitesViewData = null;
    MySitesSubscribeData mySitesSubscribeData = null;

    /**
     * Last number parsed from the field by the text watcher.
     */
    private int changeViews = 0;
    /**
     * Preview cost as text, kept in step with points_new.
     */
    private String mRuntimePoints = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // getSupportActionBar() can return null, and the catch keeps that from crashing onCreate.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.edit_view));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent i = getIntent();
        if (i != null) {
            mySitesViewData = (MySitesViewData) i.getSerializableExtra("VIEW");
            mySitesSubscribeData = (MySitesSubscribeData) i.getSerializableExtra("SUB");
        }

        // If both extras are present, the view campaign wins.
        if (mySitesViewData != null) {
            mPoints = SharedPData.getString(this, "POINTS");
            points.setText(mPoints);
            url_name.setText(mySitesViewData.getTitle());
            url_name.setSelected(true);
            isView = true;
            campaignId = mySitesViewData.getId();
            oldView = mySitesViewData.getTotalView();
            mDuration = mySitesViewData.getDuration();

            no_of_views_subs.setText("NO. OF VIEWS");
            previous.setText("Previous : " + oldView);
        } else if (mySitesSubscribeData != null) {
            mPoints = SharedPData.getString(this, "SUBS_POINTS");
            points.setText(mPoints);
            url_name.setText(mySitesSubscribeData.getTitle());
            url_name.setSelected(true);
            isView = false;
            campaignId = mySitesSubscribeData.getId();
            oldView = mySitesSubscribeData.getTotal();

            no_of_views_subs.setText("NO. OF SUBS");
            previous.setText("Previous : " + oldView);
        } else {
            finish();
            CommonUtils.errorToast(getResources().getString(R.string.some_error), EditActivity.this);
        }

        // A non-empty oldView must be a decimal integer, or Integer.parseInt throws.
        if (oldView != null && !oldView.equalsIgnoreCase("")) {
            oldViewCount = Integer.parseInt(oldView);
        }

        no_of_views.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Recomputes the preview on each edit. For example, oldView 50, typed 20 and duration
            // "60" show "New : 70" and cost 20 × 20 = 400.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String newstr = s.toString();
                if (!newstr.equalsIgnoreCase("")) {
                    changeViews = Integer.parseInt(newstr);
                    new_views.setText("New : "+String.valueOf(changeViews+oldViewCount));
                    if (isView) {
                        int costPoints = 0;
                        // Durations "30", "60", "90" and "120" cost 10, 20, 30 and 40 points per
                        // view. Any other duration previews a cost of 0 and "New : 0".
                        if (mDuration.equalsIgnoreCase("30")) {
                            costPoints = changeViews * 10;
                            points_new.setText(String.valueOf(costPoints));
                            mRuntimePoints = String.valueOf(costPoints);
                        } else if (mDuration.equalsIgnoreCase("90")) {
                            costPoints = changeViews * 30;
                            points_new.setText(String.valueOf(costPoints));
                            mRuntimePoints = String.valueOf(costPoints);
                        } else if (mDuration.equalsIgnoreCase("60")) {
                            costPoints = changeViews * 20;
                            points_new.setText(String.valueOf(costPoints));
                            mRuntimePoints = String.valueOf(costPoints);
                        } else if (mDuration.equalsIgnoreCase("120")) {
                            costPoints = changeViews * 40;
                            points_new.setText(String.valueOf(costPoints));
                            mRuntimePoints = String.valueOf(costPoints);
                        } else {
                            points_new.setText("0");
                            mRuntimePoints = "0";
                            new_views.setText("New : 0");
                        }
                    } else {
                        // Subscribers are priced at a flat 30 points each, so 5 subscribers
                        // preview as 150.
                        if (!newstr.equalsIgnoreCase("")) {
                            new_views.setText("New : "+String.valueOf(changeViews+oldViewCount));
                            int costPoints = changeViews * 30;
                            points_new.setText(String.valueOf(costPoints));
                            mRuntimePoints = String.valueOf(costPoints);
                        } else {
                            points_new.setText("0");
                            mRuntimePoints = "0";
                            new_views.setText("New : 0");
                        }
                    }
                } else {
                    // An emptied field resets the preview to a cost of 0 and "New : 0".
                    points_new.setText("0");
                    mRuntimePoints = "0";
                    new_views.setText("New : 0");
                }
            }
        });

    }

    /**
     * Runs validation, pricing, the balance check and the network check in that order, and sends
     * the edit only if all pass.
     */
    @OnClick(R.id.submit)
    public void submit() {
        if (isValid()) {
            if (isView) {
                // mNoOfView was just stored by isValid(), so it holds the typed amount.
                int newView = Integer.parseInt(mNoOfView);
                // A null, empty or unrecognised duration is charged at 10 per view here, even
                // though the preview shows 0 for an unrecognised one.
                if (mDuration != null && !mDuration.equalsIgnoreCase("")) {
                    if (mDuration.equalsIgnoreCase("30")) {
                        reqPoints = newView * 10;
                    } else if (mDuration.equalsIgnoreCase("60")) {
                        reqPoints = newView * 20;
                    } else if (mDuration.equalsIgnoreCase("90")) {
                        reqPoints = newView * 30;
                    } else if (mDuration.equalsIgnoreCase("120")) {
                        reqPoints = newView * 40;
                    } else {
                        reqPoints = newView * 10;
                    }
                } else {
                    reqPoints = newView * 10;
                }
                // The balance must be numeric. For example, 15 views at "120" cost 600, so a
                // balance of "500" shows the insufficient-points toast.
                if (Integer.parseInt(mPoints) >= reqPoints) {
                    if (NetworkAvailability.checkNetworkStatus(EditActivity.this)) {
                        editWS();
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), EditActivity.this);
                    }
                } else {
                    CommonUtils.errorToast("You don't have sufficient points!", EditActivity.this);
                }
            } else {
                int newView = Integer.parseInt(mNoOfView);
                reqPoints = newView * 30;
                if (Integer.parseInt(mPoints) >= reqPoints) {
                    if (NetworkAvailability.checkNetworkStatus(EditActivity.this)) {
                        editWS();
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.internet_check), EditActivity.this);
                    }
                } else {
                    CommonUtils.errorToast("You don't have sufficient points!", EditActivity.this);
                }
            }
        }
    }


    /**
     * Shows a loading indicator, and both callbacks hide it. The request sends the typed amount as
     * total, not oldView plus the amount, and type "yt_view" or "yt_sub" according to isView.
     */
    private void editWS() {
        showLoading();
        ApiHelper mApiHelper = ApiClient.getClient().create(ApiHelper.class);
        EditRequest editRequest = new EditRequest();
        editRequest.setId(campaignId);
        editRequest.setTotal(mNoOfView);
        if (isView) {
            editRequest.setType("yt_view");
        } else {
            editRequest.setType("yt_sub");
        }

        mApiHelper.edit(editRequest).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Only 200 and 201 are parsed. Any other code just hides the loading indicator
                // with no message.
                if (response.code() == 200 || response.code() == 201) {
                    Gson mGson = new Gson();
                    // The JsonElement body is turned back into a string and mapped onto
                    // EditResponse with Gson.
                    EditResponse mEditResponse = mGson.fromJson(response.body().toString().trim(), EditResponse.class);
                    if (mEditResponse != null) {
                        editResponse(mEditResponse);
                    } else {
                        CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                    }
                }
                hideLoading();
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                CommonUtils.errorToast(getResources().getString(R.string.some_error), getApplicationContext());
                t.printStackTrace();
                hideLoading();
            }
        });
    }

    /**
     * The status is compared case-insensitively with "success". On success the balance drops by
     * reqPoints, so 500 − 400 saves "100" under the key matching the campaign type, and the screen
     * then opens MySitesActivity and closes. Otherwise it shows the server's message.
     */
    private void editResponse(EditResponse mEditResponse) {
        if (mEditResponse.getStatus().equalsIgnoreCase("success")) {
            String newPoints = String.valueOf(Integer.parseInt(mPoints) - reqPoints);
            if (mySitesViewData != null) {
                SharedPData.saveString(this, "POINTS", newPoints);
            } else if (mySitesSubscribeData != null) {
                SharedPData.saveString(this, "SUBS_POINTS", newPoints);
            }
            startActivity(new Intent(EditActivity.this, MySitesActivity.class));
            finish();
        }else{
            CommonUtils.errorToast(mEditResponse.getMessage(), EditActivity.this);
        }
    }


    /**
     * Checks only that the field is not blank, and as a side effect stores the trimmed text in
     * mNoOfView for submit() and editWS().
     */
    private boolean isValid() {
        boolean valid = false;
        if (no_of_views.getText().toString().trim().isEmpty()) {
            CommonUtils.errorToast(getResources().getString(R.string.enter_no_of_views), EditActivity.this);
        } else {
            valid = true;
            mNoOfView = no_of_views.getText().toString().trim();
        }
        return valid;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {
                // Up opens a new MySitesActivity and closes this screen instead of relying on the
                // back stack.
                startActivity(new Intent(EditActivity.this, MySitesActivity.class));
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity, and MySitesActivity is then started
        // explicitly, as with Up.
        super.onBackPressed();
        startActivity(new Intent(EditActivity.this, MySitesActivity.class));
        finish();
    }
}
