/*
 * Hosts a QR-code scanning fragment under a header with a back button and returns the scan outcome
 * to the caller. The fragment's analyze callback packs a result type and a result string into a
 * Bundle. Success and failure both finish with RESULT_OK, so callers must read the result type
 * rather than the result code. A failed scan returns an empty string. The header back button
 * finishes without setting a result, leaving the default canceled result.
 */
package com.jalvinix.shanxi.components.config;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.data.Constants;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描二维码：结果 result_type（1 成功 / 2 失败）与 result_string 交给调用方
 */
public class CaptureOwnerActivity extends BaseMethodsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_owner);
        initStatusBarUtil(this);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // CENTER writes into the center title, and the null listener adds no click handler there.
        setHeaderTitle(headerView, "扫一扫", Constants.Position.CENTER, null);
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The callback is set before the transaction commits, so it is in place before the
        // fragment can report a scan.
        getSupportFragmentManager().beginTransaction().replace(R.id.capture_fl, captureFragment).commit();
    }

    private CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, result);
            finishWithResult(bundle);
        }

        @Override
        public void onAnalyzeFailed() {
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
            finishWithResult(bundle);
        }
    };

    private void finishWithResult(Bundle bundle) {
        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Both error hooks are empty, so failures reported through the base callbacks only dismiss the
     * dialog and toast here.
     */
    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
