/*
 * Shows one notice: the title bar, the date, the title, the body text, and an attached image when
 * there is one. The NoticeData comes in through the fragment arguments in newInstance and is read
 * back in onCreate. setComponent fills the views from it once the view is created.
 */
package com.tornerex.u00812.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.tornerex.u00812.R;
import com.tornerex.u00812.common.Common;
import com.tornerex.u00812.dto.notice.NoticeData;
import com.tornerex.u00812.utils.PreferUtil;
import com.tornerex.u00812.utils.UIHelper;

public class NoticeDetailFragment extends BaseFragment {
	private static final String ARG_PARAM1 = "data";

	private TextView tvTime;
	private TextView tvTitle;
	private TextView tvContent;
	private ImageView imageView;

	private NoticeData data;
	private AQuery mAQuery;

	//========================================================================================================================================================
	//							Fragment 기본 설정 영역
	//========================================================================================================================================================

	public static NoticeDetailFragment newInstance(NoticeData data) {
		NoticeDetailFragment fragment = new NoticeDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PARAM1, data);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			// Stays null when there are no arguments, and setComponent uses data without checking.
			data = (NoticeData) getArguments().getSerializable(ARG_PARAM1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_notice_detail, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		UIHelper.mappingViews(this);

		mAQuery = new AQuery(getActivity());

		setComponent();
	}

	//========================================================================================================================================================
	//							데이터 세팅 및 화면 설정 영역
	//========================================================================================================================================================

	private void setComponent() {
		// 상단 타이틀 설정
		setTop(R.string.title_notice);

		// 날짜 설정
		tvTime.setText(data.getRegdate().substring(0, 10));

		// 제목 설정
		tvTitle.setText(data.getTitle());

		// 내용 설정
		tvContent.setText(data.getContent());

		// 내용 이미지가 있을 경우 이미지를 보여줌
		if (Common.isNotNullString(data.getImage())) {
			// The image path is built from the stored PREF_NOTICE_IDX preference and this notice's
			// image name, not from any id inside the notice itself.
			mAQuery.id(imageView).image("https://api.shop.example/attach_file/article/" + PreferUtil.getPreferences(getActivity(), "PREF_NOTICE_IDX") + "/" + data.getImage());
		} else {
			// With no image name the view is removed from the layout, so no empty space is left
			// below the text.
			imageView.setVisibility(View.GONE);
		}
	}
}
