/*
 * Holds four agreement and privacy text strings, which MyProtocolViewModel fills from a successful
 * response before publishing the model. Setters accept any value, including null, so a null
 * response field leaves that property null.
 */
package com.dorronor.waimaibiz.model;

public class ProtocolModel {

    private String privacy_policy;
    private String privacy_protocol;
    private String privacy_protocol_content;
    private String protocol;

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    public String getPrivacy_protocol_content() {
        return privacy_protocol_content;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public void setPrivacy_protocol(String privacy_protocol) {
        this.privacy_protocol = privacy_protocol;
    }

    public void setPrivacy_protocol_content(String privacy_protocol_content) {
        this.privacy_protocol_content = privacy_protocol_content;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
