/*
 * Lets the user spend balance on a product such as a mobile recharge. After the view is bound it
 * loads the product page report, keeps it in productListModel, shows the balance and fills the
 * carrier spinner. A tap on the recharge button checks the number and amount against the report
 * and the local balance, then sends a buy request. Its response shows a dialog, clears the inputs
 * and updates the shown balance. Until the report arrives productListModel is null and recharge
 * taps do nothing.
 */
package com.lanlador.mylibrary.ui.Fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.activity.RechargeHistoryActivity;
import com.lanlador.mylibrary.model.ProductListModel;
import com.lanlador.mylibrary.model.UserPurchaseModel;
import com.lanlador.mylibrary.ui.Adapters.SpinnerRechargeAdapter;
import com.lanlador.mylibrary.ui.dialogs.RechargeDialog;

/**
 * Withdraw screen. The balance and product list come from getProductPageReport(2), and the history
 * screen is opened with productsts 2.
 */
public class WithDrawFragment extends Fragment implements View.OnClickListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private TextView txt_bal_amt;
    private AppCompatSpinner spinner_carrers;
    private EditText userInputMobileBalance ,userInputRechargeAmount;
    private ImageView btn_recharge;
    private Button btn_cancel,history_of_pay;
    private ProductListModel productListModel;
    /**
     * Local balance in rupees, set from the report in init() and lowered after each accepted
     * purchase; the recharge check compares against it.
     */
    private float currentAmmount=0.0f;
    public WithDrawFragment() {
        // Required empty public constructor
    }
    public static WithDrawFragment newInstance(String param1, String param2) {
        WithDrawFragment fragment = new WithDrawFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_withdraw, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txt_bal_amt=view.findViewById(R.id.txt_bal_amt);
        spinner_carrers=view.findViewById(R.id.spinner_carrers);
        userInputMobileBalance=view.findViewById(R.id.userInputMobileBalance);
        userInputRechargeAmount=view.findViewById(R.id.userInputRechargeAmount);
        btn_recharge=view.findViewById(R.id.btn_recharge);
        btn_recharge.setOnClickListener(this);
        btn_cancel=view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        history_of_pay=view.findViewById(R.id.history_of_pay);
        history_of_pay.setOnClickListener(this);

        getRechargePage();
    }

    private void getRechargePage() {

        try{
            APIcallUtill callUtill= APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    // init() needs productListModel, so it is called only here, after parsing.
                    productListModel=new Gson().fromJson(response,new TypeToken<ProductListModel>(){}.getType());
                    init();
                }
            });
            callUtill.execute(Params.getInstances(getContext()).getProductPageReport(2).toString());
        }catch (Exception e){
        }

    }

    private void init() {
        // The report gives ca in hundredths, e.g. ca = 1550 becomes 15.5 and shows as "₹ 15.5".
        currentAmmount=productListModel.data.ca/100f;
        txt_bal_amt.setText("₹ "+currentAmmount);
        // The spinner shows data.products in list order, so onClick can use the selected position
        // as an index into the same list.
        spinner_carrers.setAdapter(new SpinnerRechargeAdapter(getActivity(),R.layout.item_spinner_row,productListModel.data.products));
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

    @Override
    public void onClick(View view) {
        if(view==btn_recharge){
            // Before the report arrives the tap is ignored without any message.
            if(productListModel!=null){
                // The number must be non-blank and at least 10 characters long; the length test
                // uses the untrimmed text, so surrounding spaces count toward it.
                if(!userInputMobileBalance.getText().toString().trim().isEmpty() && userInputMobileBalance.getText().toString().length()>=10){
                    // Next the amount must be non-blank, 1 to 9 digits so parseInt stays within
                    // int range, and between 10 and data.mra inclusive.
                    if(userInputRechargeAmount.getText().toString().trim().isEmpty()) {
                        userInputRechargeAmount.setError("Enter Recharge Amount");
                    }else if(userInputRechargeAmount.getText().toString().trim().matches("\\d{1,9}") && Integer.parseInt(userInputRechargeAmount.getText().toString().trim())>=10 && Integer.parseInt(userInputRechargeAmount.getText().toString().trim())<=productListModel.data.mra){
                        // The int amount is compared with the float balance, e.g. with a balance
                        // of 15.5 an amount of 20 fails here and 15 passes.
                        if(Integer.parseInt(userInputRechargeAmount.getText().toString().trim())>currentAmmount){
                            userInputRechargeAmount.setError("You have not enough balance");
                        }else {
                            // The selected product's psts and id are sent with the amount and the
                            // trimmed number.
                            ProductListModel.Product product = productListModel.data.products.get(spinner_carrers.getSelectedItemPosition());
                            sendRechargeRequest(product.psts, product.id, Integer.parseInt(userInputRechargeAmount.getText().toString().trim()), userInputMobileBalance.getText().toString().trim());
                        }
                    }
                    else
                    userInputRechargeAmount.setError("Enter Recharge Amount Between 10 to "+productListModel.data.mra);
                }else  userInputMobileBalance.setError("Enter Valid Mobile Number");
            }
        }else if(view==btn_cancel){

        }else if(view==history_of_pay){
            Intent intent=new Intent(getContext(),RechargeHistoryActivity.class);
            intent.putExtra("productsts",2);
            startActivity(intent);
        }
    }

    /**
     * Sends the buy request with psts, product id, amount and number, leaving the last three
     * fields empty; the UI work is posted with runOnUiThread so the views change on the main
     * thread.
     */
    private void sendRechargeRequest(int psts, int mId,final int amt, String mbl) {
        try{
            APIcallUtill callUtill= APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    final UserPurchaseModel userRechargeModel=new Gson().fromJson(response,new TypeToken<UserPurchaseModel>(){}.getType());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog shows the server's message whether or not the request was
                            // accepted, and both inputs are cleared either way.
                            new RechargeDialog(getContext(),userRechargeModel.data.msg){}.show();
                            userInputRechargeAmount.setText("");
                            userInputMobileBalance.setText("");
                            // The local balance is reduced by amt once the server accepted. The
                            // server balance is not re-read here.
                            if(Boolean.TRUE.equals(userRechargeModel.data.sts))
                                currentAmmount=currentAmmount-amt;
                            // Runs whatever sts was, so a rejected request shows the unchanged
                            // balance again; Boolean.TRUE.equals treats a null sts as not
                            // accepted.
                            txt_bal_amt.setText("₹ "+currentAmmount);
                        }
                    });

                }
            });
            // Exceptions while building or starting the call are dropped, so the inputs and
            // balance stay as they were and no message appears.
            callUtill.execute(Params.getInstances(getContext()).getBuyProductList(psts,mId,amt,mbl,"","","").toString());
        }catch (Exception e){
        }

    }

}
