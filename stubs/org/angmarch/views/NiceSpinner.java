/*
 * Stand-in for NiceSpinner (org.angmarch.views), which no registry here serves: a text view that
 * shows the picked item and, when tapped, a list of the items to pick from.
 */
package org.angmarch.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private int selectedIndex;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList();
            }
        });
    }

    public void attachDataSource(List<?> dataset) {
        items.clear();
        items.addAll(dataset);
        setSelectedIndex(0);
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            setText(String.valueOf(items.get(position)));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void hideArrow() {
        setCompoundDrawables(null, null, null, null);
    }

    private void showList() {
        if (!isEnabled() || items.isEmpty()) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                for (AdapterView.OnItemClickListener listener : listeners) {
                    listener.onItemClick(parent, view, position, id);
                }
                popup.dismiss();
            }
        });
        popup.show();
    }
}
