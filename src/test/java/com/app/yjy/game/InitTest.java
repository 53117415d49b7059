package com.app.yjy.game;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.miyu.game.lib.util.SplashDialog;
import com.sy.sdk.able.RequestCallback;
import com.sy.sdk.model.BTSDKConstants;
import com.sy.sdk.model.HttpUrls;
import com.sy.sdk.model.ResultItem;
import com.sy.sdk.presenter.BTWANSDKPresenter;
import com.sy.sdk.ui.manager.HttpManager;
import com.sy.sdk.ui.manager.ThreadManager;
import com.sy.sdk.utls.BtWanSharedPreferencesUtl;
import com.sy.sdk.utls.DialogUtl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitTest extends AppTestBase {
    @Rule
    public TestName name = new TestName();

    @Override
    protected void beforeCreate() {
        // This must be set before the activity starts, because the url map is requested during
        // creation. The test's name is what selects it.
        if (name.getMethodName().equals("failedUrlMapIsRetried")) server.failNextUrlMap();
    }

    @Test
    public void startInitsTheSdk() {
        assertEquals("[init 1]", results.toString());
        assertEquals("185", BTSDKConstants.channelId);
        assertTrue(HttpUrls.getLogin().endsWith("/sdk/login"));
    }

    /** Hands an init reply's data to the first-commit initSdkData, as after a fresh start. */
    private void initWith(String data) throws Exception {
        results.clear();
        // Clearing the flag makes initSdkData act as a first init.
        BTSDKConstants.setInit(false);
        BTWANSDKPresenter.getInstance(act, BTSDKConstants.appId, BTSDKConstants.appKey).initSdkData(new ResultItem(data));
        step();
    }

    @Test
    public void updateAndRefusedInitReplies() throws Exception {
        initWith("{status:1,update:'1',udpate_url:'u'}");
        Fragment f = screen("Update");
        assertEquals(View.GONE, view(f, "id_plain_close").getVisibility()); // mandatory: no way past it
        // No init result yet: the update screen holds it back.
        assertEquals("[]", results.toString());
        ((DialogFragment) f).dismiss();
        step();
        // Update '2' can be closed, and closing it lets init report 1.
        initWith("{status:1,update:'2',udpate_url:'u'}");
        View cancel = view(screen("Update"), "id_plain_close");
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals("[init 1]", results.toString());
        // A refused reply reports 2 and stops any further init.
        initWith("{status:0,msg:'x'}");
        assertEquals("[init 2]", results.toString());
        assertFalse(BTSDKConstants.getCanInit());
    }

    @Test
    public void adShownOnlyWhenItsImageIsCached() throws Exception {
        String ad = "{status:1,update:'0',isdisplay_ad:1,ad_pic:'ad.png'}", url = HttpUrls.getAsset_url() + "ad.png";
        initWith(ad);
        // The image is not cached the first time, so init succeeds without the ad and the image is
        // cached in the background.
        assertEquals("[init 1]", results.toString());
        assertFalse(shown("Advertisement"));
        await(() -> url.equals(BtWanSharedPreferencesUtl.getInstance().getCachAdvertisement()));
        initWith(ad);
        Fragment f = screen("Advertisement");
        // While the ad is up, the init result waits until it is closed.
        assertEquals("[]", results.toString());
        view(f, "id_img_close").performClick();
        assertEquals("[init 1]", results.toString());
        controller.pause().stop().saveInstanceState(new Bundle()); // the ad can no longer be shown: init still succeeds
        results.clear();
        // Once state is saved, a fragment can no longer be committed, so this path must skip the
        // ad and still report init.
        DialogUtl.showAdvertisementDialog(act, url, null);
        assertEquals("[init 1]", results.toString());
        // The activity is destroyed here, so stopGame skips its own teardown.
        controller.destroy();
    }

    @Test
    public void initNetworkErrorIsReportedAndPollingRetries() {
        ThreadManager.getInstance().cancleMap(); // polling stopped, as after a failure
        BTSDKConstants.setInit(false);
        results.clear();
        String init = HttpUrls.getDo_init();
        HttpUrls.setDo_init("http://127.0.0.1:1/sdk/init"); // nothing listens there
        BTWANSDKPresenter.getInstance(act, BTSDKConstants.appId, BTSDKConstants.appKey).requestInit();
        await(() -> !results.isEmpty());
        assertEquals("[init 2]", results.toString());
        // The real URL is restored so the polling retry can reach the server.
        HttpUrls.setDo_init(init);
        ThreadManager.getInstance().startPollingThread(act);
        await(() -> results.size() > 1);
        // Polling retries init, and it succeeds after the earlier failure.
        assertEquals("[init 2, init 1]", results.toString());
    }

    @Test
    public void failedUrlMapIsRetried() {
        // The url-map failure at startup reported 2, then the retry reported 1.
        assertEquals("[init 2, init 1]", results.toString());
    }

    private String ask(Consumer<RequestCallback> request) {
        // An array, so the callback can store the reply.
        String[] got = {null};
        request.accept(new RequestCallback() {
            public void onSuccess(int what, ResultItem r) { got[0] = r.getIntValue("status") + " " + r.getString("msg"); }
            public void onError(int what, String msg) { got[0] = "error " + msg; }
        });
        await(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void requestSignedWithAWrongKeyIsRefused() {
        for (String key : new String[]{"wrong", "k185game"}) {
            BTSDKConstants.appKey = key;
            // Only the matching key passes the server's signature check, for both requests.
            String want = key.equals("wrong") ? "0 签名错误" : "1 成功";
            assertEquals(want, ask(cb -> HttpManager.getUrlMap(1, act, cb)));
            assertEquals(want, ask(cb -> HttpManager.initRequest(act, cb, BTSDKConstants.appId, "185", "1.0", "dev", key)));
        }
    }

    @Test
    public void splashShowsForThreeSeconds() {
        long start = System.currentTimeMillis();
        VelveTo.splash(act, false);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SplashDialog && d.isShowing());
        await(() -> !d.isShowing());
        // Measured in real time. The real sleeps in await make the 3000 ms bound meaningful.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).applicationInfo.metaData = null;
        VelveTo.splash(act, false); // no meta-data: shown as for splash=0
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertTrue(d2 instanceof SplashDialog && d2 != d && d2.isShowing());
        await(() -> !d2.isShowing());
    }

    @Test
    public void destroyingTheGameEndsTheSdk() {
        VelveTo.login(act, game("login"));
        Dialog login = ((DialogFragment) screen("Login")).getDialog();
        // Destroying the game must clear the init and login flags and close the open SDK dialog.
        controller.pause().stop().destroy();
        assertFalse(BTSDKConstants.isInit());
        assertFalse(BTSDKConstants.isLoginIsShow());
        assertFalse(login.isShowing());
    }
}
