/*
 * Runs the second step of a password reset by phone. It shows the stored phone number, runs a
 * resend countdown for the verification code, checks the code and two password fields as the user
 * types, and submits the reset. The countdown length comes either from a sticky
 * ForgotPWDFragmentCodeEvent, delivered while onCreateView registers with EventBus, or from the
 * 180-second default that onResume applies while mretrySeconds is still -1. A single worker thread
 * counts secondNum up once per second and posts each value to timerHandler, which draws the
 * remaining seconds on the UI thread. Both network calls wrap their JSON body in a
 * ThreeDESUtil-encrypted, Base64 field named P and send it through ServiceEngin.RequestJson.
 */
package com.jalvinix.shanxi.components.login;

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
 * The host must be LoginActivity, because onCreateView, onResume and onPause cast the context or
 * activity to it; mContext and the preference helper sp are used here but not declared in this
 * class.
 */
public class ForgotPWD2Fragment extends BaseFragment {

    @Bind(R.id.forgetpwd_phone)
    TextView mForgetpwdPhone;
    @Bind(R.id.forgetpwd_get_code)
    TextView mBtnCode;
    @Bind(R.id.forgetpwd_et_code)
    ClearEditText mEtCode;
    @Bind(R.id.forgetpwd_code_error_msg)
    TextView mCodeErrorMsg;
    @Bind(R.id.forgetpwd_et_pwd)
    ClearEditText mEtPwd;
    @Bind(R.id.forgetpwd_pwd_error_msg)
    TextView mPwdErrorMsg;
    @Bind(R.id.forgetpwd_et_pwd_second)
    ClearEditText mEtPwdSecond;
    @Bind(R.id.forgetpwd_pwd_second_error_msg)
    TextView mPwdSecondErrorMsg;
    @Bind(R.id.forgetpwd_pwd_show_img)
    ImageView mPwdShowImg;
    @Bind(R.id.forgetpwd_pwd_second_show_img)
    ImageView mPwdsShowImg;
    @Bind(R.id.forgetpwd_done)
    Button mForgetpwdDone;
    @Bind(R.id.fragment_forgotpwd)
    LinearLayout mFragmentForgotpwd;

    /**
     * Code and passwords as read in donePWD after CommonUtils.filterBlankSpace, so they hold the
     * values actually sent rather than the raw field text.
     */
    private String mCode;
    private String mPwd;
    private String mPwdSecond;
    /**
     * Read from stored login info in onResume; used for display, for the code request, and as both
     * username and phone in the reset request.
     */
    private String mPhone;
    /**
     * Ticks already posted by the worker; counts up from 0 to mretrySeconds.
     */
    private int secondNum;
    /**
     * Total countdown length in seconds; -1 means no countdown has been configured yet, which
     * onResume uses to decide whether to start the default 180-second run.
     */
    private int mretrySeconds = -1;
    private KeyboardPatch keyboardPatch;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout parameters are not resolved
        // against a container.
        View view = View.inflate(mContext, R.layout.fragment_forget_pwd2_layout, null);
        ButterKnife.bind(this, view);
        // The guard matters because onCreateView runs again each time the view is recreated while
        // this instance lives on the back stack, and EventBus rejects a second registration of the
        // same subscriber. Registering also delivers any sticky code event at once, before
        // onResume runs.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The patch is tied to the root layout and is released in onDestroy.
        keyboardPatch = new KeyboardPatch((LoginActivity) mContext,mFragmentForgotpwd);
        keyboardPatch.enable();
        return view;
    }

    /**
     * Left empty; setup happens in onCreateView and onViewCreated instead.
     */
    @Override
    public void attachView() {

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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of the three text watchers recomputes the same enable rule for the Done button from
        // its own field plus the other two, so the last edit decides. The rule is: code exactly 6
        // trimmed characters, both passwords at least 6 characters after blank filtering, and raw
        // password texts equal. Example: code "123456" with passwords "abcdef" and "abcdef"
        // enables it; deleting one character from either password disables it again.
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 6 && CommonUtils.filterBlankSpace(mEtPwd.getText().toString()).length() >= 6
                        && CommonUtils.filterBlankSpace(mEtPwdSecond.getText().toString()).length() >= 6 &&
                        mEtPwdSecond.getText().toString().equals(mEtPwd.getText().toString())) {
                    mForgetpwdDone.setEnabled(true);
                    mForgetpwdDone.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    mForgetpwdDone.setEnabled(false);
                    mForgetpwdDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                }
                // Only clears the code error once 6 characters are present; shorter input keeps an
                // earlier error until focus leaves the field.
                if (editable.toString().trim().length() == 6) {
                    mCodeErrorMsg.setText("");
                }
            }
        });
        // Messages appear when the user leaves the field rather than on each keystroke, so a
        // partly typed code is not flagged while it is still being entered.
        mEtCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On blur any length under 6, empty included, shows the code error and exactly 6
                // clears it; longer text is left alone by this branch.
                if (!hasFocus) {
                    if (mEtCode.getText().toString().length() == 6) {
                        if (mCodeErrorMsg.getText().toString().length() > 0)
                            mCodeErrorMsg.setText("");
                    } else if (mEtCode.getText().toString().length() >= 0
                            && mEtCode.getText().toString().length() < 6) {
                        mCodeErrorMsg.setText(getResources().getString(R.string.regist_code_error));
                    }
                } else {
                    // On regaining focus, a complete 6-character code clears any stale error.
                    if (mEtCode.getText().toString().length() == 6 && mCodeErrorMsg.getText().toString().length() > 0)
                        mCodeErrorMsg.setText("");
                }

            }
        });

        mEtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CommonUtils.filterBlankSpace(mEtCode.getText().toString().trim()).length() == 6
                        && CommonUtils.filterBlankSpace(mEtPwdSecond.getText().toString()).length() >= 6
                        && editable.toString().trim().length() >= 6 &&
                        mEtPwdSecond.getText().toString().equals(editable.toString())) {
                    mForgetpwdDone.setEnabled(true);
                    mForgetpwdDone.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    mForgetpwdDone.setEnabled(false);
                    mForgetpwdDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                }

                // The mismatch message is shown only once both password fields hold text, so
                // typing the first password alone never flags a mismatch.
                if (!CommonUtils.isEmpty(mEtPwdSecond.getText().toString())
                        && !CommonUtils.isEmpty(mEtPwd.getText().toString())) {

                    // Compares raw text, so spaces count here even though filterBlankSpace ignores
                    // them for the length check above.
                    if (mEtPwdSecond.getText().toString().equals(editable.toString()))
                    {
                        if (mPwdSecondErrorMsg.getText().toString().length() > 0)
                            mPwdSecondErrorMsg.setText("");
                    } else {
                        mPwdSecondErrorMsg.setText(getResources().getString(R.string.regist_pwd_different));
                    }

                }
                if (editable.toString().trim().length() >= 6) {
                    mPwdErrorMsg.setText("");
                }
            }
        });

        // 失去焦点时,输入位数小于6位则在提示文字中显示错误信息
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving the first password with fewer than 6 characters shows the length error;
                // otherwise the mismatch check runs only when the confirmation already has 6 to 20
                // characters.
                if (!hasFocus) {
                    if (mEtPwd.getText().toString().length() >= 0
                            && mEtPwd.getText().toString().length() < 6) {
                        mPwdErrorMsg.setText(getResources().getString(R.string.login_pwd_error));
                    } else if (mEtPwdSecond.getText().toString().length() >= 6
                            && mEtPwdSecond.getText().toString().length() <= 20) {
                        if (mPwdErrorMsg.getText().toString().length() > 0)
                            mPwdErrorMsg.setText("");
                        if (mEtPwdSecond.getText().toString().equals(mEtPwd.getText().toString())) {
                            if (mPwdSecondErrorMsg.getText().toString().length() > 0)
                                mPwdSecondErrorMsg.setText("");
                        } else {
                            mPwdSecondErrorMsg.setText(getResources().getString(R.string.regist_pwd_different));
                        }
                    }
                } else {
                    // On focus gain nothing happens unless the first password has 6 to 20
                    // characters.
                    if (mEtPwd.getText().toString().length() >= 6
                            && mEtPwd.getText().toString().length() <= 20) {
                        if (mPwdErrorMsg.getText().toString().length() > 0)
                            mPwdSecondErrorMsg.setText("");
                        if (mEtPwdSecond.getText().toString().equals(mEtPwd.getText().toString())) {
                            if (mPwdSecondErrorMsg.getText().toString().length() > 0)
                                mPwdSecondErrorMsg.setText("");
                        }
                    }
                }
            }
        });

        mEtPwdSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (CommonUtils.filterBlankSpace(mEtCode.getText().toString().trim()).length() == 6
                        && CommonUtils.filterBlankSpace(mEtPwd.getText().toString()).length() >= 6
                        && editable.toString().trim().length() >= 6 &&
                        mEtPwd.getText().toString().equals(editable.toString())) {
                    mForgetpwdDone.setEnabled(true);
                    mForgetpwdDone.setBackgroundResource(R.drawable.btn_login_shape);
                } else {
                    mForgetpwdDone.setEnabled(false);
                    mForgetpwdDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                }

                // Once both fields hold text, the mismatch message follows the confirmation as it
                // is typed and is cleared as soon as the two texts match exactly.
                if (!CommonUtils.isEmpty(mEtPwdSecond.getText().toString())
                        && !CommonUtils.isEmpty(mEtPwd.getText().toString())) {

                    if (mEtPwd.getText().toString().equals(editable.toString()))
                    {
                        if (mPwdSecondErrorMsg.getText().toString().length() > 0)
                            mPwdSecondErrorMsg.setText("");
                    }

                    else {
                        mPwdSecondErrorMsg.setText(getResources().getString(R.string.regist_pwd_different));
                    }

                }


            }
        });

        mEtPwdSecond.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving the confirmation with fewer than 6 characters shows the length error,
                // and 6 to 20 characters are compared with the first password. With more than 20
                // characters neither branch runs, so the current message stays.
                if (!hasFocus) {
                    if (mEtPwdSecond.getText().toString().length() >= 0
                            && mEtPwdSecond.getText().toString().length() < 6) {
                        mPwdSecondErrorMsg.setText(getResources().getString(R.string.login_pwd_error));
                    } else if (mEtPwdSecond.getText().toString().length() >= 6
                            && mEtPwdSecond.getText().toString().length() <= 20) {
                        if (!mEtPwdSecond.getText().toString().equals(mEtPwd.getText().toString())) {
                            mPwdSecondErrorMsg.setText(getResources().getString(R.string.regist_pwd_different));
                        } else {
                            if (mPwdSecondErrorMsg.getText().toString().length() > 0)
                                mPwdSecondErrorMsg.setText("");
                        }
                    }
                } else {
                    // On focus gain the error is cleared only for a matching confirmation of 6 to
                    // 20 characters.
                    if (mEtPwdSecond.getText().toString().length() >= 6
                            && mEtPwdSecond.getText().toString().length() <= 20 && mEtPwdSecond.getText().toString().equals(mEtPwd.getText().toString())) {
                        if (mPwdSecondErrorMsg.getText().toString().length() > 0)
                            mPwdSecondErrorMsg.setText("");
                    }
                }

            }
        });
        // 监听软键盘的完成键(actionId 为 6),直接提交
        mEtPwdSecond.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the done action so the keyboard's default handling does
                // not also run; other actions return false and fall through.
                boolean mHandled = false;
                if (actionId == 6) {

                    donePWD();
                    mHandled = true;
                }
                return mHandled;
            }
        });
    }

    /**
     * Keeps scrollToView above the soft keyboard by scrolling root whenever the layout changes. A
     * visible frame that ends more than 150 px above the root view's bottom is taken as an open
     * keyboard, and root is then scrolled by the distance between scrollToView's bottom edge and
     * the visible bottom. Example: a bottom edge at y 1500 in the window with the visible bottom
     * at 1200 gives scrollTo(0, 300). When inputView has no focus, or the gap is 150 or less, the
     * scroll is reset to 0.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView, final View inputView) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                if(inputView.isFocused()){
                    Rect mRect = new Rect();
                    root.getWindowVisibleDisplayFrame(mRect);
                    //如果屏幕高度和Window可见区域高度差大于150,则判断为键盘弹起
                    if (root.getRootView().getHeight() - mRect.bottom > 150) {
                        //获取Scroll Y
                        int[] location = new int[2];
                        scrollToView.getLocationInWindow(location);
                        int srollHeight = (location[1] + scrollToView.getHeight()) - mRect.bottom;
                        if (srollHeight != 0) {
                            root.scrollTo(0, srollHeight);
                        }
                    } else {
                        root.scrollTo(0, 0);
                    }
                }else{
                    root.scrollTo(0, 0);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment, and
     * handleMessage runs there while the worker thread sends. msg.what carries the tick number and
     * the label shows mretrySeconds minus it: with 180 seconds, tick 1 shows 179 and tick 180
     * shows 0, which turns the button back into a resend action.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // isAdded is checked first because getResources needs an attached fragment, and the
            // worker can keep posting after detach.
            if (isAdded()) {
                int num = mretrySeconds - msg.what;

                mBtnCode.setText(num + "秒");
                mBtnCode.setTextColor(getResources().getColor(
                        R.color.colorGray));
                mBtnCode.setBackgroundColor(0);
                mBtnCode.setEnabled(false);
                if (isAdded())
                    mBtnCode.setTextColor(getResources().getColor(R.color.colortvGray));
                if (num == 0) {
                    mBtnCode.setEnabled(true);
                    mBtnCode.setText("重发验证码");
                    if (isAdded()) {
                        mBtnCode.setTextColor(Color.WHITE);
                        mBtnCode.setBackgroundResource(R.drawable.btn_login_shape);
                    }
                }
            }
        }
    };
    /**
     * True while a worker loop is running; keeps startTimer from launching a second loop.
     */
    boolean inTimer;

    /**
     * 发送验证码定时器
     */
    private void startTimer() {
        // Example: with mretrySeconds 180 the worker posts 1 at once, then one value per second up
        // to 180, about three minutes in all; with mretrySeconds 0 the loop never runs and no
        // message is posted.
        if (!inTimer) {
            inTimer = true;
            // A new single-thread pool is created for each run.
            ExecutorService exe = Executors.newFixedThreadPool(1);
            exe.execute(new Runnable() {
                @Override
                public void run() {// 需要做的事:发送消息
                    while (secondNum < mretrySeconds) {
                        secondNum++;
                        timerHandler.sendEmptyMessage(secondNum);
                        SystemClock.sleep(1000);
                    }
                    // Cleared when the loop finishes so that a later getCode or event can start a
                    // new countdown.
                    inTimer = false;
                }
            });
        }
    }

    /**
     * ButterKnife sends clicks from these four views to this method, which dispatches on the view
     * id.
     */
    @OnClick({R.id.forgetpwd_done, R.id.forgetpwd_get_code, R.id.forgetpwd_pwd_second_show_img, R.id.forgetpwd_pwd_show_img})
    public void onClick(View view) {
        switch (view.getId()) {
           case R.id.forgetpwd_get_code:
               getCode();
                break;
            case R.id.forgetpwd_pwd_second_show_img:
                pwdsShowOrHide();
                break;
            case R.id.forgetpwd_pwd_show_img:
                pwdShowOrHide();
                break;
            case R.id.forgetpwd_done:
                donePWD();
                break;
        }
    }

    /**
     * Requests a new verification code for mPhone. The countdown is reset to 180 seconds only when
     * no worker is running, and the worker itself starts in the response handler, so the button
     * counts down only after the server answers with code "0001".
     */
    private void getCode() {
        if (CommonUtils.isNetworkConnected(mContext)) {
            if (!inTimer) {
                secondNum = 0;
                mretrySeconds = 180;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("phone", mPhone);
            map.put("verifyType", "10001");
            JSONObject object = new JSONObject(map);
            Map<String, String> Pmap = new HashMap<String, String>();
            // Request envelope shared with donePWD: the inner JSON is encrypted with
            // ThreeDESUtil.encryptMode, Base64-encoded without line breaks, and placed under the
            // key P of an outer JSON object, which is the body actually posted.
            byte[] enByte = ThreeDESUtil.encryptMode(object.toString().getBytes());
            String res = Base64.encodeToString(enByte, Base64.NO_WRAP);
            Pmap.put("P", res);
            JSONObject obj = new JSONObject(Pmap);
            ServiceEngin.RequestJson(Constants.USER_VERIFYCODE, obj.toString(), new EnginCallBack(mContext) {
                @Override
                public void onResponse(Call call, String results) {
                    super.onResponse(call, results);
                    JSONObject object;
                    try {
                        object = new JSONObject(results);
                        // optString returns "" when the key is absent, so a missing code matches
                        // neither branch and nothing is shown.
                        String code = object.optString("code");
                        if (code.equals("0001")) {
                             secondNum = 0;
                             startTimer();
                        } else if (code.equals("0002")) {
                            // One specific server message is replaced by a fixed local text; any
                            // other message under code "0002" is shown as received.
                            if (object.optString("message").equals("手机号未被注册")) {
                                CommonToast.makeText(mContext, "该手机号未注册");
                            } else {
                                CommonToast.makeText(mContext, object.optString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is only logged, and the user sees nothing.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    CommonToast.makeText(mContext, R.string.network_error);
                }
            });
        } else {
            // Offline, no request is sent and the countdown fields are not touched.
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        }
    }

    /**
     * Toggles visibility of the first password; the tag on the eye icon holds the current state as
     * a Boolean.
     */
    private void pwdShowOrHide() {
        if (mPwdShowImg.getTag() != null && (boolean) mPwdShowImg.getTag()) {
            // 当前为显示状态:将tag设为false,图片设为闭眼状态,并隐藏输入的密码
            mPwdShowImg.setTag(false);
            mPwdShowImg.setImageResource(R.mipmap.et_pwd_off);
            mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // 未设置过tag或当前为隐藏状态:将tag设为true,图片设为睁眼状态,并显示输入的文本
            mPwdShowImg.setTag(true);
            mPwdShowImg.setImageResource(R.mipmap.et_pwd_on);
            mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // 改变输入方式后,将光标移到EditText最后方
        try {
            if (mEtPwd.getText().length() > 0)
                mEtPwd.setSelection(mEtPwd.getText().length());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same toggle as pwdShowOrHide, applied to the confirmation field and its own icon, so the two
     * fields switch independently.
     */
    private void pwdsShowOrHide() {
        if (mPwdsShowImg.getTag() != null && (boolean) mPwdsShowImg.getTag()) {

            mPwdsShowImg.setTag(false);
            mPwdsShowImg.setImageResource(R.mipmap.et_pwd_off);
            mEtPwdSecond.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {

            mPwdsShowImg.setTag(true);
            mPwdsShowImg.setImageResource(R.mipmap.et_pwd_on);
            mEtPwdSecond.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Changing the transformation method moves the cursor, so it is placed back at the end of
        // the text.
        try {
            if (mEtPwdSecond.getText().length() > 0)
                mEtPwdSecond.setSelection(mEtPwdSecond.getText().length());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing its message under the
     * matching field; the reset request is sent only when all checks pass and the network is up.
     * Values are blank-filtered first, so " 12 3456" counts as the 6-character code "123456". The
     * code check here accepts 6 or more characters, while the text watchers need exactly 6 to
     * enable the button.
     */
    private void donePWD() {
        mCode = CommonUtils.filterBlankSpace(mEtCode.getText().toString());
        mPwd = CommonUtils.filterBlankSpace(mEtPwd.getText().toString());
        mPwdSecond = CommonUtils.filterBlankSpace(mEtPwdSecond.getText().toString());
        // An empty code only shows its message; the else branch that holds every later step is
        // skipped, so nothing is sent.
        if (TextUtils.isEmpty(mCode)) {
            mCodeErrorMsg.setText(getResources().getString(R.string.regist_code_empty));
        } else {
            if (mCode.length() >= 6) {
                mCodeErrorMsg.setText("");
            } else {
                mCodeErrorMsg.setText(getResources().getString(R.string.regist_code_error));
                return;
            }

            // An empty first password likewise skips the confirmation check and the request.
            if (TextUtils.isEmpty(mPwd)) {
                mPwdErrorMsg.setText(getResources().getString(R.string.regist_pwd_empty));
            } else {
                if (mPwd.length() >= 6) {
                    mPwdErrorMsg.setText("");
                } else {
                    mPwdErrorMsg.setText(getResources().getString(R.string.login_pwd_error));
                    return;
                }

                if (TextUtils.isEmpty(mPwdSecond)) {
                    mPwdSecondErrorMsg.setText(getResources().getString(R.string.regist_pwd_empty));
                    return;
                } else {
                    if (mPwd.length() >= 6) {
                        // Compared after blank filtering, so "abc def" and "abcdef" are equal here
                        // even though the watchers compare raw text.
                        if (mPwdSecond.equals(mPwd)) {
                            mPwdErrorMsg.setText("");
                        } else {
                            mPwdSecondErrorMsg.setText(getResources().getString(R.string.regist_pwd_different));
                            return;
                        }
                    } else {
                        mPwdSecondErrorMsg.setText(getResources().getString(R.string.login_pwd_error));
                        return;
                    }
                }

                // 获取网络数据
                if (CommonUtils.isNetworkConnected(mContext)) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("username", mPhone);
                    map.put("phone", mPhone);
                    map.put("modifiedPwd", mPwd);
                    map.put("verifyCode", mCode);
                    JSONObject object = new JSONObject(map);
                    Map<String, String> Pmap = new HashMap<String, String>();
                    byte[] enByte = ThreeDESUtil.encryptMode(object.toString().getBytes());
                    String res = Base64.encodeToString(enByte, Base64.NO_WRAP);
                    Pmap.put("P", res);
                    JSONObject obj = new JSONObject(Pmap);
                    ServiceEngin.RequestJson(Constants.USER_RESET, obj.toString(), new EnginCallBack(mContext) {
                        @Override
                        public void onResponse(Call call, String results) {
                            super.onResponse(call, results);
                            // All backslashes are removed before parsing, so a body with escaped
                            // quotes such as {\"code\":\"0001\"} parses as {"code":"0001"}.
                            String s = results.replace("\\", "");
                            JSONObject object = null;
                            try {
                                object = new JSONObject(s);
                                // getString throws JSONException when code or message is missing;
                                // the catch below only logs it.
                                if (object.getString("code")!=null&&object.getString("code").equals("0001")) {

                                    // Stores the phone as the login username, the login phone and
                                    // the entry phone in preferences.
                                    sp.saveLoginInfo(mContext, "username", mPhone);
                                    sp.saveLoginInfo(mContext, "phone", mPhone);
                                    sp.saveEnterInfo(mContext, "phone", mPhone);
                                    // The callback can arrive after the fragment has left its
                                    // activity; the preferences are still saved, but no navigation
                                    // happens.
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    // Flag 0 pops every entry above the one named LoginFragment
                                    // and leaves that entry on top, returning to the login screen
                                    // in one step; if no entry has that name, nothing is popped.
                                    getActivity().getSupportFragmentManager().
                                            popBackStack("LoginFragment", 0);

                                } else {
                                    CommonToast.makeText(mContext, object.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // Failures of the reset request are only logged here, after the base
                            // callback's own handling.
                            Log.d("onError--------->", e.toString());
                        }
                    });
                } else {
                    CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
                }

            }
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered, during
     * register in onCreateView. A negative time falls back to 180 seconds and any other value
     * becomes the countdown length, so 60 shows 59 down to 0. Because mretrySeconds is no longer
     * -1 after this, onResume does not start the default countdown on top of it.
     */
    @Subscribe(sticky = true)
    public void onEventTime(ForgotPWDFragmentCodeEvent event) {

        int time = event.getTime();
        secondNum = 0;
        if (time < 0)
            mretrySeconds = 180;
        else
            mretrySeconds = time;
        startTimer();
    }

    @Override
    public void onResume() {
        // Shows the host's title bar and sets the title each time the fragment becomes visible.
        super.onResume();
        ((LoginActivity) (getActivity())).home_titlebar.setVisibility(View.VISIBLE);
        getActivity().setTitle("忘记密码");
        // mPhone is replaced only by a non-empty stored phone; otherwise it keeps its previous
        // value.
        if (sp.getLoginInfo(mContext, "phone") != null && sp.getLoginInfo(mContext, "phone").length() > 0)
            mPhone = sp.getLoginInfo(mContext, "phone");
        mForgetpwdPhone.setText(CommonUtils.phoneFormat(mPhone));

        // The -1 value means neither an event nor getCode has set a length, so the default
        // 180-second countdown starts only on the first display.
        if (mretrySeconds == -1) {
            secondNum = 0;
            mretrySeconds = 180;
            startTimer();
        }
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard through the host so it does not stay open over the next screen.
        super.onPause();
        ((LoginActivity)(mContext)).hideKeyboard();
        // Clearing the flag and the queued messages keeps pending countdown ticks from being drawn
        // after pause.
        inTimer = false;
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        // Releases what onCreateView set up: the keyboard patch and the EventBus registration.
        super.onDestroy();
        keyboardPatch.disable();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty; this fragment takes no injected dependencies.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
}
