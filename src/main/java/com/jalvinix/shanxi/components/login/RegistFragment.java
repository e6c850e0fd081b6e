/*
 * Runs the first step of phone registration: the user types a mobile number, and submitting it
 * from the button or the keyboard's done action validates it and requests a verification code. The
 * request body is the phone plus a verify type as JSON, encrypted with ThreeDESUtil and
 * Base64-encoded into one field. Depending on the response code and data, it posts a sticky
 * countdown event and swaps the shared container to Regist2Fragment, saving the number in login
 * info for that step. It assumes a LoginActivity host, whose keyboard patch, title bar, background
 * and keyboard it adjusts across the lifecycle.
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
import android.view.inputmethod.EditorInfo;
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
import com.jalvinix.shanxi.utils.StatusBarUtil;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistFragment extends BaseFragment{
    /**
     * Shifts the layout around the soft keyboard; enabled once the view is built and disabled only
     * in onDestroy.
     */
    private KeyboardPatch keyboardPatch;
    @Bind(R.id.fragment_regist)
    LinearLayout mFragmentRegist;
    @Bind(R.id.regist_et_phone)
    ClearEditText mRegistEtPhone;
    @Bind(R.id.regist_phone_error_msg)
    TextView mPhoneErrorMsg;
    @Bind(R.id.regist_btn_login)
    Button mBtnDone;
    @Bind(R.id.regist_tv_agreement)
    TextView mRegistTvAgreement;

    /**
     * Last submitted number, trimmed and with blanks removed; the response callback reads it when
     * saving login info, so it must be set before the request goes out.
     */
    private String mPhone = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext,R.layout.fragment_regist_layout,null);

        // Binding has to run before the KeyboardPatch is built, because the patch needs the bound
        // root layout mFragmentRegist.
        ButterKnife.bind(this,view);
        //初始化软键盘监听
        keyboardPatch = new KeyboardPatch((LoginActivity) mContext,mFragmentRegist);
        keyboardPatch.enable();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRegistEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only for exactly 11 characters that also pass isMobileNO;
                // with 10 characters typed it stays disabled and greyed, since the length check
                // fails before the number check runs.
                if(s.toString().length() == 11 && CommonUtils.isMobileNO(s.toString())){
                    mBtnDone.setEnabled(true);
                    mBtnDone.setBackgroundResource(R.drawable.btn_login_shape);
                }else{
                    mBtnDone.setEnabled(false);
                    mBtnDone.setBackgroundResource(R.drawable.btn_un_login_shape);
                }
                // The error shows only for a full-length number that fails validation, so partial
                // input never shows it and any edit that breaks the 11-character length clears it
                // again.
                if(s.toString().length() == 11 && !CommonUtils.isMobileNO(s.toString())){
                    mPhoneErrorMsg.setText(getResources().getString(R.string.regist_phone_error));
                }else{
                    mPhoneErrorMsg.setText("");
                }
            }
        });

        mRegistEtPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the done action triggers submission; returning true consumes it, while any
                // other action returns false so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doneRegist();
                    handled = true;
                }
                return handled;
            }
        });

    }

    /**
     * Scrolls root after each global layout so scrollToView stays above the keyboard while
     * inputView has focus, and resets the scroll to zero whenever focus is lost or the keyboard
     * closes.
     */
    private void controlKeyboardLayout(final View root, final View scrollToView, final View inputView) {

        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (inputView.isFocused()) { //判断是否获得焦点
                    Rect rect = new Rect();
                    root.getWindowVisibleDisplayFrame(rect);
                    // Height of the window hidden below the visible frame; above 150 pixels it is
                    // taken as the keyboard being shown, so smaller gaps such as a navigation bar
                    // do not count.
                    int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                    if (rootInvisibleHeight > 150) {    //弹出了键盘
                        int[] location = new int[2];
                        scrollToView.getLocationInWindow(location);
                        //计算root滚动高度，使scrollToView在可见区域
                        int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                        if(srollHeight!=0){
                            root.scrollTo(0, srollHeight);
                        }
                    } else { //键盘隐藏
                        root.scrollTo(0, 0);
                    }
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    @OnClick({R.id.regist_btn_login, R.id.regist_tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_btn_login:
                doneRegist();

                break;
            case R.id.regist_tv_agreement:

                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Added to the back stack so pressing back returns to this registration screen.
                mFragmentTransaction.replace(R.id.base_fl_continer, new AgreementFragment()).addToBackStack("AgreementFragment").commit();

                break;
        }
    }

    private void getCode(){
        if (!CommonUtils.isNetworkConnected(mContext)) {
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            // Same clean-up as doneRegist, so the number sent matches the one that was validated.
            mPhone = CommonUtils.filterBlankSpace(mRegistEtPhone.getText().toString().trim());

            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhone);
            map.put("verifyType", "10000");
            JSONObject jsonObject = new JSONObject(map);
            Map<String, String> maps = new HashMap<String, String>();
            // NO_WRAP keeps the Base64 text on one line with no line breaks inside the JSON string
            // value.
            maps.put("P", Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()), Base64.NO_WRAP));
            JSONObject json = new JSONObject(maps);


            //获取注册验证码
            ServiceEngin.RequestJson(Constants.USER_VERIFYCODE, json.toString(), new EnginCallBack(mContext) {
                @Override
                public void onResponse(Call call, String results) {
                    super.onResponse(call, results);
                    // The response can arrive after the fragment has been detached; without this
                    // check the getActivity() calls below would throw.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        JSONObject result = new JSONObject(results);
                        String code = result.optString("code");
                        // Only "0001", or "0002" with the exact sent-code message, moves on to the
                        // next step; both take the same path, and any other code or message is
                        // shown as a toast.
                        if (code.equals("0001")) {
                            JSONObject dataobject = result.optJSONObject("data");
                            if (dataobject != null){
                                // optInt returns 0 when the key is missing, which still passes the
                                // check below, so a missing countdown starts the next step with a
                                // zero countdown.
                                int countdown = dataobject.optInt("countdown");
                                // A negative countdown ends the handling silently: no event, no
                                // saved phone, no navigation.
                                if (countdown >= 0) {
                                    // Sticky so Regist2Fragment receives the countdown even though
                                    // it subscribes only after the replace below runs.
                                    EventBus.getDefault().postSticky(new Regist2FragmentCodeEvent(countdown));
                                    sp.saveLoginInfo(mContext, "phone", mPhone);
                                    mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    // commitAllowingStateLoss avoids the exception a plain commit
                                    // throws if the host has already saved its state when the
                                    // response arrives.
                                    mFragmentTransaction.replace(R.id.base_fl_continer, new Regist2Fragment()).addToBackStack("Regist2Fragment").commitAllowingStateLoss();
                                }
                            } else {
                                // With no data object the next step opens without any countdown
                                // event being posted.
                                sp.saveLoginInfo(mContext, "phone", mPhone);
                                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                mFragmentTransaction.replace(R.id.base_fl_continer, new Regist2Fragment()).addToBackStack("Regist2Fragment").commitAllowingStateLoss();
                            }
                        }else if(code.equals("0002")){
                            if(result.optString("message").equals("验证码已发送")){
                                JSONObject dataobject = result.optJSONObject("data");
                                if (dataobject != null){
                                    int countdown = dataobject.optInt("countdown");
                                    if (countdown >= 0) {
                                        EventBus.getDefault().postSticky(new Regist2FragmentCodeEvent(countdown));
                                        sp.saveLoginInfo(mContext, "phone", mPhone);
                                        mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        mFragmentTransaction.replace(R.id.base_fl_continer, new Regist2Fragment()).addToBackStack("Regist2Fragment").commitAllowingStateLoss();
                                    }
                                } else {
                                    sp.saveLoginInfo(mContext, "phone", mPhone);
                                    mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    mFragmentTransaction.replace(R.id.base_fl_continer, new Regist2Fragment()).addToBackStack("Regist2Fragment").commitAllowingStateLoss();
                                }

                            }else{
                                CommonToast.makeText(mContext, result.optString("message"));
                            }
                        } else {
                            CommonToast.makeText(mContext, result.optString("message"));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged; the user gets no toast and
                        // stays on this screen.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // Both a failed call and a missing network connection show the same network
                    // error text.
                    CommonToast.makeText(mContext, R.string.network_error);
                }
            });
        }
    }

    /**
     * Shared by the button click and the keyboard done action; it re-reads the field instead of
     * trusting the watcher's state, so typed spaces are removed before validation.
     */
    private void doneRegist() {

        mPhone = CommonUtils.filterBlankSpace(mRegistEtPhone.getText().toString().trim());

        sp.saveLoginInfo(mContext, "phone", mPhone);

        // Validation runs on the filtered number, so the request is sent only when isMobileNO
        // accepts it; otherwise the error text is set and nothing is sent.
        if (!CommonUtils.isMobileNO(mPhone)) {
            mPhoneErrorMsg.setText(getResources().getString(R.string.regist_phone_error));
        } else {
            mPhoneErrorMsg.setText("");
            getCode();
        }
    }

    /**
     * The BaseFragment hooks below are left empty; all setup happens in onCreateView and
     * onViewCreated.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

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
    public void onResume() {
        // Restores the host's title bar, background, status bar colour and title each time this
        // screen returns to the front, including after coming back from the agreement screen.
        super.onResume();
        ((LoginActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
        //背景设置为空
        ((LoginActivity) mContext).baseRl.setBackground(null);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.base_white_bg));
        getActivity().setTitle("注册");
    }

    @Override
    public void onPause() {
        // Hides the keyboard whenever this screen leaves the foreground, such as when the next
        // step or the agreement replaces it.
        super.onPause();
        ((LoginActivity)mContext).hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the keyboard handling installed in onCreateView once the fragment itself is
        // destroyed, not when its view is.
        keyboardPatch.disable();
    }
}
