/*
 * Lets the user build a time-and-URL filtering template and submit it through the presenter. The
 * screen keeps up to four time rows in timeViews in step with four fixed slots in duration. Slot i
 * holds the map that AddTimeSetActivity returned for row i, and an empty map means that row is not
 * set. Black and white URL lists are kept separately and edited in AddBWNamesActivity, and only
 * the list matching urlFilterPolicy is sent. The title-bar button validates the input and calls
 * setMode, and the presenter answers through showSetMode or showSetTemplateUltralimit.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.ParTimeSetBean;
import com.jalvinix.shanxi.components.equipments.presenter.AddParModeImpl;
import com.jalvinix.shanxi.components.equipments.presenter.IAddParModeContract;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.NameLengthFilter;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.materialview.RadioButton;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * The presenter is typed AddParModeImpl. Views are bound by ButterKnife in onCreate, so the bound
 * fields are null before that call.
 */
public class AddParModeActivity extends BaseMethodsActivity<AddParModeImpl> implements IAddParModeContract.View {

    @Bind(R.id.addmode_name_tv)
    TextView addmodeNameTv;
    @Bind(R.id.addmode_bw_tv)
    TextView addmodeBwTv;
    @Bind(R.id.addmode_addbw_tv1)
    TextView addmodeAddbwTv1;
    @Bind(R.id.addmode_addbw_tv2)
    TextView addmodeAddbwTv2;
    @Bind(R.id.addmode_url_cb)
    SwitchButton addmodeUrlCb;
    @Bind(R.id.addmode_urlopen_ll)
    LinearLayout addmodeUrlopenLl;
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.addmode_time_rv)
    RecyclerView addmodeTimeRv;
    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter<ParTimeSetBean> mAdapter;
    /**
     * Holds one entry per visible time row, between one and four, with the bounds enforced in
     * onViewClicked; index i matches duration slot i.
     */
    private List<ParTimeSetBean> timeViews = new ArrayList<>();
    private List<String> blackNames; //黑名单网址列表
    private List<String> whiteNames; //白名单网址列表
    private List<String> parModeNames;
    /**
     * Set to true by the back checks when any row is marked done; nothing in this class resets it,
     * so once true it stays true.
     */
    private boolean isChange;
    /**
     * Always exactly four maps, one per possible row; remove-then-add at the same index replaces a
     * slot without changing the size.
     */
    private List<Map> duration;

    String Name = "";//模板名称
    String urlFilterPolicy = "0"; //0 黑名单 1 白名单
    String urlFilterEnable = "0"; //0关闭 1开启


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: binding must come before initHeaderView uses headerView, initData fills
        // timeViews before setAdapter wraps it, and setAdapter must create mAdapter before
        // setListener attaches to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_par_mode);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        // The "names" extra supplied by the launching screen is used later to reject duplicate
        // template names.
        parModeNames = (List<String>) getIntent().getSerializableExtra("names");
        initHeaderView();
        initView();
        initData();
        setAdapter();
        setListener();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    private void initView() {
        linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addmodeTimeRv.setLayoutManager(linearLayoutManager);
    }

    /**
     * Starts with one required row marked not done and defaults the policy to the blacklist.
     */
    private void initData() {
        ParTimeSetBean parTimeSetBean = new ParTimeSetBean();
        parTimeSetBean.setIsDoneStatus("未完善");
        parTimeSetBean.setLeftContent("时间设置（必填）");
        timeViews.add(parTimeSetBean);
        urlFilterPolicy = "0";
        addmodeBwTv.setText("黑名单");
        addmodeAddbwTv1.setText("添加黑名单");
        blackNames = new ArrayList<>();
        whiteNames = new ArrayList<>();
        duration = new ArrayList<>();
        // All four slots are created up front, matching the four-row cap, so later index-based
        // remove/add calls can address any row without growing the list.
        duration.add(0, new HashedMap());
        duration.add(1, new HashedMap());
        duration.add(2, new HashedMap());
        duration.add(3, new HashedMap());
    }


    private void setAdapter() {
        // The adapter wraps the timeViews list itself, so adding or removing entries shows up
        // after notifyDataSetChanged.
        mAdapter = new CommonAdapter<ParTimeSetBean>(mContext, R.layout.par_addmode_time_item, timeViews) {
            @Override
            protected void convert(ViewHolder holder, ParTimeSetBean parTimeSetBean, int position) {
                holder.setText(R.id.item_time_leftcontent, timeViews.get(position).getLeftContent());
                holder.setText(R.id.item_time_isdone, timeViews.get(position).getIsDoneStatus());
            }
        };
        addmodeTimeRv.setAdapter(mAdapter);
    }

    private void setListener() {
        // Turning the switch on sets urlFilterEnable to "1" and reveals the URL-list section;
        // turning it off hides the section but keeps both lists.
        addmodeUrlCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    urlFilterEnable = "1";
                    addmodeUrlopenLl.setVisibility(View.VISIBLE);

                } else {
                    urlFilterEnable = "0";
                    addmodeUrlopenLl.setVisibility(View.GONE);
                }
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Sends the row index and the whole duration list; the result comes back as
                // request 300 and is written into the same slot in onActivityResult.
                Intent intent = new Intent(mContext, AddTimeSetActivity.class);
                int p = position;
                intent.putExtra("position", p);
                intent.putExtra("timelist", (Serializable) duration);
                startActivityForResult(intent, 300);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is intercepted; other keys and actions fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any row marked done counts as an edit, even if the name and switch are untouched.
            for (ParTimeSetBean bean : timeViews) {
                if (bean.getIsDoneStatus().equals("已完善")) {
                    isChange = true;
                }
            }

            // With no name shown, the switch off and no done row, leaving needs no confirmation.
            // In every other case the confirm dialog decides.
            if (CommonUtils.isEmpty(addmodeNameTv.getText().toString().trim()) && !addmodeUrlCb.isChecked() && !isChange) {
                dismissDialog();
                return super.onKeyDown(keyCode, event);
            } else {
                judgeIsChangeDialog();
            }
            // Returns without calling super so the default back handling does not close the screen
            // while the dialog is up.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initHeaderView() {
        LinearLayout title_leftBtn_ll = (LinearLayout) headerView.findViewById(R.id.title_leftBtn);
        title_leftBtn_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same unsaved-input test as onKeyDown, but calls finish directly because
                // there is no key event to pass on.
                for (ParTimeSetBean bean : timeViews) {
                    if (bean.getIsDoneStatus().equals("已完善")) {
                        isChange = true;
                    }
                }

                if (CommonUtils.isEmpty(addmodeNameTv.getText().toString().trim()) && !addmodeUrlCb.isChecked() && !isChange) {
                    dismissDialog();
                    finish();
                } else {
                    judgeIsChangeDialog();
                }
            }
        });

        TextView title_center_Tv = (TextView) headerView.findViewById(R.id.title_center_Tv);
        title_center_Tv.setVisibility(View.VISIBLE);
        title_center_Tv.setText(getResources().getString(R.string.par_addmode_title));

        LinearLayout title_right_ll = (LinearLayout) headerView.findViewById(R.id.title_rightBtn_ll);
        title_right_ll.setVisibility(View.VISIBLE);
        Button title_rightBtn = (Button) headerView.findViewById(R.id.title_rightBtn);
        title_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Double taps and a missing network stop the submit before any validation runs.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (showNetNone() == -1) {
                    return;
                }
                List<Map> postDuration = new ArrayList<>();
                // Checks the Name field, which only the name dialog's confirm button sets, not the
                // text view.
                if (CommonUtils.isEmpty(Name)) {
                    CommonToast.makeText(mContext, "请填写模板名称");
                    return;
                }
                // Slot 0 must be filled, and the check repeats each pass. Empty slots are skipped:
                // for slots [A, {}, B, {}], postDuration becomes [A, B].
                for (Map map : duration) {
                    if (duration.get(0).isEmpty()) {
                        CommonToast.makeText(mContext, "第一项时间设置为必填");
                        return;
                    }
                    if (!map.isEmpty()) {
                        postDuration.add(map);
                    }
                }
                // The dialog opened here is dismissed in showSetMode or showSetTemplateUltralimit
                // once the presenter replies.
                showDialog();
                // Sends only the list matching the current policy; the other list is kept locally
                // but not posted.
                if (urlFilterPolicy.equals("0")) {
                    mPresenter.setMode(Name, postDuration, urlFilterEnable, urlFilterPolicy, blackNames);
                    return;
                } else if (urlFilterPolicy.equals("1")) {
                    mPresenter.setMode(Name, postDuration, urlFilterEnable, urlFilterPolicy, whiteNames);
                    return;
                } else {
                    return;
                }
            }
        });
    }


    private void judgeIsChangeDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        SpannableString smg = new SpannableString("页面内容已编辑，是否离开?");
        // Colours characters 10 up to, but not including, the last one red. In this 13-character
        // message that is the two characters just before the question mark.
        smg.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 10, smg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.isTitleShow(true)
                .title("注意")
                .content(smg)
                .style(1)
                .showAnim(mBasIn)
                .btnText("否", "是")
                .show();
        // The first button only closes the dialog; the second drops all input and closes the
        // screen.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dismissDialog();
                        finish();
                    }
                });
    }


    @OnClick({R.id.addmode_bw_ll, R.id.addmode_timeadd_iv, R.id.addmode_timedel_iv, R.id.addmode_name_ll, R.id.addmode_addbw_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addmode_bw_ll:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                showBWDialog();
                break;
            case R.id.addmode_timeadd_iv:
                // The cap of four matches the four slots allocated in initData.
                if (timeViews.size() == 4) {
                    CommonToast.makeText(mContext, "只能添加四个时间设置");
                    return;
                } else {
                    ParTimeSetBean parTimeSetBean = new ParTimeSetBean();
                    parTimeSetBean.setIsDoneStatus("未完善");
                    parTimeSetBean.setLeftContent("时间设置");
                    timeViews.add(parTimeSetBean);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.addmode_timedel_iv:
                // At least one row must remain, because slot 0 is required on submit.
                if (timeViews.size() == 1) {
                    CommonToast.makeText(mContext, "至少添加一个时间设置");
                    return;
                } else {
                    // Always removes the last row. For example, with three rows the size drops to
                    // 2, so slot 2 is then cleared below.
                    timeViews.remove(timeViews.size() - 1);
                    mAdapter.notifyDataSetChanged();

                    // Replaces the removed row's slot with an empty map so a stale setting is not
                    // submitted and duration keeps four entries.
                    duration.remove(timeViews.size());
                    duration.add(timeViews.size(), new HashedMap());
                }
                break;
            case R.id.addmode_name_ll:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                showModenameDialog();
                break;
            case R.id.addmode_addbw_ll:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // Opens the URL editor with the list for the current policy; request 100 returns a
                // blacklist and 200 a whitelist, so onActivityResult knows which field to replace.
                Intent intent = new Intent(mContext, AddBWNamesActivity.class);
                intent.putExtra("urlFilterPolicy", urlFilterPolicy);
                intent.putExtra("from", "AddParModeActivity");
                if (urlFilterPolicy.equals("0")) {
                    intent.putExtra("url", (Serializable) blackNames);
                    startActivityForResult(intent, 100);
                } else if (urlFilterPolicy.equals("1")) {
                    intent.putExtra("url", (Serializable) whiteNames);
                    startActivityForResult(intent, 200);
                }
                break;
        }
    }

    /**
     * 选择黑白名单Dialog
     */
    private void showBWDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_bw_selector, null);
        final RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.b_rb);
        final RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.w_rb);
        // Preselects the radio button that matches the current policy.
        if (urlFilterPolicy.equals("0")) {
            radioButton1.setChecked(true);
        } else if (urlFilterPolicy.equals("1")) {
            radioButton2.setChecked(true);
        }


        // Makes the two buttons mutually exclusive: when one becomes checked, each button is set
        // to checked only if it is the one that fired.
        CompoundButton.OnCheckedChangeListener listener =
                new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            radioButton1.setChecked(radioButton1 == buttonView);
                            radioButton2.setChecked(radioButton2 == buttonView);
                        }
                    }
                };
        radioButton1.setOnCheckedChangeListener(listener);
        radioButton2.setOnCheckedChangeListener(listener);

        dialog.title(getResources().getString(R.string.par_addmode_bw));
        dialog.isContentShow(false)
                .contentView(view)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Confirming switches the policy and labels and shows the size of the
                        // chosen list. Both lists are kept, so switching back restores the earlier
                        // count.
                        if (radioButton1.isChecked()) {
                            dialog.dismiss();
                            urlFilterPolicy = "0";
                            addmodeBwTv.setText("黑名单");
                            addmodeAddbwTv1.setText("添加黑名单");
                            addmodeAddbwTv2.setText(String.valueOf(blackNames.size()));
                        } else if (radioButton2.isChecked()) {
                            dialog.dismiss();
                            urlFilterPolicy = "1";
                            addmodeBwTv.setText("白名单");
                            addmodeAddbwTv1.setText("添加白名单");
                            addmodeAddbwTv2.setText(String.valueOf(whiteNames.size()));
                        }
                    }
                });
    }

    private void showModenameDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView dialog_edit_tv = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText dialog_edit_et = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        dialog_edit_tv.setText(getResources().getString(R.string.visitor_name_count));
        dialog_edit_et.setHint(getResources().getString(R.string.par_addmode_name_hint));
        dialog.title(getResources().getString(R.string.par_addmode_name));

        // Limits input to 32 by NameLengthFilter's own measure; the confirm button also checks the
        // trimmed length.
        NameLengthFilter lengthFilter = new NameLengthFilter(32);
        dialog_edit_et.setFilters(new NameLengthFilter[]{lengthFilter});
        dialog_edit_et.setText(addmodeNameTv.getText().toString().trim());
        // Places the cursor after the prefilled name; an IndexOutOfBoundsException from
        // setSelection is caught and ignored, so the dialog still opens.
        try {
            dialog_edit_et.setSelection(addmodeNameTv.getText().toString().trim().length());
        } catch (IndexOutOfBoundsException e) {

        }
        dialog.isContentShow(false)
                .contentView(view)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Spaces are filtered out before the empty and length checks, so an
                        // all-blank entry is rejected as empty.
                        String modeName = CommonUtils.filterBlankSpace(dialog_edit_et.getText().toString().trim());

                        if (CommonUtils.isEmpty(modeName)) {
                            CommonToast.makeText(mContext, "请输入模板名称");
                            return;
                        }
                        // Accepts 1 to 32 characters; a name equal to any entry in parModeNames is
                        // refused, and the dialog stays open.
                        if (modeName.length() >= 1 && modeName.length() <= 32) {
                            for (String name : parModeNames) {
                                if (modeName.equals(name)) {
                                    CommonToast.makeText(mContext, "该模板名称已存在");
                                    return;
                                }
                            }
                            Name = modeName;
                            addmodeNameTv.setText(Name);
                            dialog.dismiss();
                        } else {
                            CommonToast.makeText(mContext, R.string.length132);
                            return;
                        }

                    }
                });

    }


    @Override
    public void showSetMode(boolean isSuc) {
        dismissDialog();
        if (isSuc) {
            setResult(RESULT_OK);
            CommonToast.makeText(mContext, "添加模板成功");
            finish();
        } else {
            CommonToast.makeText(mContext, "模板添加失败!");
            dismissDialog();
        }

    }


    @Override
    public void onBaseLocalError(String error) {

    }

    @Override
    public void onBaseHttpError(String error) {

    }

    @Override
    public void showSetTemplateUltralimit() {
        CommonToast.makeText(mContext, "模板最多添加8个");
        setResult(RESULT_OK);
        dismissDialog();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled return leaves the lists, slots and rows
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Replaces the blacklist with the list returned by AddBWNamesActivity and
                    // shows its size as the count.
                    blackNames = (List<String>) data.getSerializableExtra("url");
                    addmodeAddbwTv2.setText(String.valueOf(blackNames.size()));
                    break;
                case 200:
                    whiteNames = (List<String>) data.getSerializableExtra("url");
                    addmodeAddbwTv2.setText(String.valueOf(whiteNames.size()));
                    break;
                case 300:
                    boolean isDone = data.getBooleanExtra("isDone", false);
                    // The position sent with request 300 is read back here to find the row and
                    // slot to update.
                    int position = data.getIntExtra("position", -1);
                    if (isDone) {
                        String repeatDay = data.getStringExtra("repeatDayName");
                        Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
                        // Stores the returned map in the row's slot, keeping duration at four
                        // entries.
                        duration.remove(position);
                        duration.add(position, map);

                        mAdapter.notifyDataSetChanged();

                        // Removes the row bean and re-inserts it at the same index after changing
                        // its status, so the row stays in place and reads as done.
                        ParTimeSetBean parTimeSetBean = timeViews.get(position);
                        timeViews.remove(position);
                        parTimeSetBean.setIsDoneStatus("已完善");
                        timeViews.add(position, parTimeSetBean);
                        mAdapter.notifyDataSetChanged();

                    } else {//取消而未完善
                        // A return without a completed setting clears the slot and marks the row
                        // not done, so an unfinished row never counts on submit.
                        Map<String, Object> map = new HashedMap();
                        duration.remove(position);
                        duration.add(position, map);

                        mAdapter.notifyDataSetChanged();

                        ParTimeSetBean parTimeSetBean = timeViews.get(position);
                        timeViews.remove(position);
                        parTimeSetBean.setIsDoneStatus("未完善");
                        timeViews.add(position, parTimeSetBean);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }

    }
}
