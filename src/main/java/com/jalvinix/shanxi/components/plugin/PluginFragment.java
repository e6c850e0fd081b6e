/*
 * Shows the plugin catalog for the cached gateway, marks which plugins the user has installed, and
 * drives install, uninstall, start and stop requests through the presenter. Almost every step goes
 * through mHandler: onResume calls initDData, which posts 0 to fetch the catalog. showAllPlugins
 * then posts 1 to fetch the user's plugins, and showAllUserPlugins merges their state and posts 2
 * to render the grid. An action click posts 3 or 10 to send a request. Status polling repeats
 * through 4 or 11, and 5 reloads everything once an action succeeds. installedList,
 * currentPosition, the poll counters and the text of pluginTv are shared state that the callbacks
 * and click handler read to decide what to do next.
 */
package com.jalvinix.shanxi.components.plugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components.equipments.adapter.BlackAdapter;
import com.jalvinix.shanxi.components.plugin.adapter.PluginAdapter;
import com.jalvinix.shanxi.components.plugin.appcomponent.DaggerPlugincomponent;
import com.jalvinix.shanxi.components.plugin.bean.AllFreePluginBean;
import com.jalvinix.shanxi.components.plugin.presenter.IPluginContract;
import com.jalvinix.shanxi.components.plugin.presenter.PluginPresenterImpl;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives presenter results through the IPluginContract.View callbacks; the injected mPresenter
 * sends the requests.
 */
public class PluginFragment extends BaseMethodsFragment<PluginPresenterImpl> implements IPluginContract.View {
    @Bind(R.id.plugin_progress)
    ProgressBar pluginProgress;
    @Bind(R.id.plugin_nodata_iv)
    ImageView pluginNodataIv;
    @Bind(R.id.plugin_nodata_tv)
    TextView pluginNodataTv;
    @Bind(R.id.plugin_nodata_ll)
    LinearLayout pluginNodataLl;
    @Bind(R.id.plugin_tv)
    TextView pluginTv;
    @Bind(R.id.plugin_title)
    TextView pluginTitle;
    @Bind(R.id.plugin_bottom_tv)
    TextView pluginBottomTv;

    /**
     * After dealPluginData this is the catalog's own rows list, so states merged by
     * showAllUserPlugins show up here; handler cases index it with currentPosition.
     */
    List<AllFreePluginBean.DataBean.RowsBean> installedList;
    @Bind(R.id.plugin_uninstalled_rv)
    RecyclerView pluginInstalledRv;
    /**
     * Replaced with a new instance by each dealPluginData; initDData reattaches whichever instance
     * is current.
     */
    PluginAdapter adapter;
    @Bind(R.id.plugin_detail_tv)
    TextView pluginDetailTv;
    @Bind(R.id.plugin_detail_version_tv)
    TextView pluginDetailVersionTv;
    @Bind(R.id.plugin_btn_fl)
    LinearLayout pluginBtnFl;
    /**
     * Set after a successful install or uninstall so the next initDData hides the button row until
     * changeStatus shows it again.
     */
    private boolean isRefreshBtn;
    /**
     * Catalog response kept from showAllPlugins; showAllUserPlugins writes user state into its
     * rows in place.
     */
    private AllFreePluginBean allFreePluginBean;
    @Bind(R.id.plugin_runstatus_tv)
    TextView pluginRunstatusTv;
    @Bind(R.id.plugin_stopstatus_tv)
    TextView pluginStopstatusTv;
    @Bind(R.id.plugin_hasdata_ll)
    LinearLayout pluginHasdataLl;
    @Bind(R.id.plugin_ll)
    LinearLayout pluginLl;
    /**
     * Records the last action started from the progress bar (1 install, 2 uninstall) so
     * onBaseHttpError knows which label to restore.
     */
    private int signAct = 0;
    /**
     * Index of the selected plugin; reloads keep it, so the same index is reselected after an
     * action refreshes the list.
     */
    private int currentPosition = 0;
    /**
     * Counts install status polls; reset on each install click and capped in showGetInstallInfo.
     */
    private int installNum = 0;
    /**
     * Counts successful uninstall status polls; showUnInstallInfo turns it into progress.
     */
    private int unInstallNum = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plugin, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {


    }

    @Override
    public void onResume() {
        super.onResume();
        ((PluginActivity)mContext).rightIv.setVisibility(View.GONE);
        // Loads plugins only when the cached initStatus is not "1". Otherwise the no-data panel
        // shows one of two messages, chosen by initStatus_isBind.
        if (!sp.getCacheInfo(mContext,"initStatus").equals("1")){
            initDData();
            pluginNodataLl.setVisibility(View.GONE);
            pluginHasdataLl.setVisibility(View.VISIBLE);
        }else if (sp.getCacheInfo(mContext,"initStatus").equals("1") && sp.getCacheInfo(mContext,"initStatus_isBind").equals("1")){
            pluginNodataLl.setVisibility(View.VISIBLE);
            pluginHasdataLl.setVisibility(View.GONE);
            pluginNodataIv.setImageResource(R.mipmap.eq_result_no);
            pluginNodataTv.setText("您的网关已被绑定\n只有绑定的账号才能安装使用插件功能");
        }else {
            pluginNodataLl.setVisibility(View.VISIBLE);
            pluginHasdataLl.setVisibility(View.GONE);
            pluginNodataIv.setImageResource(R.mipmap.eq_result_no);
            pluginNodataTv.setText("插件功能只有绑定账户可以操作哦~");
        }
    }

    /**
     * Runs on each resume in the enabled branch and again through message 5 after each successful
     * action. It clears progress, reattaches the current adapter, and hides the buttons after a
     * refresh-triggering action.
     */
    private void initDData() {
        pluginProgress.setProgress(0);
        pluginInstalledRv.setAdapter(adapter);
        if (isRefreshBtn){
            pluginBtnFl.setVisibility(View.GONE);
            isRefreshBtn = false;
        }

        // Posting instead of calling lets the catalog request run after onResume returns, on the
        // handler's thread.
        mHandler.sendEmptyMessage(0);
    }
    /**
     * Creates an empty list and adapter up front so initDData has an adapter to attach before any
     * data arrives.
     */
    @Override
    protected void initData() {
        installedList = new ArrayList<>();
        adapter = new PluginAdapter(installedList, mContext);
    }

    @Override
    protected void setUpView() {

    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPlugincomponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showAllPlugins(AllFreePluginBean allFreePluginBean) {
        this.allFreePluginBean = allFreePluginBean;
        // The chain continues only when the code is "0001" and the total is positive; otherwise no
        // user-plugin request or render follows.
        if (allFreePluginBean.getCode().equals("0001") && allFreePluginBean.getData().getTotal() >0){
            mHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public void showAllUserPlugins(AllFreePluginBean freeServiceMsgBean) {
        // For each catalog row, finds the first user row with the same code and copies its imgUrl
        // and state. For example, with catalog codes A, B, C and a user list holding only B, only
        // B changes and A and C keep their catalog values.
        if (freeServiceMsgBean.getData().getRows().size()>0){
            for (int i = 0;i<allFreePluginBean.getData().getRows().size();i++){
                for (int j = 0;j < freeServiceMsgBean.getData().getRows().size();j++){
                    if (freeServiceMsgBean.getData().getRows().get(j).getCode().equals(allFreePluginBean.getData().getRows().get(i).getCode())){
                        allFreePluginBean.getData().getRows().get(i).setImgUrl(freeServiceMsgBean.getData().getRows().get(j).getImgUrl());
                        allFreePluginBean.getData().getRows().get(i).setState(freeServiceMsgBean.getData().getRows().get(j).getState());
                        break;
                    }
                }
            }
        }
        // Rendering is posted whether or not any rows matched, including when the user list is
        // empty.
        mHandler.sendEmptyMessage(2);

    }

    @Override
    public void showReqInstall(String s) {
        // A result of "1" means the request was accepted and the first status poll goes out at
        // once; any other value is shown as the toast text.
        if (s.equals("1")){
            pluginTv.setText("发起安装请求成功");
            mHandler.sendEmptyMessage(4);
        }else {
            dismissDialog();
            CommonToast.makeText(mContext,s);
        }
    }

    @Override
    public void showGetInstallInfo(String s, String state, double percent) {
        // Each call counts one poll. The 90th poll fails the install, which is roughly three
        // minutes of 2-second waits plus request time.
        installNum+=1;
        if (installNum < 90 ){
            if (s.equals("1")){
                if (state.equals("DOWNLOADING")){
                    // Progress stuck at exactly 0 still polls through the 13th call; from the 14th
                    // (about 26 seconds in) it is treated as a failed install.
                    if (percent == 0 && installNum >=14){
                        pluginProgress.setProgress(0);
                        dismissDialog();
                        CommonToast.makeText(mContext, "安装失败，点击再次安装");
                        pluginTv.setText("安装");

                    }else {
                        pluginTv.setText("下载中,请稍等...");
                        Message message = new Message();
                        message.what = 4;
                        mHandler.sendMessageDelayed(message,2000);
                        // The percentage is truncated, so 37.8 shows as 37.
                        pluginProgress.setProgress((int) percent);
                    }
                }else if (state.equals("SUCCESS")){
                    dismissDialog();
                    pluginProgress.setProgress(100);
                    pluginTv.setText("安装成功");
                    // The reload is delayed 500 ms, so the full bar and the success text stay
                    // visible briefly before initDData clears them.
                    isRefreshBtn = true;
                    Message message = new Message();
                    message.what = 5;
                    mHandler.sendMessageDelayed(message,500);
                }else if (state.equals("INSTALLING")){
                    pluginProgress.setProgress((int) percent);
                    pluginTv.setText("安装中,请稍等...");
                    Message message = new Message();
                    message.what = 4;
                    mHandler.sendMessageDelayed(message,2000);
                }else {
                    pluginProgress.setProgress(0);
                    dismissDialog();
                    CommonToast.makeText(mContext, "安装失败，点击再次安装");
                    pluginTv.setText("安装");
                }

            }else {
                pluginProgress.setProgress(0);
                dismissDialog();
                CommonToast.makeText(mContext, "安装失败，点击再次安装");
                pluginTv.setText("安装");
            }
        }else {
            pluginProgress.setProgress(0);
            dismissDialog();
            CommonToast.makeText(mContext, "安装失败，点击再次安装");
            pluginTv.setText("安装");
        }

    }

    @Override
    public void showReqUnInstall(String s) {
        // An accepted uninstall starts status polling 2 seconds later through message 11.
        if (s.equals("1")){
            pluginTv.setText("发起卸载请求成功");
            mHandler.sendEmptyMessageDelayed(11,2000);
        }else {
            dismissDialog();
            CommonToast.makeText(mContext,s);
        }
    }

    @Override
    public void showReqStart(String s) {
        // The dialog closes either way; on success the reload redraws the run and stop buttons
        // from fresh state.
        dismissDialog();
        if (s.equals("1")){
            mHandler.sendEmptyMessage(5);
        }else {
            CommonToast.makeText(mContext,"运行失败，请点击重试");
        }
    }

    @Override
    public void showReqStop(String s) {
        dismissDialog();
        if (s.equals("1")){
            mHandler.sendEmptyMessage(5);
        }else {
            CommonToast.makeText(mContext,"停止失败，请点击重试");
        }
    }

    @Override
    public void showUnInstallInfo(String s) {
        // Progress comes from the poll count, not from the response: polls 1 to 4 show 20, 40, 60
        // and 80, and the 5th declares success at 100, about ten seconds after acceptance.
        if (s.equals("1")){
            unInstallNum += 1;
            if (unInstallNum < 5 ){
                pluginTv.setText("正在卸载中,请稍等~");
                mHandler.sendEmptyMessageDelayed(11,2000);
                pluginProgress.setProgress(unInstallNum*20);
            }else {
                dismissDialog();
                pluginProgress.setProgress(100);
                pluginTv.setText("卸载成功");
                isRefreshBtn = true;
                Message message = new Message();
                message.what = 5;
                mHandler.sendMessageDelayed(message,500);
            }
        }else {
            // Any non-"1" status stops polling and restores the uninstall label so the next tap
            // retries.
            pluginProgress.setProgress(0);
            dismissDialog();
            CommonToast.makeText(mContext, "卸载失败，点击再次卸载");
            pluginTv.setText("卸载");
        }
    }

    /**
     * Builds the grid from the merged catalog, selects the plugin at currentPosition and installs
     * the item click handler.
     */
    private void dealPluginData() {
        pluginLl.setVisibility(View.VISIBLE);
        installedList = new ArrayList<>();
        installedList = allFreePluginBean.getData().getRows();
        // Up to 5 rows fit one grid row, so the height is fixed to dimen y225. From 6 to 10 rows
        // use two rows at natural height; for example, 7 rows show as 5 and 2.
        if (installedList.size() <= 5){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5);
            pluginInstalledRv.setLayoutManager(gridLayoutManager);
            pluginInstalledRv.setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.y225)));
        }else if (installedList.size() > 5 && installedList.size() <=10){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5);
            pluginInstalledRv.setLayoutManager(gridLayoutManager);
        }else {
            // VERTICAL is already GridLayoutManager's default orientation, so this differs from
            // the branch above only in spelling.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,5,GridLayoutManager.VERTICAL,false);
            pluginInstalledRv.setLayoutManager(gridLayoutManager);
        }
        adapter = new PluginAdapter(installedList, mContext);
        pluginInstalledRv.setAdapter(adapter);
        // Selects the remembered index before any click, so the detail panel is filled right after
        // rendering.
        initFristView();
        //设置item的点击监听
        adapter.setOnItemClickListener(new BlackAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Clears leftover progress from a previous action before switching to the clicked
                // plugin.
                pluginProgress.setProgress(0);
                currentPosition = postion;
                changeStatus(currentPosition);
            }
        });
    }

    private void initFristView() {
        // changeStatus indexes installedList, so it is called only when at least one row exists.
        if (installedList.size() > 0){
            changeStatus(currentPosition);
        }
    }

    private void changeStatus(int position) {
        // Lets long detail text scroll inside its TextView, and highlights the chosen grid item.
        pluginDetailTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        pluginBtnFl.setVisibility(View.VISIBLE);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        // Empty fields are skipped, so a plugin with an empty name, type or version keeps showing
        // the previous plugin's value.
        if (!CommonUtils.isEmpty(installedList.get(position).getTypeName())){
            pluginDetailTv.setText(installedList.get(position).getTypeName());
        }
        if (!CommonUtils.isEmpty(installedList.get(position).getName())){
            pluginTitle.setText(installedList.get(position).getName());
        }
        if (!CommonUtils.isEmpty(installedList.get(position).getVersion())){
            pluginDetailVersionTv.setText(installedList.get(position).getVersion());
        }
        //无论显示安装卸载还是运行停止只看getInstallState()。0-未安装 1-已安装 getState() 1-运行 2-停止
        if (installedList.get(position).getInstallState()==0){//未安装
            installStatus();
        }else if (installedList.get(position).getInstallState()==1){//已安装
            // If the plugin is installed but its state is neither 1 nor 2, no mode method runs and
            // the buttons keep their previous labels.
            if (installedList.get(position).getState() == 1){
                runStatus();
            }else if (installedList.get(position).getState() == 2){
                stopStatus();
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Removes pending delayed polls and reloads before the views are unbound, so no queued
        // message touches an unbound view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.plugin_progress, R.id.plugin_runstatus_tv, R.id.plugin_stopstatus_tv,R.id.plugin_nodata_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plugin_progress:
                // pluginTv's current text picks the action. It reads install or uninstall only
                // after a mode method or a failure path has set it, so taps during progress
                // messages do nothing.
                if (!CommonUtils.isFastDoubleClick()){
                    if (pluginTv.getText().toString().trim().equals("安装")){
                        signAct = 1;
                        mHandler.sendEmptyMessage(3);
                        // The counter reset happens before the queued message is handled, because
                        // that runs only after this click returns.
                        installNum = 0;
                        pluginBottomTv.setText("安装中请不要退出程序");
                    }else if (pluginTv.getText().toString().trim().equals("卸载")){
                        signAct = 2;
                        // The action name rides in msg.obj; case 10 forwards it to reqUnInstall,
                        // and Start and Stop reuse the same case.
                        Message message = mHandler.obtainMessage(10,"Uninstall");
                        mHandler.sendMessage(message);
                        unInstallNum = 0;
                        pluginBottomTv.setText("卸载中请不要退出程序");
                    }
                }
                break;
            case R.id.plugin_runstatus_tv:
                if (!CommonUtils.isFastDoubleClick()){
                    // The run text is set by stopStatus; runStatus sets a different label and
                    // disables this view.
                    if (pluginRunstatusTv.getText().toString().trim().equals("运行")){
                        Message message = mHandler.obtainMessage(10,"Start");
                        mHandler.sendMessage(message);
                    }else {
                        CommonToast.makeText(mContext,"插件正处于运行状态!");
                    }
                }
                break;
            case R.id.plugin_stopstatus_tv:
                if (!CommonUtils.isFastDoubleClick()){
                    if (pluginStopstatusTv.getText().toString().trim().equals("停止")){
                        Message message = mHandler.obtainMessage(10,"Stop");
                        mHandler.sendMessage(message);
                    }else {
                        CommonToast.makeText(mContext,"插件正处于停止状态!");
                    }
                }
                break;
        }
    }

    /**
     * Anonymous Handler built with the no-argument constructor, bound to the looper of the thread
     * that creates the fragment. The codes are: 0 catalog, 1 user plugins, 2 render, 3 install
     * request, 4 install poll, 5 reload, 10 action request, 11 uninstall poll. Each network case
     * is skipped when showNetNone() returns -1.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if (showNetNone() != -1){
                        showDialog();
                        String mac = sp.getCacheInfo(mContext, "MAC");
                        String username = sp.getLoginInfo(mContext, "username");
                        // Asks for page "1" with page size "10" and an empty keyword.
                        String currPage = "1";
                        String pageSize = "10";
                        String keyword = "";
                        mPresenter.getAllPlugins(mac,username,currPage,pageSize,keyword);
                    }
                    break;
                case 1:
                    if (showNetNone() != -1){
                        String mac = sp.getCacheInfo(mContext, "MAC");
                        String username1 = sp.getLoginInfo(mContext, "username");
                        String offset = "1";
                        String limit = "10";
                        // Requests the user's plugins with offset "1", limit "10" and areaIds "1".
                        String areaIds = "1";
                        mPresenter.getAllUserPlugins(mac,username1,offset,limit,areaIds);
                    }
                    break;
                case 2:
                    dealPluginData();
                    break;
                case 3:
                    if (showNetNone() != -1){
                        // Uses a dialog the user cannot cancel while the install request is sent.
                        showDialogNoCancel();
                        String mac = sp.getCacheInfo(mContext, "MAC");
                        String username2 = sp.getLoginInfo(mContext, "username");
                        String context = sp.getCacheInfo(mContext, "Sn");
                        String pluginVersion = "";
                        String pluginCode = "";
                        // A null version or code from the row is sent as an empty string.
                        if (installedList.get(currentPosition).getVersion()!=null){
                            pluginVersion = installedList.get(currentPosition).getVersion();
                        }
                        if (installedList.get(currentPosition).getCode()!=null){
                            pluginCode = installedList.get(currentPosition).getCode();
                        }
                        mPresenter.reqInstall(mac,username2,context,pluginVersion,pluginCode);
                    }
                    break;
                case 4:
                    if (showNetNone() != -1){
                        String mac = sp.getCacheInfo(mContext, "MAC");
                        String username2 = sp.getLoginInfo(mContext, "username");
                        String context = sp.getCacheInfo(mContext, "Sn");
                        String pluginCode = "";
                        if (installedList.get(currentPosition).getCode()!=null){
                            pluginCode = installedList.get(currentPosition).getCode();
                        }
                        mPresenter.getInstallInfo(mac,username2,context,pluginCode);
                    }
                    break;
                case 5:
                    initDData();
                    break;
                case 10:
                    if (showNetNone() != -1){
                        showDialogNoCancel();
                        String mac = sp.getCacheInfo(mContext, "MAC");
                        String username2 = sp.getLoginInfo(mContext, "username");
                        String context = sp.getCacheInfo(mContext, "Sn");
                        String pluginCode = "";
                        if (installedList.get(currentPosition).getCode()!=null){
                            pluginCode = installedList.get(currentPosition).getCode();
                        }
                        // The action string placed in obj by onViewClicked.
                        String action = (String) msg.obj;
                        mPresenter.reqUnInstall(mac,username2,context,pluginCode,action);
                    }
                    break;
                case 11:
                    if (showNetNone() != -1){
                        String mac = sp.getCacheInfo(mContext, "MAC");
                        String username2 = sp.getLoginInfo(mContext, "username");
                        String pluginCode = "";
                        if (installedList.get(currentPosition).getCode()!=null){
                            pluginCode = installedList.get(currentPosition).getCode();
                        }
                        mPresenter.getUnInstallInfo(mac,username2,pluginCode);
                    }
                    break;
            }
        }
    };

    /**
     * Install mode: uses the install bar drawable, sets the install label and hides both run and
     * stop buttons.
     */
    public void installStatus(){
        pluginProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.install_progress_bg));
        pluginTv.setText("安装");
        pluginRunstatusTv.setVisibility(View.GONE);
        pluginStopstatusTv.setVisibility(View.GONE);
    }

    /**
     * Running mode: the run button is disabled and shows its running text, while the stop button
     * is enabled with the stop text that onViewClicked checks.
     */
    public void runStatus(){
        pluginProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.uninstall_progress_bg));
        pluginTv.setText("卸载");
        pluginRunstatusTv.setVisibility(View.VISIBLE);
        pluginRunstatusTv.setText("运行中");
        pluginRunstatusTv.setTextColor(mContext.getResources().getColor(R.color.base_black_tv));
        pluginRunstatusTv.setBackgroundResource(R.mipmap.plugin_runing);
        pluginRunstatusTv.setEnabled(false);
        pluginStopstatusTv.setVisibility(View.VISIBLE);
        pluginStopstatusTv.setText("停止");
        pluginStopstatusTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        pluginStopstatusTv.setBackgroundResource(R.mipmap.plugin_stop);
        pluginStopstatusTv.setEnabled(true);
    }
    /**
     * Stopped mode mirrors runStatus: run is enabled with the text onViewClicked checks, and stop
     * is disabled.
     */
    public void stopStatus(){
        pluginProgress.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.uninstall_progress_bg));
        pluginTv.setText("卸载");
        pluginRunstatusTv.setVisibility(View.VISIBLE);
        pluginRunstatusTv.setText("运行");
        pluginRunstatusTv.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        pluginRunstatusTv.setBackgroundResource(R.mipmap.plugin_run);
        pluginRunstatusTv.setEnabled(true);
        pluginStopstatusTv.setVisibility(View.VISIBLE);
        pluginStopstatusTv.setText("已停止");
        pluginStopstatusTv.setTextColor(mContext.getResources().getColor(R.color.base_black_tv));
        pluginStopstatusTv.setBackgroundResource(R.mipmap.plugin_stoping);
        pluginStopstatusTv.setEnabled(false);
    }

    @Override
    public void dismissDialog() {
        // Also clears the bottom warning that an install or uninstall click sets.
        super.dismissDialog();
        pluginBottomTv.setText("");
    }

    @Override
    public void onBaseHttpError(String msg) {
        super.onBaseHttpError(msg);
        // After the base handling, restores the retry label for the action recorded in signAct;
        // with 0, only the base behavior runs.
        if (signAct == 1){
            pluginProgress.setProgress(0);
            dismissDialog();
            CommonToast.makeText(mContext, msg);
            pluginTv.setText("安装");
        }else if (signAct == 2){
            pluginProgress.setProgress(0);
            dismissDialog();
            CommonToast.makeText(mContext, msg);
            pluginTv.setText("卸载");
        }
    }
}
