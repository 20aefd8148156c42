/*
 * The gift and point card screens: shows the state the server gives for the state request, and
 * the button sends the matching request (receive the gift, request the point card), then shows the
 * answer and reads the state again.
 */
package com.tornerex.u00812.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tornerex.u00812.R;
import com.tornerex.u00812.network.NetworkBridge;
import com.tornerex.u00812.network.NetworkMgr;
import com.tornerex.u00812.network.TR_ID;
import com.tornerex.u00812.popup.PopupDialog;
import com.tornerex.u00812.utils.UIHelper;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One class serves two screens, chosen by the pair of request ids passed to newInstance; both
 * answers come back through the same onReceived.
 */
public class StateFragment extends BaseFragment implements NetworkBridge {
	private TextView tvState;
	private Button btnRequest;

	/**
	 * The state request, sent when the view is made and again after each answer to requestId.
	 */
	private TR_ID stateId;
	/**
	 * The request the button sends.
	 */
	private TR_ID requestId;

	public static StateFragment newInstance(TR_ID stateId, TR_ID requestId, int titleRes) {
		StateFragment fragment = new StateFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("state", stateId);
		bundle.putSerializable("request", requestId);
		bundle.putInt("title", titleRes);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stateId = (TR_ID) getArguments().getSerializable("state");
		requestId = (TR_ID) getArguments().getSerializable("request");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_state, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		UIHelper.mappingViews(this);
		setTop(getArguments().getInt("title"));

		btnRequest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// StateFragment.this is needed because plain this here is the click listener; each
				// tap sends a new request.
				new NetworkMgr(getActivity(), requestId, new HashMap<String, Object>(), StateFragment.this);
			}
		});
		new NetworkMgr(getActivity(), stateId, new HashMap<String, Object>(), this);
	}

	@Override
	public void onReceived(boolean result, TR_ID trId, JSONObject json) {
		// 다른 화면으로 바뀐 뒤 도착한 응답은 무시
		if (!isAdded()) {
			return;
		}
		// Any successful answer whose id is not stateId is taken as the button's answer. On the
		// gift screen a GIFT_STATE answer sets the state text, while a GIFT_RECEIVE answer shows
		// response.error.msg in an alert and then sends GIFT_STATE again so the text follows the
		// change. A failed answer of either kind changes nothing.
		if (result && trId == stateId) {
			tvState.setText(json.optJSONObject("response").optString("state"));
		} else if (result) {
			PopupDialog.showAlert(getActivity(), null, json.optJSONObject("response").optJSONObject("error").optString("msg"), null);
			new NetworkMgr(getActivity(), stateId, new HashMap<String, Object>(), this);
		}
	}
}
