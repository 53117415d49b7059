/*
 * Shows, read-only under the reason title, the question id and star count set before the dialog is
 * shown. For example, questionId 7 and starNum 4 give "问题ID: 7 星级: 4".
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

public class ReasonDialog extends BaseDialog {
	private int questionId;
	private int starNum;

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public void setStarNum(int starNum) {
		this.starNum = starNum;
	}

	@Override
	protected String layoutName() {
		return "dialog_plain";
	}

	@Override
	protected void initView(View v) {
		plain(v, "评价原因", "问题ID: " + questionId + " 星级: " + starNum, false);
	}
}
