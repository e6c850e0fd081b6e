/*
 * Lets a user who forgot the password enter a phone number, validates it while it is typed, and on
 * submit sends an encrypted verification-code request and then moves to ForgotPWD2Fragment. Text
 * changes drive the error label and the enabled state of the next button, while both the button
 * click and the keyboard's editor action funnel into doneNext. doneNext stores the cleaned number
 * in mPhone, which the asynchronous callback later saves to login info before replacing this
 * fragment. A successful reply may also post a sticky ForgotPWDFragmentCodeEvent carrying the
 * countdown before navigating. The KeyboardPatch built with the view is enabled there and disabled
 * in onDestroy.
 */
package com.jalvinix.shanxi.components.login;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPWDFragment extends BaseFragment {
    @Bind(R.id.forgetpwd_et_phone)
    ClearEditText mEtPhone;//输入手机号
    @Bind(R.id.forgetpwd_phone_error_msg)
    TextView mPhoneErrorMsg;//手机号输入格式不对
    @Bind(R.id.forgetpwd_next)
    Button mForgetpwdDone;
    @Bind(R.id.fragment_forgotpwd)
    LinearLayout mFragmentForgotpwd;

    /**
     * Number taken from the field with blanks filtered out at submit time; the network callback
     * reads this field rather than the live text, so edits made while the request is in flight
     * don't change what gets saved.
     */
    private String mPhone;
    /**
     * Created and enabled in onCreateView against the root LinearLayout, and disabled in
     * onDestroy.
     */
    private KeyboardPatch keyboardPatch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_forget_pwd_layout, null);
        ButterKnife.bind(this, view);
        // The cast requires the hosting context to be a LoginActivity; any other host makes this
        // line throw ClassCastException.
        keyboardPatch=new KeyboardPatch((LoginActivity) mContext,mFragmentForgotpwd);
        keyboardPatch.enable();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // An 11-character text that fails isMobileNO shows the error and leaves the button
                // as the previous edit set it; any other length clears the error and enables the
                // button only when isMobileNO accepts the text, so for example a 12-character
                // entry clears the message and disables the button.
                if (s.toString().length() == 11) {
                    if (!CommonUtils.isMobileNO(s.toString())) {
                        mPhoneErrorMsg.setText(getResources().getString(R.string.regist_phone_error));
                    } else {
                        mPhoneErrorMsg.setText("");
                        if (s.toString().length() > 0) {
                            if (CommonUtils.isMobileNO(s.toString())) {
                                mForgetpwdDone.setEnabled(true);
                                mForgetpwdDone.setBackgroundResource(R.drawable.btn_login_shape);
                            }
                        } else {
                            mForgetpwdDone.setEnabled(false);
                            mForgetpwdDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                        }
                    }
                } else {
                    mPhoneErrorMsg.setText("");
                    if (s.toString().length() > 0 && CommonUtils.isMobileNO(s.toString())) {
                        mForgetpwdDone.setEnabled(true);
                        mForgetpwdDone.setBackgroundResource(R.drawable.btn_login_shape);
                    } else {
                        mForgetpwdDone.setEnabled(false);
                        mForgetpwdDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                    }
                }
            }
        });
        mEtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Editor action id 6 runs the same submit as the button and returns true to
                // consume the event; every other action returns false so the default handling
                // still runs.
                if (actionId == 6) {
                    doneNext();
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * 控制键盘与视图布局
     *
     * @param root        输入控件发生变化最外层父布局
     * @param scrollToView 滚动视图
     * @param inputView    输入法挡住的当前view
     */
    private void controlKeyboardLayout(final View root, final View scrollToView, final View inputView) {
        // On each global layout pass while inputView has focus, the hidden height is the root
        // view's height minus the visible frame's bottom, and above 150 pixels the root scrolls so
        // scrollToView's bottom edge meets the visible bottom. Example: height 1920 with visible
        // bottom 1200 hides 720, and a view at y 1100 with height 200 scrolls by 1100 + 200 - 1200
        // = 100. Losing focus or a smaller gap resets the scroll to 0.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (inputView.isFocused()) {
                            Rect rect = new Rect();
                            root.getWindowVisibleDisplayFrame(rect);
                            int rootInvisibleHeight = root.getRootView().getHeight()
                                    - rect.bottom;
                            if (rootInvisibleHeight > 150) {
                                int[] location = new int[2];
                                scrollToView.getLocationInWindow(location);
                                int srollHeight = (location[1] + scrollToView
                                        .getHeight())
                                        - rect.bottom;
                                if (srollHeight != 0) {
                                    root.scrollTo(0, srollHeight);
                                }
                            } else {
                                root.scrollTo(0, 0);
                            }
                        } else {
                            root.scrollTo(0, 0);
                        }
                    }
                });

    }


    @OnClick({R.id.forgetpwd_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetpwd_next:
                doneNext();
                break;
        }
    }

    private void doneNext() {
        // Blanks are stripped before validation, so a number typed with spaces can still pass
        // isMobileNO here even where the TextWatcher rejected the raw text.
        mPhone = CommonUtils.filterBlankSpace(mEtPhone.getText().toString());
        if (!CommonUtils.isMobileNO(mPhone)) {
            mPhoneErrorMsg.setText(getResources().getString(R.string.regist_phone_error));
        } else {
            mPhoneErrorMsg.setText("");
            // Without a connection only a toast is shown and no request is sent.
            if (!CommonUtils.isNetworkConnected(mContext)) {
                CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
            } else {
                // The body has two layers: the inner JSON holds phone and verifyType, its bytes
                // are encrypted with ThreeDESUtil.encryptMode, and the result is Base64-encoded
                // without line wraps under the single key P of the outer JSON.
                Map<String, Object> fmap = new HashMap<>();
                fmap.put("phone", mPhone);
                fmap.put("verifyType", "10001");
                JSONObject fjson = new JSONObject(fmap);
                Map<String, String> map = new HashMap<>();
                map.put("P", Base64.encodeToString(ThreeDESUtil.encryptMode(fjson.toString().getBytes()), Base64.NO_WRAP));
                JSONObject json = new JSONObject(map);
                ServiceEngin.RequestJson(Constants.USER_VERIFYCODE, json.toString(), new EnginCallBack(mContext) {
                            @Override
                            public void onResponse(Call call, String results) {
                                super.onResponse(call, results);
                                // The reply can arrive after the fragment has left its activity;
                                // returning here avoids the null activity that the fragment
                                // transaction below would need.
                                if (getActivity() == null) {
                                    return;
                                }
                                try {
                                    JSONObject jobj = new JSONObject(results);
                                    String code = jobj.optString("code");
                                    // Only codes 0001 and 0002 are handled; any other code, or a
                                    // missing code that optString turns into an empty string, ends
                                    // without feedback.
                                    if (code.equals("0001")) {//查询成功
                                        JSONObject datajson = jobj.optJSONObject("data");
                                        if (datajson != null) {
                                            // optInt yields 0 for a missing or non-numeric
                                            // countdown, so that case still passes the check below
                                            // and navigates; only a negative value stops here,
                                            // silently.
                                            int countdown = datajson.optInt("countdown");
                                            if (countdown >= 0) {//发送成功
                                                // A sticky post keeps the last event in EventBus, so
                                                // a subscriber registered after this call can still
                                                // receive the countdown.
                                                EventBus.getDefault().postSticky(new ForgotPWDFragmentCodeEvent(countdown));
                                                sp.saveLoginInfo(mContext, "username", mPhone);
                                                sp.saveLoginInfo(mContext, "phone", mPhone);
                                                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                // commitAllowingStateLoss lets the replace go
                                                // through even if the activity has already saved its
                                                // state, which plain commit would reject with an
                                                // exception; the back-stack entry lets back return
                                                // to this screen.
                                                mFragmentTransaction.replace(R.id.base_fl_continer, new ForgotPWD2Fragment()).
                                                        addToBackStack("ForgotPWD2Fragment").commitAllowingStateLoss();
                                            }
                                        } else {//无data时直接进入下一步
                                            // With no data object no event is posted, but the
                                            // number is still saved and the next screen opened.
                                            sp.saveLoginInfo(mContext, "username", mPhone);
                                            sp.saveLoginInfo(mContext, "phone", mPhone);
                                            mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                            mFragmentTransaction.replace(R.id.base_fl_continer, new ForgotPWD2Fragment()).
                                                    addToBackStack("ForgotPWD2Fragment").commitAllowingStateLoss();
                                        }
                                    } else if (code.equals("0002")) {
                                        // The message text is compared exactly; the two matched
                                        // texts lead to a fixed toast or to the same navigation as
                                        // code 0001, and any other message is shown to the user as
                                        // received.
                                        if (jobj.optString("message").equals("手机号未被注册")) {
                                            CommonToast.makeText(mContext, "该手机号未注册");
                                        } else if (jobj.optString("message").equals("验证码已发送")) {
                                            JSONObject datajson = jobj.optJSONObject("data");
                                            if (datajson != null) {
                                                int countdown = datajson.optInt("countdown");
                                                if (countdown >= 0) {//发送成功
                                                    EventBus.getDefault().postSticky(new ForgotPWDFragmentCodeEvent(countdown));
                                                    sp.saveLoginInfo(mContext, "username", mPhone);
                                                    sp.saveLoginInfo(mContext, "phone", mPhone);
                                                    mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                    mFragmentTransaction.replace(R.id.base_fl_continer, new ForgotPWD2Fragment()).
                                                            addToBackStack("ForgotPWD2Fragment").commitAllowingStateLoss();
                                                }
                                            } else {
                                                sp.saveLoginInfo(mContext, "username", mPhone);
                                                sp.saveLoginInfo(mContext, "phone", mPhone);
                                                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                mFragmentTransaction.replace(R.id.base_fl_continer, new ForgotPWD2Fragment()).
                                                        addToBackStack("ForgotPWD2Fragment").commitAllowingStateLoss();
                                            }
                                        } else {
                                            CommonToast.makeText(mContext, jobj.optString("message"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only logged, so the user sees no
                                    // message and stays on this screen.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                                // Transport failures reuse the same network-error string as the
                                // offline check in doneNext.
                                CommonToast.makeText(mContext, R.string.network_error);
                            }
                        }
                );

            }
        }
    }

    /**
     * The BaseFragment hooks below are empty; the view is set up in onCreateView and onViewCreated
     * instead.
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
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((LoginActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
        getActivity().setTitle("忘记密码");
        // Prefilling the saved phone fires the TextWatcher, so the button state and error label
        // match the restored number without extra code.
        if (sp.getLoginInfo(mContext, "phone") != null && sp.getLoginInfo(mContext, "phone").length() > 0) {
            mEtPhone.setText(sp.getLoginInfo(mContext, "phone"));
        }
    }

    @Override
    public void onPause() {
        // Hides the keyboard through LoginActivity whenever the fragment pauses, including when
        // the next screen replaces it.
        super.onPause();
        ((LoginActivity) mContext).hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disabling the patch here undoes the enable call made in onCreateView.
        keyboardPatch.disable();
    }
}
