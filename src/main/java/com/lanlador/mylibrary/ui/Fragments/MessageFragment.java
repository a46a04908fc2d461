/*
 * Shows a chat-style list of messages fetched from the server and lets the user send new ones.
 * onViewCreated finds the views and builds a vertical RecyclerView whose MessageAdapter is backed
 * by datumList. It then calls getUserMessages, which also runs on every swipe-to-refresh. Each
 * fetch response replaces the adapter's rows with MessagesDatum objects built from the parsed
 * MessageModel. A send click passes the trimmed text to sentUserMessages, which on a successful
 * reply appends a local row and scrolls to it; both requests go through APIcallUtill with request
 * strings built by Params.
 */
package com.lanlador.mylibrary.ui.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.MessageModel;
import com.lanlador.mylibrary.ui.Adapters.MessageAdapter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class MessageFragment extends Fragment implements View.OnClickListener {

    private EditText user_msg;
    private ImageView btn_send;
    private RecyclerView messageList;
    /**
     * Backing list handed to MessageAdapter when the view is created; the adapter's clearAll and
     * addMsg calls work on the rows it shows.
     */
    private ArrayList<MessagesDatum> datumList = new ArrayList<>();
    private MessageAdapter messageadapter;
    private SwipeRefreshLayout swiperefreshlayout;

    public MessageFragment() {
        // Required empty public constructor
    }

    public static MessageFragment newInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        user_msg = view.findViewById(R.id.user_msg);
        btn_send = view.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        messageList = view.findViewById(R.id.messageList);
        swiperefreshlayout = view.findViewById(R.id.swiperefreshlayout);
        // A pull-down reloads with the same false flag as the first load, so refresh and initial
        // load fetch the same set.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserMessages(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageList.setLayoutManager(linearLayoutManager);
        // The adapter gets the RecyclerView as well as the list, and the response callbacks later
        // write into it.
        messageadapter = new MessageAdapter(messageList, datumList);
        messageList.setAdapter(messageadapter);

        // Runs only after the adapter is attached, because the response callback writes straight
        // into messageadapter.
        getUserMessages(false);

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

    /**
     * The refresh spinner is turned on before the request and off only inside the response
     * callback. The unread flag is passed into the request built by Params. Exceptions thrown
     * while starting the request are caught and ignored.
     */
    private void getUserMessages(boolean unread) {
        try {
            swiperefreshlayout.setRefreshing(true);
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    swiperefreshlayout.setRefreshing(false);
                    MessageModel messageModel = new Gson().fromJson(response, new TypeToken<MessageModel>() {
                    }.getType());
                    // The adapter is emptied and notified before rows are re-added, so each
                    // refresh replaces the list rather than appending a second copy of every
                    // message.
                    messageadapter.clearAll();
                    messageadapter.notifyDataSetChanged();
                    for (MessageModel.Datum datum : messageModel.data.data){
                        // Each server row is copied field by field, keeping the server's order and
                        // its date string unchanged.
                        messageadapter.addMsg(new MessagesDatum(datum.id,datum.isuser,datum.msg,datum.date));
                    }
                }
            }).execute(Params.getInstances(getContext()).getUserMessageReciver(unread).toString());
        } catch (Exception e) {
        }
    }

    /**
     * msg is final so the response callback can reuse the exact text that was sent when it builds
     * the local row.
     */
    private void sentUserMessages(final String msg) {
        try {
            APIcallUtill.getInstance(getContext(), new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    try {
                        // The reply must hold a "data" object with a boolean "sts". If either is
                        // missing, the JSONException is caught below and nothing is shown.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                        if (jsonObject.getBoolean("sts")) {
                            Date date = new Date();
                            // The reply read here has no id, so the local row gets -1, is marked
                            // as the user's own, and is dated with the device's Date.toString
                            // text.
                            MessagesDatum messagesDatum = new MessagesDatum(-1,true,msg,date.toString());
                            messageadapter.addMsg(messagesDatum);
                            // Scrolls to the new last row; for example, with 5 rows it scrolls to
                            // position 4.
                            messageList.scrollToPosition(messageadapter.getItemCount() - 1);
                        } else {
                            // On a refusal the server's own "msg" text is shown as a short toast.
                            Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }).execute(Params.getInstances(getContext()).getUserMessageSent(msg).toString());
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        if (btn_send == v) {
            // Whitespace-only input is ignored, and the text is trimmed before sending; for
            // example, "  hi " is sent as "hi".
            if (!user_msg.getText().toString().trim().isEmpty() && datumList != null) {
                sentUserMessages(user_msg.getText().toString().trim());
                // The field is cleared right after the request is queued, without waiting for the
                // reply; the callback keeps its own copy of the text.
                user_msg.clearFocus();
                user_msg.setText("");
            }
        }
    }

    /**
     * Plain holder for one chat row. It is an inner non-static class, so each instance keeps a
     * reference to the enclosing fragment.
     */
    public class MessagesDatum {
        public Integer id ;
        public Boolean isuser ;
        public String msg ;
        public String date ;




        public MessagesDatum(Integer id, Boolean isuser, String msg, String date){
            this.id = id;
            this.isuser = isuser;
            this.msg= msg;
            this.date = date;

        }
    }




}
