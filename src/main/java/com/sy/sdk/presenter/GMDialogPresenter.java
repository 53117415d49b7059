/*
 * Runs the GM dialog. init greys out the send button and locks the prop picker, then requests the
 * gear list with request code 2 and fills the account and server labels. A non-empty list is
 * turned into GearModel objects on a DataThread and posted to the handler, which swaps the
 * adapter's data and unlocks the controls. Picking a gear (onGmCheck) resets the prop choice, and
 * the prop dialog reports back through onPropCheck. The send button issues send_prop with code -1,
 * while onGmClick starts a GM payment. onSuccess branches on the request code.
 */
package com.sy.sdk.presenter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.sdk.SYSdk;
import com.sy.sdk.able.GMCheckedCallback;
import com.sy.sdk.able.GMClickCallback;
import com.sy.sdk.able.PropCheckCallback;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.adapter.GMAdapter;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.GearModel;
import com.sy.sdk.model.PayParams;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.resloader.ReflectResource;
import com.sy.sdk.ui.dialog.GMDialog;
import com.sy.sdk.ui.manager.CallbackManager;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.utls.DialogUtl;
import com.sy.sdk.utls.ToastUtls;
import com.sy.sdk.view.GMView;

import java.util.ArrayList;
import java.util.List;

@TargetApi(16)
public class GMDialogPresenter extends BasePresenter implements GMClickCallback, RequestCallback, View.OnClickListener,
		GMCheckedCallback ,PropCheckCallback{

	private GMDialog dialog;
	private GMView gmView;
	// 道具名称、道具id、档位id
	private String prop_name, prop_id,gear_id;

	private Context mContext;
	private PayParams payParams = new PayParams();
	private GMAdapter adapter;
	private ArrayList<GearModel> gearModels = new ArrayList<>();
	/**
	 * Index into gearModels of the selected gear; it starts at 0 and is read by both click
	 * handlers.
	 */
	private int position = 0;
	private ReflectResource resource;

	public GMDialogPresenter(Context mContext, GMView gmView, GMDialog dialog, String prop_id, String prop_name) {
		this.gmView = gmView;
		this.dialog = dialog;
		this.mContext = mContext;
		this.prop_id = prop_id;
		this.prop_name = prop_name;
		resource = ReflectResource.getInstance(mContext);
	}

	public void init() {
		// The button stays grey and inert until the handler has a gear list to judge the
		// permission from.
		button().setBackground(resource.getDrawable("shape_gray_radius"));
		button().setClickable(false);
		HttpManager.initGM(2, mContext, this, SYSdk.getInstance().getRoleInfo().getServerID(),
				BTSDKConstants.channelId, BTSDKConstants.appId, BTSDKConstants.appKey);
		
		accountTV().setText(SYSdk.getInstance().getRoleInfo().getUserNAME());
		serverTv().setText(SYSdk.getInstance().getRoleInfo().getServerNAME());
		
		adapter = new GMAdapter(mContext, gearModels);
		listView().setAdapter(adapter);
		adapter.setCallback(this);
		adapter.setCheckedCallback(this);
		// A prop passed in at construction is shown directly, with a quantity of 1 filled in.
		if(!TextUtils.isEmpty(prop_name)){
			propsTv().setText(prop_name);
			numET().setText("1");
		}else{
			propsTv().setText("请选择道具");
			numET().setHint("请输入数量");
		}
		button().setOnClickListener(this);
		// The prop picker stays inactive until the handler has loaded gears, because it needs a
		// gear id.
		propsTv().setClickable(false);
		propsTv().setFocusable(false);
		propsTv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no gears loaded the click does nothing. Otherwise gear_id is set to the
				// selected gear before the prop dialog opens for it.
				if(!gearModels.isEmpty()){
					gear_id = gearModels.get(position).getId();
					DialogUtl.showPropDialog(mContext,gear_id,GMDialogPresenter.this);
				}
			}
		});

		imageView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private EditText numET() {
		return gmView.numET();
	}
	
	private ListView listView() {
		return gmView.listView();
	}

	private TextView accountTV() {
		return gmView.accountTV();
	}
	
	private TextView serverTv() {
		return gmView.serverTv();
	}

	private TextView propsTv() {
		return gmView.propsTv();
	}

	private Button button() {
		return gmView.button();
	}

	public ImageView imageView() {
		return gmView.imageView();
	}

	/**
	 * Runs on the thread that created the presenter, so the adapter's list, gear_id and the UI
	 * change there rather than on DataThread. The button state follows gear 0, matching the
	 * initial position of 0.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			gearModels.clear();
			gearModels.addAll((List<GearModel>) msg.obj);
			// Index 0 always exists here, because a DataThread only starts for a non-empty data
			// list. gear_id is only preset when the first gear has the permission.
			if(gearModels.get(0).isExsits_pri()){
				gear_id = gearModels.get(0).getId();
			}
			adapter.notifyDataSetChanged();
			String key = gearModels.get(0).isExsits_pri()?"shape_theme_radius":"shape_gray_radius";
			propsTv().setClickable(true);
			propsTv().setFocusable(true);
			button().setBackground(resource.getDrawable(key));
			button().setClickable(gearModels.get(0).isExsits_pri());
		}
	};

	@SuppressLint("NewApi")
	@Override
	public void onGmClick(GearModel gearModel) {
		// The gear money must be a decimal integer string, e.g. "30" becomes 30; any other text
		// makes Integer.valueOf throw NumberFormatException.
		payParams.setAmount(Integer.valueOf(gearModel.getMoney()));
		payParams.setProductID(gearModel.getId());
		payParams.setProductNAME(gearModel.getName());
		payParams.setRoleID(SYSdk.getInstance().getRoleInfo().getRoleID());
		payParams.setRoleNAME(SYSdk.getInstance().getRoleInfo().getRoleNAME());
		payParams.setServerID(SYSdk.getInstance().getRoleInfo().getServerID());
		payParams.setServerNAME(SYSdk.getInstance().getRoleInfo().getServerNAME());
		payParams.setExtension("gm支付");
		HttpManager.gmPay(mContext, payParams, this);
		// The dialog closes as soon as the payment request is sent, before any reply; the pay
		// dialog then opens from the code 1 branch.
		dialog.dismiss();
	}

	/**
	 * 1、首先由后台获取GM档次列表，然后进行显示，发送道具时在进行权限验证，然后进行GM道具发放
	 */
	@Override
	public void onSuccess(int requestCode, ResultItem resultItem) {
		if (1 == resultItem.getIntValue("status")) {
			switch (requestCode) {
			case 2:
				// An empty or missing list starts no thread, so the button stays grey and the prop
				// picker stays locked.
				if(resultItem.getItems("data")!=null&&!resultItem.getItems("data").isEmpty()){
					new DataThread(resultItem.getItems("data")).start();
				}
				break;
			case 1:
				// The pay dialog uses the parameters filled in by onGmClick.
				DialogUtl.showPayDialog(mContext, payParams, 2);
				break;
			case -1:
				showToast(mContext, "道具发放成功");
				if (CallbackManager.gmSendPropCallback != null) {
					// The callback gets the gear and prop ids held at the moment the success reply
					// arrives.
					CallbackManager.gmSendPropCallback.onSendPropCallback(gear_id,prop_id, SYSdk.getInstance().getRoleInfo());
				}
				dialog.dismiss();
				break;
			}
		} else {
			// A non-1 status shows the server's msg, whatever the request code.
			ToastUtls.getInstance().showToast(mContext, resultItem.getString("msg"));
		}
	}
	
	/**
	 * Builds the gear list off the UI thread and hands it to the handler.
	 */
	class DataThread extends Thread{

		List<ResultItem> items;
		
		public DataThread(List<ResultItem> items) {
			this.items = items;
		}
		
		@Override
		public void run() {
			List<GearModel> models = new ArrayList<>();
			for (ResultItem resultItem : items) {
				GearModel gearModel = new GearModel();
				gearModel.setExsits_pri(resultItem.getBooleanValue("exsits_pri", 1));
				gearModel.setId(resultItem.getString("gear_id"));
				gearModel.setMoney(resultItem.getString("gear_money"));
				gearModel.setName(resultItem.getString("gear_name"));
				models.add(gearModel);
			}
			// The handler reads this list back from msg.obj with a cast.
			handler.obtainMessage(0, models).sendToTarget();
			super.run();
		}
	}
	
	@Override
	public void onError(int requestCode, String error) {
		ToastUtls.getInstance().showToast(mContext, error);
	}

	@Override
	public void onClick(View v) {
		// The checks run in order: permission, prop, gear, quantity. Only the first one that fails
		// shows a toast, and nothing is sent.
		if(gearModels!=null&&!gearModels.isEmpty()){
			if(!gearModels.get(position).isExsits_pri()){
				ToastUtls.getInstance().showToast(mContext, "未开通该权限");
			}else if(TextUtils.isEmpty(prop_id)){
				ToastUtls.getInstance().showToast(mContext, "请选择道具");
			}else if(TextUtils.isEmpty(gear_id)){
				ToastUtls.getInstance().showToast(mContext, "请选择GM权限档位");
			}else if(TextUtils.isEmpty(numET().getText().toString())){
				ToastUtls.getInstance().showToast(mContext, "请输入道具数量");
			}else{
				// The quantity is sent as the raw text from the field.
				HttpManager.send_prop(-1, mContext, this, BTSDKConstants.appId, BTSDKConstants.appKey, gear_id, prop_id, numET().getText().toString(), SYSdk.getInstance().getRoleInfo());
			}
		}
	}

	@Override
	public void onGmCheck(GearModel gearModel, int position) {
		// The previous prop choice and quantity are cleared, because the prop dialog is opened per
		// gear id.
		prop_id = "";
		propsTv().setText("请选择道具");
		numET().setText("");
		this.gear_id = gearModel.getId();
		String key = gearModel.isExsits_pri()?"shape_theme_radius":"shape_gray_radius";
		button().setBackground(resource.getDrawable(key));
		button().setClickable(gearModel.isExsits_pri());
		this.position = position;
		adapter.setStatus(position);
	}

	@Override
	public void onPropCheck(String prop_id, String name) {
		this.prop_id = prop_id;
		propsTv().setText(name);
	}
}
