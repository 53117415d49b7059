/*
 * Collects a star rating for a question. The input starts with starNum, and ok opens the reason
 * dialog with the same question id and the parsed rating.
 */
package com.sy.sdk.ui.dialog;

import android.view.View;

import com.sy.sdk.utls.DialogUtl;

public class EvaluateDialog extends BaseDialog {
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
		plain(v, "评价", "问题ID: " + questionId + " 星级:", true);
		input.setText(String.valueOf(starNum));
	}

	@Override
	protected void onOk(String typed) {
		// Non-numeric text becomes 0 stars through num; for example, "five" gives 0.
		DialogUtl.showReasonDialog(mContext, questionId, num(typed));
	}
}
