/*
 * Receives JPush broadcast intents and logs the extras of each one. Custom messages are turned
 * into a local notification whose sound and vibration follow stored settings. After the action is
 * handled, any intent whose extras carry a non-empty alert text is stamped with the current time,
 * serialized and cached under "JPushContent". One SharedPreferenceUtils instance serves both to
 * read the notification settings and to write that cache.
 */
package com.jalvinix.shanxi.components_v2_3.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.utils.DataUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SerializeUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	SharedPreferenceUtils sp = new SharedPreferenceUtils();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The extras are printed before the action is checked, so every incoming intent, including
		// unhandled ones, gets its full extras logged.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		// Only one branch runs per intent, but every branch falls through to the caching step
		// below.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			processCustomMessage(context, bundle);

		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			String title = bundle.getString("cn.jpush.android.ALERT");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			startPushActivity(context, bundle);

		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// The connection flag defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}

		// This runs for every action, not only for received notifications.
		String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String content = bundle.getString("cn.jpush.android.ALERT");
        // A missing or empty alert ends the method here, so nothing is written to the cache.
        if(content == null || content.length() == 0){
            return ;
        }
        // The current time is formatted as month, day, hour and minute using the Chinese month and
        // day markers.
        String date = DataUtils.getDate("MM月dd日 HH:mm");
        MyMsgBean bean = new MyMsgBean();
        bean.setTime(title);
        bean.setContent(content);
        bean.setTime(date);
        String data = SerializeUtil.serialize(bean);
        // If serialization yields null, the save is skipped; otherwise the value is written under
        // the same single key each time.
        if(data != null){
            sp.saveCacheInfo(context, "JPushContent", data );
        }

	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The int and boolean keys are read with typed getters, because Bundle.getString
			// returns null for non-String values.
			if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals("cn.jpush.android.EXTRA")) {
				// An empty or absent extra adds no line and only logs a notice.
				if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					// Each key of the extra JSON becomes its own line tagged with the extra key;
					// for example, {"a":1} gives "key:cn.jpush.android.EXTRA, value: [a - 1]".
					JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// With malformed JSON, any lines already appended stay, and the remaining
					// bundle keys are still printed.
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String message = bundle.getString("cn.jpush.android.MESSAGE");
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		// Sound is on only when "isVoice" is exactly "true". Vibration is on unless "isVibration"
		// is exactly "false". With neither setting stored, the result is DEFAULT_VIBRATE alone.
		builder.setContentText(message)
				.setSmallIcon(R.drawable.jpush_notification_icon)
				.setContentTitle(bundle.getString("cn.jpush.android.TITLE"))
				.setDefaults(("true".equals(sp.getJPushInfo(context, "isVoice")) ? NotificationCompat.DEFAULT_SOUND : 0)
						| ("false".equals(sp.getJPushInfo(context, "isVibration")) ? 0 : NotificationCompat.DEFAULT_VIBRATE));
		Notification notification = builder.build();
		// The fixed id 1 makes each new custom message replace the previous one in the
		// notification shade.
		manager.notify(1, notification);
	}

	private void startPushActivity(Context context, Bundle bundle){
	}
}
