/*
 * Lets fragments reach their MainActivity host and its title bar; the cast works only while the
 * host is MainActivity.
 */
package com.tornerex.u00812.fragment;

import android.app.Fragment;

import com.tornerex.u00812.activity.MainActivity;

public class BaseFragment extends Fragment {

	public MainActivity getMain() {
		return (MainActivity) getActivity();
	}

	/** 상단 타이틀 설정 */
	public void setTop(int titleRes) {
		getMain().setTop(titleRes);
	}
}
