/*
 * One list screen for the lists that differ only in request, title and row fields: notices,
 * messages, my coupons, orders and stores. Each row shows the given fields of one item of the
 * answer's "list"; a notice or coupon row opens its detail screen. Without a request (cart) the
 * rows come from the app's own DB. An empty list shows the empty text.
 */
package com.tornerex.u00812.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerex.u00812.R;
import com.tornerex.u00812.db.SqlDbMgr;
import com.tornerex.u00812.dto.coupon.MyCouponData;
import com.tornerex.u00812.dto.notice.NoticeData;
import com.tornerex.u00812.network.NetworkBridge;
import com.tornerex.u00812.network.NetworkMgr;
import com.tornerex.u00812.network.TR_ID;
import com.tornerex.u00812.utils.JsonUtil;
import com.tornerex.u00812.utils.UIHelper;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataListFragment extends BaseFragment implements NetworkBridge {
	private LinearLayout frameList;
	private TextView tvEmpty;

	private TR_ID trId;
	private String[] fields;

	public static DataListFragment newInstance(TR_ID trId, int titleRes, String... fields) {
		DataListFragment fragment = new DataListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("trId", trId);
		bundle.putInt("title", titleRes);
		bundle.putStringArray("fields", fields);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trId = (TR_ID) getArguments().getSerializable("trId");
		fields = getArguments().getStringArray("fields");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		UIHelper.mappingViews(this);
		setTop(getArguments().getInt("title"));

		if (trId == null) {
			// 장바구니: 앱 DB
			for (String cart : SqlDbMgr.getInstance(getActivity()).getCartList()) {
				addRow(cart, null);
			}
			setEmpty();
		} else {
			new NetworkMgr(getActivity(), trId, new HashMap<String, Object>(), this);
		}
	}

	@Override
	public void onReceived(boolean result, TR_ID trId, JSONObject json) {
		// 다른 화면으로 바뀐 뒤 도착한 응답은 무시
		if (!isAdded()) {
			return;
		}
		JSONArray list = result ? json.optJSONObject("response").optJSONArray("list") : null;
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			StringBuilder text = new StringBuilder();
			for (String field : fields) {
				text.append(text.length() == 0 ? "" : "\n").append(JsonUtil.getJsonString(item, field));
			}
			addRow(text.toString(), item);
		}
		setEmpty();
	}

	private void addRow(String text, final JSONObject item) {
		TextView row = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_list, frameList, false);
		row.setText(text);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (trId == TR_ID.GET_NOTICE_LIST) {
					getMain().showScreen(NoticeDetailFragment.newInstance(new NoticeData(item)));
				} else if (trId == TR_ID.COUPON_MY_LIST) {
					getMain().showScreen(MyCouponDetailFragment.newInstance(new MyCouponData(item)));
				}
			}
		});
		frameList.addView(row);
	}

	private void setEmpty() {
		tvEmpty.setVisibility(frameList.getChildCount() == 0 ? View.VISIBLE : View.GONE);
	}
}
