/*
 * Connects BanShenDemoActivity to its layout. The constructor looks up txtTitle and the three
 * clickable views, giving each clickable view a debouncing listener that forwards to
 * onViewClicked, and unbind reverses this. The views are kept in fields so that unbind can remove
 * their listeners.
 */
package com.ixririo.tpian.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixririo.tpian.R;

public class BanShenDemoActivity_ViewBinding implements Unbinder {
  private BanShenDemoActivity target;

  private View txtBackView;

  private View selPicView;

  private View txtSetView;

  @UiThread
  public BanShenDemoActivity_ViewBinding(BanShenDemoActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanShenDemoActivity_ViewBinding(final BanShenDemoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout, naming the field or
    // method in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClicked'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_pic, "method 'onViewClicked'");
    selPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_set, "method 'onViewClicked'");
    txtSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BanShenDemoActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;

    // Removing the listeners drops the click callbacks' reference to target.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    selPicView.setOnClickListener(null);
    selPicView = null;
    txtSetView.setOnClickListener(null);
    txtSetView = null;
  }
}
