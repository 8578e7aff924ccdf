/*
 * Shows a dialog with a title and two tappable text views, continue and cancel. A three-element
 * string array given at construction can replace their texts. The texts are held in fields and
 * only applied in onCreate, after the layout is inflated, so they must be passed before the dialog
 * is first shown. Tapping continue dismisses the dialog and calls the continue callback only when
 * one is set. Tapping cancel always dismisses and then calls the cancel callback if one is set.
 */
package com.free.cyxxk.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.free.cyxxk.R;

/**
 * wifi提醒的自定义对话框.
 *
 */
public class CommonWifiMsgDialog extends Dialog {

    private Context context;

    public CommonWifiMsgDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CommonWifiMsgDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Reads strs[0], strs[1] and strs[2] as the title, continue and cancel texts; a null array
     * keeps the layout's own texts.
     */
    public CommonWifiMsgDialog(Context context, int theme, String[] strs) {
        super(context, theme);
        this.context = context;

        if (strs != null) {
            this.titleText = strs[0];
            this.continueText = strs[1];
            this.cancelText = strs[2];
        }
    }

    /**
     * Null means keep the text from the layout, because initComponent only overwrites a view whose
     * field is non-null.
     */
    private String titleText = null;
    private String continueText = null;
    private String cancelText = null;

    private TextView tvTitle;
    private TextView tvContinue;
    private TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside closes the dialog without calling either listener.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(R.layout.common_wifi_msg_dialog);

        initParam();
        // Must follow setContentView, since findViewById only finds the views once the layout is
        // inflated; registerListener in turn needs the views found here.
        initComponent();
        registerListener();
    }

    private void initParam() {

    }

    private void initComponent() {
        this.tvTitle = (TextView) this.findViewById(R.id.tv_wifi);
        this.tvContinue = (TextView) this.findViewById(R.id.tv_continue_wifi);
        this.tvCancel = (TextView) this.findViewById(R.id.tv_cancel_wifi);

        if (titleText != null) {
            tvTitle.setText(titleText);
        }

        if (continueText != null) {
            tvContinue.setText(continueText);
        }

        if (cancelText != null) {
            tvCancel.setText(cancelText);
        }
    }

    private void registerListener() {
        tvContinue.setOnClickListener(listener);
        tvCancel.setOnClickListener(listener);
    }

    /**
     * Shared by both buttons and dispatched on the view id; any other id is ignored.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.tv_continue_wifi:
                onContinue();
                break;
            case R.id.tv_cancel_wifi:
                if (cancellistener != null) {
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    CommonWifiMsgDialog.this.dismiss();
                    cancellistener.onCancel();
                } else {
                    CommonWifiMsgDialog.this.dismiss();
                }
                break;
            default:
                break;
            }

        }
    };

    private ContinueListener continuelistener;

    private CancelListener cancellistener = null;

    /**
     * With no continue listener set, the tap does nothing and the dialog stays open.
     */
    private void onContinue() {
        if (continuelistener != null) {
            CommonWifiMsgDialog.this.dismiss();
            continuelistener.onContinue();
        }
    }

    public interface ContinueListener {
        void onContinue();
    }

    public interface CancelListener {
        void onCancel();
    }

    public void setContinuelistener(ContinueListener listener) {
        this.continuelistener = listener;
    }

    public void setCancellistener(CancelListener listener) {
        this.cancellistener = listener;
    }

}
