/*
 * Shows a list of ranking entries fetched from the network and lets the user re-sort it by tapping
 * one of four header tabs. onCreateView binds the views and calls init, which marks the distance
 * tab, shows the month label and starts getRank. The response is cached in listRankData and passed
 * through sortData to updateData, which builds or refreshes the RecyclerView adapter. sortType is
 * shared state read by the comparator, so each click handler sets it before setSelected triggers a
 * re-sort. Month buttons replace monthDates and relabel the header, and the request subscription
 * lives in rankDisposables until the view is destroyed.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.RankAdapter;
import com.zallelin.jclifexd.model.RankData;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RankMonthFragment extends BaseFragment {
    /**
     * Header TextViews acting as sort tabs; setSelected toggles selection across exactly the views
     * init puts here.
     */
    List<TextView> list =new ArrayList<>();
    /**
     * Last server result, kept so a tab click can re-sort it without a new request; it stays null
     * until the first response, which sortData tolerates.
     */
    List<RankData.DataBean> listRankData;
    private RankAdapter rankAdapter;
    /**
     * Holds the rank request subscription so onDestroyView can stop delivery once the view and its
     * bound widgets are gone.
     */
    private final CompositeDisposable rankDisposables = new CompositeDisposable();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Month range from DateUtil; only element 0 is read, both for the label and as the anchor for
     * stepping to the previous or next month.
     */
    private String[] monthDates;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.iv_rank_icon)
    ImageView ivRankIcon;
    @BindView(R.id.tv_rank_level)
    Space tvRankLevel;
    @BindView(R.id.tv_rank_name)
    Space tvRankName;
    @BindView(R.id.tv_rank_heart)
    Space tvRankHeart;
    @BindView(R.id.tv_rank_step)
    TextView tvRankStep;
    @BindView(R.id.tv_rank_pace)
    TextView tvRankPace;
    @BindView(R.id.tv_rank_duration)
    TextView tvRankDuration;
    @BindView(R.id.tv_rank_distance)
    TextView tvRankDistance;
    @BindView(R.id.RecyclerView_rank)
    RecyclerView RecyclerViewRank;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    Unbinder unbinder;
    /**
     * Sort keys matched in sortData's switch; as final fields with constant initializers they
     * qualify as case labels. sortType starts at distance, matching the tab init selects.
     */
    private final int sortType_Distance=0;
    private final int sortType_Step=1;
    private final int sortType_Pace=2;
    private final int sortType_Duration=3;
    private int sortType=0;

    public RankMonthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RankMonthFragment.
     */
    public static RankMonthFragment newInstance(String param1, String param2) {
        RankMonthFragment fragment = new RankMonthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank_month, container, false);
        // Binding must happen before init, which reads the bound header views and RecyclerView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        list.add(tvRankDistance);
        list.add(tvRankPace);
        list.add(tvRankDuration);
        list.add(tvRankStep);
        // monthDates must be set before setDate reads element 0. setSelected here finds
        // listRankData still null, so sortData returns early and the list first appears when
        // getRank responds.
        monthDates=DateUtil.getThisMonth();
        setSelected(tvRankDistance);
        setDate();
        getRank();
    }
    private void setDate() {
        // The next button's enabled state is decided from this formatted label, so monthEnable
        // must accept the format getShowMonthDate produces.
        String showMonthDate = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);
        String week = showMonthDate;
        // Only the text shown on the button gets the "мая" to "май" replacement; monthEnable still
        // receives the unmodified label.
        if (week.contains("мая")){
            week=week.replace("мая","май");
        }
        btSleepWeekDate.setText(week);
        btSleepWeekNext.setEnabled(DateUtil.monthEnable(getActivity(), showMonthDate));
    }
    /**
     * Forwards to the host listener only when one is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so a late response cannot reach updateData and touch views that
        // unbind is about to null; clear, unlike dispose, keeps the container usable for requests
        // made after the view is recreated.
        rankDisposables.clear();
        // Dropped so the next updateData builds a fresh adapter, layout manager and divider for
        // the new RecyclerView instead of updating one tied to the destroyed view.
        rankAdapter = null;
        unbinder.unbind();
    }

    @OnClick({R.id.tv_rank_step, R.id.tv_rank_pace, R.id.tv_rank_duration, R.id.tv_rank_distance,R.id.bt_sleep_week_next,R.id.bt_sleep_week_pre})
    public void onViewClicked(View view) {
        // Month buttons only replace monthDates and relabel the header; they do not start a new
        // request or re-sort.
        switch (view.getId()) {
            case R.id.tv_rank_step:
                sortType=sortType_Step;
                setSelected(tvRankStep);
                break;
            case R.id.tv_rank_pace:
                sortType=sortType_Pace;
                setSelected(tvRankPace);
                break;
            case R.id.tv_rank_duration:
                sortType=sortType_Duration;
                setSelected(tvRankDuration);
                break;
            case R.id.tv_rank_distance:
                sortType=sortType_Distance;
                setSelected(tvRankDistance);
                break;
            case R.id.bt_sleep_week_pre:
                monthDates=DateUtil.getLastMonth(monthDates[0]);
                setDate();
                break;
            case R.id.bt_sleep_week_next:
                monthDates=DateUtil.getNextMonth(monthDates[0]);
                setDate();
                break;
            default:
                break;
        }
    }

    private void setSelected(TextView view) {
        for (TextView tv : list) {
            // Reference comparison: exactly the passed view ends up selected and every other tab
            // is cleared.
            tv.setSelected(view == tv);
        }
        // Re-sorts the cached list in place and refreshes the adapter; before the first response
        // this is a no-op.
        sortData(listRankData);
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    private void getRank() {
        // Request parameters are a fixed actId and the current user's id.
        Map<String,Object>map=new HashMap<>();
        map.put("actId","4");
        map.put("uid",NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().getTotalRank(map).compose(SchedulersTransformer.io2MainObservable()).subscribe(new Observer<RankData>() {
            @Override
            public void onSubscribe(Disposable d) {
                rankDisposables.add(d);
            }

            @Override
            public void onNext(RankData result) {
                List<RankData.DataBean> data = result.getData();
                // Cached before sorting; sortData sorts this same list object in place, so later
                // tab clicks start from the last sorted order.
                listRankData=data;
                // With the distance tab active the server order is shown as received; any other
                // key sorts first, and sortData then calls updateData itself.
                if (sortType==sortType_Distance){
                    updateData(data);
                }else{
                    sortData(data);
                }

            }

            @Override
            public void onError(Throwable e) {
                String error = e.getMessage();
                // A ConnectException is shown as the localized network-unavailable string instead
                // of the exception text; other errors show getMessage as is.
                if (e instanceof ConnectException) {
                    error = getString(R.string.Network_not_availa);
                }
                // tvRankDistance is passed only as the view the message is shown from.
                ScreenUtils.showSetSuccessFul(tvRankDistance, error);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void sortData(List<RankData.DataBean> list) {

        // Null or empty input returns before updateData, so whatever is on screen stays as it was.
        if (list==null||list.size()==0){
            return;
        }
        // Sorts in place; the comparator reads the sortType field on every comparison.
        Collections.sort(list, new Comparator<RankData.DataBean>() {
            @Override
            public int compare(RankData.DataBean o1, RankData.DataBean o2) {
                switch (sortType){
                    case sortType_Distance:

                        // Compared by the sign of the double difference rather than a cast to int,
                        // so fractional gaps are not truncated to 0. Descending: o1=3.2, o2=5.0
                        // gives n=1.8 > 0, returns 1, so 5.0 comes first.
                        double n=o2.getDistance()-o1.getDistance();
                        if (n<0){
                            return -1;
                        }else if (n>0){
                            return 1;
                        }else{
                            return 0;
                        }

                    case sortType_Step:
                        // The step tab orders by getDays, highest first: o1=10, o2=7 gives -3,
                        // placing o1 ahead.
                        return o2.getDays()-o1.getDays();
                    case sortType_Pace:
                        // Ascending, lower pace first: pace1=300, pace=250 returns 50, so o1 moves
                        // after o2. Zero on either side is handled before the subtraction.
                        int pace = o2.getPace();
                        int pace1 = o1.getPace();
                        // entries without a pace go to the end
                        if (pace1==pace){
                            return 0;
                        }else if (pace1==0){
                            return 1;
                        }else if (pace==0){
                            return -1;
                        }else {
                            return pace1-pace;
                        }
                    case sortType_Duration:
                        // Active time, highest first, by int subtraction.
                        return o2.getActiveTime()-o1.getActiveTime();
                }
                // An unmatched sortType treats every pair as equal, and since Collections.sort is
                // stable the order is kept.
                return 0;
            }
        });
        updateData(list);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){

            // Refetches each time the fragment becomes visible again, so the ranking refreshes
            // after switching back to it.
            getRank();
        }
    }
    private void updateData(List<RankData.DataBean> list) {
                // Null falls back to an empty list, so the adapter is still created or updated.
                if (list==null){
                    list=new ArrayList<>();
                }
                // The first call wires the RecyclerView: vertical layout, a divider drawn with a
                // light grey ColorDrawable, and the adapter.
                if (rankAdapter == null) {
                    rankAdapter = new RankAdapter(list,1);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                    ColorDrawable colorDrawable = new ColorDrawable();
                    colorDrawable.setColor(Color.parseColor("#d9d9d9"));
                    decoration.setDrawable(colorDrawable);
                    RecyclerViewRank.addItemDecoration(decoration);
                    RecyclerViewRank.setLayoutManager(linearLayoutManager);
                    RecyclerViewRank.setAdapter(rankAdapter);
                }else{

                    // Later calls hand the new list to the existing adapter.
                    rankAdapter.updateData(list);
                }

                // Runs on every update: the layout animation is reapplied, the adapter notified
                // and the animation scheduled, so rows animate in again after each fetch or
                // re-sort. requireNonNull cannot fail here because an adapter was set on the first
                // call.
                LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(RecyclerViewRank.getContext(), R.anim.layout_animation_slide_right);
                RecyclerViewRank.setLayoutAnimation(layoutAnimationController);
                Objects.requireNonNull(RecyclerViewRank.getAdapter()).notifyDataSetChanged();
                RecyclerViewRank.scheduleLayoutAnimation();
    }
}
