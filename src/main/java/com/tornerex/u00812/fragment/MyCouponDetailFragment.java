/*
 * Shows one coupon the user owns and lets them redeem it. newInstance puts the coupon into the
 * arguments, onCreate reads it back, and setComponent fills the views from it: image, name,
 * minimum order and discount amounts, validity period, serial number, and a layout chosen by
 * coupon type. Tapping the image opens a full-screen image activity. Tapping the use button asks
 * for confirmation, then sends a COUPON_USE request with the coupon's serial and cp values.
 * onReceived reports the result; on success, closing the alert goes back one screen.
 */
package com.tornerex.u00812.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.tornerex.u00812.R;
import com.tornerex.u00812.activity.ImageActivity;
import com.tornerex.u00812.common.Common;
import com.tornerex.u00812.dto.coupon.MyCouponData;
import com.tornerex.u00812.network.NetworkBridge;
import com.tornerex.u00812.network.NetworkMgr;
import com.tornerex.u00812.network.TR_ID;
import com.tornerex.u00812.popup.PopupDialog;
import com.tornerex.u00812.utils.LogUtil;
import com.tornerex.u00812.utils.UIHelper;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class MyCouponDetailFragment extends BaseFragment implements NetworkBridge {
	private ImageView ivCouponDetail;
	private TextView tvTitle;
	private TextView tvMinPrice;
	private TextView tvPrice;
	private TextView tvContent;
	private TextView tvUseDate;
	private TextView tvNo;
	private Button btnGet;
	private Button btnOnline;
	private TextView tvTalkbox;

	private AQuery mAQuery;

	/**
	 * Groups thousands with commas, so 15000 becomes "15,000"; created in onViewCreated before
	 * setComponent uses it.
	 */
	private DecimalFormat decimalFormat;

	//========================================================================================================================================================
	//							Fragment 기본 설정 영역
	//========================================================================================================================================================

	private MyCouponData couponData;

	public static MyCouponDetailFragment newInstance(MyCouponData couponData) {
		MyCouponDetailFragment fragment = new MyCouponDetailFragment();
		Bundle bundle = new Bundle();
		// The coupon travels through the fragment arguments, which are kept with the fragment,
		// rather than through a field.
		bundle.putSerializable("data", couponData);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Without arguments couponData stays null, and setComponent reads it with no null
			// check.
			couponData = (MyCouponData) getArguments().getSerializable("data");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_coupon_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		UIHelper.mappingViews(this);

		// Bound to the fragment's root view, so the image request targets a view inside this
		// layout.
		mAQuery = new AQuery(view);
		decimalFormat = new DecimalFormat("#,###");

		setComponent();
	}

	//========================================================================================================================================================
	//							데이터 세팅 및 화면 설정 영역
	//========================================================================================================================================================

	private void setComponent() {
		// 이미지 설정
		mAQuery.id(ivCouponDetail).image(couponData.getImage_info(), true, true);
		tvTitle.setText(couponData.getName());

		// 최소금액
		if (Common.isNullString(couponData.getMin_order_amt()) || "0".equals(couponData.getMin_order_amt())) {
			tvMinPrice.setVisibility(View.GONE);
		} else {
			int minAmt = Integer.parseInt(couponData.getMin_order_amt());
			tvMinPrice.setText(String.format(getString(R.string.coupon_min_price), decimalFormat.format(minAmt)));
		}

		// 할인금액
		if (Common.isNullString(couponData.getDc_amt()) || "0".equals(couponData.getDc_amt())) {
			tvPrice.setVisibility(View.GONE);
		} else {
			int amt = Integer.parseInt(couponData.getDc_amt());
			tvPrice.setText(String.format(getString(R.string.coupon_sale_price), decimalFormat.format(amt)));
		}

		tvContent.setText(couponData.getInfo());
		tvUseDate.setText(String.format(getString(R.string.coupon_period), couponData.getExhale_date(), couponData.getExpire_date()));

		// 쿠폰번호
		tvNo.setText(String.format("No. %s", couponData.getSn_no()));
		tvNo.setVisibility(View.VISIBLE);

		// 쿠폰 종류 설정
		if (couponData.getType().equals("on")) {
			// 온라인
			btnGet.setVisibility(View.GONE);
			btnOnline.setVisibility(View.VISIBLE);
		} else {
			// 그 외
			btnGet.setText(R.string.button_coupon_use);
			tvTalkbox.setVisibility(View.VISIBLE);
		}

		// Only the use button and the image get the click listener; btnOnline has no handler here.
		btnGet.setOnClickListener(clickListener);
		ivCouponDetail.setOnClickListener(clickListener);
	}

	//========================================================================================================================================================
	//							그 외
	//========================================================================================================================================================

	/** 확대 이미지 */
	private void startZoomImg() {
		Intent intent = new Intent(getActivity(), ImageActivity.class);
		intent.putExtra("img", couponData.getImage_info());
		LogUtil.d("이미지 액티비티 넘김");
		startActivity(intent);
	}

	/** 사용하기 버튼 클릭 시 확인 다이얼로그 */
	private void confirmUseCoupon() {
		PopupDialog.showConfirm(getActivity(), 0, R.string.dialog_msg_coupon_use, new PopupDialog.OnPopupCloseListener() {
			@Override
			public void OnClose(int selectCode) {
				// 1: 확인
				if (selectCode == 1) {
					requestUseCoupon();
				}
			}
		});
	}

	//========================================================================================================================================================
	//							통신 부분
	//========================================================================================================================================================

	/** 쿠폰 사용 처리 */
	private void requestUseCoupon() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("sn_no", couponData.getSn_no());
		params.put("cp", couponData.getCp());
		LogUtil.w("COUPON_USE");
		// The request identifies the coupon by its serial number together with its cp value.
		new NetworkMgr(getActivity(), TR_ID.COUPON_USE, params, this, false);
	}


	@Override
	public void onReceived(boolean result, TR_ID trId, JSONObject json) {
		if (result) {
			LogUtil.d("  " + trId + "  :  " + json);

			PopupDialog.showAlert(getActivity(), 0, R.string.dialog_msg_coupon_used, new PopupDialog.OnPopupCloseListener() {
				@Override
				public void OnClose(int selectCode) {
					// Leaves the detail screen only after the success alert is closed, so the user
					// sees the confirmation first.
					getMain().onBackPressed();
				}
			});
		} else {
			// Shows a failure alert and keeps the screen open, so the user can try again.
			PopupDialog.showAlert(getActivity(), 0, R.string.dialog_msg_coupon_use_fail, null);
		}
	}

	//========================================================================================================================================================
	//							각종 클릭
	//========================================================================================================================================================

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btnGet:
					confirmUseCoupon();
					break;
				case R.id.ivCouponDetail:
					startZoomImg();
					break;
			}
		}
	};
}
