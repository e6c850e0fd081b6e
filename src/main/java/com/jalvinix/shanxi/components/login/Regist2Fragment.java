/*
 * Second step of phone registration: it shows the phone number saved in login preferences, runs a
 * countdown before an SMS code can be requested again, checks the code and password as the user
 * types, and posts encrypted requests for a new code and for the account itself. The countdown is
 * shared state: a background loop advances secondNum once a second, and timerHandler turns each
 * tick into the label text using mretrySeconds. The countdown can start from three places: the
 * first onResume, a sticky Regist2FragmentCodeEvent, or a successful code request. A successful
 * registration saves the phone and replaces this screen with LoginFragment.
 */
package com.jalvinix.shanxi.components.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.http.okhttp.EnginCallBack;
import com.jalvinix.shanxi.http.okhttp.ServiceEngin;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.KeyboardPatch;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound in onCreateView, so the listeners added in onViewCreated and every later method
 * rely on that binding having run first.
 */
public class Regist2Fragment extends BaseFragment {

    /**
     * 注册第二个页面的fragment
     */

    @Bind(R.id.fragment_regist)
    LinearLayout mFragmentRegist;
    @Bind(R.id.regist_get_code)
    TextView mGetCode;
    @Bind(R.id.regist_et_code)
    ClearEditText mRegistEtCode;
    @Bind(R.id.regist_code_error_msg)
    TextView mRegistCodeErrorMsg;
    @Bind(R.id.regist_et_pwd)
    ClearEditText mRegistEtPwd;
    @Bind(R.id.regist_pwd_error_msg)
    TextView mRegistPwdErrorMsg;
    @Bind(R.id.regist_pwd_show_img)
    ImageView mPwdShowImg;
    @Bind(R.id.regist_btn_login)
    Button mBtnDone;
    @Bind(R.id.regist_phone)
    TextView mRegistPhone;

    private String mPhone="";
    private String mCode = "";
    private String mPwd = "";
    /**
     * Total countdown length in seconds; -1 means no countdown has been started yet, which
     * onResume uses to start the first 180-second run exactly once.
     */
    private int mretrySeconds = -1;
    /**
     * Seconds elapsed in the current countdown; the worker thread writes it and getCode,
     * onEventTime and onResume reset it to 0.
     */
    private int secondNum;
    /**
     * True while a countdown loop is running, so startTimer does not launch a second loop.
     */
    boolean inTimer;
    private KeyboardPatch keyboardPatch;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(mContext, R.layout.fragment_regist2_layout, null);
        ButterKnife.bind(this, v);
        // The patch is enabled here and disabled in onDestroy, so the two calls must stay paired
        // across the fragment's lifetime.
        keyboardPatch = new KeyboardPatch((LoginActivity) mContext, mFragmentRegist);
        keyboardPatch.enable();
        // The check avoids registering twice when the view is recreated while the fragment
        // instance survives, because EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This watcher and the password watcher below test the same condition from each side, so
        // editing either field refreshes the done button.
        mRegistEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The button is enabled only for a code of exactly 6 characters and a password of
                // at least 6 after blanks are filtered; for example code "123456" with password
                // "abc12" stays disabled until a sixth password character is typed.
                if (s.toString().trim().length() == 6 && CommonUtils.filterBlankSpace(mRegistEtPwd.getText().toString()).length() >= 6) {
                    mBtnDone.setEnabled(true);
                    mBtnDone.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    mBtnDone.setEnabled(false);
                    mBtnDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                }

                // A stale error is cleared once the code reaches 6 characters, but a shorter code
                // never sets an error here; that happens on focus loss or submit.
                if (s.toString().length() == 6 && mRegistCodeErrorMsg.getText().toString().length() > 0) {
                    mRegistCodeErrorMsg.setText("");
                }

            }
        });
        mRegistEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // On leaving the field, exactly 6 characters clears the error and any shorter
                    // length shows the code error string; longer input leaves the message
                    // unchanged.
                    if (mRegistEtCode.getText().toString().length() == 6) {

                        if (mRegistCodeErrorMsg.getText().toString().length() > 0) {
                            mRegistCodeErrorMsg.setText("");
                        }
                    } else if (mRegistEtCode.getText().toString().length() >= 0 && mRegistEtCode.getText().toString().length() < 6) {
                        mRegistCodeErrorMsg.setText(getResources().getString(R.string.regist_code_error));
                    }
                } else { // 获取焦点且验证码已输入6位时隐藏验证码提示语
                    if (mRegistEtCode.getText().toString().length() == 6 && mRegistCodeErrorMsg.getText().toString().length() > 0) {
                        mRegistCodeErrorMsg.setText("");

                    }
                }
            }
        });

        mRegistEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code side of the test is trimmed and blank-filtered, matching how doneRegist
                // reads the field, so the button state agrees with what would be submitted.
                if (CommonUtils.filterBlankSpace(mRegistEtCode.getText().toString().trim()).length() == 6
                        && s.toString().trim().length() >= 6) {
                    mBtnDone.setEnabled(true);
                    mBtnDone.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    mBtnDone.setEnabled(false);
                    mBtnDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                }

                // Only clears the password error; a short password is reported on focus loss or
                // submit, not while typing.
                if (s.toString().trim().length() >= 6) {
                    mRegistPwdErrorMsg.setText("");
                }
            }
        });
        mRegistEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Under 6 characters shows the 6-20 hint, 6 to 20 clears it, and more than 20
                    // leaves whatever message is already shown.
                    if (mRegistEtPwd.getText().toString().length() >= 0 && mRegistEtPwd.getText().toString().length() < 6) {
                        mRegistPwdErrorMsg.setText("请输入6-20位字母或数字");
                    } else if (mRegistEtPwd.getText().toString().length() >= 6 && mRegistEtPwd.getText().toString().length() <= 20) {
                        if (mRegistPwdErrorMsg.getText().toString().length() > 0) {
                            mRegistPwdErrorMsg.setText("");
                        }
                    }
                } else {
                    if (mRegistEtPwd.getText().toString().length() >= 6 && mRegistEtPwd.getText().toString().length() <= 20) {
                        if (mRegistPwdErrorMsg.getText().toString().length() > 0) {
                            mRegistPwdErrorMsg.setText("");
                        }
                    }

                }
            }
        });
        // Lets the keyboard's done key submit exactly like the done button.
        mRegistEtPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the action so the IME does not also run its default
                // handling; other actions fall through with false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doneRegist();
                    return true;
                }
                return false;
            }
        });

    }

    private void controlKeyboardLayout(final View root, final View scrollToView, final View inputView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (inputView.isFocused()) {
                    Rect rect = new Rect();
                    // 获取root在窗体的可视区域
                    root.getWindowVisibleDisplayFrame(rect);
                    // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)  
                    int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                    // 若不可视区域高度大于150，则键盘显示  
                    if (rootInvisibleHeight > 150) {
                        int[] location = new int[2];
                        // 获取scrollToView在窗体的坐标  
                        scrollToView.getLocationInWindow(location);
                        // 计算root滚动高度，使scrollToView底部与可视区域底部对齐  
                        int scrollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                        // scrollHeight为0时不滚动  
                        if (scrollHeight != 0)
                            root.scrollTo(0, scrollHeight);
                    } else {
                        // 键盘隐藏  
                        root.scrollTo(0, 0);
                    }
                } else {
                    root.scrollTo(0, 0);
                }

            }
        });
    }

    /**
     * Receives one message per second from the startTimer loop, with msg.what holding the elapsed
     * seconds.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive after the fragment is detached, so the UI is touched and
            // resources are read only while it is still added.
            if (isAdded()) {
                // Remaining time is the total minus elapsed; with mretrySeconds 180, the first
                // tick (what 1) shows "179秒" and the last (what 180) gives 0.
                int showTime = mretrySeconds - msg.what;
                mGetCode.setTextColor(getResources().getColor(R.color.colorGray));
                mGetCode.setText(showTime + "秒");
                mGetCode.setBackgroundColor(Color.TRANSPARENT);
                mGetCode.setEnabled(false);

                if (isAdded())
                    mGetCode.setTextColor(getResources().getColor(R.color.colortvGray));
                // At zero the label is re-enabled and restyled as a button so the user can request
                // another code.
                if (showTime == 0) {
                    mGetCode.setEnabled(true);
                    mGetCode.setText("重发验证码");
                    if (isAdded()) {
                        mGetCode.setTextColor(Color.WHITE);
                        mGetCode.setBackgroundResource(R.drawable.btn_login_shape);
                    }
                }
            }
        }
    };


    /**
     * Runs the countdown on a single background thread, sending one message and then sleeping 1000
     * ms until secondNum reaches mretrySeconds.
     */
    private void startTimer() {
        // If a loop is already running, nothing new starts; callers that reset secondNum to 0 make
        // the running loop count from the start again.
        if (!inTimer) {
            inTimer = true;
            ExecutorService executorService = Executors.newFixedThreadPool(1);
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    // The loop reads secondNum and mretrySeconds on each pass, so changes made by
                    // other methods while it runs take effect on the next tick.
                    while (secondNum < mretrySeconds) {
                        secondNum++;
                        timerHandler.sendEmptyMessage(secondNum);
                        SystemClock.sleep(1000);
                    }

                    // Cleared when the loop ends so a later startTimer call can begin a new
                    // countdown.
                    inTimer = false;
                }
            });
        }
    }


    @SuppressLint("RestrictedApi")
    @OnClick({R.id.regist_get_code, R.id.regist_pwd_show_img, R.id.regist_btn_login})
    public void onClick(View v) {
        // The three bound click ids each route to one private helper.
        switch (v.getId()) {
            case R.id.regist_get_code:
                // 获取短信验证码
                getCode();
                break;
            case R.id.regist_pwd_show_img:

                // 显示或隐藏密码
                pwdShowOrHide();
                break;
            case R.id.regist_btn_login:
                // 点击完成按钮
                doneRegist();
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getCode() {
        // No request is sent and the countdown is left untouched when there is no network.
        if (!(CommonUtils.isNetworkConnected(mContext))) {
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
            return;
        }

        // Resets to a fresh 180-second run only when no countdown is active; during a run the
        // current length is kept.
        if (!inTimer) {
            secondNum = 0;
            mretrySeconds = 180;
        }
        // The payload is built as JSON, 3DES-encrypted, Base64-encoded without line wraps, and
        // then sent as the single field "P" of an outer JSON object.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("phone", mPhone);
        dataMap.put("verifyType", "10000");
        JSONObject dataObject = new JSONObject(dataMap);
        // 得到加密数据
        String encodeStr = Base64.encodeToString(ThreeDESUtil.encryptMode(dataObject.toString().getBytes()), Base64.NO_WRAP);

        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("P", encodeStr);

        JSONObject jsonObject = new JSONObject(jsonMap);
        final String jsonString = jsonObject.toString();

        // The callback first runs the base EnginCallBack handling through super and then reads the
        // response body as JSON.
        ServiceEngin.RequestJson(Constants.USER_VERIFYCODE, jsonString, new EnginCallBack(mContext) {

            @Override
            public void onResponse(Call call, String results) {
                super.onResponse(call, results);

                try {
                    JSONObject response = new JSONObject(results);

                    String responseString = response.optString("code");
                    // Only code "0001" starts or restarts the countdown; any other code shows the
                    // server's message and leaves the timer as it is.
                    if (responseString.equals("0001")) {
                        secondNum = 0;
                        startTimer();
                    } else {
                        CommonToast.makeText(mContext, response.optString("message"));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A transport failure shows the network error toast and does not touch the
                // countdown.
                CommonToast.makeText(mContext, R.string.network_error);

            }
        });

    }

    /**
     * 显示或隐藏密码
     */
    private void pwdShowOrHide() {
        // The view tag stores whether the password is visible; a null tag counts as hidden, so the
        // first tap reveals it.
        if (mPwdShowImg.getTag() != null && (Boolean) mPwdShowImg.getTag()) {
            mPwdShowImg.setTag(false);
            mPwdShowImg.setImageResource(R.mipmap.et_pwd_off);
            mRegistEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mPwdShowImg.setTag(true);
            mPwdShowImg.setImageResource(R.mipmap.et_pwd_on);
            mRegistEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation moves the cursor back to the start, so it is placed at the
        // end again; an empty field is skipped.
        try {
            if (mRegistEtPwd.getText().length() > 0)
                mRegistEtPwd.setSelection(mRegistEtPwd.getText().length());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击完成按钮
     */
    private void doneRegist() {

        // Both values are trimmed and blank-filtered and stored in fields, so the request below
        // sends what was checked here.
        mCode = CommonUtils.filterBlankSpace(mRegistEtCode.getText().toString().trim());
        mPwd = CommonUtils.filterBlankSpace(mRegistEtPwd.getText().toString().trim());

        // An empty code sets only the code error and returns without checking the password or
        // sending anything.
        if (TextUtils.isEmpty(mCode)) {
            mRegistCodeErrorMsg.setText(getResources().getString(R.string.regist_code_empty));
        } else {
            if (mCode.length() < 6) {
                mRegistCodeErrorMsg.setText(getResources().getString(R.string.regist_code_error));
            } else {
                mRegistCodeErrorMsg.setText("");
            }
            // The password checks decide whether a request is sent: empty or shorter than 6 shows
            // an error, otherwise the network check and request follow.
            if (TextUtils.isEmpty(mPwd)) {
                mRegistPwdErrorMsg.setText(getResources().getString(R.string.regist_pwd_empty));
            } else if (mPwd.length() < 6) {
                mRegistPwdErrorMsg.setText(getResources().getString(R.string.login_pwd_error));
            } else {
                mRegistPwdErrorMsg.setText("");

                // Offline submits stop here, after both error labels are already updated.
                if (!(CommonUtils.isNetworkConnected(mContext))) {
                    CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                // The registration payload is wrapped the same way as the code request: JSON, then
                // 3DES, then Base64, then the "P" field.
                Map<String, Object> dataMap = new HashMap<String, Object>();
                dataMap.put("username", mPhone);
                dataMap.put("password", mPwd);
                dataMap.put("areaId", 1);
                dataMap.put("type", "N");
                dataMap.put("verifyCode", mCode);
                dataMap.put("appType", "HSH");
                JSONObject dataObject = new JSONObject(dataMap);
                // 得到加密数据
                String encodeStr = Base64.encodeToString(ThreeDESUtil.encryptMode(dataObject.toString().getBytes()), Base64.NO_WRAP);

                Map<String, Object> map = new HashMap<>();
                map.put("P", encodeStr);

                JSONObject jsonObject = new JSONObject(map);

                // The request carries the phone read in onResume as both username and login id.
                ServiceEngin.RequestJson(Constants.USER_REGISTER, jsonObject.toString(), new EnginCallBack(mContext) {

                    @Override
                    public void onResponse(Call call, String results) {
                        super.onResponse(call, results);
                        // Backslashes are removed from the body before parsing, so escaped JSON
                        // from the server becomes parseable.
                        String source = results.replace("\\", "");

                        try {
                            JSONObject response = new JSONObject(source);

                            LogUtils.d("test----", response.toString());
                            LogUtils.d("test----", response.getString("code"));

                            // getString throws JSONException when "code" is missing, which the
                            // catch below absorbs, so a body without a code has no visible effect.
                            if (response.getString("code") != null && response.getString("code").equals("0001")) {
                                /**
                                 * 注册成功切换到登录页面
                                 */
                                sp.saveLoginInfo(mContext, "username", mPhone);
                                sp.saveLoginInfo(mContext, "phone", mPhone);
                                sp.saveEnterInfo(mContext, "phone", mPhone);
                                // The response can arrive after the fragment is detached; without
                                // an activity the navigation is skipped, though the phone has
                                // already been saved.
                                if (getActivity() == null) {
                                    return;
                                }
                                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                // commitAllowingStateLoss avoids an exception when the callback
                                // runs after the activity has saved its state.
                                mFragmentTransaction.replace(R.id.base_fl_continer, new LoginFragment()).addToBackStack("LoginFragment").commitAllowingStateLoss();

                            } else if (response.getString("code") != null && response.getString("code").equals("0002")) {
                                // One specific verifyCode message from the server is replaced by a
                                // local prompt to re-enter the code; any other message is shown as
                                // sent.
                                if (response.getString("message") != null && response.getString("message").equals("参数[verifyCode]不合法")) {
                                    CommonToast.makeText(mContext, "验证码错误，请重新输入");
                                } else {
                                    CommonToast.makeText(mContext, response.getString("message"));
                                }
                            } else if (response.getString("code") != null && response.getString("code").equals("0100")) {
                                // This code gets a fixed toast and ignores the server's message.
                                CommonToast.makeText(mContext, "该手机号已被注册");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        // Registration transport errors are only logged after the base handling;
                        // no toast is shown here.
                        Log.d("onError--------->", e.toString());
                    }
                });
            }
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void attachView() {

    }

    /**
     * Being sticky, an event posted before this fragment registered is still delivered at
     * registration in onCreateView.
     */
    @Subscribe(sticky = true)
    public void onEventTime(Regist2FragmentCodeEvent event) {
        int time = event.getTime();
        secondNum = 0;
        // A negative time falls back to the default 180 seconds; zero or more is used as the
        // countdown length as given.
        if (time < 0) {
            mretrySeconds = 180;
        } else {
            mretrySeconds = time;
        }
        startTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
        getActivity().setTitle("注册");
        // The stored phone replaces mPhone only when it is present and non-empty; otherwise the
        // previous value, initially "", is shown.
        if (sp.getLoginInfo(mContext,"phone")!=null && sp.getLoginInfo(mContext,"phone").length() > 0){
            mPhone = sp.getLoginInfo(mContext,"phone");
        }
        mRegistPhone.setText(CommonUtils.phoneFormat(mPhone));
        // The -1 sentinel means no countdown has run yet, so the first resume starts a 180-second
        // one; later resumes skip this.
        if (mretrySeconds == -1) {
            secondNum = 0;
            mretrySeconds = 180;
            startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((LoginActivity) mContext).hideKeyboard();
        // Clearing the flag lets startTimer begin a new loop after the pause.
        inTimer = false;
        // Drops queued tick messages so no label updates are left waiting while the fragment is
        // paused.
        timerHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the keyboard patch and the EventBus registration made in onCreateView.
        keyboardPatch.disable();
        EventBus.getDefault().unregister(this);
    }
}
