/*
 * Loads the SDK configuration from an asset XML file with a SAX parser and, when the result is
 * fetched, posts the file's full text with the app id, channel and device ID to a log-upload
 * endpoint before returning it. The asset is opened twice: one stream feeds the parser, the other
 * is read whole into a string for the upload. The handler keeps one text buffer, clears it at each
 * start tag and reads it at each end tag, and channelId is the only value it takes from the file.
 */
package com.sy.sdk.resloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.model.SdkConfig;
import com.sy.sdk.utls.CharUtil;
import com.sy.sdk.utls.HttpUtl;
import com.sy.sdk.utls.TelephoneUtl;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadConfig {

	/**
	 * Throws if the asset is missing or the XML is malformed; the parser stream is closed even
	 * when parsing fails.
	 */
	public static SdkConfig initConfigModle(final Context context, String desPath, final String appid) throws ParserConfigurationException, SAXException, IOException {
		// 打开用于解析的xml文件
		InputStream localInputStream = context.getResources().getAssets().open(desPath, AssetManager.ACCESS_UNKNOWN);
		// 创建xml解析需要的对象
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser sp = factory.newSAXParser();
		// 再次打开xml文件, 读取全文
		InputStream contentInputStream = context.getResources().getAssets().open(desPath);
		// 提交后台信息
		String content = CharUtil.convertStreamToString(contentInputStream);
		MyHandler handler = new MyHandler(context, appid, content);
		try {
			sp.parse(localInputStream, handler);
		} finally {
			localInputStream.close();
		}
		return handler.getSdkConfig();
	}

	private static class MyHandler extends DefaultHandler {
		private SdkConfig mConfig;
		private StringBuilder stringBuilder;
		private Context mContext;
		private String appid;
		private String content;

		public MyHandler(Context context, String newappid, String newcontent) {
			mContext = context;
			appid = newappid;
			content = newcontent;
		}

		/**
		 * Called after parsing; the upload's reply is ignored by both callbacks, and a null or
		 * empty appid is sent as an empty string.
		 */
		public SdkConfig getSdkConfig() {
			String url = "https://api.sdk-vendor.example/index.php?g=api&m=user&a=upload_log";
			RequestBody postBody = new FormBody.Builder().add("appid", TextUtils.isEmpty(appid) ? "" : appid).add("channel", mConfig.getChannelID())
					.add("content", content).add("deviceID", TelephoneUtl.getImei(mContext)).build();
			HttpUtl.postHttpNoLoading(mContext, 1, url, postBody, new RequestCallback() {
				@Override
				public void onSuccess(int what, ResultItem item) {

				}

				@Override
				public void onError(int what, String msg) {

				}
			});
			System.out.println("=======appid = " + appid + "====channel = " + mConfig.getChannelID() + " == deviceID = " + TelephoneUtl.getImei(mContext)
					+ "=====content = " + content);
			return mConfig;
		}

		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			stringBuilder = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			// The config object is created only when a resources element starts, so channelId is
			// expected inside it.
			if (localName.equals("resources")) {
				mConfig = new SdkConfig();
			}
			// 防止文本为空时, 未置空使用的问题, 每次遇到开始标签时置空
			stringBuilder.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			// SAX may deliver an element's text in several chunks, so chunks are appended rather
			// than assigned.
			stringBuilder.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);
			// The buffer holds text since the last start tag, which for a leaf element such as
			// channelId is exactly its content.
			if (localName.equals("channelId")) {
				mConfig.setChannelID(stringBuilder.toString());
			}
		}

	}

}
