/*
 * Builds the "more" menu screen. After the view is inflated and its fields are bound, setComponent
 * shows or dims entries from stored preferences and sends nearly every row and button to one
 * shared click listener. Navigation taps call methods on getMain(), and share buttons hand off to
 * ShareUtil. The three policy rows fetch JSON, and the shared AjaxCallback shows its description
 * field in an alert. The push checkbox and the marketing row both open a consent popup. A changed
 * answer is saved to PREF_PUSH_ON and sent as two NetworkMgr requests, whose success results come
 * back through onReceived.
 */
package com.tornerex.u00812.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.tornerex.u00812.R;
import com.tornerex.u00812.listener.OnTermsResult;
import com.tornerex.u00812.network.NetworkBridge;
import com.tornerex.u00812.network.NetworkMgr;
import com.tornerex.u00812.network.TR_ID;
import com.tornerex.u00812.popup.PopupDialog;
import com.tornerex.u00812.popup.PopupTerms;
import com.tornerex.u00812.service.TopViewService;
import com.tornerex.u00812.utils.LogUtil;
import com.tornerex.u00812.utils.PreferUtil;
import com.tornerex.u00812.utils.ShareUtil;
import com.tornerex.u00812.utils.TimeUtils;
import com.tornerex.u00812.utils.UIHelper;
import com.tornerex.u00812.utils.Utils;
import com.tornerex.u00812.widget.StausBarWidget;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends BaseFragment implements NetworkBridge {
	private RelativeLayout frameInfo;
	private RelativeLayout frameNotice;
	private RelativeLayout frameMsg;
	private RelativeLayout frameOrder;
	private RelativeLayout frameCart;
	private RelativeLayout frameStore;
	private RelativeLayout framePoint;
	private RelativeLayout frameGift;
	private RelativeLayout frameHotsale;
	private RelativeLayout frameQuick;
	private Button btnKakao;
	private Button btnFace;
	private Button btnTwit;
	private Button btnSms;
	private Button btnEmail;
	private RelativeLayout frameTerms;
	private RelativeLayout framePrivacy;
	private RelativeLayout frameProvide;
	private RelativeLayout frameMarketing;
	private TextView      tvVersion;
	private CheckBox      cbPush;

	private SwitchCompat hotsaleSwitch;
	private SwitchCompat quickSwitch;
	private TextView tvTitleTerms;
	private LinearLayout secondFrame;
	private LinearLayout frameNewMore;
	private LinearLayout frameAllTerms;
	private TextView tvHotsaleTitle;
	private TextView tvQuickTitle;

	private AQuery mAQuery;

	/**
	 * Counts taps on the version label for as long as this fragment instance lives. Nothing resets
	 * it, so every tenth tap (10, 20, 30…) sends a log.
	 */
	private int cnt;

	public static MoreFragment newInstance() {
		return new MoreFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_more, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// setComponent uses the bound view fields directly, so binding has to run before it.
		UIHelper.mappingViews(this);

		// Built once here and reused by the three policy-text requests and the version-tap log.
		mAQuery = new AQuery(getActivity());

		setComponent();
	}

	private void setComponent() {
		// 카트기능 Invisible 처리
		if (!PreferUtil.getPreferencesBoolean(getActivity(), "PREF_USE_CART")) {
			// INVISIBLE still reserves the cart row's space in the layout. A disabled view gets no
			// clicks, so the dimmed order row no longer reaches clickListener.
			frameCart.setVisibility(View.INVISIBLE);
			frameOrder.setAlpha(0.3f);
			frameOrder.setEnabled(false);
		}

		// The new-style menu block is always shown and the second block is removed from layout,
		// whatever the stored flags are.
		frameNewMore.setVisibility(View.VISIBLE);
		secondFrame.setVisibility(View.GONE);

		// The box starts from the stored flag. It gets a click listener rather than a
		// checked-change listener, so a tap opens the consent popup instead of saving the new
		// state at once.
		cbPush.setChecked(PreferUtil.getPreferencesBoolean(getActivity(), "PREF_PUSH_ON"));
		cbPush.setOnClickListener(clickListener);
		frameInfo.setOnClickListener(clickListener);
		frameNotice.setOnClickListener(clickListener);
		frameMsg.setOnClickListener(clickListener);
		frameStore.setOnClickListener(clickListener);
		frameCart.setOnClickListener(clickListener);
		frameOrder.setOnClickListener(clickListener);
		frameGift.setOnClickListener(clickListener);
		framePoint.setOnClickListener(clickListener);
		btnKakao.setOnClickListener(clickListener);
		btnFace.setOnClickListener(clickListener);
		btnTwit.setOnClickListener(clickListener);
		btnSms.setOnClickListener(clickListener);
		btnEmail.setOnClickListener(clickListener);
		frameTerms.setOnClickListener(clickListener);
		framePrivacy.setOnClickListener(clickListener);
		frameProvide.setOnClickListener(clickListener);
		frameMarketing.setOnClickListener(clickListener);

		// 버전정보 앱개발용 로그전송 (10번 누를 때마다 푸시 토큰 전송)
		tvVersion.setText(Utils.getAppVersion(getActivity()));
		tvVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For example, the 9th tap does nothing and the 10th sends a map of the stored
				// push token, a fixed "pushToken" tag and the stored app name.
				cnt++;
				if (cnt % 10 == 0) {
					HashMap<String, String> map = new HashMap<>();
					map.put("text", PreferUtil.getPreferences(getActivity(), "PREF_GCM_ID"));
					map.put("tag", "pushToken");
					map.put("appName", PreferUtil.getPreferences(getActivity(), "PREF_APP_NAME"));
					// The callback body is empty, so the response and any failure are ignored.
					mAQuery.ajax("http://bugreport.shop.example:3000/log", map, String.class, new AjaxCallback<String>() {});
				}
			}
		});


		// 약관 영역 노출
		tvTitleTerms.setVisibility(View.VISIBLE);
		frameAllTerms.setVisibility(View.VISIBLE);

	}

	/**
	 * Writes every checked-state change straight into PREF_PUSH_ON, with no popup or server
	 * request.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
			PreferUtil.setPreferencesBoolean(getActivity(), "PREF_PUSH_ON", isChecked);
		}
	};

	private CompoundButton.OnCheckedChangeListener switchChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			// Each switch stores its own flag, then applies it at once: the hot-sale switch adds
			// or removes the status bar widget, and the quick switch starts or stops
			// TopViewService.
			switch (button.getId()) {
				case R.id.hotsaleSwitch:
					PreferUtil.setPreferencesBoolean(getActivity(), "PREF_USE_HOT_SALE_MENU", isChecked);

					if (isChecked) {
						StausBarWidget.addWidget(getActivity());
					} else {
						StausBarWidget.removeWidget(getActivity());
					}

					break;
				case R.id.quickSwitch:
					PreferUtil.setPreferencesBoolean(getActivity(), "PREF_USE_QUICK_MENU", isChecked);

					if (isChecked) {
						getActivity().startService(new Intent(getActivity(), TopViewService.class));
					} else {
						getActivity().stopService(new Intent(getActivity(), TopViewService.class));
					}
					break;
			}
		}
	};


	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.frameInfo:
					getMain().setInformationFragment();
					break;
				case R.id.frameNotice:
					getMain().setNoticeListFragment();
					break;
				case R.id.frameMsg:
					getMain().setPushListFragment();
					break;
				case R.id.frameStore:
					// The store tab's pager index is 3 plus one for each optional feature that is
					// on. Coupon and cart both on gives 5, exactly one of them gives 4, and
					// neither gives 3.
					boolean useCart = PreferUtil.getPreferencesBoolean(getActivity(), "PREF_USE_CART");
					boolean useCoupon = PreferUtil.getPreferencesBoolean(getActivity(), "PREF_USE_COUPON");

					if (useCoupon) {
						if (useCart) {
							getMain().setViewPagerPosition(5);
						} else {
							getMain().setViewPagerPosition(4);
						}
					} else {
						if (useCart) {
							getMain().setViewPagerPosition(4);
						} else {
							getMain().setViewPagerPosition(3);
						}
					}
					break;
				case R.id.frameCart:
					getMain().setCartFragment();
					break;
				case R.id.frameOrder:
					getMain().setOrderListFragment();
					break;
				case R.id.frameGift:
					getMain().setGiftFragment();
					break;
				case R.id.framePoint:
					getMain().setPointCardFragment();
					break;
				case R.id.btnKakao:
					ShareUtil.shareKakao(getActivity());
					break;
				case R.id.btnFace:
					ShareUtil.shareFacebook(getActivity());
					break;
				case R.id.btnTwit:
					ShareUtil.shareTwitter(getActivity());
					break;
				case R.id.btnSms:
					ShareUtil.shareSms(getActivity());
					break;
				case R.id.btnEmail:
					ShareUtil.shareEmail(getActivity());
					break;
				case R.id.frameTerms:
					// All three policy requests share one callback, which tells them apart by the
					// request URL.
					mAQuery.ajax("https://api.shop.example/terms", JSONObject.class, callback);
					break;
				case R.id.framePrivacy:
					mAQuery.ajax("https://api.shop.example/information_collection", JSONObject.class, callback);
					break;
				case R.id.frameProvide:
					mAQuery.ajax("https://api.shop.example/information_provide", JSONObject.class, callback);
					break;
				case R.id.frameMarketing:
				// Falls through on purpose, so the marketing row and the push checkbox both open
				// the same consent popup.
				case R.id.cbPush:
					showTermsSelect();
					break;
			}
		}
	};

	private AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
		@Override
		public void callback(String url, JSONObject object, AjaxStatus status) {
			// Passes the result to the AQuery base handling before this class reads the JSON.
			super.callback(url, object, status);
			try {
				// 이용약관
				if (url.equals("https://api.shop.example/terms")) {
					showTermsContent(object.getString("description"));
				} else if (url.equals("https://api.shop.example/information_collection")) {
					// 개인정보 취급 및 보안 정책
					showPrivacyContent(object.getString("description"));
				} else if (url.equals("https://api.shop.example/information_provide")) {
					// 개인 정보 이용 목적 및 제 3자 제공 등
					showProvideContent(object.getString("description"));
				}
			} catch (JSONException e) {
				// A response without a "description" field is only logged, and no dialog appears.
				e.printStackTrace();
			}
		}
	};

	/** 이용약관 */
	private void showTermsContent(String content) {
		PopupDialog.showAlert(getActivity(), getString(R.string.dialog_title_terms), content, null);
	}

	/** 개인정보 취급 및 보안 정책 */
	private void showPrivacyContent(String content) {
		PopupDialog.showAlert(getActivity(), getString(R.string.dialog_title_privacy), content, null);
	}

	/** 개인 정보 이용 목적 및 제 3자 제공 */
	private void showProvideContent(String content) {
		PopupDialog.showAlert(getActivity(), getString(R.string.dialog_title_provide), content, null);
	}

	/** 마케팅 선택 창 */
	private void showTermsSelect() {
		PopupTerms.showMarketing(getActivity(), new OnTermsResult() {
			@Override
			public void onResult(boolean onPush) {
				// Syncs the box with the answer, because the tap that opened the popup may already
				// have toggled it.
				cbPush.setChecked(onPush);
				// Acts only when the answer differs from the stored flag. Confirming the current
				// setting sends no requests and shows no message.
				if (PreferUtil.getPreferencesBoolean(getActivity(), "PREF_PUSH_ON") != onPush) {
					PreferUtil.setPreferencesBoolean(getActivity(), "PREF_PUSH_ON", onPush);

					requestMarketingFlag(onPush);
					requestPushRegist();
				}
			}

			@Override
			public void onCanceled() {
				// Cancelling undoes the toggle from the tap by reloading the stored flag, which is
				// still unchanged.
				cbPush.setChecked(PreferUtil.getPreferencesBoolean(getActivity(), "PREF_PUSH_ON"));
			}
		});
	}


	/** 푸시 및 마케팅 수신 동의 처리 */
	private void requestMarketingFlag(boolean onPush) {
		HashMap<String, Object> params = new HashMap<>();
		// 등록: Y , 등록 해제: N
		params.put("agree", onPush ? "Y" : "N");
		LogUtil.w("MARKETING_FLAG");
		new NetworkMgr(getActivity(), TR_ID.MARKETING_FLAG, params, this, false);
	}

	/** 푸시 등록해제 및 등록 처리 */
	private void requestPushRegist() {
		HashMap<String, Object> params = new HashMap<>();
		// Sends no parameters of its own; whatever the request needs comes from NetworkMgr for
		// this TR_ID.
		LogUtil.w("REGIST_PUSH");
		new NetworkMgr(getActivity(), TR_ID.REGIST_PUSH, params, this);
	}

	@Override
	public void onReceived(boolean result, TR_ID trId, JSONObject json) {
		// Failed results show nothing. A successful request logs its id and response, then shows a
		// message.
		if (result) {
			LogUtil.e("  " + trId + "  :  " + json);

			// 동의 여부 팝업 노출
			String msg;
			// Reads the flag that onResult has already saved, so the message matches the user's
			// latest choice and is stamped with the current time.
			if (PreferUtil.getPreferencesBoolean(getActivity(), "PREF_PUSH_ON")) {
				msg = getString(R.string.marketing_agree, TimeUtils.getLogTime(System.currentTimeMillis(), 3));
			} else {
				msg = getString(R.string.marketing_not_agree, TimeUtils.getLogTime(System.currentTimeMillis(), 3));
			}

            PopupDialog.showAlert(getActivity(), getString(R.string.dialog_title_marketing), msg, null);
        }
	}
}
