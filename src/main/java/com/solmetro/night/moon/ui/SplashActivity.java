/*
 * Launch screen that prepares account and purchase state and then opens MainActivity. loadData
 * applies a stored VIP flag to ads and registers a guest when no user id is stored; otherwise it
 * fetches credits and moves on. It also sets up in-app billing and schedules two notices once per
 * process. After billing setup succeeds, a purchase broadcast receiver is registered and owned
 * items are queried, and queryListener then stores whether any of the three VIP products is owned.
 */
package com.solmetro.night.moon.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.welvelio.adsplugin.ads.AdManager;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.LoadContract;
import com.solmetro.night.moon.presenter.SplashPresenter;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.utils.AlarmScheduler;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.billing.BillingHelper;
import com.solmetro.night.moon.utils.billing.Inventory;
import com.solmetro.night.moon.utils.billing.BillingResult;
import com.solmetro.night.moon.utils.billing.IabBroadcastReceiver;
import com.solmetro.night.moon.utils.billing.Purchase;
import com.novel.lightmusic.R;

import java.util.ArrayList;

//  启动activity
public class SplashActivity extends BaseActivity<SplashPresenter> implements LoadContract.View,IabBroadcastReceiver.BroadcastListener {

    /**
     * Set when the instance is created; showLoadComplete measures its 3 s minimum from here.
     */
    private long startTime = System.currentTimeMillis();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void loadData() {

        // This reads the flag stored earlier; the inventory query below is asynchronous, so a
        // value it writes is seen by this check only on a later launch.
        if(PreferenceUtils.getBoolean("is_vip", false)){
            AdManager.getInstance(getApplicationContext()).applyVipStatus();
        }
        if (TextUtils.isEmpty(PreferenceUtils.getString("user_uuid", ""))) {
            presenter.registerGuest();//register
            // Only the no-id branch clears first_in_splash; the else branch goes straight on to
            // navigation.
            PreferenceUtils.putBoolean("first_in_splash",false);
        }else {
            presenter.fetchCredits(PreferenceUtils.getString("user_uuid",""));//get credits
            showLoadComplete();
        }



        //billing
        String base64Key = getResources().getString(R.string.google_iap_id);
        iabHelper = new BillingHelper(SplashActivity.this, base64Key);
        /**设置是否显示日志**/
        iabHelper.enableDebugLogging(true);
        // skuList must hold the three ids before startSetup, because the setup callback passes the
        // list to the inventory query.
        skuList.add(vipSku1);
        skuList.add(vipSku2);
        skuList.add(vipSku3);

        iabHelper.startSetup(result -> {
            if (!result.isSuccess()) {// Oh noes, there was a problem.
                return;
            }
            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null) return;

            // Important: Dynamically register for broadcast messages about updated purchases.
            iabReceiver = new IabBroadcastReceiver(this);
            // The receiver is created and registered only after a successful setup, which is why
            // onDestroy checks it for null.
            IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            registerReceiver(iabReceiver, broadcastFilter);
            // IAB is fully set up. Now, let's get an inventory of stuff we own.
            try {
                iabHelper.queryInventoryAsync(true, skuList, null, queryListener);
            } catch (BillingHelper.BillingException e) {
                // query could not be started; ignored
            }
        });

        // noticesScheduled lives on the application object, so notices 0 and 1 are scheduled once
        // per process rather than once per activity start.
        if(!MyApplication.getInstance().noticesScheduled){
            AlarmScheduler.scheduleNotice(this, 0);
            AlarmScheduler.scheduleNotice(this, 1);
            MyApplication.getInstance().noticesScheduled = true;
        }
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void showLoadComplete() {
        // Keeps the splash on screen for at least 3000 ms: if 1200 ms have passed, MainActivity
        // opens after a further 1800 ms; at 3000 ms or later it opens at once.
        if (System.currentTimeMillis() - startTime < 3000) {
            new Handler().postDelayed(() -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }, 3000 - (System.currentTimeMillis() - startTime));
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws, and registration happens only
        // when billing setup succeeded.
        if (iabReceiver != null) {
            unregisterReceiver(iabReceiver);
        }
    }




    private BillingHelper iabHelper;
    final String vipSku1 = "vip1";
    final String vipSku2 = "vip2";
    final String vipSku3 = "vip3";

    ArrayList<String> skuList = new ArrayList<>();
    IabBroadcastReceiver iabReceiver;
    // Listener that's called when we finish querying the items and subscriptions we own
    BillingHelper.InventoryListener queryListener=new BillingHelper.InventoryListener() {

        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null) {
                return;
            }

            // Is it a failure?
            if (result.isFailure()) {
                return;
            }

            // If any of the three purchases is non-null, the user is marked VIP and the method
            // returns before submitPermission.
            Purchase vip1Purchase = inventory.getPurchase(vipSku1);
            Purchase vip2Purchase = inventory.getPurchase(vipSku2);
            Purchase vip3Purchase = inventory.getPurchase(vipSku3);
            if((vip1Purchase != null||vip2Purchase!=null||vip3Purchase != null)){
                PreferenceUtils.putBooleanInContext(SplashActivity.this,
                        "is_vip", true);
                return;
            }
            // Reached only when none of the three products is owned: submitPermission runs and
            // is_vip is stored as false.
            presenter.submitPermission();
            PreferenceUtils.putBooleanInContext(SplashActivity.this,
                    "is_vip", false);
        }
    };
}
