/*
 * Binds the views of an AddParModeFragment layout to the fragment's fields and sends clicks on
 * five of them to target.onViewClicked(View). bind resolves each id under source with the Butter
 * Knife finder, casts the view to its field's type and stores it. For each of the five clickable
 * views it then attaches a debouncing listener before the shared view variable moves on. unbind
 * afterwards nulls all twenty fields, and bind must have run before the fragment uses them.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvinix.shanxi.R;

/**
 * The bound on T lets bind assign AddParModeFragment's fields directly, so those fields must not
 * be private.
 */
public class AddParModeFragment$$ViewBinder<T extends AddParModeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final because each anonymous listener captures it and calls it on every click.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw with this description, so every id here must
        // exist in the inflated layout; none is optional.
        view = finder.findRequiredView(source, R.id.addmode_name_tv, "field 'addmodeNameTv'");
        target.addmodeNameTv = finder.castView(view, R.id.addmode_name_tv, "field 'addmodeNameTv'");
        // The container itself gets the click listener, so onViewClicked receives this container
        // view and its id is what the handler sees.
        view = finder.findRequiredView(source, R.id.addmode_name_ll, "field 'addmodeNameLl' and method 'onViewClicked'");
        target.addmodeNameLl = finder.castView(view, R.id.addmode_name_ll, "field 'addmodeNameLl'");
        // Attached immediately because the next lookup reassigns view; moving this below a later
        // findRequiredView would put the listener on the wrong view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored only; this binder sets no listener on it.
        view = finder.findRequiredView(source, R.id.addmode_url_cb, "field 'addmodeUrlCb'");
        target.addmodeUrlCb = finder.castView(view, R.id.addmode_url_cb, "field 'addmodeUrlCb'");
        view = finder.findRequiredView(source, R.id.addmode_bw_tv, "field 'addmodeBwTv'");
        target.addmodeBwTv = finder.castView(view, R.id.addmode_bw_tv, "field 'addmodeBwTv'");
        view = finder.findRequiredView(source, R.id.addmode_bw_ll, "field 'addmodeBwLl' and method 'onViewClicked'");
        target.addmodeBwLl = finder.castView(view, R.id.addmode_bw_ll, "field 'addmodeBwLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addmode_addbw_tv1, "field 'addmodeAddbwTv1'");
        target.addmodeAddbwTv1 = finder.castView(view, R.id.addmode_addbw_tv1, "field 'addmodeAddbwTv1'");
        view = finder.findRequiredView(source, R.id.addmode_addbw_tv2, "field 'addmodeAddbwTv2'");
        target.addmodeAddbwTv2 = finder.castView(view, R.id.addmode_addbw_tv2, "field 'addmodeAddbwTv2'");
        view = finder.findRequiredView(source, R.id.addmode_addbw_ll, "field 'addmodeAddbwLl' and method 'onViewClicked'");
        target.addmodeAddbwLl = finder.castView(view, R.id.addmode_addbw_ll, "field 'addmodeAddbwLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addmode_urlopen_ll, "field 'addmodeUrlopenLl'");
        target.addmodeUrlopenLl = finder.castView(view, R.id.addmode_urlopen_ll, "field 'addmodeUrlopenLl'");
        // addmode_timedel_iv and addmode_timeadd_iv forward to the same onViewClicked as the three
        // containers, so the handler must separate all five sources by id.
        view = finder.findRequiredView(source, R.id.addmode_timedel_iv, "field 'addmodeTimedelIv' and method 'onViewClicked'");
        target.addmodeTimedelIv = finder.castView(view, R.id.addmode_timedel_iv, "field 'addmodeTimedelIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.addmode_timeadd_iv, "field 'addmodeTimeaddIv' and method 'onViewClicked'");
        target.addmodeTimeaddIv = finder.castView(view, R.id.addmode_timeadd_iv, "field 'addmodeTimeaddIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // castView must match the field's declared type here as well; a different view class under
        // this id fails at bind time.
        view = finder.findRequiredView(source, R.id.addmode_time_rv, "field 'addmodeTimeRv'");
        target.addmodeTimeRv = finder.castView(view, R.id.addmode_time_rv, "field 'addmodeTimeRv'");
        view = finder.findRequiredView(source, R.id.iv_left_title, "field 'ivLeftTitle'");
        target.ivLeftTitle = finder.castView(view, R.id.iv_left_title, "field 'ivLeftTitle'");
        view = finder.findRequiredView(source, R.id.txt_left_title, "field 'txtLeftTitle'");
        target.txtLeftTitle = finder.castView(view, R.id.txt_left_title, "field 'txtLeftTitle'");
        view = finder.findRequiredView(source, R.id.txt_main_title, "field 'txtMainTitle'");
        target.txtMainTitle = finder.castView(view, R.id.txt_main_title, "field 'txtMainTitle'");
        view = finder.findRequiredView(source, R.id.txt_right_title, "field 'txtRightTitle'");
        target.txtRightTitle = finder.castView(view, R.id.txt_right_title, "field 'txtRightTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_title, "field 'ivRightTitle'");
        target.ivRightTitle = finder.castView(view, R.id.iv_right_title, "field 'ivRightTitle'");
        // simple_toolbar and addgateway_Fl are the same ids that AddGatewayFragment's binder looks
        // up, so both layouts must define them.
        view = finder.findRequiredView(source, R.id.simple_toolbar, "field 'simpleToolbar'");
        target.simpleToolbar = finder.castView(view, R.id.simple_toolbar, "field 'simpleToolbar'");
        view = finder.findRequiredView(source, R.id.addgateway_Fl, "field 'addgatewayFl'");
        target.addgatewayFl = finder.castView(view, R.id.addgateway_Fl, "field 'addgatewayFl'");
        view = finder.findRequiredView(source, R.id.addmode_devs_rv, "field 'addmodeDevsRv'");
        target.addmodeDevsRv = finder.castView(view, R.id.addmode_devs_rv, "field 'addmodeDevsRv'");
    }

    /**
     * Nulls the twenty fields in the order bind set them; the five click listeners stay attached
     * and keep their reference to target.
     */
    @Override public void unbind(T target) {
        target.addmodeNameTv = null;
        target.addmodeNameLl = null;
        target.addmodeUrlCb = null;
        target.addmodeBwTv = null;
        target.addmodeBwLl = null;
        target.addmodeAddbwTv1 = null;
        target.addmodeAddbwTv2 = null;
        target.addmodeAddbwLl = null;
        target.addmodeUrlopenLl = null;
        target.addmodeTimedelIv = null;
        target.addmodeTimeaddIv = null;
        target.addmodeTimeRv = null;
        target.ivLeftTitle = null;
        target.txtLeftTitle = null;
        target.txtMainTitle = null;
        target.txtRightTitle = null;
        target.ivRightTitle = null;
        target.simpleToolbar = null;
        target.addgatewayFl = null;
        target.addmodeDevsRv = null;
    }
}
