/*
 * Shows the user's balance and a product list from the server, and buys a product after a balance
 * check and a details dialog. getRechargePage fetches product page 3, and init turns the balance
 * into display units and attaches a ShopingAdapter that reports clicks back here. onItemClick
 * compares the product price with the balance and opens PurchaseAlertlDialog. When that dialog is
 * confirmed, sendRechargeRequest posts the purchase with the entered contact details and shows the
 * server's reply on the UI thread. The history button opens RechargeHistoryActivity for the same
 * product status.
 */
package com.lanlador.mylibrary.ui.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.Interfaces.OnShopingItemClickListener;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.activity.RechargeHistoryActivity;
import com.lanlador.mylibrary.model.ProductListModel;
import com.lanlador.mylibrary.model.UserPurchaseModel;
import com.lanlador.mylibrary.ui.Adapters.ShopingAdapter;
import com.lanlador.mylibrary.ui.dialogs.PurchaseAlertlDialog;
import com.lanlador.mylibrary.ui.dialogs.RechargeDialog;

/**
 * A simple {@link Fragment} subclass.
 */
public class ShoppingFragment extends Fragment implements OnShopingItemClickListener, View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private TextView txt_bal_amt;
    private RecyclerView shopping_item_list;
    /**
     * Balance in display units (server value divided by 100). It stays 0 until the page has
     * loaded.
     */
    private float currentAmmount = 0;
    /**
     * Stays null until the page response arrives; onItemClick ignores clicks until then.
     */
    private ProductListModel productListModel;
    private Button history_of_pay;

    public ShoppingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ShoppingFragment.
     */
    public static ShoppingFragment newInstance(String param1, String param2) {
        // The two strings are stored in the arguments bundle so that onCreate can read them back
        // into mParam1 and mParam2, including after the fragment is recreated.
        ShoppingFragment fragment = new ShoppingFragment();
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
        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        txt_bal_amt = view.findViewById(R.id.txt_bal_amt);
        shopping_item_list = view.findViewById(R.id.shopping_item_list);
        history_of_pay = view.findViewById(R.id.history_of_pay);
        history_of_pay.setOnClickListener(this);

        // Only the layout manager is set here; the adapter is attached later in init, once
        // products have arrived.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        shopping_item_list.setLayoutManager(linearLayoutManager);

        // Loads the balance and product list as soon as the views exist.
        getRechargePage();

    }

    /**
     * Requests the product page with type 3, the same value passed as productsts when opening the
     * history screen.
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
            }).execute(Params.getInstances(getContext()).getProductPageReport(3).toString());
        } catch (Exception e) {

        }
    }

    private void init() {
        // The server's ca is divided by 100; for example, 12550 becomes 125.5.
        currentAmmount = productListModel.data.ca/100f;
        txt_bal_amt.setText("\u20B9 " + currentAmmount);
        shopping_item_list.setAdapter(new ShopingAdapter(productListModel.data.products, this));
    }


    @Override
    public void onItemClick(final ProductListModel.Product product) {
        if (productListModel != null) {
            // The price uses the same scale as the balance: an amt of 5000 becomes 50.0. It is
            // accepted against a balance of 125.5, and a price exactly equal to the balance also
            // passes.
            float sel_amt = product.amt/100f;
            if (sel_amt <= currentAmmount) {

                // The anonymous subclass runs the dialog's own click handling first. The purchase
                // is sent only if the dialog's isGet flag is then true, using the mobile number,
                // name, mail and address read from the dialog.
                final PurchaseAlertlDialog purches_dialog = new PurchaseAlertlDialog(getContext()){
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        if(isGet){
                            // product.amt is sent in the server's unscaled units, not the divided
                            // display value.
                            sendRechargeRequest(product.psts,product.id,product.amt,getMo(),getName(),getMail(),getAddress());
                        }
                    }
                };
                purches_dialog.show();
            } else {
                Toast.makeText(getContext(), "You Have Not Enough Balance. First Earn Coins", Toast.LENGTH_LONG).show();
            }

        }
    }

    private void sendRechargeRequest(int psts, int pid, final int amt, String mo, String name, String mail, String add) {
        try {
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    final UserPurchaseModel userRechargeModel = new Gson().fromJson(response
                            , new TypeToken<UserPurchaseModel>() {
                            }.getType());
                    // The reply is parsed in the callback, and the dialog and label updates are
                    // posted to the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's message is shown whether the purchase succeeded or
                            // failed.
                            final RechargeDialog rechargeDialog = new RechargeDialog(getContext(),userRechargeModel.data.msg) {};
                            rechargeDialog.show();
                            // This is computed from the original ca, not from currentAmmount. With
                            // ca 12550 and amt 5000 it shows 75.5. It is shown only when the server
                            // accepted. Neither ca nor currentAmmount changes, so later balance
                            // checks still use the pre-purchase value.
                            if (Boolean.TRUE.equals(userRechargeModel.data.sts))
                                txt_bal_amt.setText("\u20B9 " + ( productListModel.data.ca.floatValue()-amt)/100  );
                        }
                    });
                }
            }).execute(Params.getInstances(getContext()).getBuyProductList(psts, pid, amt, mo, name, mail, add).toString());
        }catch (Exception e)
        {
        }

    }

    @Override
    public void onClick(View view) {
        // Opens the history screen with productsts 3, the same value used to load this page.
        if (view==history_of_pay){
            Intent intent  = new Intent(getContext(), RechargeHistoryActivity.class);
            intent.putExtra("productsts", 3);
            startActivity(intent);
        }
    }
}
