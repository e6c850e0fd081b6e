/*
 * A process-wide cache that loads the city list once from the bundled asset
 * allprovincesOrder.json. It parses each JSON object into a CityBean and keeps the list sorted
 * with PinyinComparator. init must run before getCityBeanList or getSelectedCity return data;
 * getDefautBJBean calls it on its own. release drops the list, and the next init reads the asset
 * again.
 */
package com.jalvinix.shanxi.components_v2_3.data.cache;

import android.content.res.AssetManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.utils.GsonUtil;
import com.jalvinix.shanxi.components_v2_3.utils.PinyinComparator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:城市数据的缓存类
 */

public class CityAllDatasCache implements Serializable {

    private List<CityBean> cityBeanList;
    private PinyinComparator mPinyinComparator;

    private static CityAllDatasCache instance;

    private CityAllDatasCache() {
    }

    /**
     * The lock is taken only while the instance is still null; later calls return the same object
     * without locking.
     */
    public static CityAllDatasCache getInstance() {
        if (instance == null) {
            synchronized (CityAllDatasCache.class) {
                if (instance == null) {
                    instance = new CityAllDatasCache();
                }
            }
        }
        return instance;
    }

    public void init() {
        // The comparator is created before getCityData, because the sort there uses it.
        if (mPinyinComparator == null) {
            mPinyinComparator = new PinyinComparator();
        }
        // This guard stops repeated init calls from re-reading the asset; after release, or after
        // an empty asset, the next call loads again.
        if (cityBeanList==null) {
            cityBeanList = getCityData();
        }
    }

    public List<CityBean> getCityBeanList() {
        return cityBeanList;
    }

    /**
     * Returns the first city whose name equals currentCity exactly. It returns null for an empty
     * name, when the list is not loaded, or when nothing matches.
     */
    public CityBean getSelectedCity(String currentCity) {
        if (TextUtils.isEmpty(currentCity)) {
            return null;
        }

        if (cityBeanList != null) {
            for (CityBean cityBean : cityBeanList) {
                if (currentCity.equals(cityBean.getCityName())) {
                    return cityBean;
                }
            }
        }
        return null;
    }

    public CityBean getDefautBJBean() {
        if (cityBeanList==null) {
            init();
        }
        return getBJCityBean();
    }

    @Nullable
    private CityBean getBJCityBean() {
        CityBean cityBean;
        // The list is scanned for the exact name "北京市"; the result is null if that entry is
        // absent.
        for (CityBean aBeanList : cityBeanList) {
            cityBean = aBeanList;
            if ("北京市".equals(cityBean.getCityName())) {
                return cityBean;
            }
        }
        return null;
    }


    public void release() {
        if (cityBeanList != null) {
            // The list is cleared in place, so any reference a caller got from getCityBeanList
            // becomes empty as well.
            cityBeanList.clear();
        }
        cityBeanList = null;
    }


    /*
      * 获取地市数据
      */
    private List<CityBean> getCityData() {
        //解析assets下面的地市json数据
        List<CityBean> cities = null;
        try {
            cities = new ArrayList<>();
            String jsonStrOrder = getAssetsJson("allprovincesOrder.json");
            // An empty asset, which includes a read failure in getAssetsJson, returns null rather
            // than an empty list. cityBeanList then stays null.
            if (TextUtils.isEmpty(jsonStrOrder)) {
                return null;
            }
            JSONArray jsonArrayAll = new JSONArray(jsonStrOrder);

            for (int i = 0; i < jsonArrayAll.length(); i++) {
                // Elements that are not JSON objects are skipped, as are entries for which
                // GsonToBean yields null.
                JSONObject jobjItem = jsonArrayAll.optJSONObject(i);
                if (jobjItem != null) {
                    CityBean cityBean = GsonUtil.GsonToBean(jobjItem.toString(), CityBean.class);
                    if (cityBean != null) {
                        cities.add(cityBean);
                    }
                }
            }
            Collections.sort(cities, mPinyinComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }



    private String getAssetsJson(String fileName) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = MyApplication.getContext().getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line breaks; joining the lines is still valid JSON, since breaks may
            // only fall between tokens.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
