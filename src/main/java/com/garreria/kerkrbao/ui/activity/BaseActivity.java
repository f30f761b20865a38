/*
 * Fixes the setup order for subclasses. onCreate calls initContentView, binds views with
 * ButterKnife, then runs initData and initListeners, and finally tints the status bar if
 * useStatusBar is overridden to return true. The setContentView override finds an optional toolbar
 * and makes it the action bar with an up button, which onOptionsItemSelected answers by finishing.
 * The class also offers one reusable, non-cancelable loading dialog and keeps the optional
 * tv_title view in step with setTitle.
 */
package com.garreria.kerkrbao.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.utils.StatusBarTintHelper;

/**
 * Base class of activities
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Simple name of the runtime subclass, since getClass is evaluated on the actual instance.
     */
    protected final String className = getClass().getSimpleName();
    protected Toolbar toolbar;
    /**
     * Optional binding that stays null when the layout has no tv_title view, which is why both
     * setTitle overrides check it.
     */
    @Nullable
    @BindView(R.id.tv_title)
    TextView tv_title;
    protected Unbinder unbinder;
    private AlertDialog loadingDialog;

    /**
     * Does nothing on Lollipop and later. On KitKat the status bar is first made translucent.
     * Below KitKat only the tint helper is applied, using the color resource from
     * getStatusBarColor.
     */
    private void applyStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setWindowTranslucent(activity, true);
            }
            StatusBarTintHelper statusBar = new StatusBarTintHelper(activity);
            statusBar.setTintEnabled(true);
            statusBar.setTintResource(getStatusBarColor());
        }
    }

    protected abstract void initContentView();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * Order matters: binding needs the layout set by initContentView, and initData and
     * initListeners read bound views. A setTitle call made inside initContentView would still find
     * tv_title null.
     */
    private void initComponents() {
        initContentView();
        unbinder = ButterKnife.bind(this);
        initData();
        initListeners();
        if (useStatusBar()) {
            applyStatusBar(this);
        }
    }

    /**
     * Creates the dialog once on first use and reuses it afterwards. show is skipped if the dialog
     * is already visible, so repeated calls never stack dialogs.
     */
    protected void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new AlertDialog.Builder(this, R.style.Custom_Dialog_Loading)
                    .setView(R.layout.view_loading)
                    .setCancelable(false)
                    .create();
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected int getStatusBarColor() {
        return R.color.colorPrimaryDark;
    }

    /**
     * Returns an empty menu by default; subclasses override this to inflate their own.
     */
    protected int getMenuResId() {
        return R.menu.menu_empty;
    }

    protected boolean useStatusBar() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setWindowTranslucent(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // untouched. The change takes effect only when setAttributes is called.
        if (on) {
            winParams.flags |= flag;
        } else {
            winParams.flags &= ~flag;
        }
        win.setAttributes(winParams);
    }

    public void setupToolbar(Toolbar toolbar) {
        // findViewById returns null for layouts without an R.id.toolbar view, so those layouts
        // skip the action bar setup.
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(getMenuResId(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // unbinder is set in initComponents during onCreate; unbinding happens before super tears
        // down the activity; a loading dialog still showing goes with it.
        unbinder.unbind();
        hideLoading();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            // The up arrow enabled in setupToolbar arrives as android.R.id.home and closes this
            // activity.
            case android.R.id.home:
                finish();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(@LayoutRes int layoutRes) {
        super.setContentView(layoutRes);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
    }

    @Override
    public void setTitle(int titleId) {
        if (null != tv_title) {
            tv_title.setText(titleId);
        }
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (null != tv_title) {
            tv_title.setText(title);
        }
        super.setTitle(title);
    }
}
