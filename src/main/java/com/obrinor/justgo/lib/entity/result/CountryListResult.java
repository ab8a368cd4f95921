/*
 * Holds three lists of lookup entries under the keys CA, country and US. The three nested bean
 * types have identical fields and accessors, so only the list an entry sits in tells them apart.
 * Every value is stored and returned as set, with no checks.
 */
package com.obrinor.justgo.lib.entity.result;

import java.util.List;

public class CountryListResult {

    /**
     * The field names are upper case, and the accessors getCA and getUS keep that case, so the
     * bean properties are CA and US.
     */
    private List<CABean> CA;
    private List<CountryBean> country;
    private List<USBean> US;

    public List<CABean> getCA() {
        return CA;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<USBean> getUS() {
        return US;
    }

    public void setCA(List<CABean> CA) {
        this.CA = CA;
    }

    public void setCountry(List<CountryBean> country) {
        this.country = country;
    }

    public void setUS(List<USBean> US) {
        this.US = US;
    }

    /**
     * The sample's SystemID key has no field here, so this bean does not keep that value.
     */
    public static class CABean {
        /**
         * SystemID : null
         * abbreviation : CN
         * created : 2017-08-02 17:13:22
         * fid : 1
         * fullName : 中国
         * id : 1
         * remark : null
         * type : null
         */

        private String abbreviation;
        private String created;
        private String fid;
        private String fullName;
        /**
         * id is an int and reads 0 when absent, while fid is a string even though the sample shows
         * a number.
         */
        private int id;
        /**
         * remark and type can be null, as in the sample.
         */
        private String remark;
        private String type;

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getCreated() {
            return created;
        }

        public String getFid() {
            return fid;
        }

        public String getFullName() {
            return fullName;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Has the same fields as CABean; its sample entry carries a type code where the others carry
     * null.
     */
    public static class CountryBean {
        /**
         * SystemID : null
         * abbreviation : Y
         * created : 2017-08-02 17:13:23
         * fid : 0
         * fullName : 是
         * id : 2
         * remark : null
         * type : 124
         */

        private String abbreviation;
        private String created;
        private String fid;
        private String fullName;
        /**
         * The int id again defaults to 0 when missing, so a 0 cannot be told apart from an absent
         * id.
         */
        private int id;
        private String remark;
        private String type;

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getCreated() {
            return created;
        }

        public String getFid() {
            return fid;
        }

        public String getFullName() {
            return fullName;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Has the same fields as CABean and CountryBean, but the three classes share no common type,
     * so code handling all three must treat each separately.
     */
    public static class USBean {
        /**
         * SystemID : null
         * abbreviation : US
         * created : 2017-08-02 17:13:22
         * fid : 0
         * fullName : 美国
         * id : 3
         * remark : null
         * type : null
         */

        private String abbreviation;
        private String created;
        private String fid;
        private String fullName;
        /**
         * As in the other beans, id is an int and fid is a string.
         */
        private int id;
        private String remark;
        private String type;

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getCreated() {
            return created;
        }

        public String getFid() {
            return fid;
        }

        public String getFullName() {
            return fullName;
        }

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getType() {
            return type;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
