/*
 * Holds a status string and a list of nearby places, each with a name and a vicinity text.
 */
package com.zallelin.jclifexd.model.googleinfo;

import java.util.List;

/**
 * Places found near a point.
 */
public class ResultRoot {

    /**
     * results is null until set, so check it before iterating, whatever the status holds.
     */
    private List<Results> results;
    private String status;

    public List<Results> getResults() {
        return results;
    }

    public void setResults(List<Results> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be created without a ResultRoot instance; each entry is one place
     * with its name and vicinity.
     */
    public static class Results {

        private String name;
        private String vicinity;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public void setVicinity(String vicinity) {
            this.vicinity = vicinity;
        }
    }
}
