/*
 * Loads the user's purchase history in one request once the view exists and shows it in a list.
 * The product type comes from the hosting activity's intent, and Params.getPurchaseHistory builds
 * the request. The userpurchase list from the Gson-parsed reply becomes a RechargeHistoryAdapter.
 */
package com.lanlador.mylibrary.ui.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.UserPurchaseHistoryModel;
import com.lanlador.mylibrary.ui.Adapters.RechargeHistoryAdapter;

/**
 * Purchase history of the product type in the activity's "productsts" extra (1 when absent).
 */
public class SubRechargeHistoryFragment extends Fragment {

    private RecyclerView history_list;

    /**
     * Creates a bare fragment with no arguments bundle.
     */
    public static SubRechargeHistoryFragment newInstance(String param1, String param2) {
        return new SubRechargeHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_sub_recharge_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is set up before the request, so the reply callback only has to attach an
        // adapter.
        history_list = view.findViewById(R.id.history_list);
        history_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The type is read from the hosting activity's intent rather than from fragment arguments.
        getPurchaseHistory(getActivity().getIntent().getIntExtra("productsts", 1));
    }

    private void getPurchaseHistory(int productsts) {
        try {
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    UserPurchaseHistoryModel historyModel = new Gson().fromJson(response, new TypeToken<UserPurchaseHistoryModel>() {
                    }.getType());
                    // The adapter is set only when the reply arrives, so the list stays empty
                    // until then.
                    history_list.setAdapter(new RechargeHistoryAdapter(getContext(), historyModel.data.userpurchase));
                }
            }).execute(Params.getInstances(getContext()).getPurchaseHistory(productsts).toString());
        } catch (Exception e) {
        }
    }
}
