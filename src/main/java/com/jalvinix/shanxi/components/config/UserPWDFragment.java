/*
 * Collects a password, proves it to a local device over a socket and, on success, moves on to the
 * province setup screen. Each socket callback posts a message number to mHandler, which picks the
 * next step from isSearch. While isSearch is true, a connect sends a BIND_SEARCH request and the
 * reply yields a challenge code and MAC. Once that reply succeeds isSearch turns false, and the
 * next connect, started by the next button, sends a token derived from the password and that
 * challenge. Replies gather in content until a parse succeeds, and every reply closes the
 * connection, so each request needs its own connect.
 */
package com.jalvinix.shanxi.components.config;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPWDFragment extends BaseFragment {

	@Bind(R.id.config_usermsg_et_name)
	ClearEditText configUsermsgEtName;

	@Bind(R.id.config_usermsg_et_key)
	ClearEditText configUsermsgEtKey;
	@Bind(R.id.userpwd_next)
	Button mUserpwdNext;
	@Bind(R.id.config_usermsg_et_key_eye)
	ImageView configUsermsgEtKeyEye;

	/**
	 * Wait dialog shown while the token request runs; it is closed by parseAuth, or by a connect
	 * timeout or failure.
	 */
	private Dialog mDialog;

	private String password ="";
	/**
	 * Challenge from the BIND_SEARCH reply; the token built on the next button uses whatever value
	 * this holds at that moment.
	 */
	private String challengeCode1 = "";
	private String MAC = "";
	/**
	 * Built from the password and challenge, sent by localAuth and cached after a successful
	 * reply.
	 */
	private String Token = "";
	private String SN = "";
	/**
	 * Gathers raw reply text across onReceive calls; only a successful parse clears it, and the
	 * parsers read from its last '{'.
	 */
	private String content = "";
	
	/**
	 * Picks the step for the next connect and reply: true means the binding search, false means
	 * the password check. onResume sets it back to true.
	 */
	private boolean isSearch = true;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = View.inflate(mContext,
				R.layout.fragment_gw_pwd_layout, null);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void attachView() {
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Starts disabled; the two watchers below enable it only when both fields hold text.
		mUserpwdNext.setEnabled(false);

		configUsermsgEtName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Enables the button only if the key field, after filterBlankSpace and trim, and
				// this name text are both non-empty; for example, name "a" with key "  " trims the
				// key to empty and keeps the button disabled.
				if (CommonUtils.filterBlankSpace(
						configUsermsgEtKey.getText().toString().trim()).length() > 0
						&& s.toString().length() > 0) {
					mUserpwdNext.setEnabled(true);
					mUserpwdNext
							.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
				} else {
					mUserpwdNext.setEnabled(false);
					mUserpwdNext
							.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
				}

			}
		});

		configUsermsgEtKey.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same test as the name watcher with the roles swapped, so editing either field
				// re-checks both.
				if (CommonUtils.filterBlankSpace(
						configUsermsgEtName.getText().toString().trim())
						.length() > 0
						&& s.toString().length() > 0) {
					mUserpwdNext.setEnabled(true);
					mUserpwdNext
							.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
				} else {
					mUserpwdNext.setEnabled(false);
					mUserpwdNext
							.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
				}

			}
		});

		mUserpwdNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				
				//保存本地登录密码
				password = CommonUtils.filterBlankSpace(
								configUsermsgEtKey.getText().toString());
				// The filtered password is cached before the length check below, so the stored
				// value is whatever the field held.
				sp.saveCacheInfo(mContext, "LocalPwdParse", password);
				
				// Token is SHA256 of (SHA256 of the MD5 of the password, followed by
				// challengeCode1). The fresh connect that follows, with isSearch already false
				// after a successful search, makes the handler send localAuth.
				if (password != null && password.length() > 0){
					//生成动态口令
					Token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(password)) + challengeCode1);
					mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
					// Shown after the connect starts; parseAuth or message 3 dismisses it.
					mDialog = DialogUtils.showWaitDialog(mContext,
							getResources().getString(R.string.network_load), false, true);
				}
			}
		});
		
		configUsermsgEtKeyEye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pwdShowOrHide();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		
		((ConfigActivity) mContext).setTitle("首次配置");
		((ConfigActivity) getActivity()).home_titile.setTextColor(getResources()
				.getColor(R.color.color_blue_on));
		((ConfigActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);

		// Every resume restarts the sequence with a binding search, so the challenge is fetched
		// again.
		isSearch = true;
		mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
	}
	
	/**
	 * Created without an explicit Looper, so it runs messages on the thread whose Looper was
	 * current when the fragment was built. Socket callbacks reach UI code only through it: 0 means
	 * connected, 1 data received, 3 timeout or failure, and any other number is ignored.
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // connected
				if(isSearch){
					bindSearch();
				}else{
					localAuth();
				}
				break;
				
			case 1: // data received
				if(isSearch){
					// Parses all of content gathered since it was last cleared, not just the
					// newest chunk.
					parseSearch(content);
				}else{
					parseAuth(content);
				}
				break;
				
			case 3: // connect timeout
				// mDialog is still null before the first press of the next button, so a timeout
				// during the search shows only the toast.
				if (mDialog != null) {
					mDialog.dismiss();
				}
				CommonToast.makeText(mContext,
						R.string.socket_connet_timeout);
				break;
				
			default:
				break;
			}
		}
	};

	//SOCKET 回调
	private SocketClient mTcpClient = new SocketClient() { 

		@Override
		public void onConnect() {
			Log.d("OpenWrt", "connectSuccess"); 
			// Only signals the connect; the handler chooses which request to send from isSearch.
			mHandler.sendEmptyMessage(0);
		}

		@Override
		public void onConnectTimeOut() {
			Log.d("OpenWrt", "connectTimeOut");
			mHandler.sendEmptyMessage(3);
		}

		@Override
		public void onConnectBreak() {
			Log.d("OpenWrt", "connectBreak"); 
		}

		@Override
		public void onReceive(String results) {
			Log.d("OpenWrt", results);
			// Appends the chunk before posting message 1, then closes the connection if it is
			// still open.
			content = content+results;
			mHandler.sendEmptyMessage(1);
			if(mTcpClient.isConnected()){
				mTcpClient.disConnected();
			}
		}

		@Override
		public void onConnectFalied() {
			Log.d("OpenWrt", "connectFalied"); 
			// A failed connect is reported exactly like a timeout, through message 3.
			mHandler.sendEmptyMessage(3);
		}

		@Override
		public void onSendSuccess(String s) {
			Log.d("OpenWrt", s); 
		}

	};

	
	private void bindSearch(){
        // Puts the inner command into JSON, Base64-encodes it without line breaks into the
        // Parameter field of an outer JSON envelope, and sends the envelope with its length,
        // counted in characters of the JSON text.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "BIND_SEARCH");
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);
        
        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod",  "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);
    
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
	}
	
	private void localAuth(){
		// Same envelope as bindSearch, with CmdType CHECK_PASSWD_PARAM and the current Token added
		// to the inner object.
		Map<String, Object> parameter = new HashMap<>();
		parameter.put("CmdType", "CHECK_PASSWD_PARAM");
		parameter.put("SequenceId", "0x00000001");
		parameter.put("Token", Token);
		JSONObject obj = new JSONObject(parameter);
		
		Map<String, Object> map = new HashMap<>();
		map.put("RPCMethod",  "Post1");
		map.put("ID", 123);
		map.put("PluginName", "Plugin_ID");
		map.put("Version", "1.0");
		map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
		JSONObject object = new JSONObject(map);
		
		int length = object.toString().length();
		mTcpClient.getTransceiver().sendMessage(length, object.toString());
	}
	//绑定查询解析
	private void parseSearch(String body){
		// Starts at the last '{', so when content holds several replies only the newest is parsed;
		// this works because return_Parameter is a Base64 string with no braces.
		int index = body.lastIndexOf("{");
		String s = body.substring(index);
		try {
			JSONObject object = new JSONObject(s);
			// return_Parameter carries Base64-encoded JSON, which decodes to the inner object
			// holding Status, ChallengeCode1 and MAC.
			JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
			Log.d("------>", obj.toString());
			
			// Status "0" means success, and only then are the challenge and MAC kept, MAC cached,
			// isSearch switched off and content cleared. Any other status leaves isSearch true.
			if(obj.getString("Status") != null && obj.getString("Status").equals("0") ){
				challengeCode1 = obj.getString("ChallengeCode1");
				MAC = obj.getString("MAC");
				sp.saveCacheInfo(mContext, "MAC", MAC);
				isSearch = false;
				content = "";
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//本地认证解析
	private void parseAuth(String body){
		int index = body.lastIndexOf("{");
		String s = body.substring(index);
		try {
			JSONObject object = new JSONObject(s);
			JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
			Log.d("------>", obj.toString());
			
			// On success the Token is cached and ProvincesFragment replaces this screen in
			// base_fl_continer with a back-stack entry, so Back returns here; the dialog is closed
			// whatever the status.
			if(obj.getString("Status") != null && obj.getString("Status").equals("0") ){
				sp.saveCacheInfo(mContext, "Token", Token);
				CommonToast.makeText(mContext, "认证成功");
				content = "";
				mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
				mFragmentTransaction
					.replace(R.id.base_fl_continer, new ProvincesFragment())
					.addToBackStack("ProvincesFragment")
					.commit();
				
			}else{
				CommonToast.makeText(mContext, "认证失败");
			}
			DialogUtils.closeDialog(mDialog);

		} catch (JSONException e) {
			// A missing key or malformed JSON ends up here; the toast is shown and the dialog
			// closed.
			e.printStackTrace();
			CommonToast.makeText(mContext, "网关没有返回SN");
			DialogUtils.closeDialog(mDialog);
		}
	}
	private void pwdShowOrHide() {
		// The tag records whether the password is visible; a null tag counts as hidden, so the
		// first press reveals it.
		if (configUsermsgEtKeyEye.getTag() != null && (Boolean) configUsermsgEtKeyEye.getTag()) {
			configUsermsgEtKeyEye.setTag(false);
			configUsermsgEtKeyEye.setImageResource(R.mipmap.et_pwd_off);
			configUsermsgEtKey.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			configUsermsgEtKeyEye.setTag(true);
			configUsermsgEtKeyEye.setImageResource(R.mipmap.et_pwd_on);
			configUsermsgEtKey.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
		try{
			// Puts the cursor back at the end of the text after the transformation method has been
			// swapped.
			if(configUsermsgEtKey.getText().length() > 0){
				configUsermsgEtKey.setSelection(configUsermsgEtKey.getText().length());
			}
		}catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		// Hides the keyboard through the host activity, which must be a ConfigActivity for the
		// cast.
		super.onPause();
		((ConfigActivity)mContext).hideKeyboard();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields through the view binder's unbind.
		ButterKnife.unbind(this);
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
}
