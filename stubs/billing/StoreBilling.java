/*
 * Stand-in for the store's in-app billing, which can't be had here. It answers every purchase
 * unpaid: no purchase goes through.
 */
package billing;

import android.app.Activity;

public class StoreBilling {

    public interface PurchaseListener {
        void onPurchaseFinished(String productId, boolean paid);
    }

    public void purchase(Activity activity, String productId, PurchaseListener listener) {
        listener.onPurchaseFinished(productId, false);
    }
}
