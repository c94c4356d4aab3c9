/*
 * Shows one day's body-composition reading picked on a month calendar, and opens localized help
 * pages for each measure. onCreateView binds the views and resource arrays, then init sets up a
 * list adapter over the bodyFatArray labels and the calendar listeners. Picking a day formats it
 * as text, and findData queries BodyFatDaoManager with it to fill the summary views, the adapter
 * values and two level arrows. Clicks on the summary labels and on list rows both end in
 * toBodyFatTips, which starts BodyFatTipsActivity with a page URL and a title. onDestroyView
 * releases the bindings, so the view fields are usable only between those two callbacks.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.BodyFatTipsActivity;
import com.zallelin.jclifexd.adapter.BodyFatAdapter;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.daoManager.BodyFatDaoManager;
import com.zallelin.jclifexd.model.BodyFatData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BodyFatFragment extends BaseFragment implements RecyclerViewBaseAdapter.OnItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private static final String TAG = "BodyFatFragment";
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.button5)
    Button bt_bc;
    @BindView(R.id.tv_bmiValue)
    TextView tvBmiValue;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.tv_bodyAgeValue)
    TextView tvBodyAgeValue;
    @BindView(R.id.tv_bodyAge)
    TextView tvBodyAge;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.tv_bodyTypeValue)
    TextView tvBodyTypeValue;
    @BindView(R.id.tv_bodyType)
    TextView tvBodyType;
    @BindView(R.id.bt_bodyfat_percent)
    TextView btBodyfatPercent;
    @BindView(R.id.RecyclerView_bodyFat)
    RecyclerView RecyclerViewBodyFat;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.tv_bodyFat_date)
    TextView tvBodyFatDate;
    @BindView(R.id.iv_bc_level)
    ImageView ivBcLevel;
    /**
     * onItemClick indexes bodyFatTips with the same position as bodyFatArray, so the two arrays
     * must be in matching order and have at least as many entries as the adapter shows.
     */
    @BindArray(R.array.bodyfat_tips)
    String[] bodyFatTips;
    @BindArray(R.array.bodyFat_array)
    String[] bodyFatArray;
    Unbinder unbinder;
    private BodyFatAdapter bodyFatAdapter;
    /**
     * Prefix of every help page URL; toBodyFatTips appends a language folder and a page name.
     */
    private String baseUrl = "http://bodyfat.example/app/";

    public BodyFatFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BodyFatFragment.
     */
    public static BodyFatFragment newInstance(String param1, String param2) {
        BodyFatFragment fragment = new BodyFatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the no-argument constructor rather
        // than newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the calendar moves back to the current day.
        if(!hidden){
            CalendarViewSleepMonth.scrollToCurrent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_body_fat, container, false);
        // Binding must happen before init, which reads the bound views and the bodyFatArray
        // resource array.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Labels come from the bodyFatArray resource, and findData supplies the values later
        // through setContentList.
        bodyFatAdapter = new BodyFatAdapter(Arrays.asList(bodyFatArray));
        bodyFatAdapter.setOnItemClickListener(this);
        RecyclerViewBodyFat.setAdapter(bodyFatAdapter);
        // Because canScrollVertically returns false, the list never scrolls by itself, and
        // vertical scrolling is left to the enclosing NestedScrollView.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewBodyFat.setLayoutManager(manager);

        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onDateSelected: "+isClick);
                // Builds year.month.day with month and day padded to two digits, so month 5
                // becomes "05". The same string is shown on the date button and passed to
                // findData.
                String date = calendar.getYear() +
                        "." + String.format("%02d", calendar.getMonth()) +
                        "." + String.format("%02d", calendar.getDay());
                btEcghistoryDate.setText(date);
                findData(date);
            }
        });

        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean b) {
                // The arrow next to the date stays upright when the flag is true and is turned 180
                // degrees otherwise.
                ivDate.setRotation(b ? 0 : 180);
            }
        });

    }

    /**
     * Every displayed value starts as "--", so a day with no record replaces the previous day's
     * numbers instead of leaving them on screen. Only the first record of the query result is
     * used.
     */
    private void findData(String date) {
        // Drops the first two characters, so a string with a four-digit year in the form
        // yyyy.MM.dd is queried as yy.MM.dd.
        List<BodyFatData> list = BodyFatDaoManager.queryData(date.substring(2));
        String body_age = "--";
        String bmi = "--";
        String sbc = "--";
        String bfp = "--";
        String bwp = "--";
        String smm = "--";
        String bmc = "--";
        String pp = "--";
        String bmr = "--";
        String vfr = "--";
        String mc = "--";
        String time = "--";
        String fc = "--";

        if (list != null && list.size() != 0) {
            BodyFatData data = list.get(0);
            // The stored date must contain a space, and the part after the first space is shown as
            // the time of the reading.
            String[] strings = data.getDate().split(" ");
            time = strings[1];
            fc = data.getFc()+getString(R.string.kg);
            mc = data.getMc()+getString(R.string.kg);
            // vfr, sbc, bmi and body age are shown as stored, while the other values get a unit
            // from string resources or a percent sign.
            vfr = data.getVfr();
            bmr = data.getBmr()+getString(R.string.cal_laber);
            pp = data.getPp()+" %";
            bmc = data.getBmc()+getString(R.string.kg);
            smm = data.getSlm()+getString(R.string.kg);
            bwp = data.getBwp()+" %";
            bfp = data.getBfp()+" %";
            sbc = data.getSbc();
            bmi = data.getBmi();
            body_age = data.getBody_age();
        }
        tvBmiValue.setText(bmi);
        tvBodyAgeValue.setText(body_age);
        bt_bc.setText(sbc);
        btBodyfatPercent.setText(bfp);
        tvBodyFatDate.setText(time);

        // The adapter receives these eight values in this fixed order, so inserting or reordering
        // entries changes which value lands at which list index.
        List<String> contentList = new ArrayList<>();
        contentList.add(bwp);
        contentList.add(smm);
        contentList.add(bmc);
        contentList.add(pp);
        contentList.add(bmr);
        contentList.add(vfr);
        contentList.add(mc);
        contentList.add(fc);
        bodyFatAdapter.setContentList(contentList);

        // Both helpers recognise the "--" placeholder, so they must get the raw values and not
        // unit-suffixed ones.
        showBodyFatLevel(sbc);
        showBmiLevel(bmi);

    }

    /**
     * Chooses the arrow beside the body-type value: below 60 points down, above 75 points up, and
     * 60 through 75 inclusive, or no data, gets a transparent drawable. Any value other than "--"
     * must parse as an int. For example, 59 gives the down arrow, 76 the up arrow and 70 nothing.
     */
    private void showBodyFatLevel(String sbc) {
        if ("--".equals(sbc)) {
            Drawable drawable = new ColorDrawable(0);
            ivBcLevel.setImageDrawable(drawable);
            return;
        }
        int intSbc = Integer.valueOf(sbc);
        if(intSbc <60){
            ivBcLevel.setImageResource(R.drawable.body_fat_arrow_down);
        }else if(intSbc > 75){
            ivBcLevel.setImageResource(R.drawable.body_fat_arrow_up);
        }else{
            Drawable drawable = new ColorDrawable(0);
            ivBcLevel.setImageDrawable(drawable);
        }

    }

    /**
     * Puts an arrow to the right of the BMI text: below 18.5 points down, above 30 points up,
     * otherwise none, so 18.5 and 30 both show no arrow. Any value other than "--" must parse as a
     * float.
     */
    private void showBmiLevel(String bmi) {
        if ("--".equals(bmi)) {
            tvBmiValue.setCompoundDrawables(null, null, null, null);
            return;
        }
        float fBmi = Float.valueOf(bmi);
        // Zero means no arrow, because the middle range leaves it unset.
        int drawableId = 0;
        if(fBmi <18.5f){
            drawableId=R.drawable.body_fat_arrow_down;
        }else if(fBmi > 30f){
            drawableId=R.drawable.body_fat_arrow_up;
        }
        if(drawableId ==0){
            tvBmiValue.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getContext().getResources().getDrawable(drawableId);
        if (drawable != null) {
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvBmiValue.setCompoundDrawables(null, null, drawable, null);
        }
    }


    /**
     * Forwards to mListener only if one is set, and onDetach clears it.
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
        // Clears every bound view field and click listener; a second call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * The four label views open their matching help page, and ll_date toggles the calendar between
     * expanded and shrunk.
     */
    @OnClick({R.id.ll_date, R.id.tv_bodyFat, R.id.tv_bmi, R.id.tv_bodyAge, R.id.tv_bodyType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bmi:
            case R.id.tv_bodyAge:
            case R.id.tv_bodyType:
            case R.id.tv_bodyFat:
                // The clicked label's text becomes the help screen's title, and key selects the
                // page name: bmi, ba, sbc or bf.
                TextView tv_button = (TextView) view;
                String key = "";
                switch (view.getId()) {
                    case R.id.tv_bmi:
                        key = "bmi";
                        break;
                    case R.id.tv_bodyAge:
                        key = "ba";
                        break;
                    case R.id.tv_bodyType:
                        key = "sbc";
                        break;
                    case R.id.tv_bodyFat:
                        key = "bf";
                        break;
                }
                toBodyFatTips(key, tv_button.getText().toString());
                break;
            case R.id.ll_date:
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                } else {
                    // fling(0) stops any scroll in progress, and the view goes back to the top
                    // before the calendar expands.
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0, 0);
                    CalendarLayout.expand();
                }
                break;
        }
    }

    @Override
    public void onItemClick(int positon) {
        // The same position picks the page name from bodyFatTips and the title from bodyFatArray.
        toBodyFatTips(bodyFatTips[positon], bodyFatArray[positon]);
    }

    private void toBodyFatTips(String bft, String title) {
        String url = baseUrl;
        // Any language code other than zh falls back to the English folder.
        Locale locale = getResources().getConfiguration().locale;
        String lang = locale.getLanguage();
        if (lang.equals("zh")) {
            lang = "zh_CN/";
        } else {
            lang = "en/";
        }
        // For example, key "bmi" under an English locale gives baseUrl followed by en/bmi.html.
        url += (lang + bft + ".html");
        Intent intent = new Intent(getActivity(), BodyFatTipsActivity.class);
        intent.putExtra("BodyFatUrl", url);
        intent.putExtra("KEY_Title", title);
        startActivity(intent);
    }

    /**
     * Callback for interaction events coming from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
