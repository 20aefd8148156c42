/*
 * Shows the company's details from the company data request.
 */
package com.tornerex.u00812.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerex.u00812.R;
import com.tornerex.u00812.network.NetworkBridge;
import com.tornerex.u00812.network.NetworkMgr;
import com.tornerex.u00812.network.TR_ID;
import com.tornerex.u00812.utils.UIHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends its request each time its view is made, including when it returns from the back stack, and
 * fills one text view from the answer.
 */
public class InformationFragment extends BaseFragment implements NetworkBridge {
	private TextView tvCompany;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_information, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		UIHelper.mappingViews(this);
		setTop(R.string.title_information);

		new NetworkMgr(getActivity(), TR_ID.GET_COMPANY_DATA, new HashMap<String, Object>(), this);
	}

	@Override
	public void onReceived(boolean result, TR_ID trId, JSONObject json) {
		// 다른 화면으로 바뀐 뒤 도착한 응답은 무시
		if (!isAdded()) {
			return;
		}
		// On a failed request the text view keeps whatever the layout gave it.
		if (result) {
			JSONObject company = json.optJSONObject("response");
			// The four values fill the company_info format in the order name, CEO, phone and
			// address; a missing key fills its slot with "".
			tvCompany.setText(getString(R.string.company_info, company.optString("name"), company.optString("ceo"),
					company.optString("tel"), company.optString("address")));
		}
	}
}
