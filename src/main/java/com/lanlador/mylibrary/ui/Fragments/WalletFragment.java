/*
 * Shows the user's wallet: once the view exists it requests the wallet report, parses it with Gson
 * into WalletModel and writes four coin counts, plus each count divided by 100 as a rupee amount.
 * All eight text views are bound in onViewCreated before the request starts, since the response
 * callback writes to them directly.
 */
package com.lanlador.mylibrary.ui.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.WalletModel;

public class WalletFragment extends Fragment  {
    private WalletModel walletModel;
    private TextView coin_bal,coin_uc,coin_tec,
            rs_bal,rs_uc,rs_tec,
            ref_ruppes,ref_uc;
    public WalletFragment() {
        // Required empty public constructor
    }
    /**
     * Both parameters are ignored and no arguments are set.
     */
    public static WalletFragment newInstance(String param1, String param2) {
        WalletFragment fragment = new WalletFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        coin_bal=view.findViewById(R.id.coin_bal);
        coin_tec=view.findViewById(R.id.coin_tec);
        coin_uc=view.findViewById(R.id.coin_uc);
        rs_bal=view.findViewById(R.id.rs_bal);
        rs_tec=view.findViewById(R.id.rs_tec);
        rs_uc=view.findViewById(R.id.rs_uc);
        ref_ruppes=view.findViewById(R.id.ref_ruppes);
        ref_uc=view.findViewById(R.id.ref_uc);
       // Called last so every text view is bound before the response callback sets text on it.
       getUserWallet();
    }


    /**
     * Any exception while building or starting the request is caught and dropped, so the text
     * views keep the text the layout gave them.
     */
    private void getUserWallet(){
        try{
            APIcallUtill util= APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                   walletModel=  new Gson().fromJson(response,new TypeToken<WalletModel>(){}.getType());
                    coin_tec.setText(""+walletModel.data.tc);
                    coin_bal.setText(""+walletModel.data.tbc);
                    coin_uc.setText(""+walletModel.data.tuc);
                    ref_uc.setText(""+walletModel.data.refc);
                    // Coins convert to rupees at 100 to 1 in double arithmetic, e.g. tc = 250
                    // gives 2.5, shown as "₹2.5", while 300 shows as "₹3.0".
                    rs_tec.setText("₹"+(walletModel.data.tc/100.00));
                    rs_bal.setText("₹"+(walletModel.data.tbc/100.00));
                    rs_uc.setText("₹"+(walletModel.data.tuc/100.00));
                    ref_ruppes.setText("₹"+(walletModel.data.refc/100.00));
                }
            });
            util.execute(Params.getInstances(getContext()).getUserWallet().toString());
        }catch (Exception e){

        }
    }



    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
