/*
 * Shows a list of exercise modes with check boxes and saves the user's choice. onCreate binds the
 * views and resources, then init reads the saved selection, parses it into integers and gives it
 * to a CheckInAdapter together with the mode labels for the connected device. Tapping the back
 * icon turns the adapter's checked list back into a string, saves it, returns RESULT_OK and
 * finishes.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.CheckInAdapter;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.model.Device1810;
import com.zallelin.jclifexd.model.Device181003;
import com.zallelin.jclifexd.model.ZallelinDevice;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user tick exercise modes. The ticked kinds are stored as a comma-separated string
 * under "KEY_Exercise_Mode_02".
 */
public class ExerciseModeActivity extends BaseActivity {
    @BindView(R.id.RecyclerView_exercise_mode)
    RecyclerView RecyclerViewExerciseMode;

    /**
     * Two label sets: arraySetting serves most devices, and arrayMode1810 serves only Device1810
     * and Device181003, as chosen in init.
     */
    @BindArray(R.array.clock_mode)
    String[] arraySetting;
    @BindArray(R.array.clock_mode_1810)
    String[] arrayMode1810;

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    private CheckInAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_mode);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        btGoalBack.setText(R.string.Check_in);
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // When nothing is saved, the first four modes start checked. Each stored element must
        // parse as an integer, or Integer.valueOf throws NumberFormatException.
        String modes = SharedPreferenceUtils.getString("KEY_Exercise_Mode_02","0,1,2,3");
        List<Integer> selectDatas = new ArrayList<>();
        // An empty stored string, which is what saving with nothing checked produces, skips
        // parsing and leaves the selection empty.
        if(!TextUtils.isEmpty(modes)){
            String[] split = modes.split(",");
            for (String ele : split){
              selectDatas.add(Integer.valueOf(ele));
            }
        }

        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        // The last adapter argument is 1 for the two listed device classes and 0 for every other
        // device, including a null one.
        if(zallelinDevice instanceof Device1810 || zallelinDevice instanceof Device181003){
            settingAdapter = new CheckInAdapter(Arrays.asList(arrayMode1810),selectDatas,1);
        }else{
            settingAdapter = new CheckInAdapter(Arrays.asList(arraySetting),selectDatas,0);

        }
        RecyclerViewExerciseMode.setAdapter(settingAdapter);
        RecyclerViewExerciseMode.setLayoutManager(linearLayoutManager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        setResult(RESULT_OK);
        // Joins the checked list with commas and no trailing separator: [0, 2, 3] gives "0,2,3",
        // and an empty list gives "".
        List<Integer> checkedList = settingAdapter.getCheckedList();
        StringBuffer sb = new StringBuffer();
        for(int i = 0;i<checkedList.size();i++){
            sb.append(checkedList.get(i));
            sb.append(i ==checkedList.size()-1? "":",");
        }
        SharedPreferenceUtils.setSpString("KEY_Exercise_Mode_02",sb.toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
