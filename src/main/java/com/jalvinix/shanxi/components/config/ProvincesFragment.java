/*
 * Lets the user pick a province during first-time setup, either from nine fixed buttons or by
 * opening a full list. Each button writes a display name and a three-letter code into fields and
 * into the shared cache under "ProvinceName" and "ProvinceCode". It highlights the chosen button
 * after resetting all nine. On resume the cached name decides which button is highlighted, and the
 * cached code, or "BEJ" when absent, becomes the current code. The next button copies both values
 * to the cache and replaces the container with LoIDFragment, passing the code as an argument. When
 * the fragment is destroyed, both cache keys are cleared.
 */
package com.jalvinix.shanxi.components.config;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;

/**
 * Relies on sp, mContext and mFragmentTransaction inherited from BaseFragment, and assumes its
 * host is a ConfigActivity.
 */
public class ProvincesFragment extends BaseFragment {

    /**
     * Bound by the generated ViewBinder; valid only between onCreateView and onDestroyView.
     */
    @Bind(R.id.config_bind_et_id)
    TextView mConfigBindEtId;
    @Bind(R.id.btn_more)
    ImageView mBtnMore;
    @Bind(R.id.set_provinces_01)
    TextView mSetProvinces01;
    @Bind(R.id.set_provinces_02)
    TextView mSetProvinces02;
    @Bind(R.id.set_provinces_03)
    TextView mSetProvinces03;
    @Bind(R.id.set_provinces_04)
    TextView mSetProvinces04;
    @Bind(R.id.set_provinces_05)
    TextView mSetProvinces05;
    @Bind(R.id.set_provinces_06)
    TextView mSetProvinces06;
    @Bind(R.id.set_provinces_07)
    TextView mSetProvinces07;
    @Bind(R.id.set_provinces_08)
    TextView mSetProvinces08;
    @Bind(R.id.set_provinces_09)
    TextView mSetProvinces09;
    @Bind(R.id.provinces_next)
    Button mNext;
    /**
     * Current selection; starts empty but is overwritten in every onResume, so it is set before
     * the next button can be pressed.
     */
    private String provincesName = "";
    private String provincesCode = "";
    @Bind(R.id.set_provinces_ll)
    LinearLayout setProvincesLl;

    /**
     * Inflates the layout and binds views before onViewCreated runs, which needs mNext to be
     * non-null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout parameters from a parent container are not applied
        // to the root view.
        View view = View.inflate(mContext, R.layout.fragment_provinces_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 注入
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

    }

    /**
     * Installs the next-button listener here, not through an OnClick annotation, which is why the
     * ViewBinder leaves mNext without a listener.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown name is checked after filterBlankSpace, so text made only of spaces
                // counts as empty and the tap does nothing.
                if (!TextUtils.isEmpty(CommonUtils.filterBlankSpace(mConfigBindEtId.getText().toString()))) {
                    // The current fields are saved again here because onResume may have loaded
                    // them from the cache or from the "BEJ" default rather than from a button tap.
                    sp.saveCacheInfo(mContext, "ProvinceName", provincesName);
                    sp.saveCacheInfo(mContext, "ProvinceCode", provincesCode);
                    // Reuses the inherited transaction field; each tap starts a fresh transaction,
                    // so no earlier one is committed twice.
                    mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    LoIDFragment fragment = new LoIDFragment();
                    Bundle bundle = new Bundle();
                    // The code, not the display name, goes to the next step under the "Provinces"
                    // key.
                    bundle.putString("Provinces", provincesCode);
                    fragment.setArguments(bundle);
                    // Adding to the back stack keeps this fragment restorable, so pressing back
                    // returns here and onResume re-reads the cache.
                    mFragmentTransaction.replace(R.id.base_fl_continer, fragment).addToBackStack("LoIDFragment").commit();
                }
            }
        });
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Handles the nine province buttons and the list row; every button branch follows the same
     * order: set text, fields and cache, enable next, clear all highlights, then highlight itself.
     */
    @OnClick({R.id.set_provinces_01, R.id.set_provinces_02, R.id.set_provinces_03, R.id.set_provinces_04, R.id.set_provinces_05, R.id.set_provinces_06, R.id.set_provinces_07, R.id.set_provinces_08, R.id.set_provinces_09, R.id.set_provinces_ll})
    public void onClick(View view) {
        // Any id not listed falls through to default and changes nothing.
        switch (view.getId()) {
            case R.id.set_provinces_01:
                // The displayed text is the value the next button later tests for emptiness.
                mConfigBindEtId.setText("北京市");
                provincesName = "北京市";
                provincesCode = "BEJ";
                // Writing the cache right away means onResume restores this choice after a round
                // trip to another fragment, even without pressing next.
                sp.saveCacheInfo(mContext, "ProvinceName", "北京市");
                sp.saveCacheInfo(mContext, "ProvinceCode", "BEJ");
                // Re-enabling here is harmless because onResume already enables the button; it
                // also restores the active background.
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                // Must run before highlighting the tapped button, or resetting all nine would also
                // undo its white text and focus shape.
                emptySelectedState();
                // getColor(int) on Resources is deprecated on newer API levels but still returns
                // the color.
                mSetProvinces01.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces01.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_02:
                mConfigBindEtId.setText("天津市");
                provincesName = "天津市";
                provincesCode = "TAJ";
                sp.saveCacheInfo(mContext, "ProvinceName", "天津市");
                sp.saveCacheInfo(mContext, "ProvinceCode", "TAJ");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces02.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces02.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_03:
                mConfigBindEtId.setText("上海市");
                provincesName = "上海市";
                provincesCode = "SHH";
                sp.saveCacheInfo(mContext, "ProvinceName", "上海市");
                sp.saveCacheInfo(mContext, "ProvinceCode", "SHH");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces03.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces03.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_04:
                mConfigBindEtId.setText("山东省");
                provincesName = "山东省";
                provincesCode = "SHD";
                sp.saveCacheInfo(mContext, "ProvinceName", "山东省");
                sp.saveCacheInfo(mContext, "ProvinceCode", "SHD");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces04.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces04.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_05:
                mConfigBindEtId.setText("山西省");
                provincesName = "山西省";
                provincesCode = "SHX";
                sp.saveCacheInfo(mContext, "ProvinceName", "山西省");
                sp.saveCacheInfo(mContext, "ProvinceCode", "SHX");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces05.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces05.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_06:
                mConfigBindEtId.setText("河南省");
                provincesName = "河南省";
                provincesCode = "HEN";
                sp.saveCacheInfo(mContext, "ProvinceName", "河南省");
                sp.saveCacheInfo(mContext, "ProvinceCode", "HEN");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces06.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces06.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_07:
                mConfigBindEtId.setText("河北省");
                provincesName = "河北省";
                provincesCode = "HEB";
                sp.saveCacheInfo(mContext, "ProvinceName", "河北省");
                sp.saveCacheInfo(mContext, "ProvinceCode", "HEB");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces07.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces07.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_08:
                mConfigBindEtId.setText("辽宁省");
                provincesName = "辽宁省";
                provincesCode = "LIA";
                sp.saveCacheInfo(mContext, "ProvinceName", "辽宁省");
                sp.saveCacheInfo(mContext, "ProvinceCode", "LIA");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces08.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces08.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            case R.id.set_provinces_09:
                mConfigBindEtId.setText("陕西省");
                provincesName = "陕西省";
                provincesCode = "SHA";
                sp.saveCacheInfo(mContext, "ProvinceName", "陕西省");
                sp.saveCacheInfo(mContext, "ProvinceCode", "SHA");
                mNext.setEnabled(true);
                mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                emptySelectedState();
                mSetProvinces09.setTextColor(getResources().getColor(R.color.colorWhite));
                mSetProvinces09.setBackgroundResource(R.drawable.btn_common_focus_shape);
                break;
            // Opens the full province list in the same container and keeps this fragment on the
            // back stack. On return, onResume shows whatever name the cache then holds.
            case R.id.set_provinces_ll:
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.base_fl_continer, new ProvincesListFragment()).addToBackStack("ProvincesListFragment").commit();
                break;
            default:
                break;
        }
    }

    /**
     * Puts all nine buttons back to gray text and the unfocused shape, leaving exactly zero
     * highlighted until the caller highlights one.
     */
    private void emptySelectedState() {
        mSetProvinces01.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces01.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces02.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces02.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces03.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces03.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces04.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces04.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces05.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces05.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces06.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces06.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces07.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces07.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces08.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces08.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
        mSetProvinces09.setTextColor(getResources().getColor(R.color.colortvGray));
        mSetProvinces09.setBackgroundResource(R.drawable.btn_config_pro_unfocus_shape);
    }

    /**
     * Rebuilds the view state from the cache each time the fragment becomes visible, including on
     * return from the list or from LoIDFragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each branch first checks for null so that equals is never called on a missing cache
        // value; the first matching name picks the button to highlight.
        if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("北京市")) {
            mConfigBindEtId.setText("北京市");
            mSetProvinces01.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces01.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("天津市")) {
            mConfigBindEtId.setText("天津市");
            mSetProvinces02.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces02.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("上海市")) {
            mConfigBindEtId.setText("上海市");
            mSetProvinces03.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces03.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("山东省")) {
            mConfigBindEtId.setText("山东省");
            mSetProvinces04.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces04.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("山西省")) {
            mConfigBindEtId.setText("山西省");
            mSetProvinces05.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces05.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("河南省")) {
            mConfigBindEtId.setText("河南省");
            mSetProvinces06.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces06.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("河北省")) {
            mConfigBindEtId.setText("河北省");
            mSetProvinces07.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces07.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("辽宁省")) {
            mConfigBindEtId.setText("辽宁省");
            mSetProvinces08.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces08.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("陕西省")) {
            mConfigBindEtId.setText("陕西省");
            mSetProvinces09.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces09.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else if (sp.getCacheInfo(mContext, "ProvinceName") != null && sp.getCacheInfo(mContext, "ProvinceName").equals("")) {
            mConfigBindEtId.setText("北京市");
            mSetProvinces01.setTextColor(getResources().getColor(R.color.colorWhite));
            mSetProvinces01.setBackgroundResource(R.drawable.btn_common_focus_shape);
        } else {
            mConfigBindEtId.setText(sp.getCacheInfo(mContext, "ProvinceName"));
            emptySelectedState();
        }
        // The name is taken back from the view, so it matches exactly what the user sees.
        provincesName = mConfigBindEtId.getText().toString();
        // The code is read separately from the name; a null or empty code falls back to "BEJ".
        if (sp.getCacheInfo(mContext, "ProvinceCode") != null && !sp.getCacheInfo(mContext, "ProvinceCode").equals("")) {
            provincesCode = sp.getCacheInfo(mContext, "ProvinceCode");
        } else {
            provincesCode = "BEJ";
        }
        ((ConfigActivity) mContext).setTitle("首次配置");
        ((ConfigActivity) getActivity()).home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        ((ConfigActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
        // The next button is always enabled on resume; the empty-text check in its listener is
        // what actually blocks moving on.
        mNext.setEnabled(true);
        mNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
    }

    /**
     * Unbinding here nulls every bound view, so no code after this may touch the view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void setUpView() {

    }

    /**
     * Clearing both keys makes the next instance of this fragment start from the default
     * first-button state handled in onResume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs through mContext, so it assumes the context is still usable at destroy time.
        sp.saveCacheInfo(mContext, "ProvinceName", "");
        sp.saveCacheInfo(mContext, "ProvinceCode", "");
    }
}
