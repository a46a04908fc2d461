package com.lanlador.mylibrary.Constants;

import android.content.Context;

import com.lanlador.mylibrary.preference.LoginPreference;

public class APIURI {
    public static String HOST_PATH = "https://api.example/dream/api/user/Events";
    public static String TERMS_CONDTIONES_PATH = "http://terms.example/clients/terms-spm.html";
    public static String getFaceBookProfileUri(Context context){
        String FacebookProfileUri="https://graph.facebook.com/"+LoginPreference.getInstances(context).getSID()+"/picture?type=normal";
        return FacebookProfileUri;
    }
    public static String getFaceBookProfileUri(String sID){
        String FacebookProfileUri="https://graph.facebook.com/"+sID+"/picture?type=normal";
        return FacebookProfileUri;
    }
    public static String getImaheUploadUri(Context context){
        String UploadUri="http://www.com:3000/galleryUpload?uid="+ LoginPreference.getInstances(context).getUID();
        return UploadUri;
    }
}
