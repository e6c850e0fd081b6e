/*
 * Fetches help entries for the logged-in user with the fixed key "help" and shows them in a
 * vertical container. onCreate attaches the view, shows a progress dialog and starts the request.
 * showHelpInfo parses the rows array into TopInfoBean items and adds one view per entry, in the
 * order received. Entries typed "pic" become images loaded with Glide; any other type becomes a
 * plain text view of the content.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.appcomponent.DaggerJalvinixNetworkcomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.TopInfoBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.IJalvinixHelpContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter.JalvinixHelpPresenterImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组网帮助：按顺序显示帮助信息（图片或文字）
 */
public class HelpActivity extends BaseMethodsActivity<JalvinixHelpPresenterImpl> implements IJalvinixHelpContract.View {

    private LinearLayout helpContentLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        View headerView = findViewById(R.id.headerView);
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "组网帮助", Constants.Position.CENTER, null);
        helpContentLl = (LinearLayout) findViewById(R.id.help_content_ll);
        showDialog();
        // The second argument chooses which set of info to load; this screen always passes "help".
        mPresenter.getHelpInfo(sp.getLoginInfo(mContext, "username"), "help");
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerJalvinixNetworkcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void showHelpInfo(String result) {
        dismissDialog();
        try {
            JSONObject object = new JSONObject(result);
            List<TopInfoBean> rows = new Gson().fromJson(object.getString("rows"), new TypeToken<List<TopInfoBean>>() {
            }.getType());
            // Clearing first means a repeated callback replaces the content instead of appending
            // to it.
            helpContentLl.removeAllViews();
            for (TopInfoBean bean : rows) {
                // Written as "pic".equals so that a null type falls into the text branch instead
                // of throwing.
                if ("pic".equals(bean.getPromotionInfType())) {
                    ImageView imageView = new ImageView(mContext);
                    // Lets the view bounds follow the picture's aspect ratio, so the image height
                    // matches the loaded picture.
                    imageView.setAdjustViewBounds(true);
                    // The same default image is used while loading and when loading fails, so a
                    // broken URL still leaves a visible image.
                    Glide.with(mContext).load(bean.getPromotionInfUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.jalvinix_img_default).error(R.mipmap.jalvinix_img_default))
                            .into(imageView);
                    helpContentLl.addView(imageView);
                } else {
                    TextView textView = new TextView(mContext);
                    textView.setText(bean.getContent());
                    helpContentLl.addView(textView);
                }
            }
        } catch (JSONException e) {
            // A missing rows key throws before removeAllViews runs, so the existing content stays
            // on screen and the error is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
