/*
 * Holds a status string and a list of address results for a point. Each result has a full
 * formatted address and a list of its parts, and each part has a long and a short name.
 */
package com.zallelin.jclifexd.model.googleinfo;

import java.util.List;

/**
 * Addresses found for a point.
 */
public class SeachResultRoot {

    /**
     * results is null until set, so it needs a null check before iterating; an empty list simply
     * yields no address.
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
     * Static nested, so instances need no enclosing SeachResultRoot.
     */
    public static class Results {

        private String formatted_address;
        /**
         * The parts list is set independently of formatted_address, so either can be null while
         * the other is filled; read each with its own check.
         */
        private List<Address_components> address_components;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public List<Address_components> getAddress_components() {
            return address_components;
        }

        public void setAddress_components(List<Address_components> address_components) {
            this.address_components = address_components;
        }

        /**
         * One part of an address; long_name and short_name are two texts for the same part, and
         * either may be null.
         */
        public static class Address_components {

            private String long_name;
            private String short_name;

            public String getLong_name() {
                return long_name;
            }

            public void setLong_name(String long_name) {
                this.long_name = long_name;
            }

            public String getShort_name() {
                return short_name;
            }

            public void setShort_name(String short_name) {
                this.short_name = short_name;
            }
        }
    }
}
