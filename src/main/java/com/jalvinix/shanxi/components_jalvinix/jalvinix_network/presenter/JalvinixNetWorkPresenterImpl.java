/*
 * Fetches network information and top information for a user through JalvinixNetworkApi and
 * reports each to the attached view. Both requests run on the IO scheduler and call back on the
 * Android main thread. Both parse the reply as JSON and accept only a "code" of "0001", passing
 * the "data" text on. They differ in failure reporting: getNetworkInfo sends the string "error" to
 * showNetworkInfo for every failure, while getTopInfo uses the view's separate connection, timeout
 * and generic error methods.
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

public class JalvinixNetWorkPresenterImpl extends RxPresenter<IJalvinixNetworkContract.View>
    implements IJalvinixNetworkContract.Presenter<IJalvinixNetworkContract.View> {

  /**
   * Set once by the injected constructor and shared by both request methods of this presenter.
   */
  JalvinixNetworkApi jalvinixNetworkApi;

  @Inject
  public JalvinixNetWorkPresenterImpl(JalvinixNetworkApi jalvinixNetworkApi) {
    this.jalvinixNetworkApi = jalvinixNetworkApi;
  }

  @Override
  public void getNetworkInfo(String username) {
    // With no attached view nothing is requested, so the view never hears of the call.
    if (mView != null) {
      Subscription rxSubscription =
          jalvinixNetworkApi
              .getNetworkInfo(username)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {}

                    // Every failure is passed to the view as the "error" marker
                    @Override
                    public void onError(Throwable e) {
                      // All three branches make the same call, so the exception type has no effect
                      // on what the view receives.
                      if (e instanceof ConnectException) {
                        mView.showNetworkInfo("error");
                      } else if (e instanceof SocketTimeoutException) {
                        mView.showNetworkInfo("error");
                      } else {
                        mView.showNetworkInfo("error");
                      }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                      try {
                        // The body text is read once here, since a consumed ResponseBody cannot be
                        // read again.
                        String response = responseBody.string();
                        // An empty body per CommonUtils.isEmpty yields the "error" marker instead
                        // of a JSON parse.
                        if (responseBody == null || CommonUtils.isEmpty(response)) {
                          mView.showNetworkInfo("error");
                        } else {
                          JSONObject jsonObject = new JSONObject(response);
                          // A missing "code" makes getString throw into the catch; only "0001" is
                          // success, so a reply with code "0002" also produces "error".
                          if (jsonObject.getString("code") != null
                              && jsonObject.getString("code").equals("0001")) {
                            // optString returns "" for a missing "data", so the view may get an
                            // empty string on success rather than "error".
                            String mNetworkInfo = jsonObject.optString("data");
                            mView.showNetworkInfo(mNetworkInfo);

                          } else {
                            mView.showNetworkInfo("error");
                          }
                        }

                      } catch (Exception e) {
                        // Unreadable bodies, malformed JSON and a missing code all become the same
                        // "error" marker.
                        e.printStackTrace();
                        mView.showNetworkInfo("error");
                      }
                    }
                  });
      // The subscription is registered with RxPresenter through addSubscrebe and not kept anywhere
      // else in this class.
      addSubscrebe(rxSubscription);
    }
  }

  /**
   * Follows the same request and parse steps as getNetworkInfo, with username and page sent
   * unchanged, but reports failures through distinct view methods instead of a marker string.
   */
  @Override
  public void getTopInfo(String username, String page) {
    // Returns without sending the request when no view is attached.
    if (mView != null) {
      Subscription rxSubscription =
          jalvinixNetworkApi
              .getTopInfo(username, page)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                  new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                      // A connection failure, a socket timeout and any other throwable each map to
                      // their own view method.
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
                        // Read once into response because the body is consumed by string().
                        String response = responseBody.string();
                        if (responseBody == null || CommonUtils.isEmpty(response)) {
                          mView.showError();
                        } else {
                          JSONObject jsonObject = new JSONObject(response);
                          // getString throws for a missing "code", handled below; any code text
                          // but "0001" shows a generic error.
                          if (jsonObject.getString("code") != null
                              && jsonObject.getString("code").equals("0001")) {
                            // optString makes a missing "data" arrive as "", and an object or
                            // array as its JSON text.
                            String mTopInfo = jsonObject.optString("data");
                            mView.showTopInfo(mTopInfo);
                          } else {
                            mView.showError();
                          }
                        }
                      } catch (Exception e) {
                        // Read, parse and view failures are printed and then shown as a generic
                        // error.
                        e.printStackTrace();
                        mView.showError();
                      }
                    }
                  });
      // Registers the top-info request with RxPresenter through addSubscrebe.
      addSubscrebe(rxSubscription);
    }
  }
}
