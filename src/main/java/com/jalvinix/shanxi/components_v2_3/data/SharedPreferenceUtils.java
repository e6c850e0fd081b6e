/*
 * A thin wrapper over several named private SharedPreferences files, with each save/get pair bound
 * to one file: first-open, login, common cache, config, no-delete and login-page input. Login
 * info, login state and push info all share the login file, so clearUserinfo wipes all three,
 * while the input and no-delete files are left alone. Arbitrary Serializable objects go into the
 * common file as Base64 strings through saveBean and come back through getBean. Every write uses
 * commit, which is synchronous.
 */
package com.jalvinix.shanxi.components_v2_3.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalvinix.shanxi.utils.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPreferenceUtils {

    private static final String IS_FIRST_OPEN = "isfirstopen";
    private static final String IS_LOGIN = "islogin";
    private static final String IS_COMMON = "iscommon";
    private static final String IS_CONFIG = "isconfig";
    private static final String IS_NO_DELETE = "isNoDelete";
    private static final String IS_ENTER = "isenter";

    /**
     * The lazily created singleton holds no state of its own; every call reads the named file
     * again through the passed Context.
     */
    private static SharedPreferenceUtils instance = null;

    public static synchronized SharedPreferenceUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceUtils();
        }
        return instance;
    }

    //存缓存
    public void saveCacheInfo(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(IS_COMMON, Context.MODE_PRIVATE);
        // commit writes to disk before returning; its boolean result is ignored, so a failed write
        // goes unnoticed.
        sp.edit().putString(key, value).commit();
    }

    //取缓存
    public String getCacheInfo(Context context, String key) {
        // If the common file has no username (as judged by CommonUtils.isEmpty) but the login file
        // has one, it is copied over first. This lets a username saved only through saveLoginInfo
        // still be read through this method.
        if (key.equals(ConstantSp.SP_LOGIN_USERNAME)) {
            if (CommonUtils.isEmpty(context.getSharedPreferences(IS_COMMON, Context.MODE_PRIVATE).getString(key, "")) && !CommonUtils.isEmpty(context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE).getString(key, ""))) {
                getInstance().saveCacheInfo(context, key, context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE).getString(key, ""));
            }
        }
        // A missing key reads as the empty string, never null.
        return context.getSharedPreferences(IS_COMMON, Context.MODE_PRIVATE).getString(key, "");
    }

    //清除单个sp全部信息 如：清除缓存(test)
    public void spClear(Context context) {
        SharedPreferences userSettings = context.getSharedPreferences(IS_COMMON, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userSettings.edit();
        // This removes every key in the common file, including objects stored by saveBean and a
        // username copied by getCacheInfo.
        editor.clear();

        editor.commit();
    }

    /**
     * 保存到sp
     */
    public void saveBean(Context context, String key, Object obj) {

        SharedPreferences sp = context.getSharedPreferences(IS_COMMON, Context.MODE_PRIVATE);
        // On Android, putString with a null value removes the key, so a later getBean finds the ""
        // default and returns null.
        if (obj == null) {
            //清空保存的数据
            sp.edit().putString(key, null).commit();
            return;
        }
        // A non-Serializable object throws IllegalArgumentException. An IOException during writing
        // is only printed, nothing is stored, and any earlier value under the key remains.
        if (obj instanceof Serializable) {// obj必须实现Serializable接口，否则会转换失败
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // A flags value of 0 selects the default Base64 encoding; getBean decodes the
                // string from the same file and key.
                String string64 = new String(Base64.encode(baos.toByteArray(),
                        0));
                sp.edit().putString(key, string64).commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("the obj must implement Serializble");
        }
    }

    /**
     * 取出一个java对象
     *
     * @param key     存进去时候的key
     */
    public Object getBean(Context context, String key) {
        Object obj = null;
        SharedPreferences sp = context.getSharedPreferences(IS_COMMON, Context.MODE_PRIVATE);
        try {
            String base64 = sp.getString(key, "");
            // An absent or removed key returns null without attempting to decode.
            if (base64.equals("")) {
                return null;
            }
            byte[] base64Bytes = Base64.decode(base64.getBytes(),
                    Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    //存是否第一次打开应用
    public void setFirstOpenState(Context context, boolean welcomeOrguide) {
        SharedPreferences sp = context.getSharedPreferences(IS_FIRST_OPEN, Context.MODE_PRIVATE);
        sp.edit().putBoolean("welcome_state", welcomeOrguide).commit();
    }

    //取是否第一次打开应用
    public boolean getFirstOpenState(Context context) {
        // The default is true, so a fresh install reports a first open until setFirstOpenState
        // stores a value.
        return context.getSharedPreferences(IS_FIRST_OPEN, Context.MODE_PRIVATE).getBoolean("welcome_state", true);
    }

    //存用户信息
    public void saveLoginInfo(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    //取用户信息
    public String getLoginInfo(Context context, String key) {
        return context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE).getString(key, "");
    }

    //退出登录：清除用户信息
    public void clearUserinfo(Context context) {
        // This clears the whole login file: user info, login state and push info saved through
        // saveJPushInfo.
        context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE).edit().clear().commit();
    }

    //存登录页输入信息（退出登录后保留）
    public void saveEnterInfo(Context context, String key, String value) {
        // The input file is not cleared by clearUserinfo, so values entered on the login page
        // survive logout.
        context.getSharedPreferences(IS_ENTER, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    //取登录页输入信息
    public String getEnterInfo(Context context, String key) {
        return context.getSharedPreferences(IS_ENTER, Context.MODE_PRIVATE).getString(key, "");
    }

    //存登录状态
    public void setLoginState(Context context, boolean isLogin) {
        SharedPreferences sp = context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE);
        sp.edit().putBoolean("login_state", isLogin).commit();
    }

    //取登录状态
    public Boolean getLoginState(Context context) {
        context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE);
        // With no stored state, for example after clearUserinfo, this returns false.
        return context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE).getBoolean("login_state", false);
    }

    //存极光推送
    public void saveJPushInfo(Context context, String key, String value) {
        // Push values share the login file and key space with user info and are cleared on logout
        // along with it.
        SharedPreferences sp = context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    //取极光推送
    public String getJPushInfo(Context context, String key) {
        return context.getSharedPreferences(IS_LOGIN, Context.MODE_PRIVATE).getString(key, "");
    }

    //存不删除配置文件信息
    public void saveNoDeleteInfo(Context context, String key, String value) {
        // No method in this class clears the no-delete file.
        SharedPreferences sp = context.getSharedPreferences(IS_NO_DELETE, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }


    //取不删除配置文件信息
    public String getNoDeleteInfo(Context context, String key) {
        return context.getSharedPreferences(IS_NO_DELETE, Context.MODE_PRIVATE).getString(key, "");
    }



    //存配置文件信息
    public void saveConfigInfo(Context context, String key, String value) {
        // The config file has its own namespace, and no method here clears it.
        SharedPreferences sp = context.getSharedPreferences(IS_CONFIG, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }


    //取配置文件信息
    public String getConfigInfo(Context context, String key) {
        return context.getSharedPreferences(IS_CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }



}
