/*
 * Requests combo information for a user through JalvinixNetworkApi and passes the outcome to the
 * attached view. getComboInfo runs the request on the IO scheduler and delivers its callbacks on
 * the Android main thread, so every view call happens on the UI thread. The reply body is read as
 * text and parsed as JSON. Only a "code" of "0001" leads to showComboInfo with the "data" string;
 * every other outcome ends in one of the view's error methods.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JalvinixComboPresenterImpl extends RxPresenter<IJalvinixComboContract.View>
        implements IJalvinixComboContract.Presenter<IJalvinixComboContract.View> {

    /**
     * Set once by the injected constructor; its getComboInfo call supplies the stream of raw
     * ResponseBody replies subscribed to below.
     */
    JalvinixNetworkApi jalvinixNetworkApi;

    @Inject
    public JalvinixComboPresenterImpl(JalvinixNetworkApi jalvinixNetworkApi) {
        this.jalvinixNetworkApi = jalvinixNetworkApi;
    }

    @Override
    public void getComboInfo(String username) {
        // When mView is null no request is made and nothing is reported back.
        if (mView != null) {
            Subscription rxSubscription = jalvinixNetworkApi.getComboInfo(username).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Picks the view message by failure type: a connection failure, a
                            // socket timeout, or a generic error for anything else.
                            if (e instanceof ConnectException) {
                                mView.showConnectError();
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // ResponseBody.string() consumes the body, so the text is read
                                // once and kept in response for both the empty check and the
                                // parse.
                                String response = responseBody.string();
                                // A body that CommonUtils.isEmpty reports as empty is shown as an
                                // error without being parsed.
                                if (responseBody == null || CommonUtils.isEmpty(response)) {
                                    mView.showError();
                                } else {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws a JSONException when "code" is missing,
                                    // which the catch below turns into showError; only the exact
                                    // text "0001" counts as success, so a code of "0002" also
                                    // shows an error.
                                    if (jsonObject.getString("code") != null && jsonObject.getString("code")
                                            .equals("0001")) {
                                        // optString gives an empty string when "data" is missing,
                                        // so a success reply can hand "" to the view; a nested
                                        // object or array arrives as its JSON text.
                                        String mComboInfo = jsonObject.optString("data");
                                        mView.showComboInfo(mComboInfo);

                                    } else {
                                        mView.showError();
                                    }
                                }

                            } catch (Exception e) {
                                // Malformed JSON, a missing "code" or an I/O failure while reading
                                // the body all end here as a generic error.
                                e.printStackTrace();
                                mView.showError();
                            }
                        }

                    });
            // Registers the running request with RxPresenter through addSubscrebe; this presenter
            // keeps no other reference to it.
            addSubscrebe(rxSubscription);
        }
    }
}
