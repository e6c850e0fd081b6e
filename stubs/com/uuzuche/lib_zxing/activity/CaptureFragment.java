// Stand-in for lib_zxing (com.uuzuche.lib_zxing.activity.CaptureFragment): the camera scan view; the camera is a device, so frames come in through onPreviewFrame and are decoded with zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uuzuche.lib_zxing.DisplayUtil;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This stub shows only a black view with a white square frame, two thirds of the shorter
        // screen side; the lib_zxing fragment opens a camera preview.
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        View frame = new View(inflater.getContext());
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) (2 * DisplayUtil.density), Color.WHITE);
        frame.setBackground(border);
        int size = Math.min(DisplayUtil.screenWidthPx, DisplayUtil.screenHeightPx) * 2 / 3;
        preview.addView(frame, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return preview;
    }

    /** 相机送来的一帧：识别出码则回调成功，否则回调失败 */
    public void onPreviewFrame(Bitmap frame) {
        if (analyzeCallback != null) CodeUtils.analyze(frame, analyzeCallback);
    }
}
