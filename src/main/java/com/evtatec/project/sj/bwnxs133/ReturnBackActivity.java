/*
 * Shows a feedback form. onCommit rejects empty text with a toast, otherwise it clears the field
 * and confirms, and doBack closes the screen.
 */
package com.evtatec.project.sj.bwnxs133;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class ReturnBackActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return);
	}
	
	public void doBack(View view) {
		finish();
	}

	public void onCommit(View v) {
		EditText commit_content = (EditText) findViewById(R.id.commit_content);
		// Only an exactly empty string is rejected, so whitespace-only input counts as content.
		if (commit_content.getText().toString().equals("")) {
			Toast.makeText(this, "请输入您反馈的内容！", 3000).show();
		} else {
			commit_content.setText("");
			Toast.makeText(this, "反馈信息提交成功！", 3000).show();
		}
	}
}
