/*
 * Extends the support SearchView so that its inner auto-complete text field shows suggestions from
 * a filterable adapter, and passes text changes and suggestion picks to optional listeners. Each
 * of the three constructors runs setupViews, which finds the inner text field and attaches a text
 * watcher and an item-click handler. Callers then supply an adapter and the listeners. When a
 * SuggestionAdapter has been set, expanding the action view runs its filter with an empty
 * constraint, and filterItems rebuilds the visible list from the full list by substring match.
 */
package com.priridex.common.widget.search;

import android.content.Context;
import android.support.v7.appcompat.R;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.priridex.common.adapter.list.BaseListAdapter;

import java.util.List;

public class CommonSearchView extends SearchView {
    /**
     * Also returned by getMSearchSrcTextView. Every wiring step in setupViews and both setAdapter
     * overloads goes through this field.
     */
    public SearchAutoComplete searchText;
    /**
     * Set by setAdapter(SuggestionAdapter) or setAdapterX, and read when the action view expands.
     */
    private SuggestionAdapter suggestionAdapter;
    private SearchTextListener textListener;
    private ItemClickListener itemClickListener;

    public CommonSearchView(Context context) {
        super(context);
        setupViews();
    }

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // Uses the appcompat id of the SearchView's internal text field. The cast depends on that
        // field being a SearchAutoComplete.
        searchText = (SearchAutoComplete) findViewById(R.id.search_src_text);
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so filtering starts from the
        // first typed character.
        searchText.setThreshold(0);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is looked up on every change, so it can be set or cleared at any
                // time after construction.
                if (textListener != null) {
                    textListener.onSearchTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter's items to implement Suggestion. setText fires the
                // text watcher above, so textListener receives the chosen text before
                // itemClickListener is called.
                searchText.setText("" + ((Suggestion) parent.getAdapter().getItem(position)).getSuggestionText());
                if (itemClickListener != null) {
                    // The position is an index into the adapter's current filtered list, not into
                    // its full list.
                    itemClickListener.onItemSelected(position);
                }
            }
        });
    }

    /**
     * Sets the adapter used to provide completions.此处是因为adapter要实现Filterable接口，实现autocompleteTextview过滤
     */
    public <T extends ListAdapter & Filterable>void setAdapter(T adapter) {
        // This overload does not store the adapter, so onActionViewExpanded and getAdapterX keep
        // using whichever SuggestionAdapter was stored earlier.
        searchText.setAdapter(adapter);
    }

    /**
     * Sets the adapter used to provide completions.此处是因为adapter要实现Filterable接口，实现autocompleteTextview过滤
     */
    public <T extends ListAdapter & Filterable>void setAdapter(SuggestionAdapter adapter) {
        searchText.setAdapter(adapter);
        // Kept so that onActionViewExpanded can filter it again.
        suggestionAdapter = adapter;
    }

    /** {@inheritDoc} */
    @Override
    public void onActionViewExpanded() {
        super.onActionViewExpanded();
        // Filtering with an empty constraint makes filterItems copy every entry of allItems into
        // items, so the whole list shows when the view opens.
        suggestionAdapter.getFilter().filter("");
    }

    public void setTextWatcherX(SearchTextListener listener){
        textListener = listener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SuggestionAdapter getAdapterX(){
        return suggestionAdapter;
    }

    public void setAdapterX(SuggestionAdapter adapter){
        // Only stores the reference and does not attach it to searchText, so the dropdown keeps
        // the adapter that was set through setAdapter.
        suggestionAdapter = adapter;
    }

    public SearchAutoComplete getMSearchSrcTextView(){
        return searchText;
    }

    /**
     * Keeps two lists: allItems holds every suggestion and items holds the subset currently shown.
     * filterItems rebuilds items from allItems.
     */
    public static abstract class SuggestionAdapter<T extends Suggestion> extends BaseListAdapter<T> implements Filterable {
        List<T> items;
        List<T> allItems;

        protected SuggestionAdapter() {
            super(null, 0, null);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Filtering happens in publishResults, on the UI thread that reads items.
                    return new FilterResults();
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    filterItems(constraint);
                    // Called after the list is rebuilt so the dropdown redraws with the new items.
                    notifyDataSetChanged();
                }
            };
        }

        /**
         * Clears items and refills it in place, then returns that same list. For example, with
         * texts "apple", "grape" and "melon", the constraint "ap" keeps "apple" and "grape".
         * contains is case-sensitive, so "Ap" keeps none. An empty constraint also keeps entries
         * whose text is null.
         */
        public List filterItems(CharSequence constraint){
            items.clear();
            if (TextUtils.isEmpty(constraint)) {
                items.addAll(allItems);
            } else{
                for (T suggestion : allItems) {
                    if (suggestion.getSuggestionText() != null && constraint != null && suggestion.getSuggestionText().contains(constraint)){
                        items.add(suggestion);
                    }
                }
            }
            return items;
        }
    }

    public interface Suggestion {
        String getSuggestionText();
    }

    public interface ItemClickListener{
        void onItemSelected(int position);
    }

    public interface SearchTextListener{
        void onSearchTextChanged(CharSequence query);
    }
}
