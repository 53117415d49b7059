/*
 * A dialog fragment that can't be cancelled. onCreateView loads its layout by resource name
 * through ReflectResource, registers with DialogManager, sets up the window and then binds three
 * widgets. Those widgets go to a LoggingPresenter together with the fragment tag and the account
 * and password from the setters. The presenter reaches the widgets through the LoggingView
 * getters. dismiss unregisters the dialog, and onKey consumes every key.
 */
package com.sy.sdk.ui.dialog;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.sdk.presenter.LoggingPresenter;
import com.sy.sdk.resloader.ReflectResource;
import com.sy.sdk.ui.manager.DialogManager;
import com.sy.sdk.view.LoggingView;

@TargetApi(11)
public class LoggingDialog extends DialogFragment implements LoggingView,
		DialogInterface.OnKeyListener {
	private Context mContext;
	private ReflectResource resource;
	private LoggingPresenter presenter;
	
	private String account;
	private String password;
	private String tag;

	private TextView timeTv;
	private TextView accountTv;
	private LinearLayout changeLt;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// 初始化
		init(getActivity());
		// The tag is read before initView because the presenter constructor receives it.
		tag=getTag();
		//添加到管理者
		DialogManager.getInstance().addManager(this);
		
		// The layout is looked up by name through ReflectResource rather than by a generated R id.
		View view=resource.getLayoutView("dialog_logging");
		// 设置对话框属性
		getDialog().setCanceledOnTouchOutside(false);
		// With setCanceledOnTouchOutside(false), neither an outside touch nor Back closes the
		// dialog; onKey below also swallows keys.
		getDialog().setCancelable(false);
		getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(resource.getDrawable("border_radius_gray"));
		// 绑定View
		initView(view);
		return view;
	}
	
	/**
	 * 设置账号
	 * @param account
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 */
	private void init(Context context) {
		mContext = context;
		resource = ReflectResource.getInstance(mContext);
	}

	/**
	 * 绑定View
	 * 
	 * @param v
	 */
	private void initView(View v) {
		//计时
		timeTv = (TextView) resource.getWidgetView(v, "id_logging_time");
		//帐号
		accountTv = (TextView) resource.getWidgetView(v, "id_logging_account");
		//切换帐号
		changeLt = (LinearLayout) resource.getWidgetView(v,
				"id_logging_change");
		getDialog().setOnKeyListener(this);
		
		// Built only after the three widget fields are assigned, so the getters return bound
		// views. account and password hold whatever the setters stored before onCreateView ran, or
		// null if they were never called.
		presenter=new LoggingPresenter(this, this, this.mContext, tag, account, password);
		presenter.initView();
	}
	
	

	@Override
	public TextView accountTv() {
		return accountTv;
	}

	@Override
	public LinearLayout changeLt() {
		return changeLt;
	}


	@Override
	public TextView timeTv() {
		return timeTv;
	}

	// 对话框消失时，从管理者中移除
	@Override
	public void dismiss() {
		// The dialog leaves DialogManager before the fragment is actually dismissed.
		DialogManager.getInstance().removeDialog(this);
		super.dismiss();
	}

	/**
	 * Returning true marks every key event as handled, Back included.
	 */
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// 拦截所有按键
		return true;
	}
}
