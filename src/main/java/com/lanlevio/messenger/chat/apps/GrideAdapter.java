/*
 * Binds Item objects to grid cells inflated from list_snb, showing each item's title and an icon
 * looked up by name among the app's drawables. It uses the view-holder pattern: a recycled cell
 * carries its holder in its tag, so the two child views are looked up only once per cell.
 */
package com.lanlevio.messenger.chat.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GrideAdapter extends ArrayAdapter<Item> {

    private Context context;
    private ArrayList<Item> items;

    public GrideAdapter(Context context, int layoutId, ArrayList<Item> items) {
        super(context, layoutId, items);
        this.context = context;
        this.items = items;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A null convertView means no cell is free for reuse, so a new one is inflated and its
        // holder is stored as the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_snb, null);

            holder = new ItemViewHolder();
            holder.txt = convertView.findViewById(R.id.snNom);
            holder.img = convertView.findViewById(R.id.snIcone);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        Item listItem = items.get(position);
        holder.txt.setText(listItem.getTitle());
        // Resolves the drawable from its name at run time; for an icon value "chat" it asks for
        // "com.lanlevio.messenger.chat.apps:drawable/chat", and getIdentifier returns 0 when no
        // such resource exists.
        holder.img.setImageResource(getContext().getResources().getIdentifier("com.lanlevio.messenger.chat.apps:drawable/" + listItem.getIcon(), null, null));

        return convertView;
    }

    private class ItemViewHolder {
        TextView txt;
        ImageView img;
    }
}
