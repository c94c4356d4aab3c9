/*
 * Feeds an expandable help list from two parallel string arrays. Each entry of arrayTitle is a
 * group, and each group has exactly one child showing the arrayText entry at the same index. Group
 * and child rows are inflated once and then reused through holders stored as view tags. The group
 * count comes only from arrayTitle, so arrayText must be at least as long. setCheckItem stores a
 * position and refreshes the list.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zallelin.jclifexd.R;

public class HelpAdapter extends BaseExpandableListAdapter {


    private String[] arrayTitle;
    private String[] arrayText;
    private LayoutInflater inflater;
    /**
     * -1 means no position has been stored yet.
     */
    private int checkedItem = -1;

    public HelpAdapter(Context context, String[] arrayTitle, String[] arrayText) {

        this.arrayText = arrayText;
        this.arrayTitle = arrayTitle;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return arrayTitle.length;
    }

    @Override
    public String getGroup(int groupPosition) {
        return arrayTitle[groupPosition];
    }

    public void setCheckItem(int position) {
        checkedItem = position;
        notifyDataSetChanged();
    }


    @Override
    public String getChild(int groupPosition, int childPosition) {
        // each group has a single child whose text shares the group's index
        return arrayText[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal positions, and hasStableIds returns false, so the list does not rely on them
        // staying the same across changes.
        return groupPosition;
    }


    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Each group has one child, so this id is always 0.
        return childPosition;
    }


    public class ParentViewHolder {
        public TextView tv_parent;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ParentViewHolder parentViewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the XML root are not applied
            // to the row.
            convertView = inflater.inflate(R.layout.item_helpparent, null);
            parentViewHolder = new ParentViewHolder();
            parentViewHolder.tv_parent = (TextView) convertView.findViewById(R.id.tv_item_helpparent);
            convertView.setTag(parentViewHolder);
        } else {
            // A recycled view already carries the holder set as its tag above, so no findViewById
            // is needed.
            parentViewHolder = (ParentViewHolder) convertView.getTag();

        }

        parentViewHolder.tv_parent.setText(arrayTitle[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_helpchild, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_child = (TextView) convertView.findViewById(R.id.tv_item_helpchild);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The text is picked by group index, and childPosition does not matter because each group
        // has a single child.
        childViewHolder.tv_child.setText(arrayText[groupPosition]);
        return convertView;
    }

    public class ChildViewHolder {
        public TextView tv_child;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the answer rows act as display-only text.
        return false;
    }
}
