/*
 * List adapter that shows ContactModel entries as rows with a name and a number. getView inflates
 * contact_list_item only when no recycled row is given, caches the two TextViews in a ViewHolder
 * stored as the row's tag, and reuses that holder for recycled rows. getCount treats a null list
 * as empty.
 */
package com.ixvibex.tosearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvibex.tosearch.R;
import com.ixvibex.tosearch.models.ContactModel;

import java.util.ArrayList;

public class CustomeListAdapter extends BaseAdapter {

    public static final String TAG = CustomeListAdapter.class.getSimpleName();

    private Context mContext;
    private ArrayList<ContactModel> contactList;

    public CustomeListAdapter(Context mContext, ArrayList<ContactModel> contactList) {
        this.mContext = mContext;
        this.contactList = contactList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getView for a position.
        return (contactList != null ? contactList.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return (contactList != null ? contactList.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // IDs are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder mHolder ;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.contact_list_item, parent, false);

            mHolder = new ViewHolder();
            mHolder.tvName = (TextView) v.findViewById(R.id.tvName);
            mHolder.tvNumber = (TextView) v.findViewById(R.id.tvNumber);

            v.setTag(mHolder);
        } else {
            // A recycled row carries the holder set when it was first inflated, so findViewById is
            // not run again.
            mHolder = ((ViewHolder) v.getTag());
        }

        final ContactModel contactModel = contactList.get(position);

        mHolder.tvName.setText(contactModel.getName());
        mHolder.tvNumber.setText(contactModel.getNumber());
        return v;
    }

    public interface OnClick {
        void onListItemClick(int position);
    }

    private static class ViewHolder {

        public TextView tvName;
        public TextView tvNumber;
    }
}
