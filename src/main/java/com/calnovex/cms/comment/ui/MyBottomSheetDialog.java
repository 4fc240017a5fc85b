package com.calnovex.cms.comment.ui;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zycx.jcrb.android.R;

/**
 * The sheet a comment is written in: a text box and a send button.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context) {
        super(context);
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }

    /**
     * Makes the sheet once; it then shows with the hint of the comment to write, and sends its
     * text to the listener.
     */
    public static class Builder {
        private final MyBottomSheetDialog dialog;
        private final EditText input;

        public Builder(Context context, final OnSubmitListener listener) {
            dialog = new MyBottomSheetDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.comment_bottom_sheet, null);
            input = (EditText) view.findViewById(R.id.edt_comment_input);
            view.findViewById(R.id.btn_comment_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSubmit(input.getText().toString().trim());
                }
            });
            dialog.setContentView(view);
        }

        public Builder setHint(String hint) {
            input.setHint(hint);
            return this;
        }

        public EditText getInput() {
            return input;
        }

        public void show() {
            dialog.show();
        }

        /** Closes the sheet and clears what was written. */
        public void dismiss() {
            input.setText("");
            dialog.dismiss();
        }
    }
}
