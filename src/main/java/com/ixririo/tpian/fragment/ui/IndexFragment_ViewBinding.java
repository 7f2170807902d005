/*
 * Wires the click listeners for IndexFragment's layout. The constructor looks up eighteen views by
 * id in source, keeps each one in a field, and gives each a debouncing listener that forwards the
 * clicked view to target.onViewClicked. unbind reverses this: it detaches every listener and drops
 * the references, so the views no longer lead back to the fragment. Construction must come before
 * unbind, and unbind may run only once; a null target marks the binding as cleared.
 */
package com.ixririo.tpian.fragment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixririo.tpian.R;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value here is how a second unbind
   * call is detected.
   */
  private IndexFragment target;

  /**
   * Each view field exists so that unbind can reach the view again and clear its listener.
   */
  private View txtDapianView;
  private View txtChangeBgView;
  private View txtKoutuView;
  private View txtColorView;
  private View txtWorkView;
  private View txtBanshenView;
  private View txtCutView;
  private View txtSizeView;
  private View txtCompressView;
  private View txtFormatView;
  private View txtPaibanView;
  private View txtIdPhotoView;
  private View txtUpccView;
  private View txtTpysView;
  private View txtZdysView;
  private View txtDbsfView;
  private View txtGszhView;
  private View txtMoreView;

  /**
   * Touches views, so it must run on the main thread. ButterKnife.bind in IndexFragment.initView
   * passes it the fragment and the inflated root.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, and its message names the method. A layout
    // missing any of these ids therefore fails when binding, not later on a click.
    view = Utils.findRequiredView(source, R.id.txt_dapian, "method 'onViewClicked'");
    txtDapianView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on a button
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the view itself, so onViewClicked picks its branch from the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change_bg, "method 'onViewClicked'");
    txtChangeBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_koutu, "method 'onViewClicked'");
    txtKoutuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_color, "method 'onViewClicked'");
    txtColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on txt_work reach the branch that opens WorkDemoActivity after the login check.
    view = Utils.findRequiredView(source, R.id.txt_work, "method 'onViewClicked'");
    txtWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_banshen leads to the branch that opens BanShenDemoActivity once a token is present.
    view = Utils.findRequiredView(source, R.id.txt_banshen, "method 'onViewClicked'");
    txtBanshenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_cut leads to the branch that sets current to 1 before opening the picker.
    view = Utils.findRequiredView(source, R.id.txt_cut, "method 'onViewClicked'");
    txtCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_size, "method 'onViewClicked'");
    txtSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_compress, "method 'onViewClicked'");
    txtCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_format, "method 'onViewClicked'");
    txtFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_paiban, "method 'onViewClicked'");
    txtPaibanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_id_photo, "method 'onViewClicked'");
    txtIdPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_upcc leads to the branch that sets current to 10 behind the login check.
    view = Utils.findRequiredView(source, R.id.txt_upcc, "method 'onViewClicked'");
    txtUpccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_tpys reaches a branch with no login check, which sets current to 12.
    view = Utils.findRequiredView(source, R.id.txt_tpys, "method 'onViewClicked'");
    txtTpysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_zdys, "method 'onViewClicked'");
    txtZdysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_dbsf also skips the login check in onViewClicked and sets current to 4.
    view = Utils.findRequiredView(source, R.id.txt_dbsf, "method 'onViewClicked'");
    txtDbsfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_gszh, "method 'onViewClicked'");
    txtGszhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding; txt_more opens MoreAcitivity.
    view = Utils.findRequiredView(source, R.id.txt_more, "method 'onViewClicked'");
    txtMoreView = view;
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
    // Checked before anything else, so a repeat call fails with a clear message instead of a
    // NullPointerException on the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is cleared before its field is nulled, because the anonymous listener captures
    // target and would otherwise keep the fragment reachable from the view.
    txtDapianView.setOnClickListener(null);
    txtDapianView = null;
    txtChangeBgView.setOnClickListener(null);
    txtChangeBgView = null;
    txtKoutuView.setOnClickListener(null);
    txtKoutuView = null;
    txtColorView.setOnClickListener(null);
    txtColorView = null;
    txtWorkView.setOnClickListener(null);
    txtWorkView = null;
    txtBanshenView.setOnClickListener(null);
    txtBanshenView = null;
    txtCutView.setOnClickListener(null);
    txtCutView = null;
    txtSizeView.setOnClickListener(null);
    txtSizeView = null;
    txtCompressView.setOnClickListener(null);
    txtCompressView = null;
    txtFormatView.setOnClickListener(null);
    txtFormatView = null;
    txtPaibanView.setOnClickListener(null);
    txtPaibanView = null;
    txtIdPhotoView.setOnClickListener(null);
    txtIdPhotoView = null;
    txtUpccView.setOnClickListener(null);
    txtUpccView = null;
    txtTpysView.setOnClickListener(null);
    txtTpysView = null;
    txtZdysView.setOnClickListener(null);
    txtZdysView = null;
    txtDbsfView.setOnClickListener(null);
    txtDbsfView = null;
    txtGszhView.setOnClickListener(null);
    txtGszhView = null;
    // Same clear-then-null step for the last view; all eighteen views bound in the constructor are
    // released here.
    txtMoreView.setOnClickListener(null);
    txtMoreView = null;
  }
}
