/*
 * Runs eleven gateway diagnostic queries and reports each result to the view through a callback
 * named after the query, using one of two transports chosen by the cached "Local" setting. When
 * that setting is not "true", the query goes through an injected API as an observable, transport
 * errors are mapped to short codes, and the parsed reply is forwarded. When it is "true", mHandler
 * drives a chain. A public method stores its query in number and posts message 2 to connect. The
 * socket's connect callback posts message 0 to send the command. The receive callback buffers text
 * in content and posts message 1 to parse it. number, content and wanName are shared between the
 * public methods, the handler and the socket callbacks, so each public method sets them before
 * posting, and a second local call before the first reply is parsed redirects both sending and
 * parsing to the later query.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.NetworkUtil;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the diagnostics view. It inherits mView, sp and addSubscrebe from its supertypes
 * and implements the contract's Presenter, so each public method here is an override the view side
 * calls. Each public query method has the same two-branch shape, and each local query has a
 * matching pair of private builder and parser methods further down.
 */
public class ToolInternalTestImpl extends RxPresenter<IToolInternalTestContract.View> implements IToolInternalTestContract.Presenter<IToolInternalTestContract.View> {
    /**
     * Injected through the constructor. Each of its methods returns an observable of the raw
     * ResponseBody, and it is used only on the branch where the Local setting is not "true".
     */
    SecondtabNetApi secondtabNetApi;
    /**
     * Receive buffer for the socket path. onReceive appends every chunk here, and message 1 hands
     * the whole buffer to the parser that number selects. It starts as an empty string.
     */
    private String content = "";
    /**
     * Selects the local query, from 1 for getCheckHardwareStart to 11 for getWlanIntfInfo, in the
     * order the public methods appear. Both handler cases dispatch on it: case 0 to build and
     * send, case 1 to parse. It must therefore keep its value from the moment message 2 is posted
     * until the reply is parsed. Its default 0 matches no branch, so a message 0 or 1 before any
     * query does nothing.
     */
    private int number;
    /**
     * Last WAN name passed to getPPPoEDiagReqByWan or getPPPoeAccount. It is kept in a field
     * because the local request is built later, inside the handler, and copies it into the WANName
     * entry.
     */
    String wanName;

    /**
     * Stores the injected API and does nothing else. The handler and socket client are set up by
     * their field initializers.
     */
    @Inject
    public ToolInternalTestImpl(SecondtabNetApi secondtabNetApi) {
        this.secondtabNetApi = secondtabNetApi;
    }
    /**
     * Starts a hardware check. The view always gets a single code here, never the reply body. On
     * the HTTP path it gets "0" when the reply's Status is "0", "1" for any other Status, or an
     * error code from onError. The local path gives the same "0"/"1" result through
     * parsegetLocalCheckHardwareStart.
     */
    @Override
    public void getCheckHardwareStart() {
        // The cached Local flag picks the transport. Because equals is called on the returned
        // value, getCacheInfo must not return null here. Any value other than "true", such as
        // "false" or "", takes the HTTP branch.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Set before posting message 2. After the socket connects and onConnect posts message
            // 0, handler case 0 finds 1 and calls getLocalCheckHardwareStart, and case 1 later
            // calls parsegetLocalCheckHardwareStart.
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            // The view is checked once, before subscribing. If it is null, nothing is requested
            // and no callback follows.
            if (mView != null) {
                // The request runs on the IO scheduler and its results are delivered on the
                // Android main thread, so the Observer callbacks below call the view directly.
                Subscription rxSubscription = secondtabNetApi
                        .getCheckHardwareStart()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            // Left empty, because every result is delivered from onNext or
                            // onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Maps transport failures to codes for the view. ConnectException
                                // gives "2" and SocketTimeoutException gives "3". An HttpException
                                // gives "4" when a network is available and "5" when none is. Any
                                // other throwable gives "4". For example, a read timeout ends in
                                // getCheckHardwareStart("3").
                                if (e instanceof ConnectException) {
                                    mView.getCheckHardwareStart("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getCheckHardwareStart("3");
                                } else if (e instanceof HttpException) {
                                    // Only the HttpException branch asks NetworkUtil about
                                    // connectivity. Connect failures and timeouts report their own
                                    // codes without checking.
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getCheckHardwareStart("4");
                                    } else {
                                        mView.getCheckHardwareStart("5");
                                    }
                                } else {
                                    mView.getCheckHardwareStart("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // ResponseBody.string() reads the whole body into memory and
                                    // can be consumed only once, so the text is kept in response
                                    // for the checks below. An IOException thrown here lands in
                                    // the catch and shows the generic error.
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // SecondtabImpl.getParameter extracts the parameter text
                                        // from the raw response. If it returns null, no view
                                        // callback runs for this request.
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // optString returns "" when Status is absent, so a
                                            // reply without Status counts as failure. For example,
                                            // Status "0" reports "0", while Status "3" or no
                                            // Status reports "1".
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getCheckHardwareStart("0");
                                            } else {
                                                mView.getCheckHardwareStart("1");
                                            }
                                        }
                                    } else {
                                        // An empty body reports "4", the same code as an HTTP
                                        // error while a network is available.
                                        mView.getCheckHardwareStart("4");
                                    }
                                } catch (Exception e) {
                                    // Any exception from reading or parsing ends in showError
                                    // instead of a coded callback. This includes a JSONException
                                    // raised when the extracted parameter is not a JSON object.
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                // Registers the subscription with the base presenter through addSubscrebe. This
                // class keeps no reference to it.
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Requests the hardware check result. Unlike getCheckHardwareStart, a parsed reply is
     * forwarded as its full JSON text whatever its Status. Failures still arrive as the codes "2"
     * to "5", so the same callback receives either a JSON string or a one-character code.
     */
    @Override
    public void getCheckHardwareResult() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Local query 2: the handler will send CHECK_HARDWARE_STATUS and parse the reply with
            // parseGetLocalCheckHardwareResult.
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getCheckHardwareResult()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Same error mapping as getCheckHardwareStart, delivered through
                                // getCheckHardwareResult. For example, an HTTP error status with
                                // no network reports "5".
                                if (e instanceof ConnectException) {
                                    mView.getCheckHardwareResult("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getCheckHardwareResult("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getCheckHardwareResult("4");
                                    } else {
                                        mView.getCheckHardwareResult("5");
                                    }

                                } else {
                                    mView.getCheckHardwareResult("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    // The empty check uses the text read on the previous line. A
                                    // body of zero length reports "4" below.
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // Both branches pass the re-serialised object, so
                                                // Status does not change which call is made. The
                                                // view receives the whole object either way.
                                                mView.getCheckHardwareResult(jsonObject.toString());
                                            } else {
                                                mView.getCheckHardwareResult(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getCheckHardwareResult("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                // As in the other queries, the subscription is only registered when a view was
                // present at subscribe time.
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Fetches PON information, following the same flow as getCheckHardwareResult. Locally it is
     * query 3 and sends GET_PONINFORM_REQ. Its results arrive at mView.getPoninformReq as JSON
     * text or as a code from "2" to "5".
     */
    @Override
    public void getPoninformReq() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 3 selects getLocalPoninformReq in handler case 0 and parseGetLocalPoninformReq
            // in case 1.
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getPoninformReq()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A refused connection raises ConnectException and reports "2". A
                                // timeout reports "3".
                                if (e instanceof ConnectException) {
                                    mView.getPoninformReq("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getPoninformReq("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getPoninformReq("4");
                                    } else {
                                        mView.getPoninformReq("5");
                                    }
                                } else {
                                    mView.getPoninformReq("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // A null parameter from SecondtabImpl.getParameter leaves
                                        // the view without any getPoninformReq call for this
                                        // request.
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getPoninformReq(jsonObject.toString());
                                            } else {
                                                mView.getPoninformReq(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getPoninformReq("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Reads PON status. Locally it is query 4, sending GET_PON_STATUS. For example, with Local
     * "true" the chain is: number 4, message 2 connects, onConnect posts 0, getLocalPonStatus
     * sends, a chunk containing "}" posts 1, and parseGetLocalPonStatus(content) calls the view.
     */
    @Override
    public void getPonStatus() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 4, consumed by both handler cases.
            number = 4;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getPonStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error codes match the other queries, so a maintainer
                                // changing one mapping should change the same mapping in all
                                // eleven onError methods to keep the view consistent.
                                if (e instanceof ConnectException) {
                                    mView.getPonStatus("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getPonStatus("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getPonStatus("4");
                                    } else {
                                        mView.getPonStatus("5");
                                    }
                                } else {
                                    mView.getPonStatus("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // As with the other queries after the first, both
                                            // branches forward jsonObject.toString(), so the view
                                            // gets the full reply.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getPonStatus(jsonObject.toString());
                                            } else {
                                                mView.getPonStatus(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getPonStatus("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Reads registration status. Locally it is query 5, sending REGISTER_GETSTAT. Results reach
     * mView.getRegisterGetStat the same way as the other JSON-forwarding queries.
     */
    @Override
    public void getRegisterGetStat() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 5 maps to getLocalRegisterGetStat and parseGetLocalRegisterGetStat in the
            // handler.
            number = 5;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getRegisterGetStat()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A ConnectException here reports getRegisterGetStat("2"), and a
                                // SocketTimeoutException reports "3".
                                if (e instanceof ConnectException) {
                                    mView.getRegisterGetStat("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getRegisterGetStat("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getRegisterGetStat("4");
                                    } else {
                                        mView.getRegisterGetStat("5");
                                    }
                                } else {
                                    mView.getRegisterGetStat("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    // A response consisting of an empty string reports "4" rather
                                    // than calling getParameter.
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getRegisterGetStat(jsonObject.toString());
                                            } else {
                                                mView.getRegisterGetStat(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getRegisterGetStat("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Requests the WAN name list. Over HTTP it calls the API's getWanName. Locally it is query 6,
     * and the command sent is QUERY_WAN_NUM. Either way the view receives the reply JSON or a code
     * through getWanName.
     */
    @Override
    public void getWanName() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 6 selects getLocalWanName and parseGetLocalWanName.
            number = 6;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getWanName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error-to-code mapping is identical to the other queries and
                                // is reported through getWanName.
                                if (e instanceof ConnectException) {
                                    mView.getWanName("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getWanName("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getWanName("4");
                                    } else {
                                        mView.getWanName("5");
                                    }
                                } else {
                                    mView.getWanName("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Both branches forward the parsed reply, for example
                                            // {"Status":"0"} as that object's JSON text.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getWanName(jsonObject.toString());
                                            } else {
                                                mView.getWanName(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getWanName("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Runs a PPPoE diagnostic for one WAN, passing wanName to the API on the HTTP path. Locally it
     * is query 7, sending PPPOE_DIAG_REQ_BY_WAN with a WANName entry taken from the field.
     */
    @Override
    public void getPPPoEDiagReqByWan(String wanName) {
        // Stored before the branch because the local builder reads the field later, inside the
        // handler. The HTTP branch uses the argument directly.
        this.wanName = wanName;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 7 selects getLocalPPPoEDiagReqByWan, which reads the wanName just stored.
            number = 7;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getPPPoEDiagReqByWan(wanName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A ConnectException reports getPPPoEDiagReqByWan("2"). The other
                                // errors follow the shared mapping.
                                if (e instanceof ConnectException) {
                                    mView.getPPPoEDiagReqByWan("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getPPPoEDiagReqByWan("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getPPPoEDiagReqByWan("4");
                                    } else {
                                        mView.getPPPoEDiagReqByWan("5");
                                    }
                                } else {
                                    mView.getPPPoEDiagReqByWan("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            // A parameter that is not a JSON object throws here
                                            // and ends in showError, since the HTTP path has no
                                            // token-status handling.
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getPPPoEDiagReqByWan(jsonObject.toString());
                                            } else {
                                                mView.getPPPoEDiagReqByWan(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getPPPoEDiagReqByWan("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Reads the PPPoE account for one WAN. It uses the same wanName handling as
     * getPPPoEDiagReqByWan, with local query 8 and the GET_PPPOE_ACCOUNT command.
     */
    @Override
    public void getPPPoeAccount(String wanName) {
        // Overwrites any wanName left by getPPPoEDiagReqByWan, so the local builder always uses
        // the name from the latest of these two calls.
        this.wanName = wanName;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 8 selects getLocalPPPoeAccount and parseGetLocalPPPoeAccount.
            number = 8;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getPPPoeAccount(wanName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Reports transport errors through getPPPoeAccount with the shared
                                // codes "2" to "5".
                                if (e instanceof ConnectException) {
                                    mView.getPPPoeAccount("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getPPPoeAccount("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getPPPoeAccount("4");
                                    } else {
                                        mView.getPPPoeAccount("5");
                                    }
                                } else {
                                    mView.getPPPoeAccount("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The body is read before the null check on the next line, so
                                    // the check only guards the later branches.
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getPPPoeAccount(jsonObject.toString());
                                            } else {
                                                mView.getPPPoeAccount(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getPPPoeAccount("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Reads LAN parameters. Locally it is query 9, sending GET_LAN_PARAMETER, with results
     * reaching mView.getLanParameter.
     */
    @Override
    public void getLanParameter() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 9 selects getLocalLanParameter and parseGetLocalLanParameter.
            number = 9;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getLanParameter()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The shared error mapping, reported through getLanParameter.
                                if (e instanceof ConnectException) {
                                    mView.getLanParameter("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getLanParameter("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getLanParameter("4");
                                    } else {
                                        mView.getLanParameter("5");
                                    }
                                } else {
                                    mView.getLanParameter("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Status is checked, but both branches forward the
                                            // same JSON text.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getLanParameter(jsonObject.toString());
                                            } else {
                                                mView.getLanParameter(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getLanParameter("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Reads VoIP registration status. Locally it is query 10, sending GET_VOIP_REG_STATUS, with
     * results reaching mView.getVoipRegStatus.
     */
    @Override
    public void getVoipRegStatus() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 10 selects getLocalVoipRegStatus and parseGetLocalVoipRegStatus.
            number = 10;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getVoipRegStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The shared error mapping, reported through getVoipRegStatus.
                                if (e instanceof ConnectException) {
                                    mView.getVoipRegStatus("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getVoipRegStatus("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getVoipRegStatus("4");
                                    } else {
                                        mView.getVoipRegStatus("5");
                                    }
                                } else {
                                    mView.getVoipRegStatus("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            // A JSONException here, like any other exception in
                                            // onNext, goes to showError.
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getVoipRegStatus(jsonObject.toString());
                                            } else {
                                                mView.getVoipRegStatus(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getVoipRegStatus("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Reads WLAN interface information. Locally it is query 11, the highest value number takes,
     * sending GET_WLAN_INTF_INFO.
     */
    @Override
    public void getWlanIntfInfo() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Query 11 is the last branch in both handler cases. A new query would need a new
            // number here, a branch in case 0 and a branch in case 1.
            number = 11;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi
                        .getWlanIntfInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The shared error mapping, reported through getWlanIntfInfo.
                                if (e instanceof ConnectException) {
                                    mView.getWlanIntfInfo("2");
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.getWlanIntfInfo("3");
                                } else if (e instanceof HttpException) {
                                    if (NetworkUtil.isNetworkAvailable(MyApplication.getContext())) {
                                        mView.getWlanIntfInfo("4");
                                    } else {
                                        mView.getWlanIntfInfo("5");
                                    }
                                } else {
                                    mView.getWlanIntfInfo("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getWlanIntfInfo(jsonObject.toString());
                                            } else {
                                                mView.getWlanIntfInfo(jsonObject.toString());
                                            }
                                        }
                                    } else {
                                        mView.getWlanIntfInfo("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                // Registers this last HTTP subscription with the base presenter, as the other ten
                // methods do.
                addSubscrebe(rxSubscription);
            }
        }
    }

    // 0: connected, send the pending request; 1: response complete, parse it; 2: (re)connect to the gateway
    public Handler mHandler = new Handler() {
        // Every step of the local path passes through here, so sending and parsing happen one
        // message at a time on this handler's looper. The no-argument Handler constructor binds to
        // the looper of the thread that constructs the presenter.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 0, 1 and 2 are posted in this class. Any other value falls through the switch
            // with no effect.
            switch (msg.what) {
                case 0:
                    // Posted by onConnect. The chain of number checks picks the request builder.
                    // For example, number 7 calls getLocalPPPoEDiagReqByWan, which also reads
                    // wanName.
                    if (number == 1) {
                        getLocalCheckHardwareStart();
                    } else if (number == 2) {
                        getLocalCheckHardwareResult();
                    } else if (number == 3) {
                        getLocalPoninformReq();
                    } else if (number == 4) {
                        getLocalPonStatus();
                    } else if (number == 5) {
                        getLocalRegisterGetStat();
                    } else if (number == 6) {
                        getLocalWanName();
                    } else if (number == 7) {
                        getLocalPPPoEDiagReqByWan();
                    } else if (number == 8) {
                        getLocalPPPoeAccount();
                    } else if (number == 9) {
                        getLocalLanParameter();
                    } else if (number == 10) {
                        getLocalVoipRegStatus();
                    } else if (number == 11) {
                        getLocalWlanIntfInfo();
                    }
                    break;
                case 1:
                    // Posted by onReceive once a chunk contains a closing brace. It parses the
                    // accumulated content with the parser matching number. For example, number 4
                    // gives parseGetLocalPonStatus(content).
                    if (number == 1) {
                        parsegetLocalCheckHardwareStart(content);
                    } else if (number == 2) {
                        parseGetLocalCheckHardwareResult(content);
                    } else if (number == 3) {
                        parseGetLocalPoninformReq(content);
                    } else if (number == 4) {
                        parseGetLocalPonStatus(content);
                    } else if (number == 5) {
                        parseGetLocalRegisterGetStat(content);
                    } else if (number == 6) {
                        parseGetLocalWanName(content);
                    } else if (number == 7) {
                        parseGetLocalPPPoEDiagReqByWan(content);
                    } else if (number == 8) {
                        parseGetLocalPPPoeAccount(content);
                    } else if (number == 9) {
                        parseGetLocalLanParameter(content);
                    } else if (number == 10) {
                        parseGetLocalVoipRegStatus(content);
                    } else if (number == 11) {
                        parseGetLocalWlanIntfInfo(content);
                    }
                    break;
                case 2:
                    // Posted by each public method on the local path. The target is the gateway IP
                    // from SocketUtils.getGtwIp(sp) on ConstantSp.localPort.
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        // A client that is still connected is closed first, so each query starts
                        // on a new connection. Both branches end in the same connect call.
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };

    /**
     * Socket client whose callbacks drive the local path. A successful connect triggers the send,
     * received text is buffered, and connect failures are passed to the view when one is attached.
     * Each callback writes its event to the log under the same fixed tag.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Posts message 0 instead of sending directly, so the request is built inside the
            // handler using the current number.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            // A connect timeout reaches the view only through showSocketTimeOut. The query's own
            // callback is not called, so the view receives no code for this query.
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            // Only logs. A break after sending posts nothing, so no parse happens unless a closing
            // brace has already arrived.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // Chunks are joined in arrival order because one reply can span several onReceive
            // calls.
            content = content + results;
            // a closing brace marks the end of the response
            if (results.contains("}")) {
                // Posting 1 defers parsing to the handler, which reads content when the message
                // runs, not when this chunk arrived.
                mHandler.sendEmptyMessage(1);
                // The connection is closed once the reply is complete. The isConnected check skips
                // disconnecting a client that is already down.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            // A connect failure goes to the view's onConnectFalied. Like the timeout, it bypasses
            // the query's callback.
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String res) {
            // Only logs the text reported as sent. Replies arrive separately through onReceive.
            Log.d("OpenWrt", res);
        }
    };

    /**
     * Builds the command for query 1 as a map of CmdType, a fixed SequenceId string and the local
     * token. It hands the map to SocketUtils.setSocketMsg to send on mTcpClient. It is called only
     * from handler case 0, after the connection is up.
     */
    private void getLocalCheckHardwareStart() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "CHECK_HARDWARE_START");
        // Every local command here uses this same SequenceId string. This class never reads
        // SequenceId back, so number alone decides how a reply is parsed.
        params.put("SequenceId", "0x00000001");
        // The token is read through SocketUtils.getLocalToken(sp) on every call, so the next query
        // uses whatever value sp holds at that moment.
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 1's buffered reply. It reports "0" or "1" like the HTTP path, or "4" when
     * nothing usable was extracted. It does nothing when no view is attached.
     */
    private void parsegetLocalCheckHardwareStart(String json) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg extracts the parameter text from the raw buffer. The
            // catch below also handles the case where that text is a bare "0", "1" or "2".
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    // Status "0" maps to "0", and any other or missing Status maps to "1",
                    // matching onNext in getCheckHardwareStart.
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getCheckHardwareStart("0");
                    } else {
                        mView.getCheckHardwareStart("1");
                    }
                } catch (JSONException e) {
                    // Parameter text that is not a JSON object is handled as a token status.
                    // Exactly "0", "1" or "2" is passed to showTokenExpired, and any other text
                    // ends here without a view call. For example, Parameter "2" makes new
                    // JSONObject throw, and showTokenExpired("2") runs.
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                // A null or empty parameter reports "4", the same code as an empty HTTP body.
                mView.getCheckHardwareStart("4");
            }
        }
    }

    /**
     * Builds CHECK_HARDWARE_STATUS for query 2. The map has the same three entries as query 1's.
     */
    private void getLocalCheckHardwareResult() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "CHECK_HARDWARE_STATUS");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 2's reply and forwards the JSON text whatever Status holds. Token codes and the
     * "4" fallback work as in parsegetLocalCheckHardwareStart.
     */
    private void parseGetLocalCheckHardwareResult(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getCheckHardwareResult(jsonObject.toString());
                    } else {
                        mView.getCheckHardwareResult(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getCheckHardwareResult("4");
            }
        }
    }

    /**
     * Builds GET_PONINFORM_REQ for query 3 with the shared SequenceId and the current token.
     */
    private void getLocalPoninformReq() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_PONINFORM_REQ");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 3's reply into mView.getPoninformReq. A bare "0", "1" or "2" becomes
     * showTokenExpired instead.
     */
    private void parseGetLocalPoninformReq(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getPoninformReq(jsonObject.toString());
                    } else {
                        mView.getPoninformReq(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only these three exact strings reach showTokenExpired. For example,
                    // Parameter "1" gives showTokenExpired("1"), while "abc" produces no call.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getPoninformReq("4");
            }
        }
    }

    /**
     * Builds GET_PON_STATUS for query 4.
     */
    private void getLocalPonStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_PON_STATUS");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 4's reply. A JSON object goes to getPonStatus as text, a null or empty
     * parameter gives "4", and token strings go to showTokenExpired.
     */
    private void parseGetLocalPonStatus(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getPonStatus(jsonObject.toString());
                    } else {
                        mView.getPonStatus(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                // Reached when parseSocketMsg returned null or empty text.
                mView.getPonStatus("4");
            }
        }
    }

    /**
     * Builds REGISTER_GETSTAT for query 5.
     */
    private void getLocalRegisterGetStat() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "REGISTER_GETSTAT");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 5's reply into mView.getRegisterGetStat. It follows the same three outcomes as
     * the other JSON-forwarding parsers.
     */
    private void parseGetLocalRegisterGetStat(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    // Both branches forward the same text, so a failing Status still reaches the
                    // view as JSON, not as a code.
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getRegisterGetStat(jsonObject.toString());
                    } else {
                        mView.getRegisterGetStat(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getRegisterGetStat("4");
            }
        }
    }

    /**
     * Builds QUERY_WAN_NUM for query 6. This is the socket counterpart of the API's getWanName.
     */
    private void getLocalWanName() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "QUERY_WAN_NUM");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 6's reply. For example, a parameter of {"Status":"0"} reaches getWanName as
     * that object's JSON text, and a bare "0" reaches showTokenExpired("0").
     */
    private void parseGetLocalWanName(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getWanName(jsonObject.toString());
                    } else {
                        mView.getWanName(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getWanName("4");
            }
        }
    }

    /**
     * Builds PPPOE_DIAG_REQ_BY_WAN for query 7. It is the only command besides GET_PPPOE_ACCOUNT
     * to carry a fourth entry.
     */
    private void getLocalPPPoEDiagReqByWan() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "PPPOE_DIAG_REQ_BY_WAN");
        params.put("SequenceId", "0x00000001");
        // The value comes from the field set by getPPPoEDiagReqByWan or getPPPoeAccount. HashMap
        // accepts a null value if neither has run.
        params.put("WANName", wanName);
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 7's reply into mView.getPPPoEDiagReqByWan, with the same token-status and "4"
     * handling.
     */
    private void parseGetLocalPPPoEDiagReqByWan(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getPPPoEDiagReqByWan(jsonObject.toString());
                    } else {
                        mView.getPPPoEDiagReqByWan(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getPPPoEDiagReqByWan("4");
            }
        }
    }

    /**
     * Builds GET_PPPOE_ACCOUNT for query 8, including WANName from the shared field.
     */
    private void getLocalPPPoeAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_PPPOE_ACCOUNT");
        params.put("SequenceId", "0x00000001");
        // Reads the same field as query 7, so the name is whatever the latest of the two public
        // calls stored.
        params.put("WANName", wanName);
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 8's reply into mView.getPPPoeAccount.
     */
    private void parseGetLocalPPPoeAccount(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getPPPoeAccount(jsonObject.toString());
                    } else {
                        mView.getPPPoeAccount(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getPPPoeAccount("4");
            }
        }
    }

    /**
     * Builds GET_LAN_PARAMETER for query 9.
     */
    private void getLocalLanParameter() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_LAN_PARAMETER");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 9's reply into mView.getLanParameter. Non-JSON text other than the three token
     * strings produces no view call.
     */
    private void parseGetLocalLanParameter(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getLanParameter(jsonObject.toString());
                    } else {
                        mView.getLanParameter(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getLanParameter("4");
            }
        }
    }

    /**
     * Builds GET_VOIP_REG_STATUS for query 10.
     */
    private void getLocalVoipRegStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_VOIP_REG_STATUS");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 10's reply into mView.getVoipRegStatus.
     */
    private void parseGetLocalVoipRegStatus(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getVoipRegStatus(jsonObject.toString());
                    } else {
                        mView.getVoipRegStatus(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getVoipRegStatus("4");
            }
        }
    }

    /**
     * Builds GET_WLAN_INTF_INFO for query 11, the last command handler case 0 can send.
     */
    private void getLocalWlanIntfInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WLAN_INTF_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses query 11's reply into mView.getWlanIntfInfo, the last branch of handler case 1.
     */
    private void parseGetLocalWlanIntfInfo(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getWlanIntfInfo(jsonObject.toString());
                    } else {
                        mView.getWlanIntfInfo(jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                // A null or empty parameter for this query reports "4" through getWlanIntfInfo.
                mView.getWlanIntfInfo("4");
            }
        }
    }
}
