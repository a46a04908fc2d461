/*
 * Sends one AES-encrypted JSON request to the API host on a background thread and passes the
 * decrypted reply to a callback. onPreExecute shows a non-cancelable progress dialog,
 * doInBackground encrypts the first argument and posts it as a data field through post, which
 * keeps the raw reply in the response field, and onPostExecute decrypts that reply, checks its sts
 * flag and calls APIResponse only on success. The key is a static field that each constructor
 * overwrites, so all instances use the latest one.
 */
package com.lanlador.mylibrary.Utill;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.lanlador.mylibrary.CommonStatic;
import com.lanlador.mylibrary.Constants.APIURI;
import com.scottyab.aescrypt.AESCrypt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class APIcallUtill extends AsyncTask<String,Void,Boolean> {

    static String PASSKEY = "";
    private Context context;
    private APIResponse apiResponse;
    private ProgressDialog PD;
    private String response;

    public APIcallUtill(Context context, APIResponse apiResponse) {
        this.context = context;
        this.apiResponse = apiResponse;
        // Reads element 0 of the keyHashGenerater list, so an empty list throws here; the key is
        // that element's hashCode written in decimal.
        PASSKEY = String.valueOf(CommonStatic.keyHashGenerater(this.context).get(0).hashCode());
    }
    public static APIcallUtill getInstance(Context context, APIResponse apiResponse) {
        return new APIcallUtill(context, apiResponse);
    }

    /**
     * Returns true only when the body was sent and the whole reply read; any exception is logged
     * and yields false.
     */
    private boolean post(String sentdata){
        boolean posted=false;
        try {
            URL url=new URL(APIURI.HOST_PATH);
            URLConnection conn=url.openConnection();
            conn.setRequestProperty("Content-Type", "application/json");
            if (CommonStatic.keyHashGenerater(context).size() > 0) {
                conn.setRequestProperty("Authorization", "123");
            }
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.connect();
            OutputStream os = conn.getOutputStream();
            os.write(sentdata.getBytes());
            os.flush();
            os.close();

            InputStream is = conn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            response="";
            String newLine;
            while ((newLine = reader.readLine()) != null) {
                response += newLine + "\n";
            }
            reader.close();
            posted=true;
        } catch (Exception e) {
            Log.e("excep at api", "" + e);
            Toast.makeText(context, ""+e, Toast.LENGTH_LONG);
        }
        return posted;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PD=new ProgressDialog(context);
        PD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        PD.setCancelable(false);
        PD.setIndeterminate(true);
        PD.setMessage("Loading...");
        PD.show();
    }

    @Override
    protected Boolean doInBackground(String... sentData) {
        boolean posted=false;
        try {
            JSONObject object=new JSONObject();
            // Only sentData[0] is encrypted; calling with no argument throws, which is caught
            // below and reported as false.
            object.put("data", AESCrypt.encrypt(PASSKEY,sentData[0]));
            String encryptData =object.toString();
            Log.println(Log.ASSERT, "AES", encryptData);
            posted=post(encryptData);
        }catch (Exception E){
            Log.println(Log.ASSERT,"AES E",""+E);
            posted=false;
        }
        return posted;
    }
    @Override
    protected void onPostExecute(Boolean posted) {
        super.onPostExecute(posted);
        // Dismissed first so the dialog closes whether or not the reply is usable.
        PD.dismiss();
        boolean checkResponse=posted;
        if(checkResponse){
            checkResponse=false;
            try {
                JSONObject jsonObject=new JSONObject(response);
                // The data field is URL-decoded, then decrypted; the plain text must be JSON with
                // a boolean sts, or the exception leaves checkResponse false.
                String data=AESCrypt.decrypt(PASSKEY, Uri.decode(jsonObject.getString("data")));
                boolean sts=new JSONObject(data).getBoolean("sts");
                checkResponse=sts;
                if(sts){
                    apiResponse.getResponse(data);
                }
            }catch (Exception e){
                Log.println(Log.ASSERT,"Error_cryupt",""+e);
            }
        }
        // Reached when the post failed, decryption or parsing failed, or sts was false; the
        // callback is skipped in each of these cases.
        if(!checkResponse){
            Toast.makeText(context, "OOps,Something Wrong Please, try agine", Toast.LENGTH_LONG).show();
        }
    }

    public interface APIResponse{
        void getResponse(String response);
    }
}
