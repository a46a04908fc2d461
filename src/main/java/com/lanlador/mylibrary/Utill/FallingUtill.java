/*
 * Shows a pass or fail result by setting an ImageView to the good or bad drawable and showing a
 * matching long toast.
 */
package com.lanlador.mylibrary.Utill;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanlador.mylibrary.R;

public class FallingUtill {
    private Context context;

    public FallingUtill(Context context) {
        this.context = context;
    }

    public static FallingUtill with(Context context) {
        return new FallingUtill(context);
    }

    /**
     * out true picks ic_good with the Well Work message; false picks ic_bad with the Bed Work
     * message.
     */
    public void fall(ImageView imageView, boolean out) {
        if (out) {
            imageView.setImageResource(R.drawable.ic_good);
            Toast.makeText(context, "Well Work", Toast.LENGTH_LONG).show();
        } else {
            imageView.setImageResource(R.drawable.ic_bad);
            Toast.makeText(context, "Bed Work", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Behaves the same as fall for the same arguments.
     */
    public void fallFromPending(ImageView imageView, boolean out) {
        if (out) {
            imageView.setImageResource(R.drawable.ic_good);
            Toast.makeText(context, "Well Work", Toast.LENGTH_LONG).show();
        } else {
            imageView.setImageResource(R.drawable.ic_bad);
            Toast.makeText(context, "Bed Work", Toast.LENGTH_LONG).show();
        }
    }
}
