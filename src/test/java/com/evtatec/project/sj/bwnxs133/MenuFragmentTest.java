/*
 * Clicks the menu rows of a freshly launched ShowWebActivity by id under Robolectric and checks
 * the toasts and started activities each click produces. Launcher.launch runs in @Before, so each
 * test gets its own activity. The feedback tests then build ReturnBackActivity from the intent the
 * menu started.
 */
package com.evtatec.project.sj.bwnxs133;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

	private Activity activity;

	@Before
	public void launch() throws Exception {
		activity = Launcher.launch(null);
	}

	@Test
	public void favouriteToastsAndIdleItemsDoNothing() {
		// These four rows must raise no toast and start nothing. bt2 is clicked only after both
		// null checks, since its toast would make the toast check fail.
		for (int id : new int[] { R.id.bt1, R.id.bt4, R.id.bt5, R.id.bt7 }) {
			activity.findViewById(id).performClick();
		}
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.bt2).performClick();
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushTogglesFromRowAndFromCheckbox() {
		// Row bt3 and the checkbox share one state: two row clicks turn it on and then off, and a
		// direct checkbox click turns it on again with the same on toast.
		CheckBox push = (CheckBox) activity.findViewById(R.id.is_push);
		activity.findViewById(R.id.bt3).performClick();
		assertTrue(push.isChecked());
		assertEquals("消息推送开！", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.bt3).performClick();
		assertFalse(push.isChecked());
		assertEquals("消息推送关！", ShadowToast.getTextOfLatestToast());
		push.performClick();
		assertTrue(push.isChecked());
		assertEquals("消息推送开！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackOpensReturnBackActivity() {
		activity.findViewById(R.id.bt6).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReturnBackActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void feedbackScreenRefusesEmptyClearsTextAndGoesBack() {
		activity.findViewById(R.id.bt6).performClick();
		Activity feedback = Robolectric
				.buildActivity(ReturnBackActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// The form is the first child of the content frame, and its controls are found by
		// position: child 2 submits and child 0 goes back. Reordering the layout breaks these
		// clicks.
		ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
		EditText text = (EditText) feedback.findViewById(R.id.commit_content);

		form.getChildAt(2).performClick();
		assertEquals("请输入您反馈的内容！", ShadowToast.getTextOfLatestToast());
		// A single space counts as content: submitting clears the field and shows the success
		// toast, unlike the empty case above.
		text.setText(" ");
		form.getChildAt(2).performClick();
		assertEquals("", text.getText().toString());
		assertEquals("反馈信息提交成功！", ShadowToast.getTextOfLatestToast());
		form.getChildAt(0).performClick();
		assertTrue(feedback.isFinishing());
	}
}
