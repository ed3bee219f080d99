/*
 * Static helpers that share no state: byte XOR and concatenation, mapping billing subscription
 * periods to months, making part of a TextView clickable, unit code checks, delayed scheduling
 * through DelayedTask, toasts, window layout flags and RSA purchase signature checking.
 */
package app.core;

import java.util.Arrays;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.valvino.bodydiary.R;

import app.log.AppLogger;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class FormatStrings {

    // XORs each byte with the repeating key
    public static byte[] xorBytes(byte[] buffer, byte[] feed) {
        // The output has the buffer's length, and the key repeats through i % feed.length, so a
        // 3-byte key is applied at positions 0, 1, 2, 0, 1 and so on. An empty key throws
        // ArithmeticException unless the buffer is also empty. Since & binds tighter than ^, only
        // the key byte is masked.
        byte[] out = new byte[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            out[i] = (byte) ((int) buffer[i] ^ (int) feed[i % feed.length] & 0xFF);
        }
        return out;
    }

    /**
     * The bytes of a followed by the bytes of b.
     */
    public static byte[] concatBytes(byte[] a, byte[] b) {
        // copyOf pads the tail with zeros, which arraycopy then overwrites; for a = {1, 2} and b =
        // {3} the result is {1, 2, 3}.
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static int getSubscriptionMonths(SkuDetails skuDetails) {
        // Matches the period string exactly: P3M gives 3 and P1Y gives 12, while any other period,
        // such as P1W, falls through to 0. A null period throws NullPointerException.
        switch (skuDetails.getSubscriptionPeriod()) {
            case "P1M":
                return 1;
            case "P3M":
                return 3;
            case "P6M":
                return 6;
            case "P1Y":
                return 12;
        }
        return 0;
    }

    public static void setClickableSpan(TextView textView, String fullText, String textToClick, View.OnClickListener listener) {
        SpannableString ss = new SpannableString(fullText);
        ClickableSpan span = new ClickableSpan() {

            @Override
            public void onClick(View textView) {
                listener.onClick(textView);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // linkColor must be set before super.updateDrawState, because that call copies it
                // into the paint's color.
                ds.linkColor = androidx.core.content.ContextCompat.getColor(textView.getContext(), R.color.md_material_blue_800);
                ds.setUnderlineText(true);
                super.updateDrawState(ds);
            }
        };
        // Only the first occurrence of textToClick is linked; for "Read the terms" and "terms",
        // start is 9 and end is 14. If textToClick is absent, indexOf gives -1 and setSpan rejects
        // the range.
        final int start = fullText.indexOf(textToClick);
        final int end = start + textToClick.length();
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // Without LinkMovementMethod the span is drawn, but taps on it never reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static String unitLength(int unit) {
        // Only unit codes 0, 1 and 2 are accepted; any other code throws IllegalArgumentException,
        // so a new unit cannot be silently left unhandled.
        switch (unit) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            default:
                throw new IllegalArgumentException("Did you forgot to implement this unit in ofLength()? unit = " + unit);
        }
    }

    public static String unitWeight(int unit) {
        // Same contract as unitLength: codes 0 to 2 return a value, and anything else throws.
        switch (unit) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            default:
                throw new IllegalArgumentException("Did you forgot to implement this unit in ofWeight()? unit = " + unit);
        }
    }

    public static DelayedTask scheduleDelayed(final Runnable runnable, final long delayMillis) {
        // The returned task lets the caller clear its runnable before the delay ends, which turns
        // the pending post into a no-op.
        return new DelayedTask(runnable, delayMillis, null);
    }

    public static double toScaledValue(double x) {
        // Multiplies by a fixed factor of 14, so 2.5 becomes 35.0.
        return x * 14.0;
    }


    public static Toast showShortToast(Context context, int res) {
        // res is a string resource id; returning the toast lets the caller cancel it early.
        final Toast toast = Toast.makeText(context, res, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static Toast showLongToast(Context context, int res) {
        final Toast toast = Toast.makeText(context, res, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    public static Toast showLongTextToast(Context context, String text) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        return toast;
    }

    public static void setFullscreenFlags(Activity activity) {
        Window window = activity.getWindow();
        // Makes the navigation bar translucent. The layout flags let content extend behind the
        // status and navigation bars, and LAYOUT_STABLE keeps the insets fixed as the bars show or
        // hide.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    // verifies the signature of the signed data with the public key
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // Every failure that is only logged returns false: empty inputs, an undecodable signature,
        // an invalid key or a signature error. A malformed public key throws IOException, and a
        // missing algorithm becomes a RuntimeException.
        boolean result = false;
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            AppLogger.logError("IABUtil/Security", "Purchase verification failed: missing data.");
        } else {
            PublicKey key = null;
            try {
                byte[] decodedKey = Base64.decode(base64PublicKey, 0);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e2) {
                String err = "Invalid key specification: " + e2;
                AppLogger.logError("IABUtil/Security", err);
                throw new IOException(err);
            }
            byte[] signatureBytes;
            try {
                signatureBytes = Base64.decode(signature, 0);
            } catch (IllegalArgumentException e3) {
                AppLogger.logError("IABUtil/Security", "Base64 decoding failed.");
                return result;
            }
            try {
                Signature sig = Signature.getInstance("");
                sig.initVerify(key);
                // getBytes uses the platform default charset, so these bytes must match how the
                // signed data was encoded.
                sig.update(signedData.getBytes());
                if (sig.verify(signatureBytes)) {
                    result = true;
                } else {
                    AppLogger.logError("IABUtil/Security", "Signature verification failed.");
                }
            } catch (NoSuchAlgorithmException e4) {
                throw new RuntimeException(e4);
            } catch (InvalidKeyException e5) {
                AppLogger.logError("IABUtil/Security", "Invalid key specification.");
            } catch (SignatureException e6) {
                AppLogger.logError("IABUtil/Security", "Signature exception.");
            }
        }
        return result;
    }
}
