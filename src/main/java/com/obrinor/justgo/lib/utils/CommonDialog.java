/*
 * Builds a centred dialog with an image, a text input and two buttons, and passes the typed text
 * to a listener when the positive button is pressed. The Builder inflates the layout and sizes the
 * window in its constructor, so the setters only wire views and show2 displays the dialog. The
 * input listener is one static field shared by every dialog. It is set through a CommonDialog
 * instance but read by each Builder's positive button.
 */
package com.obrinor.justgo.lib.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrinor.justgo.lib.R;

/**
 * 通用对话框类
 */
public class CommonDialog {
    /**
     * Static, so the last listener set applies to all dialogs, including ones built earlier, and
     * it stays set until replaced.
     */
    private static InputCallback inputListener;

    public void setInputListener(InputCallback callback) {
        CommonDialog.inputListener = callback;
    }

    public static class Builder {
        private Context context;
        private Dialog dialog;
        private View view;
        private Bitmap image;
        private ViewHolder holder;

        /**
         * The bitmap is kept only as the default for setDefaultImage; nothing appears in the image
         * view until a setter puts one there.
         */
        public Builder(Context context, Bitmap imageResourceId) {
            this.context = context;
            this.image = imageResourceId;
            initView();
        }

        private void initView() {
            dialog = new Dialog(context, R.style.style_no_title);
            view = LayoutInflater.from(context).inflate(R.layout.normal_dialog, null);
            holder = new ViewHolder(view);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.CENTER);
            // 设置Dialog宽度
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(metrics);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The width is 335/360 of the screen width, e.g. 1080 px gives 1005 px, leaving a
            // margin on both sides.
            lp.width = (int) (metrics.widthPixels * 335.0 / 360.0);
            dialog.getWindow().setAttributes(lp);
        }

        public Builder setImage(Bitmap bitmap) {
            holder.image.setImageBitmap(bitmap);
            return this;
        }

        public Builder setDefaultImage() {
            holder.image.setImageBitmap(this.image);
            return this;
        }

        public void show2() {
            if (dialog != null) {
                dialog.show();
            }
        }

        public Builder setNegativeButton(final CharSequence text, final OnClickListener listener) {
            holder.negativeText.setText(text);
            holder.negativeText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so the listener sees the dialog
                    // already closed; a null listener just closes it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });

            return this;
        }

        public Builder setPositiveButton(final CharSequence text, final OnClickListener listener) {
            holder.positiveText.setText(text);
            holder.positiveText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty input shows a toast and keeps the dialog open, and neither listener
                    // is called.
                    if (TextUtils.isEmpty(holder.input.getText().toString())) {
                        Toast.makeText(context, "验证码不能为空", Toast.LENGTH_LONG).show();
                    } else {
                        // On non-empty input the dialog closes, then the button listener runs,
                        // then the shared input listener receives the text.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        if (inputListener != null) {
                            inputListener.onInput(holder.input.getText().toString());
                        }
                    }
                }
            });

            return this;
        }

        public Builder setImageClickListener(final OnClickListener listener) {
            // Wraps the listener so a null one is accepted and a tap then does nothing.
            holder.image.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            return this;
        }

        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Looks up the four views once in the inflated layout; the setters use these fields
         * instead of searching again.
         */
        class ViewHolder {
            ImageView image;
            EditText input;
            TextView positiveText;
            TextView negativeText;

            public ViewHolder(View view) {
                image = (ImageView) view.findViewById(R.id.iv_pic);
                input = (EditText) view.findViewById(R.id.dialog_normal_message);
                negativeText = (TextView) view.findViewById(R.id.dialog_negative);
                positiveText = (TextView) view.findViewById(R.id.dialog_positive);
            }
        }
    }

    public interface InputCallback {
        void onInput(String inputStr);
    }
}
