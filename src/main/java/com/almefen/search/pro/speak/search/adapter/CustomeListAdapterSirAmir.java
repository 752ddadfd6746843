/*
 * Binds a list of ContactModel entries to list rows, each row showing a name and a number. getView
 * inflates the row layout only when no recycled view is offered, stores its two text views in a
 * ViewHolder tag, and reuses that holder for recycled rows.
 */
package com.almefen.search.pro.speak.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.almefen.search.pro.speak.search.R;
import com.ixvibex.tosearch.models.ContactModel;

import java.util.ArrayList;

public class CustomeListAdapterSirAmir extends BaseAdapter {
    public static final String TAG = CustomeListAdapterSirAmir.class.getSimpleName();
    private Context mContext;
    private ArrayList<ContactModel> contactList;

    public CustomeListAdapterSirAmir(Context c, ArrayList<ContactModel> list) {
        mContext = c;
        this.contactList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getView for a row.
        return contactList != null ? contactList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null list; a bad position on a non-null list throws from
        // ArrayList.get.
        return contactList != null ? contactList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder mHolder;

        // A null convertView means there is no recycled row, so a new row is inflated and its
        // views are looked up once.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.contact_list_itemsiramir, parent, false);

            mHolder = new ViewHolder();

            mHolder.tvName = (TextView) v.findViewById(R.id.tvName);
            mHolder.tvNumber = (TextView) v.findViewById(R.id.tvNumber);


            v.setTag(mHolder);
        } else {

            // A recycled row already carries the holder set above, which skips the findViewById
            // lookups.
            mHolder = (ViewHolder) v.getTag();
        }

        ContactModel contactModel = contactList.get(position);

        mHolder.tvName.setText(contactModel.getName());
        mHolder.tvNumber.setText(contactModel.getNumber());

        return v;
    }

    public interface OnClick {
        void onListItemClick(int position);
    }

    private static class ViewHolder {


        public TextView tvName, tvNumber;
    }
}
