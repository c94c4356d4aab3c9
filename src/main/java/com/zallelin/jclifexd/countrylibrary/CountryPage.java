/*
 * Builds a ListView of "name  +code" rows from SMSSDK's country list, with the set country moved
 * to the top, and applies the optional typeface to each row. A tap passes the tapped row's id to
 * setResult and then calls finish. setCountryId and setTypeFace must be called before onCreate
 * runs, since it reads both once.
 */
package com.zallelin.jclifexd.countrylibrary;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mob.tools.FakeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.smssdk.SMSSDK;

/**
 * The country picker: every country SMSSDK knows, with its dialing code, the current one first.
 * Picking one finishes the page with the result {"id": the country's id, "result": 1 (picked)}.
 */
public class CountryPage extends FakeActivity {

    /** The result code of a pick. */
    public static final int RESULT_PICKED = 1;

    /**
     * If this is null or not in SMSSDK's list, the order stays as SMSSDK gives it, because remove
     * then returns false.
     */
    private String countryId;
    private Typeface typeface;

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setTypeFace(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void onCreate() {
        final List<String> ids = SMSSDK.getCountryIds();
        // Removing the id and then inserting it at 0 keeps it from appearing twice.
        if (countryId != null && ids.remove(countryId)) {
            ids.add(0, countryId);
        }
        List<String> rows = new ArrayList<>();
        for (String id : ids) {
            String[] country = SMSSDK.getCountry(id);
            // Each row joins the first two fields of getCountry with "  +"; the second field is
            // the dialing code.
            rows.add(country[0] + "  +" + country[1]);
        }
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (typeface != null) {
                    view.setTypeface(typeface);
                }
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> result = new HashMap<>();
                // ids and rows were filled in the same order, so the row position picks the
                // matching id.
                result.put("id", ids.get(position));
                result.put("result", RESULT_PICKED);
                setResult(result);
                finish();
            }
        });
        setContentView(list);
    }
}
