/*
 * Builds endpoint URLs: a fixed API host and terms page, Facebook Graph profile-picture URLs for a
 * given or stored ID, and a gallery-upload URL that appends the stored user ID as the uid query
 * parameter.
 */
package com.lanlador.mylibrary.Constants;

import android.content.Context;

import com.lanlador.mylibrary.preference.LoginPreference;

public class APIURI {
    public static String HOST_PATH = "https://api.example/dream/api/user/Events";
    public static String TERMS_CONDTIONES_PATH = "http://terms.example/clients/terms-spm.html";
    public static String getFaceBookProfileUri(Context context){
        return "https://graph.facebook.com/"+LoginPreference.getInstances(context).getSID()+"/picture?type=normal";
    }
    public static String getFaceBookProfileUri(String sID){
        return "https://graph.facebook.com/"+sID+"/picture?type=normal";
    }
    public static String getImaheUploadUri(Context context){
        return "http://www.com:3000/galleryUpload?uid="+ LoginPreference.getInstances(context).getUID();
    }
}
