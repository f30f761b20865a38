/*
 * Hosts three fragment pages in a ViewPager that a bottom navigation bar drives, and keeps the
 * page, the selected tab and the title in step in both directions. initData builds the fragment
 * list and adapter on the bound pager. initListeners wires the bar to the pager and the pager back
 * to the bar. The options menu shows a logout item only when the current page index equals the
 * pager's child count minus one. Logout ends the session and starts the login screen in a fresh
 * task.
 */
package com.garreria.kerkrbao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.garreria.kerkrbao.R;
import com.garreria.kerkrbao.session.UserSession;
import com.garreria.kerkrbao.ui.adapter.HomeAdapter;
import com.garreria.kerkrbao.ui.fragment.AboutFragment;
import com.garreria.kerkrbao.ui.fragment.BaseFragment;
import com.garreria.kerkrbao.ui.fragment.HomeFragment;
import com.garreria.kerkrbao.ui.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

	private HomeAdapter pagerAdapter;
	private List<BaseFragment> fragments;
    /**
     * Indexed by page position in onPageSelected, so it needs at least one entry per fragment
     * added in initData.
     */
    private String[] titles = {"课课宝", "课课作业", "余额"};

    @BindView(R.id.vp_content)
	ViewPager  mViewPager;
	@BindView(R.id.navigation)
	BottomNavigationView mNavigation;

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_main);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	@Override
	protected void initData() {
		// Page 0 is shown first, so its title is set before any page change fires.
		setTitle(titles[0]);
		fragments = new ArrayList<>();
		fragments.add(new HomeFragment());
		fragments.add(new AboutFragment());
		fragments.add(new MineFragment());

		pagerAdapter = new HomeAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps all three pages attached from any position. From page 0, pages 1 and
		// 2 both fall within the limit, so switching tabs never recreates a fragment.
		mViewPager.setOffscreenPageLimit(2);
	}

	@Override
	protected void initListeners() {
        mNavigation.setOnNavigationItemSelectedListener(navigationListener);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // invalidateOptionsMenu makes onPrepareOptionsMenu run again for the new page.
                // setSelectedItemId calls navigationListener, which finds the pager already on
                // that page and does nothing, so the two listeners do not loop.
                setTitle(titles[position]);
                invalidateOptionsMenu();
                switch (position) {
                    case 1:
                        mNavigation.setSelectedItemId(R.id.navigation_about);
                        break;
                    case 2:
                        mNavigation.setSelectedItemId(R.id.navigation_mine);
                        break;
                    default:
                        // Position 0 and any position without its own case select the home item.
                        mNavigation.setSelectedItemId(R.id.navigation_home);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
	}

	@Override
	protected int getMenuResId() {
		return R.menu.menu_wallet;
	}

	private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
			new BottomNavigationView.OnNavigationItemSelectedListener() {
		@Override
		public boolean onNavigationItemSelected(@NonNull MenuItem item) {
			// Returning true lets the bar mark the item as selected. An unknown id returns false,
			// so the bar keeps its current selection.
			boolean isTab = true;
			switch (item.getItemId()) {
			case R.id.navigation_home:
				if(mViewPager.getCurrentItem() != 0){
					// The false argument jumps without a scroll animation. The page change still
					// reaches onPageSelected, which updates the title and menu.
					mViewPager.setCurrentItem(0, false);
				}
				break;
			case R.id.navigation_about:
				if(mViewPager.getCurrentItem() != 1){
					mViewPager.setCurrentItem(1, false);
				}
				break;
			case R.id.navigation_mine:
				if(mViewPager.getCurrentItem() != 2){
					mViewPager.setCurrentItem(2, false);
				}
				break;
			default:
				isTab = false;
			}
			return isTab;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == R.id.menu_logout){
			UserSession.getInstance().logout();
			Intent intent = new Intent(this, LoginActivity.class);
			// CLEAR_TASK with NEW_TASK removes this screen and the rest of the task, so back
			// cannot return here after logout.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// For example, with three pages attached the child count is 3, so logout is visible only
		// at index 2.
		if(mViewPager.getCurrentItem() != mViewPager.getChildCount() - 1){
			menu.findItem(R.id.menu_logout).setVisible(false);
		}else{
			menu.findItem(R.id.menu_logout).setVisible(true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

}
