/*
 * Hosts two BaseFragment pages in one container and switches between them by hiding and showing,
 * so both keep their state. Every activity result goes to both pages, and each key press is
 * offered to the shown page first.
 */
package com.ixririo.tpian.view.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.common.mvpbase.BaseFragment;
import com.ixririo.tpian.R;
import com.ixririo.tpian.base.BaseActivity;
import com.ixririo.tpian.fragment.ui.IndexFragment;
import com.ixririo.tpian.fragment.ui.MineFragment;

/**
 * The launcher: the home page and the account page as two tabs. Picker results and key presses
 * are handed on to the pages.
 */
public class MainActivity extends BaseActivity {
    private BaseFragment[] pages;
    private BaseFragment current;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        pages = new BaseFragment[]{new IndexFragment(), new MineFragment()};
        // Both pages are added at once with the second hidden; commitNow applies this before
        // current is set and before the tabs can be clicked.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, pages[0])
                .add(R.id.container, pages[1]).hide(pages[1])
                .commitNow();
        current = pages[0];
        findViewById(R.id.tab_index).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(pages[0]);
            }
        });
        findViewById(R.id.tab_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(pages[1]);
            }
        });
    }

    private void show(BaseFragment page) {
        // Tapping the tab that is already shown hides and shows the same page in one transaction,
        // which leaves it shown.
        getSupportFragmentManager().beginTransaction().hide(current).show(page).commitNow();
        current = page;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pages get every result, since requests started through the activity report here;
        // each page must ignore request codes it did not start.
        for (Fragment page : pages) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page returns false, the activity's default handling runs, such as closing on
        // back.
        return current.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
