/*
 * Receives the store inventory for the purchase dialog. It fills both buy buttons with
 * region-based prices and attaches their click handlers. It then consumes a purchase the user
 * still owns. Ownership is written to the dialog's shared hasPurchase field. The horoscope item is
 * checked before the premium item, so at most one of them is consumed per query.
 */
package com.galnoto.astrologytools.clickastro;

import android.widget.Button;

import com.avision.components.BillingHelper;
import com.avision.components.BillingResult;
import com.avision.components.Inventory;
import com.avision.components.OnConsumeFinishedListener;
import com.avision.components.Purchase;
import com.avision.components.QueryInventoryFinishedListener;

import java.util.ArrayList;

final class InventoryListener implements QueryInventoryFinishedListener {
    final PurchaseDialog dialog;

    InventoryListener(PurchaseDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
      try {
         if(this.dialog.billingHelper != null) {
            // A failed query shows the result and closes the dialog before any button is set up.
            if(result.isFailure()) {
               this.dialog.showError("Failed to query inventory: " + result);
               this.dialog.dismiss();
            } else {
               ArrayList skus = new ArrayList();
               skus.add("scmelite.item.fh");
               skus.add("scmelite.item.premium4");
               // A second query, with SKU details for both items, supplies the store price
               // strings. The async result in inventory supplies the owned purchases.
               Inventory skuInventory = this.dialog.billingHelper.queryInventory(true, skus);
               Button horoscopeButton = this.dialog.buyHoroscopeButton;
               Object[] horoscopeArgs = new Object[1];
               String horoscopePrice;
               // Only the presence of "INR" in the store's price string is checked. For example,
               // "INR 99.00" selects horoscopePriceInr, and "$1.99" selects horoscopePriceUsd. The
               // shown label uses the dialog's own price constant, not the store string.
               if(skuInventory.getSkuDetails("scmelite.item.fh").getPrice().contains("INR")) {
                  horoscopePrice = PurchaseDialog.horoscopePriceInr;
               } else {
                  horoscopePrice = PurchaseDialog.horoscopePriceUsd;
               }

               horoscopeArgs[0] = horoscopePrice;
               // buyHoroscopeText must hold one format placeholder. The chosen price fills it.
               String horoscopeText = String.format(this.dialog.buyHoroscopeText, horoscopeArgs);
               horoscopeButton.setText(horoscopeText);
               // The click handler is attached only after the price is shown, so a tap always
               // finds billingHelper set up.
               this.dialog.buyHoroscopeButton.setOnClickListener(new BuyHoroscopeClickListener(this));
               Button premiumButton = this.dialog.buyPremiumButton;
               Object[] premiumArgs = new Object[1];
               String premiumPrice;
               // The same "INR" test picks the premium price constant.
               if(skuInventory.getSkuDetails("scmelite.item.premium4").getPrice().contains("INR")) {
                  premiumPrice = PurchaseDialog.premiumPriceInr;
               } else {
                  premiumPrice = PurchaseDialog.premiumPriceUsd;
               }

               premiumArgs[0] = premiumPrice;
               String premiumText = String.format(this.dialog.buyPremiumText, premiumArgs);
               premiumButton.setText(premiumText);
               this.dialog.buyPremiumButton.setOnClickListener(new SubscribeClickListener(this));
               // A matching purchase that is still owned gets consumed
               Purchase horoscopePurchase = inventory.getPurchase("scmelite.item.fh");
               // A purchase counts as owned only if it exists and the dialog's matchesPurchase
               // accepts it.
               boolean ownsHoroscope = false;
               if(horoscopePurchase != null) {
                  boolean horoscopeMatches = this.dialog.matchesPurchase(horoscopePurchase);
                  ownsHoroscope = false;
                  if(horoscopeMatches) {
                     ownsHoroscope = true;
                  }
               }

               // hasPurchase is overwritten on every query, so a stale true from an earlier query
               // does not survive.
               this.dialog.hasPurchase = ownsHoroscope;
               if(this.dialog.hasPurchase) {
                  BillingHelper horoscopeHelper = this.dialog.billingHelper;
                  Purchase ownedHoroscope = inventory.getPurchase("scmelite.item.fh");
                  OnConsumeFinishedListener horoscopeConsumeListener = this.dialog.consumeListener;
                  // Consuming goes to consumeListener, which reports the purchase to the server.
                  horoscopeHelper.consumeAsync(ownedHoroscope, horoscopeConsumeListener);
               } else {
                  // The premium item is checked only when no matching horoscope purchase was
                  // found.
                  Purchase premiumPurchase = inventory.getPurchase("scmelite.item.premium4");
                  boolean ownsPremium = false;
                  if(premiumPurchase != null) {
                     boolean premiumMatches = this.dialog.matchesPurchase(premiumPurchase);
                     ownsPremium = false;
                     if(premiumMatches) {
                        ownsPremium = true;
                     }
                  }

                  this.dialog.hasPurchase = ownsPremium;
                  if(this.dialog.hasPurchase) {
                     BillingHelper premiumHelper = this.dialog.billingHelper;
                     Purchase ownedPremium = inventory.getPurchase("scmelite.item.premium4");
                     OnConsumeFinishedListener premiumConsumeListener = this.dialog.consumeListener;
                     premiumHelper.consumeAsync(ownedPremium, premiumConsumeListener);
                  }
               }
            }
         }
      } catch (Exception e) {
         this.dialog.showError(e.getMessage());
      }

   }
}
