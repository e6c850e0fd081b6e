/*
 * Shows an introduction page chosen by a "type" argument. onCreateView reads the type, lets
 * initHeaderView set the toolbar title, then shows a non-zooming image for "gateway" only.
 * "router" gets a title without an image, and any other or missing type gets neither.
 * drawableToBitmap separately renders a Drawable into a new Bitmap.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

/**
 * <p>
 * 描述：智能网关/联通路由器介绍页面
 */
public class IntroduceFragment extends WalterBaseBackMethodsFragment {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    @Bind(R.id.imageView)
    SubsamplingScaleImageView imageView;
    /**
     * Read once in onCreateView from the arguments; it may be null, which every check below guards
     * against.
     */
    private String type;

    public static IntroduceFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        IntroduceFragment fragment = new IntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduce_layout, container, false);
        ButterKnife.bind(this, view);
        // type must be read before initHeaderView, which picks the title from it.
        type = getArguments().getString("type");
        initHeaderView();
        imageView.setMinimumScaleType(4);
        // Pinch zoom is turned off, so the image stays at the scale chosen by the minimum scale
        // type.
        imageView.setZoomEnabled(false);
        if (type != null && type.equals("gateway")){
            imageView.setImage(ImageSource.resource(R.mipmap.introduce_gtw_img));
        }else if (type != null && type.equals("router")){
        }
        return view;
    }

    @Override
    protected void initView() {

    }

    private void initHeaderView() {
        if (type != null && type.equals("gateway")) {
            mSimpleToolbar.setCommonLeft("智能网关介绍", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.onBackPressed();
                }
            });
        }else if (type != null && type.equals("router")){
            mSimpleToolbar.setCommonLeft("联通路由器介绍", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.onBackPressed();
                }
            });
        }
    }

    /**
     * Left empty: this page injects nothing through the app component.
     */
    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    /**
     * Renders the drawable at its intrinsic size into a new bitmap. A drawable that reports no
     * intrinsic size (-1) gives a non-positive width or height, which Bitmap.createBitmap rejects.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // Example: a 100x50 opaque drawable gets RGB_565 at 2 bytes per pixel, 10,000 bytes in
        // all; a translucent one gets ARGB_8888, 20,000 bytes.
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the full bitmap makes draw fill it; this also overwrites the
        // bounds of the drawable passed in.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }
}
