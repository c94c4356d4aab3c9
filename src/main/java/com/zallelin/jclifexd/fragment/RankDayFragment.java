/*
 * Shows a day's ranking list from the server for the date picked on a calendar, and lets the user
 * re-sort it by distance, steps, pace or active time. A date selection formats the day, sets the
 * button text and calls getRank. getRank stores the response list in listRankData and shows it
 * through updateData, sorting first unless distance is selected. Clicking a sort tab sets sortType
 * and then calls setSelected, which re-sorts that same list in place and refreshes the adapter.
 * The adapter and the pending request live only as long as the view; onDestroyView releases both.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.RankAdapter;
import com.zallelin.jclifexd.model.RankData;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.view.CalendarLinearLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class RankDayFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "RankDayFragment";


    @BindView(R.id.bt_rankday_date)
    Button btRankdayDate;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.iv_rank_icon)
    ImageView ivRankIcon;
    @BindView(R.id.tv_rank_step)
    TextView tvRankStep;
    @BindView(R.id.tv_rank_pace)
    TextView tvRankPace;
    @BindView(R.id.tv_rank_duration)
    TextView tvRankDuration;
    @BindView(R.id.tv_rank_distance)
    TextView tvRankDistance;
    @BindView(R.id.ConstraintLayout_top)
    ConstraintLayout ConstraintLayoutTop;
    @BindView(R.id.RecyclerView_rank)
    RecyclerView RecyclerViewRank;
    @BindView(R.id.CalendarLinearLayout)
    CalendarLinearLayout CalendarLinearLayout;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.rankday_ExpandIconView)
    ExpandIconView rankdayExpandIconView;
    Unbinder unbinder;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * The four sort tabs, filled in init; setSelected marks exactly the one passed to it as
     * selected.
     */
    List<TextView> list = new ArrayList<>();
    private RankAdapter rankAdapter;
    /**
     * Handle of the latest getRank request, kept so the next request and onDestroyView can pass it
     * to unSubscribe.
     */
    Disposable rankDisposable;
    /**
     * Latest list from the server, held by reference; sortData reorders this same list in place,
     * so re-sorting needs no new request.
     */
    List<RankData.DataBean> listRankData;
    /**
     * Keys read by the comparator in sortData; sortType must hold one of them, or the comparator
     * returns 0 for every pair.
     */
    private final int sortType_Distance = 0, sortType_Step = 1, sortType_Pace = 2, sortType_Duration = 3;
    private int sortType = sortType_Distance;

    public RankDayFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments go in a Bundle so that onCreate can read them back into mParam1 and mParam2.
     */
    public static RankDayFragment newInstance(String param1, String param2) {
        RankDayFragment fragment = new RankDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rank_day, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * The tab list must be filled before setSelected, which loops over it; listRankData is still
     * null here, so the sort inside setSelected returns at once.
     */
    private void init() {
        list.clear();
        list.add(tvRankDistance);
        list.add(tvRankPace);
        list.add(tvRankDuration);
        list.add(tvRankStep);
        setSelected(tvRankDistance);
        // Toggles the expand icon once at start, and onViewChange toggles it again on each
        // calendar view change.
        rankdayExpandIconView.switchState();

        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Month and day are zero-padded to two digits, so month 3 and day 7 give "03" and
                // "07" and the text reads year.MM.dd; the same string is sent as the "day" request
                // parameter.
                String format_y_m_d = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                btRankdayDate.setText(format_y_m_d);
                getRank(format_y_m_d);
            }
        });

        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                rankdayExpandIconView.switchState();
            }
        });
    }



    /**
     * Shows dataList in the RecyclerView, building the adapter and list decoration the first time
     * and otherwise handing the list to the existing adapter.
     */
    private void updateData(List<RankData.DataBean> dataList) {
        // A response can arrive after the activity has been destroyed; returning here leaves the
        // views untouched.
        if(getActivity().isDestroyed()){
            return;
        }
        // A null list is replaced by an empty one, so the adapter always receives a list.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        // rankAdapter is null on the first call after each onCreateView, because onDestroyView
        // clears it; the layout manager and the divider are then attached to the new RecyclerView.
        if (rankAdapter == null) {
            rankAdapter = new RankAdapter(dataList, 0);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            ColorDrawable col = new ColorDrawable();
            col.setColor(Color.parseColor("#d9d9d9"));
            dividerItemDecoration.setDrawable(col);
            RecyclerViewRank.addItemDecoration(dividerItemDecoration);
            RecyclerViewRank.setLayoutManager(mLayoutManager);//这里用线性显示 类似于listview
            RecyclerViewRank.setAdapter(rankAdapter);
        } else {
            rankAdapter.updateData(dataList);
        }
        // The slide-in animation is set and then scheduled after notifyDataSetChanged, so the rows
        // animate in again on each refresh.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(RecyclerViewRank.getContext(),
                R.anim.layout_animation_slide_left);
        RecyclerViewRank.setLayoutAnimation(controller);
        Objects.requireNonNull(RecyclerViewRank.getAdapter()).notifyDataSetChanged();
        RecyclerViewRank.scheduleLayoutAnimation();

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * sortType is set before setSelected in every case, because setSelected sorts at once with the
     * current sortType.
     */
    @OnClick({R.id.tv_rank_step, R.id.tv_rank_pace, R.id.tv_rank_duration, R.id.tv_rank_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rank_step:
                sortType = sortType_Step;
                setSelected(tvRankStep);
                break;
            case R.id.tv_rank_pace:
                sortType = sortType_Pace;
                setSelected(tvRankPace);
                break;
            case R.id.tv_rank_duration:
                sortType = sortType_Duration;
                setSelected(tvRankDuration);
                break;
            case R.id.tv_rank_distance:
                sortType = sortType_Distance;
                setSelected(tvRankDistance);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Apart from marking the tab, it re-sorts and redraws the held list; with no data yet,
     * sortData does nothing.
     */
    private void setSelected(TextView textView) {
        for (TextView item : list) {
            item.setSelected(textView == item);
        }
        sortData(listRankData);
    }

    /**
     * Sorts in place, then shows the list; an empty or null list returns before updateData runs.
     */
    private void sortData(List<RankData.DataBean> dataBeanList) {
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return;
        }
        Collections.sort(dataBeanList, new Comparator<RankData.DataBean>() {
            @Override
            public int compare(RankData.DataBean o1, RankData.DataBean o2) {
                switch (sortType) {
                    case sortType_Distance:
                        // Distance, steps and active time all sort in descending order, because o2
                        // comes first in each comparison.
                        return Double.compare(o2.getDistance(), o1.getDistance());
                    case sortType_Step:
                        return o2.getStep() - o1.getStep();
                    case sortType_Pace:
                        // Pace is split into pace % 256 and pace / 256, and the key is the
                        // remainder times 60 plus the quotient, sorted in ascending order. For
                        // example, 517 gives remainder 5 and quotient 2, so its key is 5 * 60 + 2
                        // = 302.
                        int pace2 = o2.getPace();
                        int int2 = pace2%256;
                        int int22 = pace2/256;
                        int pace11 = o1.getPace();
                        int int11 = pace11%256;
                        int int111 = pace11/256;
                        // A zero pace sorts after any nonzero pace.
                        if(o1.getPace()==0 || o2.getPace()==0){
                            // If o1 alone is zero, the result is 1 - 0 = 1 and o1 goes after o2.
                            // If o2 alone is zero, the result is -1. If both are zero, the result
                            // is 0 and they tie.
                            return (o1.getPace()==0 ? 1 : 0) - (o2.getPace()==0 ? 1 : 0);
                        }
                        return  (int11*60+int111)-(int2*60+int22);
                    case sortType_Duration:
                        return o2.getActiveTime() - o1.getActiveTime();
                    default:
                        return 0;
                }

            }
        });
        updateData(dataBeanList);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The order is: views unbound, the pending request passed to unSubscribe, and the adapter
        // dropped. The next onCreateView then rebuilds the adapter against its new RecyclerView.
        unbinder.unbind();
        unSubscribe(rankDisposable);
        rankAdapter = null;
    }

    /**
     * The date button toggles the calendar. On expanding it, the list is also scrolled back to its
     * first row.
     */
    @OnClick(R.id.bt_rankday_date)
    public void onViewClicked() {
        if(CalendarLayout.isExpand()){
            CalendarLayout.shrink();
        }else{
            CalendarLayout.expand();
            RecyclerViewRank.smoothScrollToPosition(0);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Fetches the ranking for one day and user, where format_y_m_d is the year.MM.dd string built
     * in onDateSelected. The previous request's handle goes to unSubscribe first.
     */
    private void getRank(String format_y_m_d) {
        unSubscribe(rankDisposable);
        Map<String, Object> map = new HashMap<>();
        map.put("day", format_y_m_d);
        map.put("actId", "4");
        map.put("uid", NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().getRank(map)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<RankData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saving the handle here lets a later getRank call or onDestroyView pass
                        // this request to unSubscribe.
                        rankDisposable=d;
                    }

                    @Override
                    public void onNext(RankData value) {
                        List<RankData.DataBean> dataBeanList = value.getData();
                        listRankData=dataBeanList;
                        // A non-distance sort is applied before display. With the distance tab
                        // selected, the list is shown in the order received.
                        if(sortType!=sortType_Distance){
                            sortData(dataBeanList);
                        }else{
                            updateData(dataBeanList);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: ");
                        String message = e.getMessage();
                        // A connection failure shows a fixed string resource instead of the
                        // exception message; every other error shows e.getMessage().
                        if (e instanceof ConnectException) {
                            message = getString(R.string.Network_not_availa);
                        }
                        ScreenUtils.showSetSuccessFul(tvRankDistance, message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
