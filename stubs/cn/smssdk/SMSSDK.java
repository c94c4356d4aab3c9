// Stand-in for Mob's SMSSDK (not served): the table of countries and their dialing codes that the
// country picker shows. Verification codes come from the app's own backend.
package cn.smssdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SMSSDK {

    /** id -> {name, dialing code} */
    private static final Map<String, String[]> COUNTRIES = new LinkedHashMap<>();

    static {
        add("1", "Australia", "61");
        add("6", "Brazil", "55");
        add("9", "Canada", "1");
        add("12", "France", "33");
        add("13", "Germany", "49");
        add("19", "India", "91");
        add("22", "Italy", "39");
        add("23", "Japan", "81");
        add("28", "Mexico", "52");
        add("33", "Russia", "7");
        add("35", "Singapore", "65");
        add("36", "South Korea", "82");
        add("37", "Spain", "34");
        add("40", "United Kingdom", "44");
        add("41", "United States", "1");
        add("42", "China", "86");
        add("43", "Hong Kong", "852");
        add("44", "Taiwan", "886");
    }

    private static void add(String id, String name, String code) {
        COUNTRIES.put(id, new String[]{name, code});
    }

    /** {name, dialing code} of the country with this id, or null. */
    public static String[] getCountry(String id) {
        return COUNTRIES.get(id);
    }

    /** The ids of all countries, in the order of the table. */
    public static ArrayList<String> getCountryIds() {
        return new ArrayList<>(COUNTRIES.keySet());
    }
}
