/*
 * Builds a dialog pinned to the bottom of the screen from the toast_view_alertdialog layout. Calls
 * must come in a fixed order: construct, call build to inflate the layout and hide its optional
 * parts, add content and buttons, then show. The setters only record flags and fill views;
 * applyVisibility, run from show, turns the flagged parts on. Every button click runs the caller's
 * listener and then dismisses the dialog.
 */
package com.priridex.aloe.widget.wheelmanage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priridex.aloe.R;

/**
 * 自定义从屏幕的底部弹出层
 */

public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout layoutBg;
    private TextView titleView;
    private TextView messageView;
    private EditText inputView;
    private LinearLayout groupView;
    private ImageView bottomMarginView;
    private Button negativeButton, positiveButton;
    /**
     * These flags are read only in applyVisibility, so visibility changes made after show take
     * effect on the next show call.
     */
    private boolean showTitle = false;
    private boolean showMessage = false;
    private boolean showInput = false;
    private boolean showGroup = false;
    private boolean hasPositive = false;
    private boolean hasNegative = false;
    private Display display;

    /**
     * Only the display is read here; all views stay null until build, so every other method must
     * be called after build.
     */
    public AlertDialogBuilder(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder build() {
        View dialogWindow = LayoutInflater.from(context).inflate(
                R.layout.toast_view_alertdialog, null);

        layoutBg = (LinearLayout) dialogWindow.findViewById(R.id.lLayout_bg);
        titleView = (TextView) dialogWindow.findViewById(R.id.txt_title);
        // The title, message, input and group start hidden; applyVisibility shows again those
        // whose flag is set.
        titleView.setVisibility(View.GONE);
        messageView = (TextView) dialogWindow.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        inputView = (EditText) dialogWindow.findViewById(R.id.edittxt_result);
        inputView.setVisibility(View.GONE);
        groupView = (LinearLayout) dialogWindow.findViewById(R.id.dialog_Group);
        groupView.setVisibility(View.GONE);
        bottomMarginView= (ImageView) dialogWindow.findViewById(R.id.dialog_marBottom);
        negativeButton = (Button) dialogWindow.findViewById(R.id.btn_neg);
        positiveButton = (Button) dialogWindow.findViewById(R.id.btn_pos);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogWindow);
        Window dialogWindowBottom = dialog.getWindow();
        dialogWindowBottom.setGravity(Gravity.BOTTOM);//底部样式

        // The background takes the full display width and wraps its content in height.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }


    public AlertDialogBuilder addContentView(View dialogContentView) {

        // A null view clears the flag even after an earlier call added a view; that view stays in
        // groupView, but the group is not shown.
        showGroup = true;
        if (null == dialogContentView) {
            showGroup = false;
        } else {
            groupView.addView(dialogContentView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        }
        return this;
    }


    /*
        控制按钮个数
     */
    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener) {
        hasPositive = true;
        // An empty string falls back to the built-in label; any other text is used as given.
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, then the dialog closes, so every press of this
                // button dismisses it.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener) {
        hasNegative = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Apart from the title and the bottom margin, views are only switched to VISIBLE here. A part
     * whose flag is unset keeps the state that build or the layout gave it; buttons, for instance,
     * are never hidden here.
     */
    private void applyVisibility() {
        //标题和消息都未设置时隐藏标题栏
        if (!showTitle && !showMessage) {
            titleView.setVisibility(View.GONE);
        }
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (showInput) {
            inputView.setVisibility(View.VISIBLE);
        }
        if (showMessage) {
            messageView.setVisibility(View.VISIBLE);
        }
        if (showGroup) {
            groupView.setVisibility(View.VISIBLE);
            // The bottom margin image is hidden whenever custom content is shown.
            bottomMarginView.setVisibility(View.GONE);
        }
        // With no button set, the positive button shows the default label, and its click only
        // dismisses the dialog.
        if (!hasPositive && !hasNegative) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
        }
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies the flags on every call, then lets a touch outside the dialog cancel it.
     */
    public void show() {
        applyVisibility();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

}
