/*
 * Shows a list of URL names passed in the intent under "url" and hands it back to the caller as
 * the "url" result extra whenever the user leaves. When from equals "ParModeDetailActivity", the
 * input row and the delete toggle are hidden and the add listeners are never attached, so delete
 * mode can't be entered. Otherwise the user can add validated URLs or toggle a delete mode that
 * shows a remove icon on each row. bwNames is the one list shared by the adapter, addName, the row
 * remove handler and back. Every change to it goes through refreshView, which updates visibility
 * and the toggle label and notifies the adapter.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 黑白名单网址：AddParModeActivity 中添加/删除，ParModeDetailActivity 中只查看
 */
public class AddBWNamesActivity extends BaseMethodsActivity {

    private View headerView;
    private EditText bwnamesInputEt;
    private TextView addbwnamesDeleteTv;
    private View addbwnamesShowll;
    private View bwNodataLl;

    private String from;
    private String urlFilterPolicy;
    /**
     * When true, each row shows its remove icon and the toggle reads "完成". refreshView forces it
     * back to false once the list empties.
     */
    private boolean isDeleteMode;
    /**
     * Handed directly to the adapter, so whatever is in this list is what the rows show after
     * notifyDataSetChanged. The same object is put in the result intent.
     */
    private List<String> bwNames = new ArrayList<>();
    private CommonAdapter<String> commonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bwnames);
        initStatusBarUtil(this);
        headerView = findViewById(R.id.headerView);
        bwnamesInputEt = (EditText) findViewById(R.id.bwnames_input_et);
        addbwnamesDeleteTv = (TextView) findViewById(R.id.addbwnames_delete_tv);
        addbwnamesShowll = findViewById(R.id.addbwnames_showLl);
        bwNodataLl = findViewById(R.id.bw_nodata_ll);
        TextView addbwnamesShowtv = (TextView) findViewById(R.id.addbwnames_showtv);

        from = getIntent().getStringExtra("from");
        if (getIntent().getSerializableExtra("url") != null) {
            bwNames.addAll((List<String>) getIntent().getSerializableExtra("url"));
        }
        // 网关以单个 "null" 表示空列表
        if (bwNames.size() == 1 && bwNames.get(0).contains("null")) {
            // Only a one-element list is cleared, and contains matches the substring anywhere. For
            // example, ["null"] becomes empty while ["a.com", "null"] keeps both entries.
            bwNames.clear();
        }
        String title;
        // The read-only mode reads the policy from "urlbw" and the editing mode reads it from
        // "urlFilterPolicy". In both, "1" picks whitelist wording and any other value, including
        // null, picks blacklist wording.
        if ("ParModeDetailActivity".equals(from)) {
            urlFilterPolicy = getIntent().getStringExtra("urlbw");
            title = "1".equals(urlFilterPolicy) ? "白名单列表" : "黑名单列表";
            findViewById(R.id.bwnames_et_ll).setVisibility(View.GONE);
            addbwnamesDeleteTv.setVisibility(View.GONE);
        } else {
            urlFilterPolicy = getIntent().getStringExtra("urlFilterPolicy");
            title = "1".equals(urlFilterPolicy) ? "添加白名单" : "添加黑名单";
            findViewById(R.id.bwnames_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addName();
                }
            });
            addbwnamesDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the flag changes every row's icon at once, because convert reads
                    // isDeleteMode on each rebind that refreshView triggers.
                    isDeleteMode = !isDeleteMode;
                    refreshView();
                }
            });
        }
        addbwnamesShowtv.setText("1".equals(urlFilterPolicy) ? "已添加白名单" : "已添加黑名单");
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        setHeaderTitle(headerView, title, Constants.Position.CENTER, null);

        RecyclerView bwnamesRv = (RecyclerView) findViewById(R.id.bwnames_rv);
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bwnamesRv.setLayoutManager(linearLayoutManager);
        commonAdapter = new CommonAdapter<String>(mContext, R.layout.item_addbwnames_rv, bwNames) {
            @Override
            protected void convert(ViewHolder holder, String name, final int position) {
                holder.setText(R.id.text, name);
                holder.setVisible(R.id.iv, isDeleteMode);
                holder.setOnClickListener(R.id.iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position was captured at bind time. It stays correct because every
                        // removal calls refreshView, which rebinds all rows with fresh positions.
                        bwNames.remove(position);
                        refreshView();
                    }
                });
            }
        };
        bwnamesRv.setAdapter(commonAdapter);
        refreshView();
    }

    private void addName() {
        // Repeat taps inside the CommonUtils double-click window are ignored.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        // The input is trimmed and then passed through filterBlankSpace before any check, so the
        // filtered value is the one validated, compared and stored.
        String url = CommonUtils.filterBlankSpace(bwnamesInputEt.getText().toString().trim());
        // Checks run in order and the first failure wins. The 128-entry cap comes before the
        // empty, format and duplicate checks, so a full list reports the limit even for empty
        // input. Duplicates are found by exact string match, so "a.com" and "A.com" are both
        // accepted.
        if (bwNames.size() >= 128) {
            CommonToast.makeText(mContext, "网址数量已达上限");
        } else if (CommonUtils.isEmpty(url)) {
            CommonToast.makeText(mContext, "url不能为空");
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            CommonToast.makeText(mContext, "请检查输入网址格式");
        } else if (bwNames.contains(url)) {
            CommonToast.makeText(mContext, "该网址已存在");
        } else {
            bwNames.add(url);
            bwnamesInputEt.setText("");
            refreshView();
        }
    }

    private void refreshView() {
        // Leaving delete mode when the list empties keeps the toggle from reading "完成" with
        // nothing left to delete.
        if (bwNames.size() == 0) {
            isDeleteMode = false;
        }
        addbwnamesShowll.setVisibility(bwNames.size() > 0 ? View.VISIBLE : View.GONE);
        // The no-data placeholder appears only in read-only mode. In editing mode an empty list
        // just hides the list section.
        bwNodataLl.setVisibility(bwNames.size() == 0 && "ParModeDetailActivity".equals(from) ? View.VISIBLE : View.GONE);
        addbwnamesDeleteTv.setText(isDeleteMode ? "完成" : "删除");
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 返回时把网址列表交给调用方
     */
    private void back() {
        Intent intent = new Intent();
        // The caller receives the current contents, including any deletions, whether the user
        // leaves through the header icon or the system back key.
        intent.putExtra("url", (Serializable) bwNames);
        setResult(RESULT_OK, intent);
        hideKeyboard();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key through back means that exit also returns the list instead
        // of finishing without a result.
        back();
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
