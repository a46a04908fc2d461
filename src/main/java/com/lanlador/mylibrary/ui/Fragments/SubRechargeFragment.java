/*
 * Recharge form that fetches product page 1, shows the balance and fills a carrier spinner with
 * the products. The recharge button checks the mobile number and amount against the server's limit
 * mra and the local balance. It then sends a purchase for the selected spinner product with the
 * entered number. The reply is shown in a dialog, the form is cleared, and the local balance is
 * lowered when the server accepts. The history button opens RechargeHistoryActivity with
 * productsts 1.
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
 * A simple {@link Fragment} subclass.
 */
public class SubRechargeFragment extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView txt_bal_amt;
    private AppCompatSpinner spinner_carrers;
    private EditText userInputMobileBalance, userInputRechargeAmount;
    private Button btn_recharge;
    private Button btn_cancel;
    /**
     * Balance in display units, set by init and lowered locally after each accepted recharge.
     */
    private float currentAmmount = 0;
    private ProductListModel productListModel;
    private Button history_of_pay;


    public SubRechargeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubRechargeFragment.
     */
    public static SubRechargeFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments bundle, which onCreate reads back into mParam1 and
        // mParam2.
        SubRechargeFragment fragment = new SubRechargeFragment();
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
        return inflater.inflate(R.layout.fragment_sub_recharge, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txt_bal_amt = view.findViewById(R.id.txt_bal_amt);
        spinner_carrers = view.findViewById(R.id.spinner_carrers);
        userInputMobileBalance = view.findViewById(R.id.userInputMobileBalance);
        userInputRechargeAmount = view.findViewById(R.id.userInputRechargeAmount);
        btn_recharge = view.findViewById(R.id.btn_recharge);
        btn_recharge.setOnClickListener(this);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        history_of_pay = view.findViewById(R.id.history_of_pay);
        history_of_pay.setOnClickListener(this);

        // Loads the balance and carrier list once the views exist.
        getRechargePage();
    }


    /**
     * Requests product page type 1, the same value later sent as productsts to the history screen.
     */
    private void getRechargePage() {
        try {
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    productListModel = new Gson().fromJson(response
                            , new TypeToken<ProductListModel>() {
                            }.getType());
                    init();

                }
            }).execute(Params.getInstances(getContext()).getProductPageReport(1).toString());
        } catch (Exception e) {

        }
    }

    private void init() {
        // Same scaling as the shopping screen; for example, a ca of 12550 is shown as 125.5.
        currentAmmount = productListModel.data.ca/ 100f ;
        txt_bal_amt.setText("\u20B9 " + currentAmmount);
        // Spinner positions follow the order of the products list, which onClick relies on when it
        // maps the selection back to a product.
        spinner_carrers.setAdapter(new SpinnerRechargeAdapter(getActivity(), R.layout.item_spinner_row, productListModel.data.products));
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
        // Clicks before the page has loaded do nothing, because mra, the balance and the products
        // all come from productListModel.
        if (view == btn_recharge) {
            if (productListModel != null) {
                // The number must be non-blank and at least 10 characters long, with the length
                // counted on the untrimmed text.
                if (userInputMobileBalance.getText().toString().trim().isEmpty() || userInputMobileBalance.getText().toString().length() < 10) {
                    userInputMobileBalance.setError("Enter Valid Mobile Number");
                } else if (userInputRechargeAmount.getText().toString().trim().isEmpty()) {
                    userInputRechargeAmount.setError("Enter Recharge Amount");
                } else if (!userInputRechargeAmount.getText().toString().trim().matches("\\d{1,9}") ||
                        Integer.parseInt(userInputRechargeAmount.getText().toString().trim()) < 10 ||
                        Integer.parseInt(userInputRechargeAmount.getText().toString().trim()) > productListModel.data.mra
                        ) {
                    // The regex allows only 1 to 9 digits, so the parseInt calls cannot overflow.
                    // The amount must then lie between 10 and mra inclusive; with an mra of 500,
                    // "9" and "501" fail, while "10" and "500" pass.
                    userInputRechargeAmount.setError("Enter Recharge Amount Between 10 to " + productListModel.data.mra);
                } else if (Integer.parseInt(userInputRechargeAmount.getText().toString().trim()) > currentAmmount) {
                    // The whole-number amount is compared with the scaled balance; against 125.5,
                    // an amount of 125 passes and 126 fails.
                    userInputRechargeAmount.setError("You have not enough balance");
                } else {
                    // Uses the spinner's selected position as an index into products, so the two
                    // must keep the same order.
                    ProductListModel.Product product = productListModel.data.products.get(spinner_carrers.getSelectedItemPosition());
                    // Sends the typed amount rather than a product price. Name, mail and address
                    // are left empty by the call below.
                    sendRechargeRequest(product.psts,product.id, Integer.parseInt(userInputRechargeAmount.getText().toString().trim()),userInputMobileBalance.getText().toString().trim());
                }
            }
        } else if (view ==history_of_pay){

            Intent intent  = new Intent(getContext(), RechargeHistoryActivity.class);
            // productsts 1 matches the page type loaded in getRechargePage.
            intent.putExtra("productsts", 1);
            startActivity(intent);
        }
    }

    private void sendRechargeRequest(int psts, int pid, final int amt, String mo  ) {
        try {
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    final UserPurchaseModel userRechargeModel = new Gson().fromJson(response
                            , new TypeToken<UserPurchaseModel>() {
                            }.getType());
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's message is shown whether the recharge succeeded or
                            // failed.
                            final RechargeDialog rechargeDialog = new RechargeDialog(getContext(),userRechargeModel.data.msg) {};
                            rechargeDialog.show();
                            // Both inputs are cleared regardless of the outcome.
                            userInputRechargeAmount.setText("");
                            userInputMobileBalance.setText("");
                            // The local balance drops by amt when the server accepted; for
                            // example, 125.5 minus 100 leaves 25.5. productListModel.data.ca is
                            // not changed, so the next page load shows the server's figure again.
                            if (Boolean.TRUE.equals(userRechargeModel.data.sts))
                                currentAmmount = (currentAmmount-amt);
                            // The label is rewritten on every reply, even when the balance did not
                            // change.
                            txt_bal_amt.setText("\u20B9 " + currentAmmount );
                        }
                    });
                }
            }).execute(Params.getInstances(getContext()).getBuyProductList(psts, pid, amt, mo,"","","").toString());
        }catch (Exception e){

        }


    }

}
