/*
 * Binds the fragment's progress bar and status text view by resource id. Unbinding clears both
 * fields, so code that runs after unbind must check them for null.
 */
package com.jalvinix.shanxi.components.config;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.BGAProgressBar;

public class LoIDProgressFragment$$ViewBinder<T extends LoIDProgressFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is missing, so a
        // layout without either view cannot bind silently.
        view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressbar'");
        target.mProgressbar = finder.castView(view, R.id.progressbar, "field 'mProgressbar'");
        view = finder.findRequiredView(source, R.id.regist_progress_info, "field 'mRegistProgressInfo'");
        target.mRegistProgressInfo = finder.castView(view, R.id.regist_progress_info, "field 'mRegistProgressInfo'");
    }

    @Override
    public void unbind(T target) {
        target.mProgressbar = null;
        target.mRegistProgressInfo = null;
    }
}
