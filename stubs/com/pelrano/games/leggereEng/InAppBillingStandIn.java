package com.pelrano.games.leggereEng;

/**
 * STAND-IN for the app store's in-app billing service, which can't be reached here. It reports
 * billing as available and answers every purchase unpaid: nothing in the app can make it paid.
 * Only a test may call markPaidForTest.
 */
public class InAppBillingStandIn {
    private boolean paid = false;
    int purchaseRequests = 0;

    public boolean isBillingAvailable() {
        return true;
    }

    public boolean isPurchased(String productId) {
        return paid;
    }

    /**
     * Starts the purchase of productId and answers whether it is paid.
     */
    public boolean purchase(String productId) {
        purchaseRequests++;
        return isPurchased(productId);
    }

    void markPaidForTest() {
        paid = true;
    }
}
