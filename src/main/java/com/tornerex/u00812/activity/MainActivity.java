/*
 * The app's start. On create it requests the app data and stores the app name, the cart and coupon
 * flags and the notice board idx, then builds the page tabs: information, notices, messages, my
 * coupons (if used), cart (if used), stores and more. Other screens open over the page and close
 * with back.
 */
package com.tornerex.u00812.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerex.u00812.R;
import com.tornerex.u00812.fragment.DataListFragment;
import com.tornerex.u00812.fragment.InformationFragment;
import com.tornerex.u00812.fragment.MoreFragment;
import com.tornerex.u00812.fragment.StateFragment;
import com.tornerex.u00812.network.NetworkBridge;
import com.tornerex.u00812.network.NetworkMgr;
import com.tornerex.u00812.network.TR_ID;
import com.tornerex.u00812.utils.PreferUtil;
import com.tornerex.u00812.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MainActivity extends Activity implements NetworkBridge {
	/**
	 * Filled by UIHelper.mappingViews from the view whose id matches the field name; tvTop holds
	 * the page title and frameTab holds the tab buttons.
	 */
	private TextView tvTop;
	private LinearLayout frameTab;

	/** 페이지별 타이틀 (탭 순서) */
	private ArrayList<Integer> pages = new ArrayList<>();
	/**
	 * Index into pages of the tab last chosen, kept so onBackPressed can put back that tab's title
	 * when the last opened screen closes.
	 */
	private int pagePosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Must follow setContentView, since the mapping looks up views in the window's decor view.
		UIHelper.mappingViews(this);

		// The tabs are built only once this request answers, in onReceived, so the cart and coupon
		// flags are known before the tab list is made.
		new NetworkMgr(this, TR_ID.GET_APP_DATA, new HashMap<String, Object>(), this);
	}

	@Override
	public void onReceived(boolean result, TR_ID trId, JSONObject json) {
		if (result) {
			JSONObject response = json.optJSONObject("response");
			PreferUtil.setPreferences(this, "PREF_APP_NAME", response.optString("app_name"));
			// Only the exact text "Y" turns a feature on; any other value or a missing key stores
			// false.
			PreferUtil.setPreferencesBoolean(this, "PREF_USE_CART", "Y".equals(response.optString("use_cart")));
			PreferUtil.setPreferencesBoolean(this, "PREF_USE_COUPON", "Y".equals(response.optString("use_coupon")));
			PreferUtil.setPreferences(this, "PREF_NOTICE_IDX", response.optString("notice_idx"));
		}
		// 실패 시에도 저장된 설정으로 페이지 구성
		setPages();
	}

	/**
	 * Builds the tab list in a fixed order, adding coupons and cart only when their stored flags
	 * are true: with both off there are five tabs, with both on seven. Each button gets width 0
	 * and weight 1 so all tabs share the row equally, and the first tab is shown at once.
	 */
	private void setPages() {
		pages.add(R.string.title_information);
		pages.add(R.string.title_notice);
		pages.add(R.string.title_push);
		if (PreferUtil.getPreferencesBoolean(this, "PREF_USE_COUPON")) {
			pages.add(R.string.title_coupon);
		}
		if (PreferUtil.getPreferencesBoolean(this, "PREF_USE_CART")) {
			pages.add(R.string.title_cart);
		}
		pages.add(R.string.title_store);
		pages.add(R.string.title_more);

		for (int i = 0; i < pages.size(); i++) {
			// Copied to a final local so each click listener keeps its own index.
			final int position = i;
			Button tab = new Button(this);
			tab.setText(pages.get(i));
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setViewPagerPosition(position);
				}
			});
			frameTab.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		setViewPagerPosition(0);
	}

	/**
	 * Maps a title resource to a new page fragment, so the title also serves as the page key. The
	 * cart page passes no request, which makes DataListFragment read the app's DB, and any
	 * unmatched title, here the more tab, falls to MoreFragment.
	 */
	private Fragment newPage(int titleRes) {
		switch (titleRes) {
			case R.string.title_information:
				return new InformationFragment();
			case R.string.title_notice:
				return DataListFragment.newInstance(TR_ID.GET_NOTICE_LIST, titleRes, "title", "regdate");
			case R.string.title_push:
				return DataListFragment.newInstance(TR_ID.GET_PUSH_LIST, titleRes, "title", "msg", "regdate");
			case R.string.title_coupon:
				return DataListFragment.newInstance(TR_ID.COUPON_MY_LIST, titleRes, "name", "expire_date");
			case R.string.title_cart:
				return DataListFragment.newInstance(null, titleRes);
			case R.string.title_store:
				return DataListFragment.newInstance(TR_ID.STORE_LIST, titleRes, "name", "address", "tel");
			default:
				return MoreFragment.newInstance();
		}
	}

	/** 페이지 이동 (열린 화면은 닫는다) */
	public void setViewPagerPosition(int position) {
		pagePosition = position;
		// Clears every opened screen from the back stack first, so back after a tab change never
		// returns to a screen opened from another tab; an order list opened from the more tab is
		// dropped when the notice tab is tapped.
		getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		getFragmentManager().beginTransaction().replace(R.id.frameContent, newPage(pages.get(position))).commit();
		setTop(pages.get(position));
	}

	/** 페이지 위에 화면을 연다 (뒤로가기로 닫힘) */
	public void showScreen(Fragment fragment) {
		// Added to the back stack so back pops this screen and brings back the page it replaced.
		getFragmentManager().beginTransaction().replace(R.id.frameContent, fragment).addToBackStack(null).commit();
	}

	public void setInformationFragment() {
		showScreen(new InformationFragment());
	}

	public void setNoticeListFragment() {
		showScreen(newPage(R.string.title_notice));
	}

	public void setPushListFragment() {
		showScreen(newPage(R.string.title_push));
	}

	public void setCartFragment() {
		showScreen(newPage(R.string.title_cart));
	}

	public void setOrderListFragment() {
		showScreen(DataListFragment.newInstance(TR_ID.GET_ORDER_LIST_NEW, R.string.title_order, "order_no", "regdate", "state", "price"));
	}

	public void setGiftFragment() {
		showScreen(StateFragment.newInstance(TR_ID.GIFT_STATE, TR_ID.GIFT_RECEIVE, R.string.title_gift));
	}

	public void setPointCardFragment() {
		showScreen(StateFragment.newInstance(TR_ID.POINT_STATE, TR_ID.POINT_REQUEST, R.string.title_point));
	}

	public void setTop(int titleRes) {
		tvTop.setText(titleRes);
	}

	@Override
	public void onBackPressed() {
		// Pops one opened screen at a time and resets the title to the current tab's once none is
		// left; with an empty stack back leaves the activity as usual.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
			getFragmentManager().popBackStackImmediate();
			if (getFragmentManager().getBackStackEntryCount() == 0) {
				setTop(pages.get(pagePosition));
			}
		} else {
			super.onBackPressed();
		}
	}
}
