// Replacement for it.sephiroth.android.library.tooltip.Tooltip (not served): shows the text in a PopupWindow
// under the anchor view and removes it by id; the options it does not act on are ignored.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private static final SparseArray<PopupWindow> shown = new SparseArray<>();
    private final Context context;
    private final Builder builder;

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    private Tooltip(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public static Tooltip make(Context context, Builder builder) {
        return new Tooltip(context, builder);
    }

    public static void remove(Context context, int id) {
        PopupWindow popup = shown.get(id);
        if (popup != null) {
            shown.remove(id);
            popup.dismiss();
        }
    }

    public void show() {
        remove(context, builder.id);
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setMaxWidth(builder.maxWidth);
        text.setPadding(16, 16, 16, 16);
        text.setTextColor(0xffffffff);
        text.setBackgroundColor(0xff333333);
        PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.showAsDropDown(builder.anchor);
        shown.put(builder.id, popup);
    }

    public static class ClosePolicy {
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            return this;
        }
    }

    public static class Builder {
        final int id;
        View anchor;
        CharSequence text;
        int maxWidth = Integer.MAX_VALUE;

        public Builder(int id) {
            this.id = id;
        }

        /**
         * Gravity is dropped: the popup always drops below the anchor, while the library places it
         * on the side the gravity names.
         */
        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            return this;
        }

        /**
         * The timeout is dropped, so the popup stays until removed by id; the library hides the
         * tooltip after a positive timeout.
         */
        public Builder closePolicy(ClosePolicy policy, long timeout) {
            return this;
        }

        public Builder activateDelay(long delay) {
            return this;
        }

        public Builder showDelay(long delay) {
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
