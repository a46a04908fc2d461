/*
 * Turns the server's init response into at most one blocking alert. The constructor picks a case
 * and fills the initalert_dialog layout, and show() opens the dialog only if a case applied. The
 * cases are checked in order: a blocked user status, then a required update, then forbidden apps
 * that SQLHelper reports as present. The inner adapter lists those apps, binding a rank, a name
 * and a Picasso-loaded icon for each row. The constructor also writes the user status into the
 * shared MyApp.isActive field.
 */
package com.lanlador.mylibrary.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.mylibrary.MyApp;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.database.SQLHelper;
import com.lanlador.mylibrary.model.initmodels.Blockapplist;
import com.lanlador.mylibrary.model.initmodels.InitModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InitAlertlDialog {

    private Context mContext;

    private InitModel initModel;

    private AlertDialog.Builder alertDialogBuilderUserInput;
    private ImageView alert_icon;
    private TextView alert_txt_msg;
    private AppCompatButton appCompatButton;
    private ListView app_block_list;
    /**
     * init() sets this when one of the three cases applies, and show() does nothing while it is
     * false.
     */
    private boolean isShown = false;

    public InitAlertlDialog(Context mContext, InitModel initModel) {
        this.mContext = mContext;
        this.initModel = initModel;
        init();
    }

    private void init() {
        alertDialogBuilderUserInput = new AlertDialog.Builder(mContext);
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
        View mView = layoutInflaterAndroid.inflate(R.layout.initalert_dialog, null);
        alertDialogBuilderUserInput.setView(mView);
        alert_icon = (ImageView) mView.findViewById(R.id.alert_icon);
        alert_txt_msg = (TextView) mView.findViewById(R.id.alert_txt_msg);
        appCompatButton = (AppCompatButton) mView.findViewById(R.id.alert_btn);
        app_block_list = (ListView) mView.findViewById(R.id.app_block_list);

        // Stores the status in the app-wide static field so other code can read it, even when no
        // dialog ends up shown.
        MyApp.isActive = initModel.data.usersts;

        // Because of the else-if order, status 2 wins over both the update case and the block-list
        // case.
        if (MyApp.isActive == 2) {
            appCompatButton.setText("Block");
            alert_txt_msg.setText("You Are Block");
            appCompatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The button is a view in the layout rather than a dialog button, so it opens
                    // the server-supplied link while the dialog stays up.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("" + initModel.data.weblink));
                    mContext.startActivity(intent);

                }
            });
            isShown = true;
        } else if (initModel.data.isupdate) {
            appCompatButton.setText("Update");
            alert_txt_msg.setText("Please, Update this App");
            appCompatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens this app's own store page through a market: URI built from its package
                    // name.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id="
                                    + mContext.getPackageName()));
                    mContext.startActivity(intent);

                }
            });
            isShown = true;
        } else if (initModel.data.blockapplist != null && initModel.data.blockapplist.size() > 0) {

            isShown = true;

            // This case has no action button, only the message, the icon and the list.
            appCompatButton.setVisibility(View.GONE);
            alert_txt_msg.setText("Please, Remove these App");
            alert_icon.setImageResource(R.drawable.ic_bad);
            List<Blockapplist> blockapplists = new ArrayList<Blockapplist>();
            // Keeps only the entries whose package SQLHelper reports as already added; for
            // example, three blocked packages with one of them reported give a one-row list.
            for (Blockapplist blockapp : initModel.data.blockapplist) {
                if (SQLHelper.with(mContext).isAppAleradyAdd(blockapp._package))
                    blockapplists.add(blockapp);
            }

            // If none of the listed packages is reported, the dialog is suppressed even though the
            // server list was non-empty, and the empty adapter is still attached.
            if (blockapplists.size() == 0)
                isShown = false;
            app_block_list.setAdapter(new AppBlock(blockapplists));
        }


    }

    public void show() {
        if (isShown) {
            AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
            alertDialogAndroid.setCancelable(false);
            alertDialogAndroid.setCanceledOnTouchOutside(false);
            alertDialogAndroid.show();
        }
    }


    /**
     * Adapter over the filtered block list, which recycles rows through a view holder stored in
     * each row's tag.
     */
    private class AppBlock extends BaseAdapter {

        private List<Blockapplist> blockapplist;
        private LayoutInflater inflater;

        public AppBlock(List<Blockapplist> blockapplist) {
            this.blockapplist = blockapplist;
            inflater = LayoutInflater.from(mContext);
        }


        @Override
        public int getCount() {
            return blockapplist.size();
        }

        @Override
        public Blockapplist getItem(int i) {
            return blockapplist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            final MyViewHolder mViewHolder;
            // A null view means there is no row to recycle, so a new one is inflated and its
            // holder is stored in the tag. Otherwise the stored holder is reused, which avoids
            // repeated findViewById calls.
            if (view == null) {
                view = inflater.inflate(R.layout.item_blockapp_list, viewGroup, false);
                mViewHolder = new MyViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (MyViewHolder) view.getTag();
            }

            Blockapplist currentListData = getItem(i);

            // The rank is the zero-based position, so the first row shows 0.
            mViewHolder.txt_rank.setText("" + i);
            mViewHolder.txt_appname.setText("" + currentListData.appname);
            // An exception thrown while starting the icon load clears the row's icon, and the row
            // still renders its text.
            try {
                Picasso.with(mContext)
                        .load(currentListData.icon)
                        .fit().centerCrop()
                        .into(mViewHolder.img_app);
            } catch (Exception e) {
                Picasso.with(mContext).cancelRequest(mViewHolder.img_app);
                mViewHolder.img_app.setImageDrawable(null);
            }

            return view;
        }

        private class MyViewHolder {
            protected TextView txt_rank;
            protected TextView txt_appname;
            protected CircleImageView img_app;

            public MyViewHolder(View item) {
                txt_rank = (TextView) item.findViewById(R.id.txt_rank);
                txt_appname = (TextView) item.findViewById(R.id.txt_appname);
                img_app = (CircleImageView) item.findViewById(R.id.img_app);
            }
        }
    }
}
