/*
 * Builds the sliding side menu from slidingpane_menu_layout. Six buttons and one row layout share
 * a single click handler that dispatches on view id, and a checkbox shows an on or off toast
 * whenever it changes. Tapping the row with id bt3 toggles that checkbox, so the push setting can
 * be changed from the box or from its row. One button opens ReturnBackActivity, and the other
 * listeners fall through to no action.
 */
package com.evtatec.project.sj.bwnxs133;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class MenuFragment extends Fragment implements View.OnClickListener{

	private Button bt1,bt2,bt4,bt5,bt6,bt7;
	private RelativeLayout layout3;
	private CheckBox checkBox;
	
	/**
	 * Root of the inflated menu. It is null until onCreateView runs, and getCurrentView returns it
	 * as is.
	 */
	private View currentView;
	
	public View getCurrentView () {
		return this.currentView;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		currentView=inflater.inflate(R.layout.slidingpane_menu_layout, container, false);
		
		bt1=(Button)currentView.findViewById(R.id.bt1);
		bt2=(Button)currentView.findViewById(R.id.bt2);
		layout3=(RelativeLayout)currentView.findViewById(R.id.bt3);
		
		bt4=(Button)currentView.findViewById(R.id.bt4);
		bt5=(Button)currentView.findViewById(R.id.bt5);
		bt6=(Button)currentView.findViewById(R.id.bt6);
		bt7=(Button)currentView.findViewById(R.id.bt7);
		checkBox=(CheckBox)currentView.findViewById(R.id.is_push);
		
		bt1.setOnClickListener(this);
		bt2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		
		bt4.setOnClickListener(this);
		bt5.setOnClickListener(this);
		bt6.setOnClickListener(this);
		bt7.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Setting the state the box already has does not fire the listener again, so
					// this call does not recurse.
					checkBox.setChecked(isChecked);
					Toast.makeText(getActivity(), "消息推送开！", 3000).show();
				}else {
					checkBox.setChecked(isChecked);
					Toast.makeText(getActivity(), "消息推送关！", 3000).show();
				}
			}
		});
		return currentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt2:
			Toast.makeText(getActivity(), "收藏成功！", Toast.LENGTH_SHORT).show();
			break;
		case R.id.bt3:
			// Flipping the box here also triggers the checked-change listener set in onCreateView.
			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
				Toast.makeText(getActivity(), "消息推送关！", Toast.LENGTH_SHORT).show();
			}else {
				checkBox.setChecked(true);
				Toast.makeText(getActivity(), "消息推送开！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bt6:
			Intent intent = new Intent();
			intent.setClass(getActivity(), ReturnBackActivity.class);
			startActivity(intent);
			break;
		// bt1, bt4, bt5 and bt7 land here and do nothing.
		default:
			break;
		}
	}
	
	private void toSecond(String url) {
	}
}
