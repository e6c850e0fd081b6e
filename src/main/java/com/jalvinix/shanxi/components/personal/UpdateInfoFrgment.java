/*
 * Shows and edits the signed-in user's profile (phone, email, real name, password and avatar)
 * inside PersonalActivity. Each field is read from the login store `sp` when the activity is
 * created, and each edit opens a dialog that validates the input locally. Valid input goes to an
 * update method, which puts the parameters in a JSON map, encrypts it with ThreeDESUtil,
 * Base64-encodes it and sends it as the single field "P" through ServiceEngin. Only when the
 * reply's code is "0001" is the new value written back to `sp` and the view refreshed. An avatar
 * upload chains a profile query whose reply is parsed to refresh the stored portrait and post a
 * refresh event.
 */
package com.jalvinix.shanxi.components.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components.personal.bean.PersonalRefreshDataEvent;
import com.jalvinix.shanxi.components.personal.imageloader.GlideImageLoader;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.http.okhttp.EnginCallBack;
import com.jalvinix.shanxi.http.okhttp.ServiceEngin;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.CircleImageView;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.CustomDialog;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本资料
 */

public class UpdateInfoFrgment extends BaseFragment {
    /**
     * Bound by ButterKnife.bind in onCreateView and released in onDestroyView, so these views are
     * only valid between those two calls.
     */
    @Bind(R.id.myprofile_tv_phone)
    TextView mMyprofileTvPhone;
    @Bind(R.id.myprofile_tv_email)
    TextView mMyprofileTvEmail;
    @Bind(R.id.myprofile_tv_key)
    TextView mMyprofileTvKey;
    @Bind(R.id.myprofile_head_portrait)
    CircleImageView mMyprofileHeadPortrait;
    @Bind(R.id.myprofile_tv_name)
    TextView mMyprofileTvName;
    @Bind(R.id.update_info_ll)
    LinearLayout mUpdateInfoLl;

    /**
     * Holds the items from the most recent picker result, filled in onActivityResult; only the
     * first item's path is uploaded.
     */
    ArrayList<ImageItem> images = null;
    /**
     * The shared ImagePicker instance, taken in onCreateView; initImageSetting configures it for a
     * single circular crop.
     */
    private ImagePicker imagePicker;
    private UpdatePWDDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the layout's root layout params are not applied against the
        // container.
        View view = View.inflate(mContext, R.layout.fragment_update_info_layout, null);
        ButterKnife.bind(this, view);
        imagePicker = ImagePicker.getInstance();
        //图片加载器
        imagePicker.setImageLoader(new GlideImageLoader());
        return view;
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
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the bound views exist, so the text views can be filled from the stored login
        // info here.
        getActivity().setTitle("修改资料");

        // The stored username is masked for display by replacing characters at indexes 3 to 6 with
        // '*'; the value is read again from `sp` on each loop pass.
        if(!CommonUtils.isEmpty(sp.getLoginInfo(mContext, "username"))){
            StringBuilder sb = new StringBuilder();
            for (int i=0; i< sp.getLoginInfo(mContext, "username").length(); i++){
                char item =  sp.getLoginInfo(mContext, "username").charAt(i);
                // For example, the 11-character "13812345678" is shown as "138****5678"; a name of
                // 3 characters or fewer shows unchanged.
                if(i >= 3 && i <= 6){
                    sb.append('*');
                }else {
                    sb.append(item);
                }
            }
            mMyprofileTvPhone.setText(sb.toString());
        }

        // A null stored email or real name is shown as an empty string rather than left with the
        // layout's text.
        if (sp.getLoginInfo(mContext, "email") != null){
            mMyprofileTvEmail.setText(sp.getLoginInfo(mContext, "email"));
        }else {
            mMyprofileTvEmail.setText("");
        }

        if (sp.getLoginInfo(mContext, "realName") != null)
            mMyprofileTvName.setText(sp.getLoginInfo(mContext, "realName"));
        else
            mMyprofileTvName.setText("");

        // A non-empty stored portrait path goes to getUrlPortrait, otherwise getDefaultPortrait;
        // both have empty bodies.
        if(!CommonUtils.isEmpty(sp.getLoginInfo(mContext, "headPortrait"))){
            getUrlPortrait(sp.getLoginInfo(mContext, "headPortrait"));
        }else {
            getDefaultPortrait();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PersonalActivity)getActivity()).leftIv.setBackgroundResource(R.mipmap.btn_back);
        // Runs on every resume, resetting the host activity's back icon and title after the title
        // set in onActivityCreated.
        getActivity().setTitle("账号安全");

    }

    /**
     * Five views are bound to this handler, but the switch only acts on the email, password and
     * name rows.
     */
    @OnClick({R.id.myprofile_ll_name, R.id.myprofile_ll_key, R.id.myprofile_ll_email, R.id.myprofile_ll_phone, R.id.myprofile_head_portrait})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myprofile_ll_email:
                modifyEmail();
                break;
            case R.id.myprofile_ll_key:
                modifyKey();
                break;
            case R.id.myprofile_ll_name:
                modifyName();
                break;
        }
    }

    private void getDefaultPortrait() {
    }

    private void getUrlPortrait(String path) {
    }


    /**
     * Configures the picker for one image, cropped in a circle and saved as a 300 by 300 pixel
     * file, with the camera option shown.
     */
    private void initImageSetting() {
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        Integer radiuz = Integer.valueOf("140");
        // The 140 dp radius is converted to pixels for the screen density, e.g. 420 px at density
        // 3.0, giving a crop frame 840 px wide and high.
        radiuz=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiuz, getResources().getDisplayMetrics());
        imagePicker.setFocusWidth(radiuz*2);                            //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(radiuz*2);                           //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(Integer.valueOf("300"));                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(Integer.valueOf("300"));
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
    }

    /**
     * Builds an avatar dialog with a cancel button and two buttons, take photo and album, which
     * only show a toast naming the choice.
     */
    private void modifyAvatar() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.dilog_modify_avatar));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        View view = View.inflate(mContext, R.layout.dialog_modify_avatar, null);
        Button fromTakephoto = (Button) view.findViewById(R.id.dialog_modifyphoto_photo);
        Button fromAlbum = (Button) view.findViewById(R.id.dialog_modifyphoto_album);
        fromTakephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonToast.makeText(mContext, "拍照");
            }
        });
        fromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonToast.makeText(mContext, "相册");
            }
        });
        builder.setContentView(view);
        builder.create().show();
    }

    //修改密码
    private void modifyKey() {
        // Password dialog: the first button only dismisses, the second validates the three fields
        // and may start updatePWD.
        final NormalDialog dialog = new NormalDialog(mContext, true);
        final View view = View.inflate(mContext, R.layout.dialog_modify_key_02, null);
        final ClearEditText oldPWDEt = (ClearEditText) view.findViewById(R.id.dialog_modify_pwd_old);
        final ClearEditText newPWDEt = (ClearEditText) view.findViewById(R.id.dialog_modify_pwd_new);
        final ClearEditText surenewPWDEt = (ClearEditText) view.findViewById(R.id.dialog_modify_pwd_surenew);
        dialog.isContentShow(false).title("修改密码").contentView(view).style(1).showAnim(mBasIn).btnNum(2)
                .dismissAnim(mBasOut).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                String oldPWD = CommonUtils.filterBlankSpace(oldPWDEt.getText().toString().trim());
                String newPWD = CommonUtils.filterBlankSpace(newPWDEt.getText().toString().trim());
                String sureNewPWD = CommonUtils.filterBlankSpace(surenewPWDEt.getText().toString().trim());

                // Checks run in a fixed order and stop at the first failure, each showing one
                // toast: old password empty, old password wrong, new password empty, new password
                // under 6 characters, confirmation empty, new equal to old, confirmation not
                // matching.
                if (TextUtils.isEmpty(oldPWD)) {
                    CommonToast.makeText(mContext, "请输入原密码");
                } else if (!SHAUtil.SHA256(oldPWD).equals(sp.getLoginInfo(mContext, "password"))) {
                    CommonToast.makeText(mContext, "原密码错误！");
                } else if (TextUtils.isEmpty(newPWD)) {
                    CommonToast.makeText(mContext, "请输入新密码");
                } else if (newPWD.length() < 6) {
                    CommonToast.makeText(mContext, "新密码最少6位");
                } else if (TextUtils.isEmpty(sureNewPWD)) {
                    CommonToast.makeText(mContext, "请再次输入新密码");
                }else if (oldPWD.equals(newPWD)){
                    CommonToast.makeText(mContext, "新密码不能和原密码一致");
                }else if (!sureNewPWD.equals(newPWD)) {
                    CommonToast.makeText(mContext, "确认密码和新密码不一致");
                } else {
                    // With no network the method returns before dismissing, so the dialog stays
                    // open with the typed values.
                    if (!TextUtils.isEmpty(oldPWD) && !TextUtils.isEmpty(newPWD) && !TextUtils.isEmpty(sureNewPWD)) {
                        if (!CommonUtils.isNetworkConnected(mContext)) {
                            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
                            return;
                        }
                        updatePWD(dialog, sureNewPWD);
                    }
                    // Runs right after updatePWD starts the request, so the dialog closes before
                    // the server reply arrives.
                    dialog.dismiss();
                }
            }
        });
    }
    //修改密码
    private void updatePWD(final DialogInterface dialog, final String pwd) {
        // Sends the username and the plain new password inside the encrypted payload; on success
        // only the SHA-256 of the password is kept locally.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "username"));
        parameter.put("password", pwd);

        // The parameter map becomes a JSON string, its bytes are encrypted by
        // ThreeDESUtil.encryptMode and Base64-encoded without line breaks, then wrapped as {"P":
        // ...}; the other update methods build their bodies the same way.
        String enstr = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", enstr);
        JSONObject obj = new JSONObject(map);

            ServiceEngin.RequestJson(Constants.USER_UPDATE, obj.toString(), new EnginCallBack(mContext) {
                @Override
                public void onResponse(Call call, String results) {
                    super.onResponse(call, results);
                    // Every backslash is removed from the reply before it is parsed as JSON.
                    String json = results.replace("\\", "");
                    try {
                        JSONObject object = new JSONObject(json);
                        // Only code "0001" counts as success; any other code shows the server's
                        // "message". A missing "code" or "message" key makes getString throw
                        // JSONException, which is only printed.
                        if (object.getString("code") != null && object.getString("code").equals("0001")) {
                            // Keeps the stored hash in step with the new password so that the next
                            // old-password check in modifyKey compares against it.
                            sp.saveLoginInfo(mContext, "password", SHAUtil.SHA256(pwd));
                            CommonToast.makeText(mContext, "修改成功");
                            dialog.dismiss();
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
                    Log.d("onError--------->", e.toString());
                    CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
                }
            });
    }

    //手机号
    private void modifyPhone() {
        // Phone dialog: the confirm button checks the number with CommonUtils.isMobileNO and
        // closes only when the check passes; an invalid number leaves a toast.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.dilog_modify_phone));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        View view = View.inflate(mContext, R.layout.dialog_modify_phone, null);
        final ClearEditText phone = (ClearEditText) view.findViewById(R.id.dialog_modify_phone);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phoneNUM = CommonUtils.filterBlankSpace(phone.getText().toString().trim());

                if (!CommonUtils.isMobileNO(phoneNUM)) {
                    CommonToast.makeText(mContext, "请输入正确手机号");
                }
                else {
                    // The verification code is sent as an empty string.
                    updatePhone(phoneNUM, "");
                    dialog.dismiss();
                }
            }
        });
        builder.setContentView(view);
        builder.create().show();
    }

    //修改手机号
    private void updatePhone(final String phoneNUM, String verifyCode) {
        // Sends the username, the currently stored phone and the new number as modifiedPhone.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "username"));
        parameter.put("phone", sp.getLoginInfo(mContext, "phone"));
        parameter.put("modifiedPhone", phoneNUM);
        parameter.put("verifyCode", verifyCode);

        String enstr = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", enstr);
        JSONObject obj = new JSONObject(map);

        ServiceEngin.RequestJson(Constants.USER_UPDATE, obj.toString(), new EnginCallBack(mContext) {
            @Override
            public void onResponse(Call call, String results) {
                super.onResponse(call, results);
                String json = results.replace("\\", "");
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code") != null && object.getString("code").equals("0001")) {
                        // On success the new number replaces both the stored username and phone,
                        // and it is shown unmasked until onActivityCreated masks it again.
                        sp.saveLoginInfo(mContext, "username", phoneNUM);
                        sp.saveLoginInfo(mContext, "phone", phoneNUM);
                        mMyprofileTvPhone.setText(phoneNUM);
                        CommonToast.makeText(mContext, "修改成功");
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
                Log.d("onError--------->", e.toString());

            }
        });
    }

    //邮箱
    private void modifyEmail() {
        // Email dialog: the input, held in phoneNUM, must pass CommonUtils.isEmail before
        // updateEmail runs and the dialog closes.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.dilog_modify_email));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        View view = View.inflate(mContext, R.layout.dialog_modify_email, null);
        final ClearEditText email = (ClearEditText) view.findViewById(R.id.dialog_modify_email_et);


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phoneNUM = CommonUtils.filterBlankSpace(email.getText().toString().trim());

                if (!CommonUtils.isEmail(phoneNUM)) {
                    CommonToast.makeText(mContext, "请输入正确邮箱");
                } else {
                    // The dialog closes as soon as the request starts; success or failure is
                    // reported later by toast.
                    updateEmail(phoneNUM);
                    dialog.dismiss();
                }
            }
        });
        builder.setContentView(view);
        builder.create().show();
    }

    //修改邮箱
    private void updateEmail(final String email) {
        // On code "0001" the new email is stored under "email" and shown; a network error is only
        // logged.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "username"));
        parameter.put("email", email);

        String enstr = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", enstr);
        JSONObject obj = new JSONObject(map);

        ServiceEngin.RequestJson(Constants.USER_UPDATE, obj.toString(), new EnginCallBack(mContext) {
            @Override
            public void onResponse(Call call, String results) {
                super.onResponse(call, results);
                String json = results.replace("\\", "");
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code") != null && object.getString("code").equals("0001")) {
                        sp.saveLoginInfo(mContext, "email", email);
                        CommonToast.makeText(mContext, "修改成功");
                        mMyprofileTvEmail.setText(email);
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
                Log.d("onError--------->", e.toString());
            }
        });
    }

    //修改姓名
    private void modifyName() {
        // Name dialog: any non-empty input, after trimming, is accepted and sent by updateName.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle(getResources().getString(R.string.dilog_modify_name));
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        View view = View.inflate(mContext, R.layout.dialog_modify_name, null);
        final ClearEditText email = (ClearEditText) view.findViewById(R.id.dialog_modify_user_et_name);


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String phoneNUM = CommonUtils.filterBlankSpace(email.getText().toString().trim());

                if (TextUtils.isEmpty(phoneNUM)) {
                    CommonToast.makeText(mContext, "请输入姓名");
                } else {
                    updateName(phoneNUM);
                    dialog.dismiss();
                }
            }
        });
        builder.setContentView(view);
        builder.create().show();
    }

    //修改姓名
    private void updateName(final String name) {
        // Sends the username and realName; on success the name is stored under "realName" and
        // shown in the name view.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "username"));
        parameter.put("realName", name);

        String enstr = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", enstr);
        JSONObject obj = new JSONObject(map);

        ServiceEngin.RequestJson(Constants.USER_UPDATE, obj.toString(), new EnginCallBack(mContext) {
            @Override
            public void onResponse(Call call, String results) {
                super.onResponse(call, results);
                String json = results.replace("\\", "");
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code") != null && object.getString("code").equals("0001")) {
                        sp.saveLoginInfo(mContext, "realName", name);
                        CommonToast.makeText(mContext, "修改成功");
                        mMyprofileTvName.setText(name);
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
                Log.d("onError--------->", e.toString());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only picker results; with request code 100 and data present, the first chosen
        // image's path is uploaded, and any other request code or null data shows a failure toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Assumes the result list has at least one item.
                uploadImage(images.get(0).path);
            } else {
                CommonToast.makeText(mContext, "图片选取失败");
            }
        }
    }

    private void uploadImage(final String path) {
        // Upload flow: onBefore shows the progress dialog, success chains qureyPersonData, which
        // closes the dialog when its reply arrives, and every failure path closes it here.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "username"));
        parameter.put("accessToken", "123");
        try {
            // If reading the file fails, the exception is printed and the request is sent without
            // a headPortrait field.
            parameter.put("headPortrait", Base64.encodeToString(CommonUtils.readStream(path), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();

        // The file name joins year, month (Calendar months start at 0, hence +1), day, hour,
        // minute and second with no zero padding, so month index 2, day 5, hour 9, minute 7,
        // second 4 give the year followed by "35974.jpg".
        parameter.put("headPortraitName", c.get(Calendar.YEAR) + "" + (c.get(Calendar.MONTH) + 1) + "" + c.get(Calendar.DAY_OF_MONTH) + c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE) + c.get(Calendar.SECOND) + ".jpg");
        String enstr = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", enstr);
        JSONObject obj = new JSONObject(map);
        ServiceEngin.RequestJson(Constants.USER_HEADPORTRAIT, obj.toString(), new EnginCallBack(mContext) {
            @Override
            public void onBefore(Request request) {
                // Overrides onBefore without calling super, so only the progress dialog is shown
                // before the request.
                showDialog();
            }

            @Override
            public void onResponse(Call call, String results) {
                String json = results.replace("\\", "");
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.getString("code") != null && object.getString("code").equals("0001")) {
                        // The progress dialog stays open here; it is closed by qureyPersonData's
                        // reply or error.
                        qureyPersonData();
                    } else {
                        dismissDialog();
                        CommonToast.makeText(mContext, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("onError--------->", e.toString());
                CommonToast.makeText(mContext, getResources().getString(R.string.network_error));

            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    /**
     * Fetches the user's profile by username after an upload; its callbacks close the progress
     * dialog opened by uploadImage, and parseInfo handles the reply.
     */
    private void qureyPersonData() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", sp.getLoginInfo(mContext, "username"));

        String enstr = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", enstr);
        JSONObject obj = new JSONObject(map);

        ServiceEngin.RequestJson(Constants.USER_QUERY, obj.toString(), new EnginCallBack(mContext) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onResponse(Call call, String results) {
                // The dialog closes before parsing, so it closes even if the reply cannot be
                // parsed.
                dismissDialog();
                String json = results.replace("\\", "");
                Log.d("onError--------->", json);
                parseInfo(json);
            }

            @Override
            public void onError(Call call, Exception e) {
                dismissDialog();
                Log.d("onError--------->", e.toString());
            }

        });
    }


    /**
     * Refreshes stored profile data from a query reply with code "0001": a non-empty headPortrait
     * records the current time as headPortraitTime and posts PersonalRefreshDataEvent(true) on the
     * default EventBus.
     */
    private void parseInfo(String results) {
        JSONObject obj;
        try {
            obj = new JSONObject(results);
            if (obj.getString("code") != null && obj.getString("code").equals("0001")) {
                // getJSONObject and getString throw JSONException on a missing key, so a reply
                // without "data" or any of these fields skips the rest and is only printed.
                JSONObject object = obj.getJSONObject("data");

                if (object != null) {
                    if (object.getString("username") != null) {
                        if (!CommonUtils.isEmpty(object.getString("headPortrait"))) {
                            LogUtils.e("----updateInfo----",object.getString("headPortrait"));
                            // Stored as the current time in milliseconds, turned into a string.
                            sp.saveLoginInfo(mContext, "headPortraitTime", System.currentTimeMillis()+"");
                            EventBus.getDefault().post(  new PersonalRefreshDataEvent(true));
                        } else
                            getDefaultPortrait();
                        // Phone and headPortrait are saved whenever username is present, after the
                        // event has been posted.
                        sp.saveLoginInfo(mContext, "phone", object.getString("phone"));
                        sp.saveLoginInfo(mContext, "headPortrait", object.getString("headPortrait"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings when the view is destroyed.
        ButterKnife.unbind(this);
    }


}
