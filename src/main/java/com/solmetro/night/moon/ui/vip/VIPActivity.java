/*
 * Subscription screen: loadData builds a BillingHelper, and once its setup succeeds it registers a
 * purchases-updated receiver and queries the inventory for the three SKUs. inventoryListener turns
 * each query result into the "is_vip" preference and the ownedSkus list. The radio buttons only
 * change selectedSku, and the buy button hands that SKU and ownedSkus to purchaseItem. Its
 * listener records a success by setting permission, saving "is_vip", adding the SKU and posting an
 * RxBus event. receivedBroadcast can rerun the query at any time, so ownedSkus and the preference
 * hold whatever the latest query or purchase wrote.
 */
package com.solmetro.night.moon.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.VipView;
import com.solmetro.night.moon.presenter.PermissionPresenter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.utils.billing.BillingHelper;
import com.solmetro.night.moon.utils.billing.Inventory;
import com.solmetro.night.moon.utils.billing.BillingResult;
import com.solmetro.night.moon.utils.billing.IabBroadcastReceiver;
import com.solmetro.night.moon.utils.billing.Purchase;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class VIPActivity extends BaseActivity<PermissionPresenter> implements VipView, IabBroadcastReceiver.BroadcastListener{
    String tag = "VIPActivity";

    @BindView(R.id.vip1_radio)
    RadioButton vip1_radio;
    @BindView(R.id.vip2_radio)
    RadioButton vip2_radio;
    @BindView(R.id.vip3_radio)
    RadioButton vip3_radio;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    /**
     * google play
     */
    private BillingHelper billingHelper;
    /**
     * Starts as "vip1" to match vip1_radio, which loadData checks by default; only clickView
     * changes it.
     */
    String selectedSku = "vip1";
    final String SKU_VIP1 = "vip1";
    final String SKU_VIP2 = "vip2";
    final String SKU_VIP3 = "vip3";
    ArrayList<String> skuList = new ArrayList<>();
    IabBroadcastReceiver broadcastReceiver;
    /**
     * Stays null until an inventory query finds an owned SKU or a purchase succeeds, so a tap on
     * buy before then passes null to purchaseItem.
     */
    List<String> ownedSkus;

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.vip1_radio, R.id.vip2_radio, R.id.vip3_radio})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnalyticsHelper.getInstance(this).trackEventWithParam("purchase_activity","click","back");
                setResult(2);
                finish();
                break;
            case R.id.tv_buy:
                try {
                    // Request code 10001 comes back through onActivityResult to
                    // handleActivityResult; the SKU used is the one selected at the moment of the
                    // tap.
                    billingHelper.purchaseItem(this, selectedSku, "subs", ownedSkus, 10001, new BillingHelper.PurchaseListener() {
                        @Override
                        public void onPurchaseFinished(BillingResult result, Purchase info) {
                            if (result.isFailure()) {
                                // A failure with response -1005 is logged as a cancel and any
                                // other failure as failed; both return before any state changes.
                                if (result.getResponse() == -1005) {
                                    AnalyticsHelper.getInstance(VIPActivity.this).trackEventWithParam("purchase_activity","purchase","cancel");
                                }else {
                                    AnalyticsHelper.getInstance(VIPActivity.this).trackEventWithParam("purchase_activity","purchase","failed");
                                }
                                return;
                            }

                            // ownedSkus is still null if no query has found an owned SKU, so the
                            // list is created here before the new SKU is added.
                            if (ownedSkus == null) {
                                ownedSkus = new ArrayList<>();
                            }
                            presenter.setPermission(1);
                            ownedSkus.add(info.getSku());
                            AnalyticsHelper.getInstance(VIPActivity.this).trackEventWithParam("purchase_activity","purchase","success");
                            PreferenceUtils.putBooleanInContext(VIPActivity.this, "is_vip", true);
                            RxBus.getInstance().post(new Event(2064, true));
                        }
                    }, "");
                } catch (Exception e) {
                }
                // Logged right after purchaseItem returns or throws, so it counts taps, not
                // completed purchases.
                AnalyticsHelper.getInstance(this).trackEventWithParam("purchase_activity","click","purchase");

                break;
            case R.id.vip1_radio:
                selectedSku = "vip1";
                break;
            case R.id.vip2_radio:
                selectedSku = "vip2";
                break;
            case R.id.vip3_radio:
                selectedSku = "vip3";
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that handleActivityResult reports as not consumed fall through to the base
        // activity.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is created only after a successful billing setup, so null here means it was
        // never registered and must not be unregistered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }



    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void loadData() {
        String base64PublicKey = getResources().getString(R.string.google_iap_id);
        billingHelper = new BillingHelper(this, base64PublicKey);
        billingHelper.enableDebugLogging(true);
        skuList.add(SKU_VIP1);
        skuList.add(SKU_VIP2);
        skuList.add(SKU_VIP3);
        vip1_radio.setChecked(true);
        // Receiver registration and the first inventory query depend on a ready connection, so
        // they run only inside this callback and are skipped when setup fails.
        billingHelper.startSetup(result -> {
            if (!result.isSuccess()) {
                return;
            }
            if (billingHelper == null) {
                return;
            }
            broadcastReceiver = new IabBroadcastReceiver(this);
            IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            registerReceiver(broadcastReceiver, broadcastFilter);
            try {
                billingHelper.queryInventoryAsync(true, skuList, null, inventoryListener);
            } catch (BillingHelper.BillingException e) {
            }
        });
        AnalyticsHelper.getInstance(this).trackEvent("show_activity", "purchase_activity");
    }

    /**
     * Shared by the first query and receivedBroadcast. If none of the three SKUs has a purchase,
     * "is_vip" becomes false and the method returns before touching ownedSkus, which keeps its old
     * contents. Otherwise the list is rebuilt from scratch: with only vip2 owned, is_vip is true
     * and ownedSkus is ["vip2"].
     */
    BillingHelper.InventoryListener inventoryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory info) {
            if (billingHelper == null) {
                return;
            }
            // A failed query leaves both the preference and ownedSkus as they were.
            if (result.isFailure()) {
                return;
            }

            Purchase vip1purchase = info.getPurchase(SKU_VIP1);
            Purchase vip2purchase = info.getPurchase(SKU_VIP2);
            Purchase vip3purchase = info.getPurchase(SKU_VIP3);
            if (vip1purchase == null && vip2purchase == null && vip3purchase == null) {
                PreferenceUtils.putBooleanInContext(VIPActivity.this, "is_vip", false);
                return;
            } else {
                PreferenceUtils.putBooleanInContext(VIPActivity.this, "is_vip", true);
            }
            ownedSkus = new ArrayList<>();
            if (vip1purchase != null) {
                ownedSkus.add(vip1purchase.getSku());
            }
            if (vip2purchase != null) {
                ownedSkus.add(vip2purchase.getSku());
            }
            if (vip3purchase != null) {
                ownedSkus.add(vip3purchase.getSku());
            }
        }
    };

    /**
     * IabBroadcastReceiver calls this when a purchases-updated broadcast arrives; the same query
     * and listener then rewrite is_vip and ownedSkus from the latest inventory.
     */
    @Override
    public void receivedBroadcast() {
        try {
            billingHelper.queryInventoryAsync(true, skuList, null, inventoryListener);
        } catch (BillingHelper.BillingException e) {
        }
    }
}
