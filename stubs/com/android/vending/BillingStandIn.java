/*
 * STAND-IN for the Play store's in-app billing service, a billing host that these machines lack.
 * It is not a store: a plain binder that the billing library binds to under Robolectric. It
 * answers unpaid: every product is listed at one price that it holds, nothing is owned and a buy
 * is refused as "billing unavailable". Only a test's own call to markOwned makes a product owned;
 * no start, setting or command line can.
 */
package com.android.vending;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.Constants;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

public class BillingStandIn extends IInAppBillingService.Stub {

	public static final String CURRENCY = "USD";
	public static final String PRICE = "0.99";

	private static final Set<String> owned = new LinkedHashSet<>();

	/** Registers the service for the library's bind intent, as the device would. */
	public static void install() {
		owned.clear();
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				bind, new ComponentName("com.android.vending", BillingStandIn.class.getName()), new BillingStandIn());
	}

	/** For tests only: the store now says that this product is owned. */
	public static void markOwned(String productId) {
		owned.add(productId);
	}

	private static Bundle answer(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt(Constants.RESPONSE_CODE, code);
		return bundle;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return Constants.BILLING_RESPONSE_RESULT_OK;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
		ArrayList<String> details = new ArrayList<>();
		try {
			for (String productId : skus.getStringArrayList(Constants.PRODUCTS_LIST)) {
				details.add(new JSONObject().put(Constants.RESPONSE_PRODUCT_ID, productId).put(Constants.RESPONSE_TYPE, type)
						.put(Constants.RESPONSE_PRICE_CURRENCY, CURRENCY).put(Constants.RESPONSE_PRICE, PRICE).toString());
			}
		} catch (JSONException e) {
			return answer(Constants.BILLING_RESPONSE_RESULT_ERROR);
		}
		Bundle bundle = answer(Constants.BILLING_RESPONSE_RESULT_OK);
		bundle.putStringArrayList(Constants.DETAILS_LIST, details);
		return bundle;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		return answer(owned.contains(sku) ? Constants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
				: Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> ids = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
		if (Constants.PRODUCT_TYPE_MANAGED.equals(type)) {
			for (String productId : owned) {
				try {
					data.add(new JSONObject().put(Constants.RESPONSE_PRODUCT_ID, productId).put(Constants.RESPONSE_PACKAGE_NAME, packageName)
							.put(Constants.RESPONSE_PURCHASE_TOKEN, productId).put(Constants.RESPONSE_PURCHASE_STATE, 0).toString());
				} catch (JSONException e) {
					return answer(Constants.BILLING_RESPONSE_RESULT_ERROR);
				}
				ids.add(productId);
				signatures.add("");
			}
		}
		Bundle bundle = answer(Constants.BILLING_RESPONSE_RESULT_OK);
		bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
		bundle.putStringArrayList(Constants.INAPP_PURCHASE_DATA_LIST, data);
		bundle.putStringArrayList(Constants.INAPP_DATA_SIGNATURE_LIST, signatures);
		return bundle;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		// The purchase token of an owned product is its id.
		return owned.remove(purchaseToken) ? Constants.BILLING_RESPONSE_RESULT_OK : Constants.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
	}

	@Override
	public int stub(int apiVersion, String packageName, String type) {
		return Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
		return answer(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
		return answer(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
		return answer(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
	}

	@Override
	public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
		return Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
	}
}
