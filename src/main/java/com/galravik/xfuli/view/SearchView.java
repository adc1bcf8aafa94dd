/*
 * A search box that combines a text field with a clear icon. A text watcher shows the icon while
 * the field holds text and hides it when the field is empty, and tapping the icon empties the
 * field. Pressing the keyboard's search action sends the field's text to the listener set with
 * setSearchViewListener and toggles the soft keyboard. Without a listener, a search only toggles
 * the keyboard.
 */
package com.galravik.xfuli.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravik.xfuli.R;

/**
 * Serves as the click listener for both the icon and the text field, but onClick acts only on the
 * icon's id.
 */
public class SearchView extends RelativeLayout implements View.OnClickListener {
    private TextView searchContent;
    private ImageView cancelButton;
    private OnSearchListener searchListener;
    /**
     * Held for the input method service lookup in searchWord.
     */
    private Context context;


    /**
     * This is the only constructor, and it takes attributes, so the view is built from layout XML.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.include_search_view, this);
        initViews();
    }

    private void initViews() {
        searchContent = findViewById(R.id.dt_search_content);
        cancelButton = findViewById(R.id.iv_search_cancel);
        cancelButton.setOnClickListener(this);
        searchContent.addTextChangedListener(new SearchTextWatcher());
        // The text field is registered too, but its id has no case in onClick, so tapping it does
        // nothing here.
        searchContent.setOnClickListener(this);
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWord(searchContent.getText().toString());
                }
                // Every action id is reported as handled, so editor actions other than search are
                // swallowed without effect.
                return true;
            }
        });

    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Typing "a" makes the text non-empty and shows the icon. Deleting back to "" hides
            // it.
            if (!"".equals(charSequence.toString())) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_cancel: {
                // Clearing the text also fires the watcher, which hides the icon already; the next
                // line hides it again directly.
                searchContent.setText("");
                cancelButton.setVisibility(View.GONE);
            }
            break;

        }
    }


    private void searchWord(String s) {
        if (searchListener != null) {
            // Reads the field again instead of using s; both hold the same text when called from
            // the editor action.
            searchListener.onSearch(searchContent.getText().toString());
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This toggles the keyboard: it closes the keyboard when it is showing and opens it when
        // it is not.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setSearchViewListener(OnSearchListener searchViewListener) {
        this.searchListener = searchViewListener;
    }


   public interface OnSearchListener {
         void onSearch(String keyWord);
    }
}
