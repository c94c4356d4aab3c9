/*
 * Shows a FAQ as an accordion-style expandable list, built by HelpAdapter from two string arrays.
 * Expanding a group collapses every other group and marks the expanded one in the adapter.
 * Collapsing the marked group clears the mark.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HelpAdapter;
import com.zallelin.jclifexd.utils.ScreenUtils;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.el_problem)
    ExpandableListView elProblem;
    /**
     * Group most recently expanded, -1 before any; it separates a collapse of the open group from
     * the collapses caused by opening another.
     */
    private int lastGroupPostion=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        ButterKnife.bind(this);
        initView();

    }
    private void initView(){
        btGoalBack.setText("FAQ");
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);
        final ExpandableListView expandableListView=(ExpandableListView)findViewById(R.id.el_problem);
        String[] probrlems=getResources().getStringArray(R.array.problrem_array);
        String[] probrlemsText=getResources().getStringArray(R.array.problrem_text_array);

        final HelpAdapter adapter = new HelpAdapter(this,probrlems,probrlemsText);

        expandableListView.setAdapter(adapter);
        //控制手风琴折叠展开的效果
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // lastGroupPostion is set before the loop on purpose. Opening group 3 while group
                // 1 is open collapses group 1 and fires onGroupCollapse(1), which sees 1 != 3 and
                // leaves the adapter marking group 3.
                adapter.setCheckItem(groupPosition);
                lastGroupPostion=groupPosition;
                for(int i=0;i<adapter.getGroupCount();i++){
                    if(groupPosition!=i){
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Only the open group's own collapse resets the adapter mark, to -1, meaning none.
                if(groupPosition==lastGroupPostion){
                    adapter.setCheckItem(-1);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
