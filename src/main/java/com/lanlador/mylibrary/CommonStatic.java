/*
 * Computes a Base64 SHA digest of each signing certificate of the running app's package and
 * returns the digests in signature order.
 */
package com.lanlador.mylibrary;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class CommonStatic {

    public static List<String> keyHashGenerater(Context context) {
        List<String> keyHashes = new ArrayList<String>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    // The JDK's "SHA" algorithm name means SHA-1, so each entry is the Base64 text
                    // of a 20-byte digest.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // Base64.DEFAULT ends the text with a newline, so callers that hash or compare
                    // the string include that newline.
                    keyHashes.add(Base64.encodeToString(md.digest(), Base64.DEFAULT));
                }
            }
        } catch (Exception e) {
        }
        // Empty when the package has no signatures or the lookup throws; a failure partway through
        // returns the hashes added before it.
        return keyHashes;
    }
}
