/*
 * Requests a page of terminal information for a user and device type through JalvinixNetworkApi
 * and passes the result to the attached view. offset and limit travel as strings to the service,
 * so any paging arithmetic happens in the caller. The request runs on the IO scheduler and calls
 * back on the Android main thread. A JSON reply whose "code" is "0001" sends its "data" text to
 * showTerminalInfo; failures map to connection, timeout or generic error messages.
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

public class JalvinixTerminalPresenterImpl extends RxPresenter<IJalvinixTerminalContract.View>
        implements IJalvinixTerminalContract.Presenter<IJalvinixTerminalContract.View> {

    /**
     * Set once by the injected constructor and used only by getTerminalInfo.
     */
    JalvinixNetworkApi jalvinixNetworkApi;

    @Inject
    public JalvinixTerminalPresenterImpl(JalvinixNetworkApi jalvinixNetworkApi) {
        this.jalvinixNetworkApi = jalvinixNetworkApi;
    }

    @Override
    public void getTerminalInfo(String username, String deviceType, String offset, String limit) {
        // Without an attached view the method returns and no terminal request is made.
        if (mView != null) {
            // username, deviceType, offset and limit are sent unchanged; for example offset "20"
            // with limit "10" reaches the service as those two strings, not as numbers.
            Subscription rxSubscription = jalvinixNetworkApi.getTerminalInfo(username, deviceType, offset, limit).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Maps a connection failure and a socket timeout to their own view
                            // messages, and every other throwable to showError.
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
                                // string() consumes the body, so its text is read once and reused
                                // for the checks and the parse.
                                String response = responseBody.string();
                                // A body CommonUtils.isEmpty reports as empty is shown as an error
                                // and skips JSON parsing.
                                if (responseBody == null || CommonUtils.isEmpty(response)) {
                                    mView.showError();
                                } else {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws when "code" is missing, and the catch shows
                                    // an error; only the exact text "0001" is success, so "0002"
                                    // also shows an error.
                                    if (jsonObject.getString("code") != null && jsonObject.getString("code")
                                            .equals("0001")) {
                                        // optString gives "" when "data" is missing, and a JSON
                                        // array or object as its text, which the view then has to
                                        // parse.
                                        String mTerminalInfo = jsonObject.optString("data");
                                        mView.showTerminalInfo(mTerminalInfo);

                                    } else {
                                        mView.showError();
                                    }
                                }

                            } catch (Exception e) {
                                // Read errors, malformed JSON, a missing code and failures in the
                                // view call above all end as a printed stack trace plus a generic
                                // error.
                                e.printStackTrace();
                                mView.showError();
                            }
                        }

                    });
            // Registers the terminal request with RxPresenter through addSubscrebe; this presenter
            // keeps no separate reference.
            addSubscrebe(rxSubscription);
        }
    }
}
