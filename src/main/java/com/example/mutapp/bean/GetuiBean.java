/*
 * Holds five String fields with plain get and set pairs and no wrapping code or message. Each
 * value is stored and returned as given, and every field stays null until its setter runs.
 */
package com.example.mutapp.bean;

public class GetuiBean {

    private String basekey;
    private String msgtp;
    private String msgdesc;
    /**
     * Kept as text and not checked against msgkey.
     */
    private String msgkeycount;
    private String msgkey;

    public String getBasekey() {
        return basekey;
    }

    public void setBasekey(String basekey) {
        this.basekey = basekey;
    }

    public String getMsgtp() {
        return msgtp;
    }

    public void setMsgtp(String msgtp) {
        this.msgtp = msgtp;
    }

    public String getMsgdesc() {
        return msgdesc;
    }

    public void setMsgdesc(String msgdesc) {
        this.msgdesc = msgdesc;
    }

    public String getMsgkeycount() {
        return msgkeycount;
    }

    public void setMsgkeycount(String msgkeycount) {
        this.msgkeycount = msgkeycount;
    }

    public String getMsgkey() {
        return msgkey;
    }

    public void setMsgkey(String msgkey) {
        this.msgkey = msgkey;
    }
}
