package com.LorvoLin.RapidCarRush.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    private static final String DATA = "{\"productId\":\"noads\",\"purchaseToken\":\"token\"}";

    private final List<List<Purchase>> told = new ArrayList<>();

    private final BillingListener listener = new BillingListener() {
        @Override public void onPurchaseStart() { }
        @Override public void onPurchaseEnd() { }
        @Override public void onPurchasesChanged(List<Purchase> purchases) { told.add(new ArrayList<>(purchases)); }
        @Override public void onSkuDetailsLoaded(List<SkuDetails> skuDetails) { }
    };

    @Test
    public void purchaseWithoutValidSignatureIsDropped() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new BillingManager(listener).start(activity, activity);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(new ArrayList<Purchase>()), told);

        String forged = Base64.getEncoder().encodeToString(new byte[256]);
        BillingClient.deliverPurchases(BillingClient.BillingResponse.OK,
                Arrays.asList(new Purchase(DATA, forged), new Purchase(DATA, "")));
        BillingClient.deliverPurchases(BillingClient.BillingResponse.ITEM_ALREADY_OWNED,
                Arrays.asList(new Purchase(DATA, forged)));

        assertEquals(1, told.size());
    }

    @Test
    public void verifierAcceptsOnlyDataSignedWithTheKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(DATA.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

        assertTrue(PurchaseVerifier.verifyPurchase("noads", key, DATA, signature));
        assertFalse(PurchaseVerifier.verifyPurchase("noads", key, DATA.replace("token", "tokem"), signature));
    }
}
