/*
 * Search box built from an inflated layout that holds an edit text and a delete button, placed
 * inside this linear layout with a fixed background. Pressing any keyboard action hands the
 * current text to the registered callback, and the delete button empties the field. The public
 * setters reach the inner edit text, so init must run first, as every constructor ensures.
 */
package com.elvalio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvalio.common.R;
import com.elvalio.common.callback.OnEditorTextCallback;

public class SearchEditView extends LinearLayout {



    private EditText editText;
    private OnEditorTextCallback onEditorTextCallback;

    public SearchEditView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SearchEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.drawable.bg_widget_edit_view_white);
        View itemView = LayoutInflater.from(context).inflate(R.layout.widget_search_edit_view, this, false);
        addView(itemView);

        editText = itemView.findViewById(R.id.editText);
        editText.setHint("项目/员工/制度/培训/检查");
        // Fires for every editor action and returns true to mark it handled, even when no callback
        // is set; the callback gets the live Editable, not a copy.
        editText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (onEditorTextCallback != null) {
                onEditorTextCallback.onTextCallback(editText.getEditableText());
            }
            return true;
        });

        itemView.findViewById(R.id.delete_btn).setOnClickListener(v -> editText.setText(null));
    }

    public void setEditText(String msg) {
        editText.setText(msg);
    }

    public void setOnEditorTextCallback(OnEditorTextCallback onEditorTextCallback) {
        this.onEditorTextCallback = onEditorTextCallback;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setSearchHint(String msg) {
        editText.setHint(msg);
    }

    /**
     * The edit text takes its own clicks, so the listener goes on both it and the container to
     * catch taps anywhere in the box.
     */
    public void setEditClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        editText.setOnClickListener(listener);
    }

    public void editTextRequestFocus() {
        editText.requestFocus(FOCUS_DOWN);
    }
}
