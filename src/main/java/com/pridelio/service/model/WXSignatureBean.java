/*
 * Mutable holder for the fields of a payment signature, each a plain string. Each field has one
 * final getter and one final setter, and there is no validation or derived value.
 */
package com.pridelio.service.model;

public final class WXSignatureBean {
    private String noncestr;
    /**
     * prepayid and prepay_id are separate fields, so setting one leaves the other unchanged.
     */
    private String prepayid;
    private String prepay_id;
    /**
     * The timestamp is kept as text, so no numeric parsing or range check happens here.
     */
    private String timestamp;
    private String paysign;
    private String signtype;
    private String partnerid;
    private String packagee;
    private String secret;

    /**
     * Every accessor only reads or writes its field, and null is stored as given.
     */
    public final String getNoncestr() {
        return this.noncestr;
    }

    public final void setNoncestr(String item) {
        this.noncestr = item;
    }

    public final String getPrepayid() {
        return this.prepayid;
    }

    public final void setPrepayid(String item) {
        this.prepayid = item;
    }

    public final String getPrepay_id() {
        return this.prepay_id;
    }

    public final void setPrepay_id(String item) {
        this.prepay_id = item;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(String item) {
        this.timestamp = item;
    }

    public final String getPaysign() {
        return this.paysign;
    }

    public final void setPaysign(String item) {
        this.paysign = item;
    }

    public final String getSigntype() {
        return this.signtype;
    }

    public final void setSigntype(String item) {
        this.signtype = item;
    }

    public final String getPartnerid() {
        return this.partnerid;
    }

    public final void setPartnerid(String item) {
        this.partnerid = item;
    }

    public final String getPackagee() {
        return this.packagee;
    }

    public final void setPackagee(String item) {
        this.packagee = item;
    }

    public final String getSecret() {
        return this.secret;
    }

    public final void setSecret(String item) {
        this.secret = item;
    }
}
