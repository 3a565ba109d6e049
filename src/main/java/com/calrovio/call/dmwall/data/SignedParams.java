/*
 * Carries the three values produced by one signing: timestamp, random number and signature, each
 * as text. All three start as empty strings and are filled by RequestSigner.buildSignedParams.
 */
package com.calrovio.call.dmwall.data;

final class SignedParams {
    private String random;
    private String signature;
    private String timestamp;
    
    SignedParams() {
        this.timestamp = "";
        this.random = "";
        this.signature = "";
    }
    
    protected final String getRandom() {
        return this.random;
    }
    
    protected final void setTimestamp(final String ts) {
        this.timestamp = ts;
    }
    
    protected final String getSignature() {
        return this.signature;
    }
    
    protected final void setRandom(final String r) {
        this.random = r;
    }
    
    protected final void setSignature(final String sign) {
        this.signature = sign;
    }
}
