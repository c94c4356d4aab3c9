/*
 * Groups results into six lists, cyc50, run3, run5, run10, run22 and run42, each of its own
 * element type, with plain getters and setters.
 */
package com.zallelin.jclifexd.model;

import java.util.List;

/**
 * The best results of each distance.
 */
public class Grade {

    /**
     * Each list stays null until its setter is called; nothing here creates empty lists.
     */
    private List<Cyc50> cyc50;
    private List<Run3> run3;
    private List<Run5> run5;
    private List<Run10> run10;
    private List<Run22> run22;
    private List<Run42> run42;

    public List<Cyc50> getCyc50() {
        return cyc50;
    }

    public void setCyc50(List<Cyc50> cyc50) {
        this.cyc50 = cyc50;
    }

    public List<Run3> getRun3() {
        return run3;
    }

    public void setRun3(List<Run3> run3) {
        this.run3 = run3;
    }

    public List<Run5> getRun5() {
        return run5;
    }

    public void setRun5(List<Run5> run5) {
        this.run5 = run5;
    }

    public List<Run10> getRun10() {
        return run10;
    }

    public void setRun10(List<Run10> run10) {
        this.run10 = run10;
    }

    public List<Run22> getRun22() {
        return run22;
    }

    public void setRun22(List<Run22> run22) {
        this.run22 = run22;
    }

    public List<Run42> getRun42() {
        return run42;
    }

    public void setRun42(List<Run42> run42) {
        this.run42 = run42;
    }
}
