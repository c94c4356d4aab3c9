// Plain stand-in for NeuroSky's ECG algorithm SDK (vendor library, not served): a user profile.
package com.neurosky.AlgoSdk;

import java.util.Date;

public class NskAlgoProfile {
    public int userId;
    public String name;
    public int height;
    public int weight;
    public boolean gender;
    public Date dob;
}
